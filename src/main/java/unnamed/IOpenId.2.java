/*
 * Binder interface whose Proxy2 forwards getIdentifier to a remote object. It writes the interface
 * token and three strings, makes a blocking transaction and reads back one string.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenId extends IInterface {
    class Proxy2 implements IOpenId {
        public IBinder remote;

        public Proxy2(IBinder iBinder) {
            this.remote = iBinder;
        }

        public String getIdentifier(String pkgName, String uniqueId, String isDebug) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.heytap.openid.IOpenID");
                data.writeString(pkgName);
                data.writeString(uniqueId);
                data.writeString(isDebug);
                // Flags 0 makes this a two-way call that blocks until the reply parcel is filled.
                remote.transact(1, data, reply,0);
                // Rethrows an exception written by the remote side, and the catch then turns it
                // into a null result.
                reply.readException();
                return reply.readString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
