/*
 * Callback contract reporting either an error code with message, or cancellation.
 */
package unnamed;

/**
 * Description: 回调通知错误信息类
 */
public interface ResultCallback6 {

    void onError(int code, String msg);

    void onCancel();
}
