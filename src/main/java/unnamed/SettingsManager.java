/*
 * Sets up the shared settings and config clients, reports app, device, region and SDK version
 * parameters, and passes fetched settings JSON on to registered listeners. initDelayed starts the
 * chain on the main thread after three seconds. ensureDeviceId then calls init, which creates the
 * singleton, sends the collected parameters and enables syncing, unless the log client exists but
 * has no device ID yet, in which case it only registers a DeviceIdObserver. On event 0 the
 * singleton caches the store's JSON and passes it to every listener, and listeners added later get
 * the cached copy at once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pandora.common.env.Env;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager implements SettingsObserver {

    private static String TAG = "TTVideoSettingManager";
    private static SettingsManager INSTANCE = null;

    private Context context;
    private ConfigClient logClient;
    private SettingsStore settings;

    /**
     * Static, and guarded by the SettingsManager.class lock in both addListener and oNotify.
     */
    private static ArrayList<SettingsListener> listeners = new ArrayList<>();
    private static JSONObject cachedSettings = null;

    private SettingsManager(Context ctx) {
        context = ctx;

        logClient = ConfigClient.getInstance(this.context);
        ConfigClient.setHost("vas-hl-x.snssdk.com");
        try {
            settings = SettingsStore.getInstance(this.context);
            settings.setDebug(false);
            settings.addObserver(this);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public static void addListener(SettingsListener listener) {
        synchronized (SettingsManager.class) {
            // A listener gets the latest settings at once even when it is already registered; a
            // listener already in the list is not added again.
            if (cachedSettings != null) {
                listener.onUpdated(cachedSettings);
            }
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 将版本号字符串转换为一个整数
     *
     * eg:
     * 2.10.0 -> 21000
     */
    private static int parseVersion(String version) {
        if (version == null || version.isEmpty()) {
            return 0;
        }
        String[] arr = version.split("\\.");
        if (arr.length <= 0) {
            return 0;
        }

        // Each later part adds two decimal digits: "2.10.0" gives 2, then 2*100+10 = 210, then
        // 210*100+0 = 21000. A non-numeric part throws NumberFormatException.
        int count = 0;
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                count = Integer.parseInt(arr[i]);
            } else {
                count = count * 100 + Integer.parseInt(arr[i]);
            }
        }
        return count;
    }

    public static synchronized SettingsManager getInstance(Context ctx) {
        // Only the first call's context is kept; later calls return the same instance.
        if (INSTANCE == null) {
            INSTANCE = new SettingsManager(ctx);
        }

        return INSTANCE;
    }

    private static void ensureDeviceId(Context ctx) {
        if (Env.getAppLogClient() == null) {
            init(ctx);
        } else if (TextUtils.isEmpty(Env.getAppLogClient().getDeviceID())) {
            Env.getAppLogClient().addDataObserver(new DeviceIdObserver() {});
        } else {
            init(ctx);
        }
    }

    private static void collectParams() {
        if (INSTANCE == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The app ID must parse as a long, or NumberFormatException escapes collectParams.
        params.put("aid", Long.parseLong(Env.getAppID()));
        params.put("app_name", Env.getAppName());

        if (Env.getAppLogClient() != null) {
            String did = Env.getAppLogClient().getDeviceID();
            if (!TextUtils.isEmpty(did)) {
                params.put("device_id", did);
            }
        }

        // Only the listed region names add a region key; any other value leaves it out.
        if (Env.getAppRegion() != null) {
            if (Env.getAppRegion().equals("china")) {
                params.put("region", "cn-north-1");
            } else if (Env.getAppRegion().equals("amercia")) {
                params.put("region", "us-east-1");
            }
        }

        // report the VERSION_NAME of each known SDK that is present
        for (SdkRegistry.SdkInfo info : SdkRegistry.SDKS) {
            try {
                // An SDK whose class or field is absent, or whose version fails to parse, is
                // skipped by the empty catch.
                Class clazz = Class.forName(info.packageName + "." + info.className);
                Field field = clazz.getField("VERSION_NAME");
                field.setAccessible(true);
                String version = (String)field.get(null);
                if (!TextUtils.isEmpty(version)) {
                    params.put(info.versionKey, parseVersion(version));
                }
            } catch (Exception e) {
            }
        }

        INSTANCE.sendParams(params);
    }

    public static void initDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ensureDeviceId(Env.getApplicationContext());
            }
        }, 3000);
    }

    public static void setSyncEnabled(boolean enabled) {
        // Before the singleton exists this does nothing.
        if (INSTANCE != null) {
            INSTANCE.logClient.setDebug(false);
            INSTANCE.logClient.setEnabled(enabled);
        }
    }

    private void sendParams(Map<String, Object> params) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put(ConfigClient.PARAMS_KEY, params);
        logClient.updateParams(dataMap);
    }

    private static void init(Context context) {
        SettingsManager.getInstance(context);
        collectParams();
        setSyncEnabled(true);
    }

    @Override
    public void oNotify(int event) {
        if (event == 0) {
            synchronized (SettingsManager.class) {
                // The store's current JSON replaces the cache before any listener runs; a null
                // JSON stops here without notifying anyone.
                cachedSettings = settings.settingsJson;
                if (cachedSettings == null) {
                    return;
                }

                Logger.d(TAG, "settings update json:" + cachedSettings.toString(), null);
                if (listeners == null) {
                    return;
                }
                for (SettingsListener listener : listeners) {
                    listener.onUpdated(cachedSettings);
                }
            }
        }
    }
}
