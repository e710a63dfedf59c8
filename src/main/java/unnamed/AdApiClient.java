/*
 * Builds and sends the ad SDK's HTTP requests on one shared HttpClient: a config fetch and an ad
 * fetch, both sent as GET requests. fetchAd first checks connectivity. buildBidRequest then
 * assembles JSON covering slot positions, app, device, network and geo data. That JSON is
 * encrypted and passed in a query parameter rather than a request body. Every request carries the
 * same SDK version header. The public request methods are synchronized on the instance, so calls
 * on one client run one at a time, and each response is turned into a reader by createReader with
 * the caller's configType.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告网络请求
 */
public class AdApiClient {

    private final String appId;
    private final HttpClient httpClient;

    /**
     * Shared instance handed out by getInstance; the constructor stays public, so separate
     * instances can also be made.
     */
    private static AdApiClient instance;

    public AdApiClient(String appId) {
        this.appId = appId;
        this.httpClient = new HttpClient();
    }

    /**
     * Creates the shared client on the first call only; later calls return it and ignore their
     * appId, e.g. getInstance("a") then getInstance("b") both give the client built with "a".
     */
    public static AdApiClient getInstance(String appId) {
        if (instance == null) {
            instance = new AdApiClient(appId);
        }
        return instance;
    }

    /**
     * Plain GET with only the SDK version header; configType is passed through to createReader on
     * the response.
     */
    public synchronized HttpResponse get(String url, int configType) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-sdk-version", "3.3.5");

        RequestConfig.Builder builder = RequestConfig.builder();
        builder.method("GET");
        builder.url(url);
        builder.headers(headers);
        RequestConfig config = builder.build();

        return httpClient.execute(config).createReader(configType);
    }

    /**
     * Same shape as get, but it carries content as the body and goes through httpClient.post
     * instead of execute.
     */
    public synchronized HttpResponse post(String url, byte[] content, int configType) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-sdk-version", "3.3.5");

        RequestConfig.Builder builder = RequestConfig.builder();
        builder.method("POST");
        builder.url(url);
        builder.body(content);
        builder.headers(headers);
        RequestConfig config = builder.build();

        return httpClient.post(config).createReader(configType);
    }

    /**
     * 请求配置信息
     *
     * @param context 上下文
     * @return 配置
     * @throws IOException 异常
     */
    public synchronized HttpResponse fetchConfig(Context context) throws IOException {
        // The query string carries the app id, the host package name and an encrypted timestamp
        // from EncryptUtils.
        String url = AmiiboServer.url("api/config")
                + "?app_id=" + appId
                + "&app_bundle_id=" + context.getPackageName()
                + "&secret_ts=" + EncryptUtils.getInstance().getEncryptTimestamp();

        // The reader type is fixed to PosConfig.CONFIG_TYPE here rather than supplied by the
        // caller.
        return get(url, PosConfig.CONFIG_TYPE);
    }

    /**
     * 获取 广告
     *
     * @param context        上下文
     * @param slot           广告位
     * @return HTTP response
     * @throws IOException   异常
     * @throws JSONException 异常
     */
    public synchronized HttpResponse fetchAd(Context context, com.valdanor.amiibo.AdSlot slot,
                                             int configType, int adFormatType) throws IOException, JSONException {
        // Fails fast with an IOException when no network is available, before any device data is
        // gathered or encrypted.
        if (!NetworkStatusUtils.isNetworkAvailable(context)) {
            throw new IOException("network error");
        }

        JSONObject request = buildBidRequest(context, slot, adFormatType);

        Map<String, String> headers = new HashMap<>();
        headers.put("x-sdk-version", "3.3.5");
        // The whole bid request JSON is encrypted and travels in the content query parameter of a
        // GET.
        String content = EncryptUtils.getInstance().encrypt(request.toString());

        RequestConfig.Builder builder = RequestConfig.builder();
        builder.method("GET");
        // The timestamp is fetched from EncryptUtils in a separate call from the encrypt call
        // above.
        builder.url(AmiiboServer.url("api/v1")
                + "?code=1"
                + "&app_id=" + appId
                + "&secret_ts=" + EncryptUtils.getInstance().getEncryptTimestamp()
                + "&content=" + content);
        builder.headers(headers);
        RequestConfig config = builder.build();

        return httpClient.execute(config).createReader(configType);
    }

    /**
     * 构建 请求参数
     */
    private JSONObject buildBidRequest(Context context, com.valdanor.amiibo.AdSlot slot, int adFormatType) throws JSONException {
        JSONObject root = new JSONObject();

        JSONArray pos = new JSONArray();
        // One position entry per requested ad, capped at two: a slot count of 5 gives two
        // identical entries, and a count of 0 or less gives an empty array.
        for (int i = 0; i < Math.min(slot.getCount(), 2); ++i) { // max 2
            JSONObject obj = new JSONObject();
            obj.put("id", slot.getSlotId());
            obj.put("width", slot.getImageWidth());
            obj.put("height", slot.getImageHeight());
            obj.put("bid_floor", 0);
            // ad_format_type 广告需求类型
            obj.put("ad_format_type", adFormatType);
            pos.put(obj);
        }

        JSONObject media = new JSONObject();
        // Both results are raw Pairs; location's first and second are cast to Double below, so
        // they must hold Double values or a ClassCastException follows.
        Pair pair = DeviceInfoUtils.getScreenSize(context);
        Pair location = DeviceInfoUtils.getLocation(context);

        media.put("app_id", appId);
        media.put("app_version", DeviceInfoUtils.getVersionName(context));
        media.put("app_bundle_id", context.getPackageName());

        JSONObject device = new JSONObject();
        device.put("os", "android");
        device.put("os_version", Build.VERSION.RELEASE);
        device.put("model", Build.MODEL);
        device.put("manufacturer", Build.MANUFACTURER);
        device.put("device_type", DeviceInfoUtils.getScreenLayoutType(context));
        device.put("screen_width", pair.first);
        device.put("screen_height", pair.second);
        // Identifiers go through DiagnosticUtils.md5 before being placed in the request; the
        // oaid_md5 field is filled from DeviceInfoUtils.getChannel().
        device.put("imei_md5", DiagnosticUtils.md5(DeviceInfoUtils.getImei(context, 0)));
        device.put("android_id_md5", DiagnosticUtils.md5(DeviceInfoUtils.getAndroidId(context)));
        device.put("oaid_md5", DiagnosticUtils.md5(DeviceInfoUtils.getChannel()));
        device.put("pdd_install", InstallChecker.check(context));

        JSONObject network = new JSONObject();
        network.put("connect_type", DeviceInfoUtils.getNetworkType2(context));
        network.put("carrier", DeviceInfoUtils.getOperatorType(context));

        JSONObject geo = new JSONObject();
        // Coordinates are scaled by 1E6 and kept as doubles, e.g. a latitude of 31.2304 is sent as
        // about 31230400.0.
        geo.put("lat", ((Double) location.first).doubleValue() * 1E6);
        geo.put("lng", ((Double) location.second).doubleValue() * 1E6);

        root.put("pos", pos);
        root.put("media", media);
        root.put("device", device);
        root.put("network", network);
        root.put("geo", geo);

        return root;
    }
}
