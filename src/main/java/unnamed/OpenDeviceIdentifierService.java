/*
 * Binder interface for an open device identifier service, with the usual Stub.asInterface
 * conversion from an IBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * service interface
 */
public interface OpenDeviceIdentifierService extends IInterface {


    abstract class Stub extends Binder implements OpenDeviceIdentifierService {

        public static OpenDeviceIdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder in the same process returns its local object for this descriptor, and that
            // object is used directly. A remote binder is wrapped in Proxy2, which only keeps the
            // IBinder for asBinder, and null input gives null.
            IInterface i = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (i != null && i instanceof OpenDeviceIdentifierService) {
                return (OpenDeviceIdentifierService) i;
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements OpenDeviceIdentifierService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
