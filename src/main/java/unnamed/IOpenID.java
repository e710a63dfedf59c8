/*
 * Client side of a Binder interface. asInterface returns the local implementation when the binder
 * lives in this process, and otherwise wraps the binder in a proxy that marshals calls into
 * Parcels. The proxy's single call sends three caller strings under transaction code 1 and reads
 * back one string, yielding null on any failure.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenID extends IInterface {

    abstract class Stub extends Binder implements IOpenID {
        public static IOpenID asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The same descriptor string is written as the interface token in queryId, and the
            // receiving side checks that token, so the two must stay identical.
            IInterface iInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof IOpenID) {
                return (IOpenID) iInterface;
            }
            return new Proxy2(iBinder);
        }
    }

    class Proxy2 implements IOpenID {
        public IBinder binder;

        public Proxy2(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String queryId(String callerPkg, String callerSignature, String callerCtaState) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.heytap.openid.IOpenID");
                data.writeString(callerPkg);
                data.writeString(callerSignature);
                data.writeString(callerCtaState);
                // A flags value of 0 makes this a blocking two-way call; readException then
                // rethrows any exception the remote side wrote into the reply before the result
                // string is read.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both Parcels go back to the pool on every path, including after the early return
                // in the try block.
                data.recycle();
                reply.recycle();
            }
            return null;
        }
    }
}
