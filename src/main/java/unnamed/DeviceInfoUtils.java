/*
 * Collects device and environment facts for the caller: IMEI, Android ID, app version, screen size
 * and class, network type, SIM operator group and last known location. Every public method catches
 * its own failures and returns a fixed fallback such as "", 0, -1, 3 or a (0, 0) pair, so callers
 * get no exceptions. getImei and getLocation check permissions through hasPermissions before
 * reading anything. getNetworkType2 obtains its TelephonyManager through getTelephonyManager.
 * getOperatorType relies on hasSimCard.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceInfoUtils {

    /**
     * Tries the slot-specific IMEI first: the public getImei(int) on O and later, reflection on
     * Lollipop through N, and nothing below Lollipop. Any failure is logged and leaves imei null.
     */
    @SuppressLint("MissingPermission")
    private static String readImei(TelephonyManager telephonyManager, int slot) {
        String imei = null;
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei(slot);
            } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = telephonyManager.getClass().getMethod("getImei", Integer.TYPE);
                Object ret = method.invoke(telephonyManager, slot);
                if (ret != null) {
                    imei = (String) ret;
                }
            }
        } catch (Exception e) {
            DebugLogger.logException(e);
        }

        // Only slot 0 falls back to the no-argument lookups, ending with getDeviceId on Ice Cream
        // Sandwich through KitKat. Other slots can return null or empty.
        if (TextUtils.isEmpty(imei) && slot == 0) {
            try {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    Method method = telephonyManager.getClass().getMethod("getImei");
                    method.setAccessible(true);
                    imei = (String) method.invoke(telephonyManager);
                } else if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    imei = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                DebugLogger.logException(e);
            }
        }

        return imei;
    }

    /**
     * Returns (widthPixels, heightPixels) from the default display's metrics, or (0, 0) when there
     * is no display or any call throws.
     */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                return Pair.create(width, height);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return Pair.create(0, 0);
    }

    /**
     * Checks every listed permission without stopping at the first denial and skips null or empty
     * names. With no names, or only empty ones, the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        boolean hasAllPermissions = true;

        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            int result = context.checkPermission(permission, Process.myPid(), Process.myUid());
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false;
            }
        }
        return hasAllPermissions;
    }

    /**
     * Returns "" only when the lookup throws; otherwise it passes on whatever getString yields.
     */
    public static String getAndroidId(final Context context) {
        String androidId = "";
        try {
            androidId = Settings.System.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (final Exception e) {
            DebugLogger.logException(e);
        }
        return androidId;
    }

    /**
     * Any failure, including an unknown package name, gives "".
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * 是否插入sim卡
     */
    private static boolean hasSimCard(Context context) {
        // Treats any non-empty SIM operator code as an inserted SIM; a null manager throws here,
        // which getOperatorType catches.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return !TextUtils.isEmpty(manager.getSimOperator());
    }

    /**
     * -1 未连接 | 1 移动代理 | 2 wifi或未知 | 3 异常 | 4 2G | 5 3G | 6 4G | 7 5G
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType2(Context context) {
        // Checks run in this order: no connected active network gives -1, WIFI gives 2, MOBILE
        // with a system default proxy host gives 1, and otherwise the telephony network type is
        // mapped. For example, NETWORK_TYPE_LTE gives 6.
        int netWorkStatus;
        try {
            // 获取连接管理器
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String networkType = info.getTypeName();
                if ("WIFI".equalsIgnoreCase(networkType)) {
                    netWorkStatus = 2;
                } else if ("MOBILE".equalsIgnoreCase(networkType) && !TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    netWorkStatus = 1;
                } else {
                    // The variable briefly holds the raw TelephonyManager constant, and the switch
                    // overwrites it with the 4 to 7 code.
                    netWorkStatus = getTelephonyManager(context).getNetworkType();

                    switch (netWorkStatus) {
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 移动2G
                        case TelephonyManager.NETWORK_TYPE_EDGE:// 移动2G
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:// 电信2G
                        // 暂时都归类为2g网
                            netWorkStatus = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        // 暂时都归类为3g网
                        case TelephonyManager.NETWORK_TYPE_UMTS:

                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:

                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netWorkStatus = 5;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netWorkStatus = 6;
                            break;
                        // A literal is used here, and per its comment this type is mapped to 7.
                        case 20: // NR
                            netWorkStatus = 7;
                            break;
                        // Types not listed, including unknown, fall back to 2, which is the same
                        // code as WIFI.
                        default:
                            netWorkStatus = 2;
                    }
                }
            } else {
                netWorkStatus = -1;
            }

        } catch (Throwable e) {
            // Any throwable, such as a null manager from getTelephonyManager, yields 3.
            DebugLogger.logException(e);
            netWorkStatus = 3;
        }
        return netWorkStatus;
    }

    /**
     * Returns 4 for television UI mode, 2 for large or larger screens, 1 otherwise, and 0 on
     * error.
     */
    public static int getScreenLayoutType(Context context) {
        int screenType;
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                screenType = 4;
            } else {
                // The size mask leaves values 1 to 4 (small to xlarge), so 3 and 4 count as large.
                int layOutScreen = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                if (layOutScreen >= 3) {
                    screenType = 2;
                } else {
                    screenType = 1;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            screenType = 0;
        }
        return screenType;
    }

    /**
     * Returns null for a null context or when getSystemService throws, so callers must handle
     * null.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        } else {
            TelephonyManager telephonyManager = null;
            try {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (SecurityException e) {
                DebugLogger.logException(e);
            } catch (Exception e) {
                DebugLogger.logException(e);
            }

            return telephonyManager;
        }
    }

    /**
     * Sorts the SIM operator code into one of three fixed code groups, giving 2, 1 or 3. No SIM,
     * an unmatched code or an exception gives 0.
     */
    public static int getOperatorType(Context context) {
        int operator = 0;

        try {
            if (!hasSimCard(context)) {
                return operator;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String ios = telephonyManager.getSimOperator();
            if (!"46001".equals(ios) && !"46006".equals(ios) && !"46009".equals(ios)) {
                if (!"46000".equals(ios) && !"46002".equals(ios) && !"46004".equals(ios) && !"46007".equals(ios)) {
                    if ("46003".equals(ios) || "46005".equals(ios) || "46011".equals(ios)) {
                        operator = 3;
                    }
                } else {
                    operator = 1;
                }
            } else {
                operator = 2;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return operator;
    }

    @SuppressLint("MissingPermission")
    public static Pair<Double, Double> getLocation(Context context) {
        try {
            // hasPermissions requires both permissions, so coarse location alone is not enough.
            if (hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = locationManager.getProviders(true);
                String provider = null;
                // The network provider is read whenever either the GPS or the network provider is
                // enabled.
                if (providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    provider = LocationManager.NETWORK_PROVIDER;
                }

                if (!TextUtils.isEmpty(provider)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        return Pair.create(location.getLatitude(), location.getLongitude());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // (0.0, 0.0) is returned when permission, an enabled provider or a cached fix is missing,
        // and on error.
        return Pair.create(0.0d, 0.0d);
    }

    public static String getChannel() {
        // Returns the getOaid value from AppConfigProvider, with null turned into "".
        String channel = AppConfigProvider.getInstance().getOaid();
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            return "";
        }
    }

    public static String getImei(Context context, int slot) {
        String operator = "";
        // Before M, permissions are granted at install, so no runtime check is made. Without the
        // permission the result is "". With it, readImei can still return null.
        boolean writeImeiAuthGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions(context, "android.permission.READ_PHONE_STATE");
        if (!writeImeiAuthGranted) {
            return operator;
        }
        TelephonyManager prov = getTelephonyManager(context);
        if (prov != null) {
            operator = readImei(prov, slot);
        }
        return operator;
    }
}
