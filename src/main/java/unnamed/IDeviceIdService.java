/*
 * Binder interface for a remote service that returns a device id string. Stub.asInterface returns
 * the local object when the binder's local interface implements this type, and otherwise wraps the
 * binder in a Proxy2 that marshals each call.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;
    abstract class Stub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The same descriptor is written as the interface token in Proxy2.getDeviceId.
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iInterface == null || !(iInterface instanceof IDeviceIdService)) {
                return new Proxy2(binder);
            }
            return (IDeviceIdService) iInterface;
        }

        public static class Proxy2 implements IDeviceIdService {
            public IBinder remote;

            public Proxy2(IBinder binder) {
                remote = binder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String readString;
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Code 1 is the first call transaction, and flags 0 make the call wait for a
                    // reply. readException rethrows any exception the service reported before the
                    // string is read.
                    remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    readString = obtain2.readString();
                } finally {
                    // Recycled in finally, so both parcels go back to the pool even when transact
                    // or a read throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readString;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
