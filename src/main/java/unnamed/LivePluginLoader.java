/*
 * Singleton that loads the live-streaming plugin, tracks its load state in flags, and fans the
 * init result out to weakly held listeners. init must run first: it sets the context and
 * main-thread Handler, registers a network callback and calls prepareLive. In the normal path,
 * tryInitPlugin registers this object with the ad manager. Plugin events then arrive in
 * onPluginListener and are posted to the main thread. loadPlugin hands the class loader to
 * LiveSdkInitializer, whose callback broadcasts through onLiveInitResult. In the e-commerce
 * channel only start metrics are recorded, and the result comes from the helper's init listener
 * via checkLiveRoomService.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.dp.ILiveListener;
import com.bytedance.sdk.dp.ad.AdManagerAdpater;
import com.bytedance.sdk.dp.ad.AdSdkAdapter;
import com.bytedance.sdk.dp.ad.IPluginListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.live.vod.TTLiveHelper;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LivePluginLoader extends ConnectivityManager.NetworkCallback implements ILiveListener, IPluginListener {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext = InnerManager.getContext();

    @NonNull
    public final static LivePluginLoader instance = new LivePluginLoader();

    // 直播SDK是否准备好
    private boolean liveAvailable = false;

    /**
     * Only init clears this, when no live config exists. After that, prepareLive always answers
     * false.
     */
    private boolean liveEnabled = true;

    // 插件已加载，等待初始化回调
    private boolean pluginLoaded = false;

    // 插件正在加载中
    private boolean pluginLoading = false;

    // 重试次数, 超过5次不再尝试
    private int tryCount = 0;

    /**
     * References are weak so waiting callers can be collected. Entries are never removed, so a
     * listener that is still reachable is told again on each later result.
     */
    private ArrayList<WeakReference<ILiveListener>> listeners = new ArrayList<>();

    /**
     * init must run before any plugin event arrives, since onPluginListener posts to this handler.
     */
    private Handler mainHandler;

    // 请求开始的时间
    private long requestStartTime;

    /**
     * Set when a load is refused for lack of network. onAvailable clears it and retries once with
     * the saved entrance.
     */
    private boolean waitingForNetwork = false;

    /**
     * Entrance name from the latest prepareLive call, attached to every load report.
     */
    private String entrance = "";

    /**
     * Read once in init and passed to each registration report.
     */
    private boolean pluginInstalled = false;

    private LivePluginLoader() {
    }

    private void checkLiveRoomService() {
        // On the e-commerce path, availability is just whether the live room service exists.
        liveAvailable = (LivePluginHelper.getLiveRoomService() != null);
        instance.onLiveInitResult(liveAvailable);
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        // On API 26+ this runs on the main handler. The retry passes a null listener because
        // waiting listeners are still in the list.
        super.onAvailable(network);

        LG.d("LiveService", "on network available");

        if (waitingForNetwork) {
            LG.d("LiveService", "retry load plugin when network available");
            waitingForNetwork = false;
            prepareLive(null, entrance);
        }
    }

    @Override
    public void onLiveInitResult(boolean success) {
        // Notifies every listener still reachable. Then, in the e-commerce channel only, reports
        // success or failure with the time since requestStartTime; the normal path reports from
        // onPluginListener instead.
        for (WeakReference<ILiveListener> item : listeners) {
            if (item.get() != null) {
                item.get().onLiveInitResult(success);
            }
        }

        if (DevInfo.sLiveConfig.isECommerceChannel) {
            long cost = System.currentTimeMillis() - requestStartTime;
            if (success) {
                // 加载成功

                int version = Zeus.getPlugin(packageName()).getVersion();

                LiveMonitor.instance.reportPluginLoadSuccess(entrance, 0, cost, String.valueOf(version));

                PluginRegistrationReporter
                        .instance
                        .reportRegisterFinish(pluginInstalled,
                                "3.7.0.1",
                                1,
                                0,
                                String.valueOf(version),
                                cost);

            } else {
                // 加载失败
                LiveMonitor.instance.reportPluginLoadFail(entrance, 1001, cost);

                PluginRegistrationReporter
                        .instance
                        .reportRegisterFinish(pluginInstalled,
                                "3.7.0.1",
                                0,
                                -1,
                                "",
                                cost);
            }
        }
    }

    @NonNull
    @Override
    public String packageName() {
        // Plugin id used for every installed and version lookup in this class.
        return "com.byted.live.lite";
    }

    @NonNull
    @Override
    public Bundle config() {
        Bundle settings = new Bundle();

        // Missing data gives an empty bundle. Constructing the JSONObject is the only call here
        // that throws, so bad JSON also yields an empty bundle.
        String dataString = PluginInfoStore.getPluginInfo(appContext, "ZEUS_PLUGIN_LIVE");

        if (dataString != null) {
            try {
                JSONObject jsonObject = new JSONObject(dataString);

                settings.putString("sdk_version", TextUtils.join(".", jsonObject.optString("apiVersionCode").split("(?!^)")));

                settings.putString("plugin_version", "0.0.0.0");

                settings.putString("app_id", AppInfo.getInstance().getAppId());

                LG.d("LiveService", "bundle = " + settings);
            } catch (JSONException e) {
                // ignore
            }
        }

        return settings;
    }

    @Override
    public void onPluginListener(final int event, @Nullable final ClassLoader classLoader, @Nullable Resources resources, @Nullable final Bundle bundle) {
        // A 1000 event with a null class loader matches no branch and is ignored.
        if (event == 1000 && classLoader != null) {
            LG.d("LiveService", "plugin load success");
            // State changes run on the main thread. The pluginLoaded guard makes a repeated
            // success event a no-op.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pluginLoaded) {
                        return;
                    }

                    pluginLoaded = true;

                    long cost = System.currentTimeMillis() - requestStartTime;

                    int version = Zeus.getPlugin(packageName()).getVersion();

                    LiveMonitor.instance.reportPluginLoadSuccess(entrance, tryCount, cost, String.valueOf(version));

                    PluginRegistrationReporter
                            .instance
                            .reportRegisterFinish(pluginInstalled,
                                    "3.7.0.1",
                                    1,
                                    0,
                                    String.valueOf(version),
                                    cost);

                    instance.loadPlugin(classLoader, String.valueOf(version));
                }
            });

        } else if (event == 1001) {

            LG.e("LiveService", "plugin load failed");

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The error code comes from the bundle's code entry, defaulting to -1.
                    int errCode = -1;
                    if (bundle != null) {
                        errCode = bundle.getInt("code", -1);
                    }
                    long cost = System.currentTimeMillis() - requestStartTime;

                    LiveMonitor.instance.reportPluginLoadFail(entrance, 1001, cost);

                    PluginRegistrationReporter
                            .instance
                            .reportRegisterFinish(pluginInstalled,
                                    "3.7.0.1",
                                    0,
                                    errCode,
                                    "",
                                    cost);

                    // Clearing both flags lets the next prepareLive start a new attempt.
                    pluginLoading = false;
                    pluginLoaded = false;

                    onLiveInitResult(false);

                    if (DevInfo.sIsDebug) {
                        Toast.makeText(appContext, "直播插件加载失败", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else if (event == 1) {
            LG.d("LiveService", "plugin is loading...");
        }
    }

    /**
     * Ends the loading phase and passes the plugin class loader to LiveSdkInitializer. Its
     * callback sets liveAvailable, clears pluginLoaded on failure so a later prepareLive retries,
     * and then broadcasts the result.
     */
    private final void loadPlugin(ClassLoader classLoader, String version) {
        pluginLoading = false;
        ILiveListener listener = new ILiveListener() {
            @Override
            public void onLiveInitResult(boolean success) {
                liveAvailable = success;
                if (!success) {
                    pluginLoaded = false;
                }
                instance.onLiveInitResult(success);
                if (DevInfo.sIsDebug) {
                    int version = Zeus.getPlugin(packageName()).getVersion();
                    Toast.makeText(appContext, "直播插件已加载 版本号" + version, Toast.LENGTH_LONG).show();
                }
            }
        };
        LiveSdkInitializer.instance.initLive(appContext,
                listener,
                classLoader,
                version);
    }

    /**
     * On the e-commerce path this starts no load itself. It only stamps requestStartTime and
     * reports the start, so onLiveInitResult can measure cost. Without network it reports code
     * 1003 and stops.
     */
    private void startPluginLoad() {
        boolean isNetworkConnected = NetworkUtils.isActive(appContext);

        if (!isNetworkConnected) {
            LG.d("LiveService", "no network, failed");
            LiveMonitor.instance.reportPluginLoadFail(entrance, 1003, 0);
            return;
        }

        requestStartTime = System.currentTimeMillis();

        PluginRegistrationReporter.instance.reportRegisterStart(pluginInstalled, "3.7.0.1");
    }

    private void tryInitPlugin() {
        // Order matters: a load already in flight, then no network, then the channel, then the
        // retry cap each end the call before any attempt is counted.
        if (pluginLoading) {
            LG.d("LiveService", "live plugin is loading...just wait");
            return;
        }

        boolean isNetworkConnected = NetworkUtils.isActive(appContext);

        if (!isNetworkConnected) {
            LG.d("LiveService", "no network, failed");

            onLiveInitResult(false);

            LiveMonitor.instance.reportPluginLoadFail(entrance, 1003, 0);

            // Listeners were already told false above. A later onAvailable retries.
            waitingForNetwork = true;
            return;
        }

        // 电商渠道不重试，只上报埋点
        if (DevInfo.sLiveConfig.isECommerceChannel) {
            startPluginLoad();
            return;
        }

        // The cap is checked only on the non-e-commerce path, and tryCount is never reset, so
        // after five attempts every later call fails with code 1002.
        if (tryCount >= 5) {
            LG.d("LiveService", "live plugin try count exceed " + 5 + ", give up...");

            onLiveInitResult(false);

            LiveMonitor.instance.reportPluginLoadFail(entrance, 1002, 0);

            if (DevInfo.sIsDebug) {
                Toast.makeText(appContext, "重试次数过多，不加载插件", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 初始化直播SDK
        AdManagerAdpater adManager = AdSdkAdapter.getAdManager();

        // Listeners are told false before the exception propagates to the caller of prepareLive.
        if (adManager == null) {
            instance.onLiveInitResult(false);
            throw new RuntimeException("LiveService TTAdSdk is not init, please check.");
        }

        tryCount++;

        // Flags are set before register, so calls arriving meanwhile hit the loading guard instead
        // of registering twice.
        pluginLoading = true;

        pluginLoaded = false;

        LG.d("LiveService", "live plugin try load, try count = " + tryCount);

        requestStartTime = System.currentTimeMillis();

        PluginRegistrationReporter.instance.reportRegisterStart(pluginInstalled, "3.7.0.1");

        // Results come back through onPluginListener.
        adManager.register(instance);
    }

    public final void enterLive() {
        // When live is not yet available, this only starts preparation; it does not enter the room
        // once loading finishes.
        if (liveAvailable) {
            TTLiveHelper.enterRoomWithDraw();
        } else {
            prepareLive(null, "entrance");
        }
    }

    public void setLiveFlag(boolean flag) {
        LiveSdkInitializer.instance.setLiveFlag(flag);
    }

    public final void prepareLive(@Nullable ILiveListener listener, @NonNull String entranceName) {
        if (!liveEnabled) {
            LG.e("LiveService", "developer did not choose live!");
            if (null != listener){
                listener.onLiveInitResult(false);
            }
            return;
        }

        entrance = entranceName;

        LG.d("LiveService", "prepare live sdk");

        // There are three states: available answers at once, loaded but not yet initialised queues
        // the listener, and otherwise it queues the listener and starts a load. For example, a
        // second call during a load reaches tryInitPlugin, which returns at the loading guard with
        // the listener already queued.
        if (liveAvailable) {
            LG.d("LiveService", "live already available");
            if (null != listener){
                listener.onLiveInitResult(true);
            }
        } else if (pluginLoaded) {
            LG.d("LiveService", "live plugin already loaded, wait for inited");
            if (listener != null) {
                listeners.add(new WeakReference<>(listener));
            }
        } else {
            if (null != listener) {
                listeners.add(new WeakReference<>(listener));
            }
            tryInitPlugin();
        }
    }

    public boolean isLiveAvailable() {
        return liveAvailable;
    }

    public void init(@NonNull Context context) {
        if (DevInfo.sLiveConfig != null) {
            LiveEnvironment.setup();

            appContext = context;

            // Created before the prepareLive call below, which may register for plugin events that
            // post to it.
            mainHandler = new Handler(context.getMainLooper());

            NetworkRequest nwr = new NetworkRequest.Builder().build();

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                // API 26+ delivers network callbacks on the main handler. Older releases use the
                // two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cm.registerNetworkCallback(nwr, this, mainHandler);
                } else {
                    cm.registerNetworkCallback(nwr, this);
                }
            }

            LG.d("LiveService", "init live");

            pluginInstalled = Zeus.isPluginInstalled(packageName());

            if (pluginInstalled) {
                LG.d("LiveService", "zeus already installed plugin");
                LiveMonitor.instance.reportPluginInstalled(true);
            } else {
                LiveMonitor.instance.reportPluginInstalled(false);
            }

            // Starts loading at once with entrance "init".
            prepareLive(null, "init");

            if(DevInfo.sLiveConfig.isECommerceChannel){
                // Registered after prepareLive. In the e-commerce channel, this callback is what
                // sets liveAvailable.
                LivePluginHelper.addInitListener(() -> {
                    checkLiveRoomService();
                });
            }

        } else {
            // This is permanent, since nothing sets liveEnabled back to true.
            liveEnabled = false;
            LG.d("LiveService", "developer did not choose live! What a pity...");
        }
    }
}
