// Stand-in for AppLog's id store base (the AppLog SDK is not served here): a store may hand on to a
// next store, and posts its deferred writes on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class UserDataStore {

    protected UserDataStore delegate;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void put2(String key, String value);

    public abstract String get2(String key);

    public abstract void remove2(String key);
}
