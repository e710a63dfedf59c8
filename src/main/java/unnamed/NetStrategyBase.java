/*
 * Base for network strategies that hold a TNC dependency and report on/off changes to one optional
 * SwitchCallback.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

/**
 * 网络策略基础类
 */
public abstract class NetStrategyBase {

    protected SwitchCallback listener; // 状态回调
    protected ITNCDepend depend; // TNC 依赖

    public NetStrategyBase(ITNCDepend depend) {
        this.depend = depend;
    }

    /**
     * 通知状态有改变
     *
     * @param enabled 是否开启
     */
    protected void notifyListener(boolean enabled) {
        // Without a listener the change is dropped silently.
        if (listener != null) {
            listener.onSwitch(enabled);
        }
    }

    /**
     * 设置监听回调
     *
     * @param callback 回调
     */
    public NetStrategyBase setListener(SwitchCallback callback) {
        // Replaces any earlier listener, and null removes it; returning this allows chaining.
        listener = callback;

        return this;
    }
}
