/*
 * Shows a top-anchored withdrawal dialog that loads the user's wallet, lists its withdrawal rules
 * with one status button each, and takes a tapped rule through a chain of checks before submitting
 * it to the server. A tap sets selectedRule and calls tryWithdraw, which runs canWithdraw. A
 * failing check shows a tip, starts WeChat or Alipay binding, or runs a captcha or one-pass phone
 * check, and the success callback of that step calls tryWithdraw again. A submission can answer
 * with a prepay flag, which leads to a second submit on channel 2, possibly after a reward video.
 * EventBus events, registered in onCreate and unregistered in closeDialog, carry WeChat auth
 * codes, phone verification and ad completion back into that chain.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.VideoAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.app.UserSession;
import com.garrilix.common.auth.yidun.YiDunAuthUtil;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.MessageEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CaptchaVerifier;
import unnamed.DestroyAccountCallback;
import unnamed.GuideComponent;
import unnamed.HomePagePresenter;
import unnamed.SpHelper;
import unnamed.Task;
import unnamed.WalletRequest;
import unnamed.WechatCallback;
import unnamed.WithdrawVerifier;
import unnamed.BindPayListener;
import unnamed.WithdrawRequest;
import unnamed.LogUtil;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.WechatBindRequest;
import unnamed.IntCallback;
import unnamed.AppConfigLoader;
import unnamed.YiDunVerifyRequest;

/**
 * Implements ResultCallback3<Object> because CaptchaVerifier is built with this instance and
 * reports through onSuccess/onError below, and BindPayListener because the WithdrawVerifier built
 * in initViews reports Alipay binding results to onBindSuccess/onBindError.
 */
public class TxTaskDialogFragment extends DialogFragment implements View.OnClickListener, ResultCallback3<Object>, BindPayListener {


    private Dialog currentDialog;

    private ProgressBar targetProgressBar;

    private TextView targetText;
    private View bottomLayout;

    /**
     * Wallet from the last successful loadWallet. Binding and captcha callbacks change its flags
     * in place, so a retry sees the new state without reloading.
     */
    private UserWalletBean userWallet;
    /**
     * Rule whose button was tapped last. Every retry path reads it: captcha success, phone
     * verification, binding, ad completion and the fail-dialog confirm.
     */
    private UserWalletRuleListBean selectedRule;
    private RecyclerView taskRecyclerView;
    private CommonRecyclerAdapter<UserWalletRuleListBean> taskAdapter;
    private TextView goldText;
    private FragmentActivity activity;
    /**
     * Receives the type passed to closeDialog: 0 when onWithdrawSuccess closes before the success
     * dialog, 1 on every other close path.
     */
    private IntCallback dismissListener;

    /**
     * Set only by showWithGuide before showing; checkGuide does nothing while it is false.
     */
    private boolean guideEnabled;
    /**
     * Same list instance that is given to the adapter, so the setShowGuide flags written in
     * scrollToGuide are what onUpdate reads.
     */
    private List<UserWalletRuleListBean> ruleList;
    /**
     * Last rule with status 2 found by checkGuide. Its withdraw id is appended to the stored guide
     * history when the overlay is dismissed.
     */
    private UserWalletRuleListBean pendingRule;

    /**
     * Index of pendingRule in ruleList, or -1 when no rule has status 2.
     */
    private int guidePosition;
    /**
     * Set and cleared by the guide overlay's own callbacks, and reset in show, so only one overlay
     * is shown at a time.
     */
    private boolean guideShowing;
    private VideoAdPresenter adPresenter;
    private CaptchaListener captchaListener;
    private String tag = TxTaskDialogFragment.class.getSimpleName();
    private String userId;
    /**
     * True from initViews until closeDialog or onDismiss runs; exposed through isDialogVisible.
     */
    private boolean dialogVisible;

    /**
     * While true, a captcha-gated attempt first submits on channel 1 so the server can answer with
     * a prepay flag. That answer clears it and retries on channel 2. tryWithdraw(1) sets it back
     * to true once the checks pass.
     */
    private boolean prepayNeeded = true;
    // 1: WeChat, 2: Alipay
    private int withdrawChannel = 2;
    /**
     * Created on first use by sendWechatAuth.
     */
    private IWXAPI wxApi;

    private WalletRequest walletLoader;
    private WithdrawRequest withdrawRequest;
    private CaptchaVerifier verifyTask;
    /**
     * Inflated root of the dialog, also used as the container the guide overlay is drawn into.
     */
    private FrameLayout rootLayout;
    private WithdrawVerifier withdrawHelper;
    /**
     * One instance is kept and reused by showFailDialog.
     */
    private TxFailDialogFragment failDialog;

