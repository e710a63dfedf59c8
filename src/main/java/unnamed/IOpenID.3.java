/*
 * Client-side Binder interface for a remote service identified by the descriptor
 * "com.heytap.openid.IOpenID". Stub.asInterface returns the in-process implementation when the
 * binder has one, and otherwise wraps the binder in Proxy2. Proxy2.getOpenId marshals three
 * strings into a Parcel, sends them as transaction code 1, and reads one string back from the
 * reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {
    abstract class Stub extends Binder implements IOpenID {
        public static IOpenID asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null result appears only when the binder was registered in this process under
            // this same descriptor; in every other case calls must cross the process boundary
            // through Proxy2.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenID)) {
                return new Proxy2(iBinder);
            }
            return (IOpenID) queryLocalInterface;
        }

        public static class Proxy2 implements IOpenID {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenId(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving side checks, and the three
                    // strings must be written in the exact order the remote reads them.
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply, so the result
                    // string is read only after a successful call.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // always returned.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
