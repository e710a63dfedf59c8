/*
 * Fetches the OAID by binding to an OPENIDS service in the com.huawei.hwid package. It waits for
 * the binder that the connection callback hands over through a one-slot queue, reads the value
 * through OpenIdsProxy into oaid, and then unbinds.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class HuaweiOaidConnection extends BaseTask {

    /**
     * A capacity of one hands the binder from the connection callback to the thread waiting in
     * fetchOaid.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                HuaweiOaidConnection.this.binderQueue.put(binder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void execute(OaidCallback oaidCallback) {
        fetchOaid();
    }

    @Override
    public String getTag() {
        return oaid;
    }

    /**
     * Blocks on take() until the service connects; connection callbacks arrive on the main thread,
     * so this has to run on another thread.
     */
    public void fetchOaid() {
        try {
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            // Flag 1 is BIND_AUTO_CREATE; nothing is read when binding fails.
            if (mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    IBinder binder = this.binderQueue.take();
                    OpenIdsProxy proxy = new OpenIdsProxy(binder);
                    oaid = proxy.getOaid();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Unbinds even when reading the OAID threw.
                    mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashConfigHolder.getInstance().reportException(e);
        }

    }

}