    /**
     * Runs once per view creation. Besides binding views, it starts the wallet load, whose
     * callback fills the list later.
     */
    private void initViews(View view) {
        dialogVisible = true;
        // The returned presenter is not kept; showAd calls getInstance again when it needs one.
        VideoAdPresenter.getInstance(activity);
        ImageView closeView = view.findViewById(R.id.closeIv);
        goldText = view.findViewById(R.id.userGoldTv);
        taskRecyclerView = view.findViewById(R.id.taskRecyclerView);
        targetText = view.findViewById(R.id.txTargetTextTv);
        targetProgressBar = view.findViewById(R.id.txTargetPb);
        bottomLayout = view.findViewById(R.id.bottomLay);
        closeView.setOnClickListener(this);
        taskRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        userId = UserManager.getInstance().getUserId();
        // Passing this as the listener routes Alipay binding results to onBindSuccess and
        // onBindError.
        withdrawHelper = new WithdrawVerifier(activity, this);
        loadWallet();
        // Prepares the one-pass login that verifyIdentity uses; the callback opens the message
        // auth activity.
        YiDunAuthUtil.Companion.getInstance().initQuickLogin(activity, this::openAuthActivityCallback);
    }

    /**
     * Called on every wallet refresh and builds a new adapter each time. With a null or empty rule
     * list it returns without touching the adapter already set.
     */
    private void setupTaskList() {
        if (ruleList == null || ruleList.isEmpty()) {
            return;
        }
        taskAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_tx_task, ruleList) {
            // Clears the rule's flag before showing the overlay, so later rebinds of the same item
            // do not show it again.
            private void applyGuide(UserWalletRuleListBean bean, View view) {
                if (bean.isShowGuide()) {
                    bean.setShowGuide(false);
                    showGuideOverlay(view);
                }
            }

            @Override
            public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean bean, int position) {
                View itemView = helper.getView(R.id.itemView);
                TextView taskTargetText = helper.getView(R.id.taskTargetTextTv);
                TextProgressBar progressBar = helper.getView(R.id.taskTargetPb);
                TextView taskTargetTips = helper.getView(R.id.taskTargetTipsTv);
                StrokeTextView withdrawBtn = helper.getView(R.id.txTargetTv);
                // Progress is capped at the level. For example, level 10 and user_level 14 give a
                // full bar of 10/10.
                progressBar.setMax(bean.getLevel());
                progressBar.setProgress(Math.min(bean.getUser_level(), bean.getLevel()));
                taskTargetText.setText(bean.getDescribe());
                // Status 3 and 5 disable the button, so its click listener cannot fire for those
                // rules.
                withdrawBtn.setEnabled(bean.getWithdraw_status() != 3 && bean.getWithdraw_status() != 5);
                // Status 4 replaces the money text with a "withdraw failed" label. Other statuses
                // show the rule's money text, or a fixed placeholder when that text is empty.
                if (bean.getWithdraw_status() == 4) {
                    taskTargetTips.setText("提现失败");
                } else {
                    String money = bean.getMoney_text();
                    taskTargetTips.setText(TextUtils.isEmpty(money) ? "???元" : money);
                }
                // Button label and colours follow the status: 1 waiting, 2 withdraw now, 3 already
                // withdrawn, 4 view reason, 5 transferring. Other values keep whatever the
                // recycled view last showed.
                if (bean.getWithdraw_status() == 1) {
                    withdrawBtn.setStrokeColor(Color.parseColor("#36A231"));
                    withdrawBtn.setText("待提现");
                    withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                } else if (bean.getWithdraw_status() == 2) {
                    withdrawBtn.setStrokeColor(Color.parseColor("#CD660A"));
                    withdrawBtn.setText("立即提现");
                    withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                } else if (bean.getWithdraw_status() == 3) {
                    withdrawBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
                    withdrawBtn.setText("已提现");
                    withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                } else if (bean.getWithdraw_status() == 4) {
                    withdrawBtn.setStrokeColor(Color.parseColor("#C01B21"));
                    withdrawBtn.setText("查看原因");
                    withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                } else if (bean.getWithdraw_status() == 5) {
                    withdrawBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
                    withdrawBtn.setText("正在转账");
                    withdrawBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                }
                // The bean is stored on the button's tag so that the listener reads the rule bound
                // to this row at click time, even after the view is recycled.
                withdrawBtn.setTag(R.id.tagId, bean);
                withdrawBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserWalletRuleListBean tagRule = (UserWalletRuleListBean) view.getTag(R.id.tagId);
                        selectedRule = tagRule;
                        // Status 2 starts the withdrawal, 4 shows the server's failure message,
                        // and 1 shows tip 3 (finish the task first). The other statuses do
                        // nothing.
                        if (tagRule.getWithdraw_status() == 2) {
                            tryWithdraw(1);
                        } else if (tagRule.getWithdraw_status() == 4) {
                            showTransferFailed(tagRule.getWithdraw_error_msg());
                        } else if (tagRule.getWithdraw_status() == 1) {
                            showTip(3);
                        }
                    }
                });
                // Posted so that the overlay measures the item after it has been laid out.
                itemView.post(() -> applyGuide(bean, itemView));
            }
        };
        taskRecyclerView.setAdapter(taskAdapter);
        // Runs after the adapter is attached, so scrollToGuide can scroll the list and notify the
        // flagged item.
        checkGuide();
    }

    @SuppressLint("ResourceType")
    private void showGuideOverlay(View view) {
        LogUtil.d(tag, "showGuideView");
        if (view == null || isDetachedOrDestroyed() || guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setAlpha(0);
        builder.setAutoDismiss(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onGuideTouch() {
            }

            @Override
            public void onTargetTouch() {
            }

            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                // Appends the id and an underscore to the stored history. For example, history ""
                // and id 7 become "7_". checkGuide skips any rule whose id is found in this
                // string.
                SpHelper.INSTANCE.putString("KEY_ANSWER_GUIDE_5", SpHelper.INSTANCE.getString("KEY_ANSWER_GUIDE_5", "") + pendingRule.getWithdraw_id() + "_");
            }
        });
        builder.addComponent(new GuideComponent());
        // Drawn inside the dialog's own root layout rather than the activity's content, so it
        // appears above the dialog.
        builder.createGuide().show(activity, rootLayout);
    }

    /**
     * Creates the verifier on first use with this as its callback, then cancels. Any response
     * arrives in onSuccess/onError below.
     */
    private void cancelVerify() {
        if (verifyTask == null) {
            verifyTask = new CaptchaVerifier(this);
        }
        verifyTask.cancel();
    }

    private void startCaptcha() {
        // The ignore-splash flag stays set until closeDialog clears it.
        AppConstants.instance.setIgnoreSplash(true);
        // Built once and reused by later captcha runs.
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtil.d(tag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token is sent for server checking with the rule's
                    // captcha id. An empty token cancels the verification.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ");
                        if (selectedRule != null) {
                            verifyCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtil.d(tag, "YiDunVerify 验证失败 ");
                        cancelVerify();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtil.d(tag, "YiDunVerify code = " + code + " msg = " + msg);
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(tag, "YiDunVerify onClose loading关闭");
                    }
                }
            };
        }
        // With no captcha id nothing is shown, and the attempt ends here.
        if (selectedRule == null || TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            return;
        }
        String captchaId = selectedRule.getCaptcha_id();
        // A verify_mode equal to MODE_CAPTCHA's name picks the visible captcha; any other value,
        // including null, picks the no-sense mode.
        boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
        LogUtil.d(tag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000).build(activity);
        // Initialises with this configuration and starts validation; the flow continues in the
        // listener's onValidate.
        Captcha.getInstance().init(configuration).validate();
    }

    /**
     * Adapter for the Kotlin callback of initQuickLogin; it returns null as the Unit result.
     */
    private Unit openAuthActivityCallback() {
        openAuthActivity();
        return null;
    }

    private void openAuthActivity() {
        try {
            // The activity class is looked up by name, so a failed lookup lands in the catch and
            // nothing opens.
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            // The position is passed as a string; onUserVerityEvent only reacts to events carrying
            // this same position.
            intent.putExtra("position", "" + EventCodes.TX_POSITION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request object is built once and reused; each call reloads the wallet.
     */
    private void loadWallet() {
        if (walletLoader == null) {
            walletLoader = new WalletRequest(new ResultCallback3<UserWalletBean>() {
                @Override
                public void onSuccess(UserWalletBean response, int code) {
                    // Stores the wallet before refreshing the UI, because refreshWalletUi reads
                    // the field.
                    userWallet = response;
                    refreshWalletUi();
                }

                @Override
                public void onError(String msg, int status) {
                    if (!isDetachedOrDestroyed()) {
                        ToastUtils.showToast(msg);
                    }
                    // Any load error closes the dialog with type 1, even when an earlier load had
                    // succeeded.
                    closeDialog(1);
                }
            });
        }
        walletLoader.load();
    }

    /**
     * Wraps the server's failure message in a RuleBean titled "transfer failed" for the shared
     * fail dialog.
     */
    private void showTransferFailed(String content) {
        RuleBean bean = new RuleBean();
        bean.setTitle("转账失败");
        bean.setContent(content);
        showFailDialog(bean);
    }

    private void verifyIdentity() {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // Debounces repeated taps before starting one-pass login.
        if (!ClickUtils.canClick()) {
            return;
        }
        YiDunAuthUtil.Companion.getInstance().loginOnePass((k, v) -> onVerifyResult(k, v));
    }

    /**
     * Both strings non-empty go to server verification; if either is empty, the user is sent to
     * the auth activity.
     */
    private Unit onVerifyResult(String k, String v) {
        if (k.isEmpty() || v.isEmpty()) {
            onVerifyNeeded(k, v);
        } else {
            verifyCaptchaAndWithdraw(k, v);
        }
        return null;
    }

    /**
     * Shown for captcha-gated rules flagged as big. Confirm dismisses and starts the captcha; the
     * close icon only dismisses, which ends the attempt.
     */
    private void showVerifyDialog() {
        CommonDialog verifyDialog = new CommonDialog(activity, true);
        verifyDialog.setCanceledOnTouchOutside(true);
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView msgView = dialogView.findViewById(R.id.tv_msg);
        Button confirmBtn = dialogView.findViewById(R.id.verify_btn);
        ImageView closeIv = dialogView.findViewById(R.id.closeIv);
        if (userWallet != null && !TextUtils.isEmpty(userWallet.getZysm())) {
            // The wallet's zysm text is rendered as HTML; when it is empty the layout's default
            // text stays.
            msgView.setText(Html.fromHtml(userWallet.getZysm()));
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verifyDialog != null) {
                    verifyDialog.dismiss();
                }
                startCaptcha();
            }
        });
        closeIv.setOnClickListener(view -> {
            if (verifyDialog != null) {
                verifyDialog.dismiss();
            }
        });
        verifyDialog.setView(dialogView);
        if (!verifyDialog.isShowing()) {
            verifyDialog.show();
        }
    }

    /**
     * The channel is the submit channel sent to the server, not the payment channel held in
     * withdrawChannel. The checks run before prepayNeeded is reset, so canWithdraw sees the value
     * left by the last response.
     */
    private void tryWithdraw(int channel) {
        if (!canWithdraw()) {
            return;
        }
        if (channel == 1) {
            prepayNeeded = true;
        }
        // On channel 2, a rule with a positive jlsp_num first plays a reward video.
        // onContinueEvent then submits channel 2 when the matching event arrives.
        if (channel == 2 && selectedRule != null && selectedRule.getJlsp_num() > 0) {
            showAd(EventCodes.AD_TYPE_REWARD);
            return;
        }
        // Both ids are sent as strings, for example rule 12 on channel 1 as "12" and "1".
        submitWithdraw("" + selectedRule.getWithdraw_id(), "" + channel);
    }

    /**
     * One request object and callback serve every submission; the callback decides the next step
     * from the response.
     */
    public void submitWithdraw(String withdrawId, String channel) {
        if (withdrawRequest == null) {
            withdrawRequest = new WithdrawRequest(new ResultCallback3<UserWithdrawResultBean>() {
                @Override
                public void onSuccess(UserWithdrawResultBean response, int code) {
                    if (isDetachedOrDestroyed()) {
                        return;
                    }
                    // A prepay answer is followed up only once per cycle. prepayNeeded is cleared
                    // first, so the channel 2 retry cannot loop back here.
                    if ("1".equals(response.getPrepay())) {
                        if (prepayNeeded) {
                            prepayNeeded = false;
                            tryWithdraw(2);
                        }
                    } else if (response.getRisk() == 2) {
                        showTipDialog(4, response.getRisk_tips());
                    } else {
                        onWithdrawSuccess(response);
                    }
                }

                @Override
                public void onError(String msg, int status) {
                    // Status 11007 shows the tip 4 dialog, which cannot be cancelled and only
                    // offers to exit the app. It is checked before the detached test, so it is
                    // shown even when the fragment has gone, as long as its activity is alive.
                    if (status == 11007) {
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            showTipDialog(4, msg);
                        }
                        return;
                    }
                    if (isDetachedOrDestroyed()) {
                        return;
                    }
                    ToastUtils.showToast(msg);
                }
            });
        }
        // Sends the user id, rule id, submit channel and payment channel (1 WeChat, 2 Alipay) in
        // that order.
        withdrawRequest.withdraw(userId, withdrawId, channel, "" + withdrawChannel);
    }

    public void verifyCaptchaAndWithdraw(String validate, String ruleId) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // The two strings from one-pass login go straight to the phone verification request.
        checkVerify(validate, ruleId);
    }

    /**
     * Exchanges the WeChat auth code for account info and binds it. Exchange errors are ignored,
     * so the attempt simply stops.
     */
    public void fetchWechatInfo(String code) {
        new HomePagePresenter(new WechatCallback() {
            @Override
            public void onWechatInfo(WechatBean body) {
                if (isDetachedOrDestroyed()) {
                    return;
                }
                bindWechat(body);
            }

            @Override
            public void onWechatError(String error) {
            }
        }).fetchAccessToken(code);
    }

    private void bindWechat(WechatBean body) {
        new WechatBindRequest(new DestroyAccountCallback() {
            @Override
            public void onSuccess(int code, String data) {
                if (isDetachedOrDestroyed()) {
                    return;
                }
                // Only code 200 counts as bound; any other success code shows the same failure
                // toast as onFail.
                if (code == 200) {
                    onWechatBound(body);
                } else {
                    ToastUtils.showToast("绑定微信失败！");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isDetachedOrDestroyed()) {
                    return;
                }
                ToastUtils.showToast("绑定微信失败！");
            }
        }).bindWechat(userId, body);
    }

    /**
     * Returns true only when the rule can be submitted now. A false result either shows a tip or
     * starts the step whose callback retries through tryWithdraw.
     */
    private boolean canWithdraw() {
        if (userWallet == null || selectedRule == null) {
            showTip(2);
            return false;
        }
        // For example, a rule of 1.0 against a balance of 0.8 shows tip 1 (insufficient balance).
        if (selectedRule.getMoney() > userWallet.getMoney()) {
            showTip(1);
            return false;
        }
        if (!userWallet.isBind_zfb()) {
            // Without Alipay bound, only amounts of at least 0.3 can go through WeChat. For
            // example, 0.5 selects channel 1 and 0.2 selects channel 2 and shows tip 9, asking to
            // bind Alipay.
            boolean enoughForWechat = selectedRule.getMoney() >= 0.3;
            if (enoughForWechat) {
                withdrawChannel = 1;
            } else {
                withdrawChannel = 2;
            }
            if (!enoughForWechat) {
                showTip(9);
                return false;
            }
            if (!userWallet.isBind_wx()) {
                showTip(0);
                return false;
            }
            // This branch returns true without the captcha, phone or account status checks below.
            return true;
        }
        // Captcha-gated rules first submit on channel 1 while prepayNeeded is set. After that they
        // show the stored limit text when captcha attempts are exhausted, or run the captcha,
        // directly for normal rules and through the explanation dialog for big ones.
        if (selectedRule.isIs_verify_captcha()) {
            if (prepayNeeded) {
                submitWithdraw("" + selectedRule.getWithdraw_id(), "1");
                return false;
            }
            if (userWallet.isCaptcha_verify_out()) {
                ToastUtils.showLongToast(userWallet.getCaptcha_verify_out_text());
                return false;
            }
            if (!selectedRule.isIs_big()) {
                startCaptcha();
                return false;
            }
            showVerifyDialog();
            return false;
        }
        // Any non-zero value needs phone verification; onPhoneVerified sets it to 0 and retries.
        if (selectedRule.getIs_verify_phone() != 0) {
            verifyIdentity();
            return false;
        }
        // Account status 2 shows tip 5 (abnormal account, withdrawal failed).
        if (userWallet.getStatus() == 2) {
            showTip(5);
            return false;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void showWithdrawSuccess(UserWithdrawResultBean data) {
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_cash_task, null);
        TextView titleTv = dialogView.findViewById(R.id.titleTv);
        TextView moneyTv = dialogView.findViewById(R.id.moneyTv);
        ImageView closeBtn = dialogView.findViewById(R.id.close_btn);
        TextView submitBtnTv = dialogView.findViewById(R.id.submitBtnTv);
        TextView targetTv = dialogView.findViewById(R.id.targetTv);
        TextView tipsTv = dialogView.findViewById(R.id.tipsTv);
        TextView desTv = dialogView.findViewById(R.id.desTv);
        ImageView topIv = dialogView.findViewById(R.id.topIv);
        topIv.setImageResource(withdrawChannel == 1 ? R.mipmap.dialog_icon_wechat_top : R.drawable.icon_alipay);
        desTv.setText("提现记录可到" + (withdrawChannel == 1 ? "微信" : "支付宝") + "“零钱-零钱记录”中查看");
        titleTv.setText(getString(R.string.app_name) + "提现到账");
        moneyTv.setText("+" + data.getMoney());
        // Non-empty withdraw tips announce a newly unlocked task; otherwise the dialog says all
        // tasks are done.
        if (!TextUtils.isEmpty(data.getWithdraw_tips())) {
            tipsTv.setText("收到一个新的提现任务");
            targetTv.setText(data.getWithdraw_tips());
        } else {
            tipsTv.setText("提现任务");
            targetTv.setText("已全部完成");
        }
        closeBtn.setOnClickListener(view -> onCashResultClose(dialog, view));
        submitBtnTv.setOnClickListener(view -> onCashResultConfirm(dialog, view));
        // The dialog is only shown while the fragment is not detached.
        if (isDetached()) {
            return;
        }
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * onWithdrawSuccess has already called closeDialog(0), so the dismiss listener receives 1 here
     * as a second call.
     */
    private void onCashResultClose(CommonDialog dialog, View view) {
        dialog.dismiss();
        closeDialog(1);
    }

    private void onCashResultConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
        closeDialog(1);
    }

    /**
     * Picks the last rule with status 2. For example, statuses [3, 2, 1, 2] give guidePosition 3.
     * The guide runs only if that rule has reached its level, the app config's guide string
     * contains "3", and the stored history does not contain the rule's id.
     */
    private void checkGuide() {
        if (!guideEnabled) {
            return;
        }
        int count = ruleList.size();
        guidePosition = -1;
        for (int i = 0; i < count; i++) {
            UserWalletRuleListBean item = ruleList.get(i);
            if (item.getWithdraw_status() == 2) {
                guidePosition = i;
                pendingRule = item;
            }
        }
        if (pendingRule == null || pendingRule.getUser_level() < pendingRule.getLevel()) {
            return;
        }
        String guideHistory = SpHelper.INSTANCE.getString("KEY_ANSWER_GUIDE_5", "");
        String guideConfig = AppConfigLoader.currentConfig.getIs_guide();
        if (TextUtils.isEmpty(guideConfig) || !guideConfig.contains("3") || guideHistory.contains("" + pendingRule.getWithdraw_id())) {
            return;
        }
        scrollToGuide();
    }

    private void scrollToGuide() {
        // Guards against a stale index after the rule list has been replaced by a reload.
        if (guidePosition < 0 || ruleList.size() <= guidePosition) {
            return;
        }
        if (taskRecyclerView != null) {
            taskRecyclerView.scrollToPosition(guidePosition);
        }
        int count = ruleList.size();
        for (int i = 0; i < count; i++) {
            // Exactly one rule, the target, keeps the flag, so only its row shows the overlay when
            // rebound.
            ruleList.get(i).setShowGuide(guidePosition == i);
        }
        if (taskAdapter != null) {
            taskAdapter.notifyItemChanged(guidePosition);
        }
    }

    /**
     * Hides the bottom bar when the wallet has no withdraw rule. Otherwise progress is the
     * distance already covered; for example, cashMoney 30.0 and distanceGk 12.5 give progress 17
     * of max 30, both truncated to int.
     */
    private void updateTargetProgress() {
        UserWalletBean.BottomRuleBean bottomRule = userWallet.getWithdraw_rule();
        if (bottomRule == null) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        targetText.setText(bottomRule.getMsg());
        targetProgressBar.setMax((int) bottomRule.getCashMoney());
        targetProgressBar.setProgress((int) (bottomRule.getCashMoney() - bottomRule.getDistanceGk()));
    }

    /**
     * Shares the lazily built verifier with cancelVerify; the server result comes back to
     * onSuccess below.
     */
    private void verifyCaptcha(String validate, String captchaId) {
        if (verifyTask == null) {
            verifyTask = new CaptchaVerifier(this);
        }
        verifyTask.verify(validate, captchaId);
    }

    /**
     * The first argument selects the tip type. Type 4 cannot be cancelled by back or an outside
     * touch, and it alone uses msg, with a default account-abnormal text when msg is empty.
     * Unlisted types show the generic submit-failed text.
     */
    public void showTipDialog(int channel, String msg) {
        CommonDialog dialog = new CommonDialog(activity, true);
        if (channel == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        TextView titleTv = dialogView.findViewById(R.id.titleTv);
        TextView contentTv = dialogView.findViewById(R.id.contentTv);
        ImageView closeBtn = dialogView.findViewById(R.id.close_btn);
        TextView submitBtnTv = dialogView.findViewById(R.id.submitBtnTv);
        if (channel == 0) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (channel == 1) {
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (channel == 3) {
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (channel == 2) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (channel == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(msg)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(msg);
            }
        } else if (channel == 5) {
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (channel == 6) {
            submitBtnTv.setText("好的");
            contentTv.setText("今日提现次数超过限制！请明日再来");
        } else if (channel == 8) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else if (channel == 9) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至支付宝账户\n请先绑定支付宝");
        } else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }
        // The confirm button binds WeChat (0), closes this dialog (1 and 8), exits the app (4) or
        // starts Alipay binding (9). Every type then dismisses the tip; other types do only that.
        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channel == 0) {
                    sendWechatAuth();
                } else if (channel == 1) {
                    closeDialog(1);
                } else if (channel == 4) {
                    UserSession.getInstance().exitApp();
                } else if (channel == 8) {
                    closeDialog(1);
                } else if (channel == 9) {
                    withdrawHelper.startBind();
                }
                dialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * The state tag carries TX_POSITION; onBindWxEvent only handles bind events whose position
     * equals the same value.
     */
    public void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + EventCodes.TX_POSITION;
        if (wxApi == null) {
            registerWxApi();
        }
        wxApi.sendReq(req);
        // Set after sending the request; closeDialog clears it.
        AppConstants.instance.setIgnoreSplash(true);
    }

    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Passes an empty message, so type 4 falls back to its default text.
     */
    public void showTip(int type) {
        showTipDialog(type, "");
    }

    /**
     * No callback is set, so the withdrawal resumes only when onContinueEvent receives the
     * matching MessageEvent.
     */
    private void showAd(int type) {
        if (adPresenter == null) {
            adPresenter = VideoAdPresenter.getInstance(activity);
        }
        adPresenter.setPosition(type, "", "");
        adPresenter.setCallback(null);
        adPresenter.showRewardVideo(5000, activity);
    }

    public void showFailDialog(RuleBean rule) {
        // Debounced, so rapid taps on a failed rule open the dialog once.
        if (!ClickUtils.canClick()) {
            return;
        }
        if (failDialog == null) {
            failDialog = TxFailDialogFragment.newInstance();
        }
        if (!failDialog.isShowing()) {
            failDialog.showWithRule(getChildFragmentManager(), TxTaskDialogFragment.class.getSimpleName(), rule);
        }
        // The confirm action is set again on every call and retries the currently selected rule on
        // channel 1.
        failDialog.setOnConfirm(new Task() {
            @Override
            public void execute() {
                tryWithdraw(1);
            }
        });
    }

    /**
     * Both arguments are ignored; any call just opens the auth activity while the fragment is
     * usable.
     */
    public void onVerifyNeeded(String k, String v) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        openAuthActivity();
    }

    /**
     * Only success code 211 counts as verified; other success codes change nothing. On error,
     * quick login is prepared again with a fallback that opens the auth activity, and the message
     * is shown.
     */
    public void checkVerify(String validate, String ruleId) {
        new YiDunVerifyRequest(new ResultCallback3() {
            private Unit openAuthFallback() {
                onVerifyNeeded("", "");
                return null;
            }

            @Override
            public void onSuccess(Object response, int code) {
                if (isDetachedOrDestroyed()) {
                    return;
                }
                if (code == 211) {
                    onPhoneVerified();
                }
            }

            @Override
            public void onError(String msg, int status) {
                if (isDetachedOrDestroyed()) {
                    return;
                }
                YiDunAuthUtil.Companion.getInstance().initQuickLogin(activity, () -> openAuthFallback());
                ToastUtils.showToast(msg);
            }
        }).verify(userId, validate, ruleId);
    }

    /**
     * The arguments bundle is empty; all state is set after creation through setters and
     * showWithGuide.
     */
    public static TxTaskDialogFragment newInstance() {
        TxTaskDialogFragment fragment = new TxTaskDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isDialogVisible() {
        return dialogVisible;
    }

    public void setDismissListener(IntCallback callback) {
        dismissListener = callback;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable final String tag) {
        // Cleared so that an overlay left marked as showing from an earlier display does not block
        // the guide.
        guideShowing = false;
        try {
            // Removing first lets an instance that is still attached be shown again. If the commit
            // or show throws, typically because state was already saved, the reflection path adds
            // it with state loss allowed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showByReflection(manager, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = currentDialog = getDialog();
        // Cached in a field that isDetachedOrDestroyed and all the dialogs rely on.
        Activity activity = this.activity = getActivity();
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true); // 外部点击取消
            dialog.setCancelable(true);
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            // Anchors the window to the top with a 0.7 dim and a transparent window background, so
            // only the layout's own shape is drawn.
            wlp.gravity = Gravity.TOP;
            window.setAttributes(wlp);
            window.setDimAmount(0.7f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootLayout = (FrameLayout) inflater.inflate(R.layout.dialog_tx_task, container, false);
        initViews(rootLayout);
        // Back is consumed and routed to closeDialog(1), so the default cancel, which would call
        // onCancel and close again, does not also run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog(1);
                    return true;
                }
                return false;
            }
        });
        return rootLayout;
    }

    /**
     * True when the cached activity is missing, finishing or destroyed, or when the fragment is
     * not added or is detached. Async callbacks check this before touching views.
     */
    protected boolean isDetachedOrDestroyed() {
        return this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing() || !isAdded() || isDetached();
    }

    /**
     * Clears the splash flag and visibility, notifies the listener, and unregisters from EventBus
     * before dismissing, so no event reaches a closed dialog. dismissAllowingStateLoss lets this
     * run after state has been saved, and failures are only printed.
     */
    public void closeDialog(int type) {
        AppConstants.instance.setIgnoreSplash(false);
        dialogVisible = false;
        if (dismissListener != null) {
            dismissListener.onResult(type);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Reads the rule from the view's tag, like the adapter's own button listener; a view
        // without a tagged rule is ignored.
        if (viewId == R.id.txTargetTv) {
            selectedRule = (UserWalletRuleListBean) view.getTag(R.id.tagId);
            if (selectedRule == null) {
                return;
            }
            tryWithdraw(1);
        } else if (viewId == R.id.closeIv) {
            closeDialog(1);
        }
    }

    @Override
    public void onSuccess(Object response, int code) {
        // Handles two response types independently: a verify result, and a verify-error report.
        if (response instanceof YiDunVerifyBean) {
            LogUtil.i("YiDunVerify Model", " success ");
            YiDunVerifyBean data = (YiDunVerifyBean) response;
            if (data.isResult()) {
                onCaptchaSuccess();
            } else {
                // A failed verification is turned into a toast through onError with code 101.
                onError("验证失败，请重新验证!", 101);
            }
        }
        if (response instanceof YiDunVerifyErrorBean) {
            LogUtil.i("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            reportVerifyError((YiDunVerifyErrorBean) response);
        }
    }

    @Override
    public void onError(String msg, int code) {
        // Toasts are skipped once the fragment is unusable.
        if (isDetachedOrDestroyed()) {
            return;
        }

        ToastUtils.showToast(msg);
    }

    /**
     * Clears the rule's captcha flag locally so the next canWithdraw passes that check, then
     * retries on channel 1.
     */
    public void onCaptchaSuccess() {
        LogUtil.d(tag, "YiDunVerify Success 服务端校验通过 ");
        if (isDetachedOrDestroyed()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        tryWithdraw(1);
    }

    /**
     * Copies the server's limit state into the wallet. When attempts are exhausted, the captcha
     * instance is destroyed and canWithdraw later shows the stored text instead of a captcha.
     * Without a loaded wallet, the report is only logged.
     */
    public void reportVerifyError(YiDunVerifyErrorBean data) {
        LogUtil.d(tag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isDetachedOrDestroyed()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (userWallet != null) {
            boolean isOut = data.isCaptchaVerifyOut();
            userWallet.setCaptcha_verify_out(isOut);
            if (isOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(data.getCaptchaVerifyOutText())) {
                String tips = data.getCaptchaVerifyOutText();
                userWallet.setCaptcha_verify_out_text(tips);
                ToastUtils.showLongToast(tips);
            }
            LogUtil.d(tag, "YiDunVerify isCaptchaVerifyOut = " + isOut + " tips = " + data.getCaptchaVerifyOutText());
        }
    }

    /**
     * The guide flag must be set before show so that checkGuide sees it once the wallet loads.
     */
    public void showWithGuide(FragmentManager manager, String flag, boolean enabled) {
        guideEnabled = enabled;
        show(manager, flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(MessageEvent event) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // Only type 5000 with the reward-ad code continues, and it submits the selected rule on
        // channel 2.
        if (event != null && event.getType() == 5000 && event.getCode() == EventCodes.AD_TYPE_REWARD) {
            submitWithdraw("" + selectedRule.getWithdraw_id(), "2");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // Needs a non-empty auth code and the TX_POSITION position, so bind results meant for
        // other screens are ignored.
        if (event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals(event.getPosition(), "" + EventCodes.TX_POSITION)) {
            fetchWechatInfo(event.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // Verification events from other positions are ignored.
        if (event != null && TextUtils.equals(event.getPosition(), "" + EventCodes.TX_POSITION)) {
            onPhoneVerified();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogVisible = false;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // An outside touch or cancel ends up in closeDialog(1), the same path as the close button.
        super.onCancel(dialog);
        closeDialog(1);
    }

    /**
     * Each missing piece returns early, leaving the balance text and list as they were.
     */
    private void refreshWalletUi() {
        if (isDetachedOrDestroyed()) {
            return;
        }
        if (userWallet == null) {
            return;
        }
        if (userWallet.getLevel_withdraw() == null) {
            return;
        }
        goldText.setText(getString(R.string.money, MoneyFormatUtils.format(userWallet.getMoney())));
        // Replaces the shared list; setupTaskList then builds a new adapter over it.
        ruleList = userWallet.getLevel_withdraw().getRule_list();
        setupTaskList();
        updateTargetProgress();
    }


    public void onWechatBound(WechatBean body) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // With a wallet loaded, the bound flag is set locally and the withdrawal is retried.
        // Without one, the wallet is reloaded and the user taps again.
        if (userWallet != null) {
            userWallet.setBind_wx(true);
            tryWithdraw(1);
        } else {
            loadWallet();
            ToastUtils.showToast("绑定微信成功！");
        }
    }

    @Override
    public void onBindSuccess() {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // Same pattern as onWechatBound, for the Alipay flag.
        if (userWallet != null) {
            userWallet.setBind_zfb(true);
            tryWithdraw(1);
        } else {
            loadWallet();
            ToastUtils.showToast("绑定支付宝成功！");
        }
    }

    @Override
    public void onBindError(String msg) {
        if (isDetachedOrDestroyed()) {
            return;
        }
        ToastUtils.showToast("绑定支付宝失败！");
    }

    public void onWithdrawSuccess(UserWithdrawResultBean data) {
        // Marks the rule as transferring (status 5), which disables its button on the next bind.
        if (selectedRule != null && taskAdapter != null) {
            selectedRule.setWithdraw_status(5);
            taskAdapter.notifyDataSetChanged();
        }
        // Contact tips 1 close this dialog with type 0 and show the success dialog. Otherwise tip
        // 8 says the request was submitted, and its confirm closes with type 1. The success event
        // is posted in both cases.
        if (data.getContact_tips() == 1) {
            closeDialog(0);
            showWithdrawSuccess(data);
        } else {
            showTip(8);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    public void onPhoneVerified() {
        if (isDetachedOrDestroyed()) {
            return;
        }
        // Clears the phone flag locally so canWithdraw passes that check on the retry. Without a
        // selected rule, the wallet is reloaded and the user is asked to continue.
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            tryWithdraw(1);
        } else {
            loadWallet();
            ToastUtils.showLongToast("恭喜认证成功，请继续提现！");
        }
    }

    // Fallback for show(): sets DialogFragment's internal flags and adds the fragment allowing state loss
    public void showByReflection(FragmentManager manager, String tag) {
        try {
            // Each flag is set independently; a failed reflective write is printed and the add
            // still happens.
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss adds the fragment even after the manager's state has been saved,
        // where a plain commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


}
