/*
 * Provides one process-wide OAID string. getOaid checks a volatile in-memory field, then the value
 * stored in SpStore under "identifier_oaid", and only after that asks OaidProvider2 directly, and
 * only off the main thread. init registers a callback with OaidProvider2 that stores each OAID it
 * delivers, so later getOaid calls find it in SpStore.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

public class AppConfigProvider {

    private volatile static AppConfigProvider instance = null;

    private AppConfigProvider() {
    }

    private boolean fetchEnabled = true;

    /**
     * 保存oaid
     */
    private void saveOaid(String oaid) {
        // Empty or null values are never written, so an empty result cannot overwrite a stored
        // identifier.
        if (TextUtils.isEmpty(oaid)) return;
        SpStore.getInstance().putString2("identifier_oaid",oaid);
    }


    public static AppConfigProvider getInstance() {
        if (instance == null) {
            synchronized (AppConfigProvider.class) {
                if (instance == null) {
                    instance = new AppConfigProvider();
                }
            }
        }
        return instance;
    }

    private volatile String oaid;

    public String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = SpStore.getInstance().getString("identifier_oaid","");
        if (!TextUtils.isEmpty(oaid)) return oaid;
        // fetchEnabled is cleared before the call, so later calls skip the direct fetch even if it
        // returned empty. Main-thread callers skip the fetch and get an empty string.
        if (fetchEnabled && Looper.getMainLooper() != Looper.myLooper()) {
            fetchEnabled = false;
            oaid = OaidProvider2.getInstance().getOaid();
            if(!TextUtils.isEmpty(oaid)){
                saveOaid(oaid);
            }
            return oaid;
        }
        return "";
    }

    public void init(Context context){
        OaidProvider2.getInstance().init(context, new OaidCallback() {
            @Override
            public void onOaidLoaded(String oaid) {
                saveOaid(oaid);
            }
        });
    }

}
