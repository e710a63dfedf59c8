/*
 * Wraps an IBinder and makes one binder call that reads an OAID string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of Huawei's OpenIDs service (com.uodis.opendevice.aidl.OpenDeviceIdentifierService)
 * over its binder.
 */
public class OpenIdsProxy {

    private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    private static final int TRANSACTION_GET_OAID = 1;

    private final IBinder binder;

    public OpenIdsProxy(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Flags 0 make the call wait for the reply, so this blocks and belongs off the main thread.
     */
    public String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(TRANSACTION_GET_OAID, data, reply, 0);
            // readException rethrows any exception the service wrote into the reply, before the
            // string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels are recycled on every path, including when transact throws.
            reply.recycle();
            data.recycle();
        }
    }
}
