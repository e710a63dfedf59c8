/*
 * Routes the outcome of each network request to the TNC strategies and the host cache, and serves
 * URL resolution against the current config. setDepend must run first, because it builds every
 * collaborator and the other methods use them without null checks. A successful response feeds the
 * probe handler and the error strategy, depending on the config flags, and then refreshes the
 * host's cache entry. A failure feeds only the error strategy and then updates the cache. A single
 * switch callback is shared by the probe, error, timer and network strategies, and it forwards
 * their open/close signal to the config fetcher. A fetched JSON config replaces the current config
 * and clears the host cache.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import java.net.URL;

import org.json.JSONObject;

public class TncManager implements TncManager2 {
    /**
     * Stays null until setDepend is called, as do all other fields.
     */
    private ITNCDepend depend;
    private ConfigManager2 configManager;

    private NetworkManager networkManager;
    private TncConfigFetcher switchManager;
    private HostCache hostCache;

    private ProbeManager probeManager;
    private NetErrorStrategy reportManager;
    private TimerStrategy extraManager;

    @Override
    public String resolveUrl(final String host) {
        // Resolves the host against the config as it is when called, so a config refresh changes
        // later results.
        return hostCache.resolve(host, configManager.getConfig());
    }

    @Override
    public void onSuccess(final TNCRequest request, final TNCResponse reply) {
        if (request == null || reply == null) {
            return;
        }
        // Without a loaded config nothing is recorded, not even the host cache refresh.
        TNCConfig config = configManager.getConfig();
        if (config == null) {
            return;
        }
        URL url = null;
        try {
            url = new URL(request.getUrl());
        } catch (Exception e) {
            TNCLog.error("MainProcessTNCManager", "onResponse", "new URL exception", e);
        }

        // A malformed URL is logged, and then the response is dropped.
        if (url == null) {
            return;
        }

        final String scheme = url.getProtocol();
        final String host = url.getHost();
        final String path = url.getPath();
        final String ip = request.getIp();
        final int httpCode = reply.getHttpCode();
        TNCLog.logResponse("MainProcessTNCManager", "onResponse", url, ip, httpCode);
        // Only http and https responses are counted; any other protocol returns early.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            TNCLog.debug("MainProcessTNCManager", "onResponse", "scheme is error", scheme);
            return;
        }
        // Without the resolved IP the probe and error strategies cannot attribute the result, so
        // the method returns before any of them run.
        if (TextUtils.isEmpty(ip)) {
            TNCLog.info("MainProcessTNCManager", "onResponse", "ip is empty");
            return;
        }

        // probeEnable and localEnable are checked independently, so either, both or neither
        // strategy may see a response.
        if (!config.probeEnable) {
            TNCLog.info("MainProcessTNCManager", "onResponse", "probe disable");
        } else {
            TNCLog.info("MainProcessTNCManager", "onResponse", "probe Enable");
            probeManager.handleTncProbe(reply, config);
        }
        if (!config.localEnable) {
            TNCLog.info("MainProcessTNCManager", "onResponse", "local disable");
        } else {
            TNCLog.info("MainProcessTNCManager", "onResponse", "local Enable ");
            reportManager.onResponse(httpCode, path, ip, config);
        }
        // Runs after every guard has passed, whatever the two flags are.
        hostCache.refresh(host);
    }

    @Override
    public void onFailure(final TNCRequest info, Throwable throwable) {
        if (info == null) {
            return;
        }
        // Failures while the device is offline are ignored, so they do not count as host errors.
        if (!NetworkUtils2.isNetworkAvailable(depend.getContext())) {
            TNCLog.info("MainProcessTNCManager", "onError", "no internet connection");
            return;
        }
        TNCConfig config = configManager.getConfig();
        if (config == null) {
            return;
        }
        URL url = null;
        try {
            url = new URL(info.getUrl());
        } catch (Exception e) {
            TNCLog.error("MainProcessTNCManager", "onError", "new URL exception", e);
        }

        if (url == null) {
            return;
        }
        final String scheme = url.getProtocol();
        final String host = url.getHost();
        final String path = url.getPath();
        final String ip = info.getIp();
        TNCLog.debug("MainProcessTNCManager", "onError", "new URL ", url);

        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            TNCLog.debug("MainProcessTNCManager", "onError", "scheme is error", scheme);
            return;
        }
        // Unlike onSuccess, there is no empty-IP check here, so an empty IP still reaches the
        // error strategy.
        if (!config.localEnable) {
            TNCLog.info("MainProcessTNCManager", "onError", "local disable");
        } else {
            TNCLog.info("MainProcessTNCManager", "onError", "local enable");
            reportManager.onError(path, ip, configManager.getConfig());
        }
        // Failed hosts go through update with the config, while successful ones go through
        // refresh.
        hostCache.update(host, configManager.getConfig());
    }


    @Override
    public TncManager2 setDepend(ITNCDepend depender) {
        this.depend = depender;
        // Created and initialised first, so the fetcher callback below can update it.
        this.configManager = new ConfigManager2(this.depend);
        this.configManager.init();
        this.switchManager = new TncConfigFetcher(this.depend);
        this.switchManager.setCallback(new JsonCallback() {
            @Override
            public void onResult(JSONObject json) {
                // Both fields are null-checked because the callback may run before the host cache
                // is assigned below.
                if (configManager != null) {
                    configManager.updateConfig(json);
                }
                if (hostCache != null) {
                    hostCache.clear();
                }
            }
        });
        this.hostCache = new HostCache();
        // One instance is shared by four strategies, so a signal from any of them reaches the
        // fetcher through the same onSwitchChanged call.
        final SwitchCallback switchCallback = new SwitchCallback() {
            @Override
            public void onSwitch(boolean open) {
                if (switchManager != null) {
                    switchManager.onSwitchChanged(open);
                }
            }
        };

        this.probeManager = new ProbeManager(this.depend);
        this.probeManager.setListener(switchCallback);

        this.reportManager = new NetErrorStrategy(this.depend);
        this.reportManager.setListener(switchCallback);

        this.extraManager = new TimerStrategy(this.depend);
        this.extraManager.setListener(switchCallback);

        this.networkManager = new NetworkManager(this.depend);
        this.networkManager.setListener(switchCallback);


        // Returns this, so the call can be chained with the construction.
        return this;
    }

}
