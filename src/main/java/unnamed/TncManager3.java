/*
 * Lazily created singleton whose init2 starts the network-strategy SDK with a dependency object
 * describing the host: context, version code, config servers, app id, debug flag, multi-process
 * support and device id. Nothing is started until init2 runs, and each call hands the SDK a new
 * dependency object.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.u97a;

public class TncManager3 {

    /**
     * Marking the field volatile lets the double-checked creation in getInstance publish a fully
     * built instance to other threads.
     */
    private static volatile TncManager3 inst;

    private TncManager3() {
    }

    public static TncManager3 getInstance() {
        if (inst == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (TncManager3.class) {
                if (inst == null) {
                    inst = new TncManager3();
                }
            }
        }
        return inst;
    }

    public void init2() {
        AdTNCSdk.getInstance().init(new ITNCDepend() {
            @Override
            public Context getContext() {
                return InnerManager.getContext();
            }

            @Override
            public int versionCode() {
                return 3701;
            }

            @Override
            public String[] getConfigServers() {
                // A new array is built on every call, so each caller gets its own copy of the
                // server list.
                String[] domains = new String[]{
                        "dm.toutiao.com",
                        "dm-hl.toutiao.com",
                        "dm-lq.toutiao.com",
                };
                return domains;
            }

            @Override
            public String aid() {
                return "YOUR_APP_ID";
            }

            @Override
            public boolean isSdk() {
                return true;
            }

            @Override
            public boolean debug() {
                // The static flag is read at each call, so later changes to it are seen by the
                // SDK.
                return DevInfo.sIsDebug;
            }

            @Override
            public boolean isSupportMultiProcess() {
                return false;
            }

            @Override
            public String did() {
                return u97a.ໄ();
            }
        });
    }
}
