/*
 * Binder interface that reads a device ID string from a remote service; DeviceIdProxy marshals the
 * call through Parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface DeviceIdService extends IInterface {
    String getDeviceId();

    class DeviceIdProxy implements DeviceIdService {
        private final IBinder remote;

        public DeviceIdProxy(IBinder binder) {
            this.remote = binder;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getDeviceId() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                // Uses transaction code 1 with this interface token; readException rethrows any
                // exception the remote side wrote into the reply.
                _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                remote.transact(1, _data, _reply, 0);
                _reply.readException();
                return _reply.readString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}
