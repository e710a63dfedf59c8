/*
 * Binder interface for the SupplementaryDID AIDL descriptor that declares no calls beyond
 * asBinder. asInterface returns null for a null binder and the local object when the binder's
 * local interface is an IDidService. Otherwise it wraps the binder in a Proxy2, which only holds
 * it and returns it from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDidService extends IInterface {

    abstract class Stub extends Binder implements IDidService {
        public Stub() {
        }

        public static IDidService asInterface(IBinder binder) {
            if (null == binder) {
                return (IDidService)null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                return (IDidService)(localInterface != null && localInterface instanceof IDidService ? (IDidService)localInterface : new IDidService.Stub.Proxy2(binder));
            }
        }


        public static class Proxy2 implements IDidService {
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }


        }
    }
}
