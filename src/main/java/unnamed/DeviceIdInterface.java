/*
 * Wraps a device-id service binder found through a fixed descriptor string. asInterface returns an
 * object in the same process as it is when it already implements DeviceIdInterface. Otherwise it
 * wraps the binder in DeviceIdProxy, which only hands the binder back and declares no calls of its
 * own.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DeviceIdInterface extends IInterface {
   abstract class DeviceIdStub extends Binder implements DeviceIdInterface {
      public static DeviceIdInterface asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // queryLocalInterface is non-null only when the binder lives in this process and was
            // attached under that descriptor.
            return (DeviceIdInterface)(iin != null && iin instanceof DeviceIdInterface ? (DeviceIdInterface)iin : new DeviceIdProxy(binder));
         }
      }

      public static class DeviceIdProxy implements DeviceIdInterface {
         public IBinder remote;

         public DeviceIdProxy(IBinder binder) {
            this.remote = binder;
         }

         public IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
