/*
 * Wraps one ad response and its callback options, and hands every action on that response to the
 * AdManager singleton: render state, clicks, close state and the ready check. Only getSource reads
 * the response directly, returning its detail.
 */
package unnamed;

import com.valdanor.amiibo.AdDetail;

/**
 * 广告中间件
 */
public class AmiiboController {

    private final AdCallback options;
    private final AdResponse source;

    public AmiiboController(AdResponse source, AdCallback options) {
        this.source = source;
        this.options = options;
    }

    /**
     * 状态更新
     * @param index ad index
     * @param state state
     */
    public void updateState(int index, int state) {
        AdManager.getInstance().reportRender(source, index, state);
    }

    /**
     * 上报广告点击
     */
    public void click() {
        AdManager.getInstance().reportClick(source);
    }

    /**
     * 设置广告关闭状态
     * @param state state
     */
    public void setMode(int state) {
        AdManager.getInstance().onAdClosed(source, state);
    }

    public AdDetail getSource() {
        return source.getDetail();
    }

    /**
     * 广告是否加载完成
     */
    public boolean isConnected() {
        // Readiness is judged from both the response and the options given at construction.
        return AdManager.getInstance().isAdReady(source, options);
    }
}
