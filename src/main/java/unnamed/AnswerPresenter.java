/*
 * Connects a WalletView screen to the requests behind it: loading the wallet, withdrawing, binding
 * a WeChat account and checking YiDun verification on the server. Each request object is built on
 * first use and kept, so its callback is fixed from then on, and every result is passed back to
 * walletView behind a null check. Binding takes two calls: requestWxLogin sends a WeChat auth
 * request, and fetchWechatInfo later turns the returned code into a WechatBean through
 * HomePagePresenter and hands it to bindWechat. The presenter is also the callback of its
 * YiDunVerifyModel, so its onSuccess and onResult sort responses by type.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garrilix.answer.view.WalletView;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.walk.home.model.YiDunVerifyModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AnswerPresenter implements ResultCallback3<Object>, WithdrawCallback<Object> {
    private final Activity activity;
    private final WalletView walletView;
    private final String userId;
    /**
     * Stays null until the first requestWxLogin, which creates it through initWxApi.
     */
    private IWXAPI wxApi;
    private WalletRequest walletRequest;
    private WithdrawRequest withdrawRequest;
    /**
     * YiDunVerifyModel that reports back to this presenter; handleWxAuth calls its submitVerify
     * and cancelWxLogin its requestVerifyToken.
     */
    private YiDunVerifyModel wxLoginHelper;
    private YiDunVerifyRequest servierVerifyRequest;

    public AnswerPresenter(Activity activity, AnswerViewListener listener) {
        this.activity = activity;
        // The user id is read once here, so every later request is sent for the user current when
        // the presenter was built.
        userId = UserManager.getInstance().getUserId();
        walletView = new WalletView(activity, this, listener);
        wxLoginHelper = new YiDunVerifyModel(this);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        // Registration uses the same id as createWXAPI and happens before any sendReq.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Only response code 200 counts as bound; any other code, or an onFail callback, shows the
     * bind failure instead.
     */
    private void bindWechat(final WechatBean wechatBean) {
        WechatBindRequest request = new WechatBindRequest(new DestroyAccountCallback() {

            @Override
            public void onSuccess(int code, String message) {
                if (code == 200) {
                    if (walletView != null) walletView.onWechatBound(wechatBean);
                } else {
                    if (walletView != null) walletView.onBindFailed();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (walletView != null) walletView.onBindFailed();
            }
        });
        request.bindWechat(userId, wechatBean);
    }

    public void handleWxAuth(String verifyID, String bizId) {
        if (wxLoginHelper != null) wxLoginHelper.submitVerify(verifyID, bizId);
    }

    public void onTaskResult(Object result, int taskType) {
        // Only task type 211 is handled, and it marks the phone as verified; other values are
        // ignored.
        if (taskType == 211) {
            if (walletView != null) walletView.onPhoneVerified();
        }
    }

    public void requestWxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + EventCodes.WECHAT_BIND;
        // The SDK is set up lazily, so the first call here creates and registers wxApi before
        // sending.
        if (wxApi == null) initWxApi();
        wxApi.sendReq(req);

        // Raises the shared ignore-splash flag after the auth request is sent; nothing in this
        // class clears it.
        AppConstants.instance.setIgnoreSplash(true);
    }

    public void onBindFailed() {
        if (walletView != null) walletView.dismissLoading();
    }

    public void verifyYiDun(String token, String validate) {
        // The request is built once, and its success callback sends the task id to onTaskResult,
        // so only a 211 id has any effect.
        if (servierVerifyRequest == null) {
            servierVerifyRequest = new YiDunVerifyRequest(new ResultCallback3<Object>() {
                @Override
                public void onSuccess(Object o, int taskId) {
                    // The result object is dropped; only the task id is used.
                    onTaskResult(null, taskId);
                }

                @Override
                public void onError(String message, int code) {
                    if (walletView != null) walletView.onVerifyError(message, code);
                }
            });
        }
        servierVerifyRequest.verify(userId, token, validate);
    }

    public void fetchWechatInfo(String code) {
        // A new HomePagePresenter is built on each call; its WechatBean goes straight to
        // bindWechat, and errors are ignored.
        new HomePagePresenter(new WechatCallback() {
            @Override
            public void onWechatInfo(WechatBean wechatBean) {
                bindWechat(wechatBean);
            }

            @Override
            public void onWechatError(String message) {

            }
        }).fetchAccessToken(code);
    }

    public void cancelWxLogin() {
        if (wxLoginHelper != null) {
            wxLoginHelper.requestVerifyToken();
        }
    }

    public void withdraw(String amount, String type) {
        if (withdrawRequest == null) {
            // Created on first withdraw and reused, so later calls report through this same
            // callback.
            withdrawRequest = new WithdrawRequest(new ResultCallback3<UserWithdrawResultBean>() {

                @Override
                public void onError(String message, int taskId) {
                    if (walletView != null) walletView.onWithdrawError(taskId, message);
                }

                @Override
                public void onSuccess(UserWithdrawResultBean userWithdrawResultBean, int taskId) {
                    if (walletView != null) walletView.onWithdrawResult(userWithdrawResultBean);
                }
            });
        }
        // The fourth argument is always the literal "1", whatever amount and type are.
        withdrawRequest.withdraw(userId, amount, type, "1");
    }

    public void handleWxIntent(Bundle bundle) {
        if (walletView != null) walletView.onCreateView(bundle);
    }

    @Override
    public void onSuccess(Object response, int requestId) {
        // 易盾验证成功
        if (response instanceof YiDunVerifyBean) {
            YiDunVerifyBean yiDunVerifyBean = (YiDunVerifyBean) response;
            LogUtil.d("YiDunVerify Model", " success ");
            if (walletView != null && yiDunVerifyBean.isResult()) {
                // 后台校验成功
                walletView.onServerVerifySuccess();
            } else {
                // The else branch is also reached when walletView is null, so the check is
                // repeated before error 101 is shown.
                if (walletView != null)
                    // 后台校验失败
                    walletView.onWithdrawError(101, "验证失败，请重新验证!");
            }
        }
        // 上报错误信息到服务器成功
        if (response instanceof YiDunVerifyErrorBean) {
            LogUtil.d("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            if (walletView != null) walletView.onVerifyErrorReported((YiDunVerifyErrorBean) response);
        }
    }

    public void loadWallet() {
        if (walletRequest == null) {
            walletRequest = new WalletRequest(new ResultCallback3<UserWalletBean>() {
                @Override
                public void onSuccess(UserWalletBean walletBean, int taskId) {
                    if (walletView != null) walletView.setWalletData(walletBean);
                }

                @Override
                public void onError(String message, int taskId) {
                    // A failed wallet load is shown through the withdraw error path, with the task
                    // id passed as the code.
                    if (walletView != null) walletView.onWithdrawError(taskId, message);
                }
            });
        }
        walletRequest.load();
    }

    public View getAnswerView() {
        if (walletView != null) return walletView.getRootView();
        return null;
    }

    @Override
    public void onError(String message, int code) {
        if (walletView != null) walletView.onWithdrawError(code, message);
    }

    @Override
    public void onResult(Object result, int requestId) {
        // Sends results arriving through this interface into the same type-based handling as
        // onSuccess.
        onSuccess(result, requestId);
    }

    public void onDestroyView() {
        if (walletView != null) walletView.onAdResume();
    }

    public void onResumeView() {
        if (walletView != null) walletView.onWithdrawRetry();
    }
}
