/*
 * Callback pair notified when something is shown and when it is hidden.
 */
package unnamed;

public interface VisibilityListener {
    /**
     * 显示
     */
    void onShow();

    /**
     * 隐藏
     */
    void onHide();
}
