/*
 * Sets up URL resolution: setDepend builds the config manager, host cache, timer and network
 * monitors from one ITNCDepend, and resolveUrl then asks the HostCache to resolve a URL with
 * keyProvider's current config. The fields start null, so setDepend must be called first.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

/**
 * tnc 客户端
 */
public class TncClient implements TncManager2 {

    private NetworkManager networkStateMonitor;

    private HostCache encryptor;

    private ConfigManager2 keyProvider;

    private TimerStrategy configMonitor;

    /**
     * 解析域名
     */
    @Override
    public String resolveUrl(String url) {
        return encryptor.resolve(url, keyProvider.getConfig());
    }

    @Override
    public void onSuccess(TNCRequest tncRequest, TNCResponse tncResponse) {

    }

    @Override
    public void onFailure(TNCRequest tncRequest, Throwable throwable) {

    }

    /**
     * 开启TNC
     */
    @Override
    public TncManager2 setDepend(ITNCDepend depend) {
        keyProvider = new ConfigManager2(depend);
        encryptor = new HostCache();
        // One callback serves both monitors; either one firing refreshes keyProvider, whatever the
        // enable flag says.
        SwitchCallback callback = new SwitchCallback() {
            @Override
            public void onSwitch(boolean enable) {
                if (keyProvider != null) {
                    keyProvider.refresh();
                }
            }
        };

        configMonitor = new TimerStrategy(depend);
        configMonitor.setListener(callback);

        networkStateMonitor = new NetworkManager(depend);
        networkStateMonitor.setListener(callback);
        return this;
    }

}
