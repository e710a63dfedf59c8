/*
 * Client proxy that asks a bound remote service for a device identifier string over a raw Binder
 * transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class DeviceIdProxy implements IInterface {
    private IBinder remote;

    public DeviceIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String queryDeviceId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // Sends transaction code 1 synchronously with flags 0; readException rethrows a remote
            // failure, which the catch turns into a null result.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        }
        // Both parcels are recycled on success and failure alike.
        reply.recycle();
        data.recycle();
        return result;
    }
}
