/*
 * Runs an Alipay bind through a BindZfbModel presenter and reports its end to a BindPayListener.
 * startBind and startAuth return early once the activity is gone. A successful auth sends its
 * code, raw result and user id back to the presenter, a failed one reports an error message, and
 * release cancels the presenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.garrilix.common.bean.walk.ZfbAuthBean;
import com.garrilix.common.event.AliAuthResultEvent;
import com.garrilix.common.utils.ali.AliAuthHelper;

import kotlin.Unit;

/**
 * 支付宝授权并绑定
 */
public class WithdrawVerifier {

    private final Context context;
    private final BindPayListener callback;
    private final BindZfbModel presenter;

    public WithdrawVerifier(Context activity, BindPayListener listener) {
        context = activity;
        callback = listener;
        presenter = new BindZfbModel(this);
    }

    /**
     * Passed as a Kotlin callback to AliAuthHelper, hence the Unit return type. The event's three
     * fields go to bindZfb.
     */
    private Unit onAuthSuccess(AliAuthResultEvent event) {
        reportAuthResult(event.getCode(), event.getRawResult(), event.getUserId());
        return null;
    }

    private Unit onAuthFailed() {
        onError("授权失败！");
        return null;
    }

    private void reportAuthResult(String code, String rawResult, String userId) {
        if (presenter != null) {
            presenter.bindZfb(code, rawResult, userId);
        }
    }


    private boolean isActivityUnavailable() {
        // context is cast to Activity, so a non-null context must be an Activity.
        return context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
    }

    public void onError(String msg) {
        if (callback != null) {
            callback.onBindError(msg);
        }
    }

    public void release() {
        if (presenter != null) {
            presenter.cancel();
        }
    }

    public void onFinish() {
        if (callback != null) {
            callback.onBindSuccess();
        }
    }

    /**
     * Starts binding Alipay: asks the server for the auth string (a bind request without an auth
     * code), then {@link #startAuth} runs the Alipay auth with it; the listener hears the end.
     */
    public void startBind() {
        if (isActivityUnavailable()) {
            return;
        }
        if (presenter != null) {
            presenter.bindZfb(null, null, null);
        }
    }

    public void startAuth(ZfbAuthBean bean) {
        if (isActivityUnavailable()) {
            return;
        }
        // The auth string comes from the bean, and the outcome goes to onAuthSuccess or
        // onAuthFailed.
        AliAuthHelper.Companion.auth((Activity) context, bean.getAuth_str(),
                this::onAuthSuccess,
                this::onAuthFailed);
    }
}
