/*
 * Binds to the open device identifier service and reads two values over raw Binder transactions.
 * Code 1 returns a string ID, and code 2 returns an int treated as a boolean flag. readIds expects
 * the object produced by asInterface and returns a Pair of the string and the flag, or null for a
 * null service.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Pair;

/**
 * Reads the OAID and its flag from the open device identifier service.
 */
public final class OpenDeviceIdFetcher implements OpenDeviceIdHelper.BinderHandler {
    @Override
    public Object asInterface(IBinder binder) {
        return OpenDeviceIdentifierService.Stub.asInterface(binder);
    }

    @Override
    public Object readIds(Object service) {
        try {
            OpenDeviceIdentifierService identifierService = (OpenDeviceIdentifierService) service;
            if (identifierService == null) {
                return null;
            }
            // The cast exposes the proxy's remote binder so the transactions can be sent directly;
            // any other implementation throws ClassCastException, which the catch below rethrows.
            OpenDeviceIdentifierService.Stub.Proxy2 proxy = (OpenDeviceIdentifierService.Stub.Proxy2) identifierService;

            String oaid;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token must match the descriptor the remote service checks before
                // it reads the call.
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply, before the string is
                // read.
                reply.readException();
                oaid = reply.readString();
            } finally {
                // Runs even when transact or readException throws, so both parcels return to the
                // pool.
                reply.recycle();
                data.recycle();
            }

            boolean limited;
            Parcel flagData = Parcel.obtain();
            Parcel flagReply = Parcel.obtain();
            try {
                flagData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, flagData, flagReply, 0);
                flagReply.readException();
                limited = flagReply.readInt() != 0;
            } finally {
                flagReply.recycle();
                flagData.recycle();
            }

            return new Pair<>(oaid, limited);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (e.g. from transact) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
