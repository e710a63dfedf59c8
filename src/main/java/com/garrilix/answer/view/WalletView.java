/*
 * Runs the wallet screen. It inflates the layout and asks the presenter to load the wallet.
 * setWalletData then fills in the balance, a three-column grid of normal withdrawal amounts and a
 * list of level-gated withdrawals. Every withdrawal goes through submitWithdraw, which runs
 * checkWithdrawable's gates in a fixed order and then either shows a status dialog, starts a
 * verification step, or sends a type 1 request to the presenter. The presenter answers through the
 * public callbacks: a reply marked prepay "1" becomes a type 2 request, and the
 * verification-success callbacks clear their flag locally and call submitWithdraw(1) again.
 * selectedRule and isFirstWithdraw are the state shared across these round trips.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.UserSession;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.auth.yidun.YiDunAuthUtil;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.RouterUtilsKt;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.SpHelper;
import unnamed.AnswerViewListener;
import unnamed.AnswerPresenter;
import unnamed.LogUtil;

/**
 * Also acts as the click listener for the back icon, the rules subtitle, the normal-withdraw
 * button and the ATM withdraw button; onClick tells them apart by view id.
 */
public class WalletView implements View.OnClickListener {
    
    private Activity activity;
    private String tag = "UserWalletView";
    /**
     * Set only in onCreateView, so getRootView returns null before that.
     */
    private FrameLayout rootView;
    /**
     * Every use of the presenter is guarded by a null check, so a null presenter turns loading,
     * withdrawing and verifying into silent no-ops.
     */
    private AnswerPresenter presenter;
    private AnswerViewListener callback;
    /**
     * Built on the first showCaptcha call and reused for every later captcha on this view.
     */
    private CaptchaListener captchaListener;
    
    private TextView goldTv;
    private RecyclerView gridView;
    private RecyclerView recyclerView;
    
    private TextView des2Tv;
    private TextView des3Tv;
    private TextView des4Tv;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView normalTxTv;
    private PullRefreshLayout refreshLayout;
    private View speedTxLayout;
    private StrokeTextView withdrawBtn;
    
    /**
     * The rule the next withdrawal acts on. It is assigned when a selected normal item is bound,
     * when the normal-withdraw button is pressed and when a level button is tapped. The
     * verification callbacks clear flags on this object in place.
     */
    private UserWalletRuleListBean selectedRule;
    private List<UserWalletRuleListBean> normalRuleList;
    private List<UserWalletRuleListBean> levelRuleList;
    private CommonRecyclerAdapter<UserWalletRuleListBean> normalAdapter;
    private CommonRecyclerAdapter<UserWalletRuleListBean> levelAdapter;
    
    /**
     * Last wallet passed to setWalletData. checkWithdrawable reads its balance, WeChat binding,
     * status and captcha-limit fields, and several callbacks update those fields locally without
     * reloading.
     */
    private UserWalletBean walletBean;

    /**
     * While true, the next captcha-gated check sends a pre-withdraw request instead of opening the
     * captcha, and a prepay reply is followed by a type 2 request. The first prepay reply clears
     * it; each submitWithdraw(1) that passes the checks sets it again.
     */
    private boolean isFirstWithdraw = true;
    
    public WalletView(Activity activity, AnswerPresenter presenter, AnswerViewListener callback) {
        this.activity = activity;
        this.presenter = presenter;
        this.callback = callback;
    }

    /**
     * Guard for callbacks that arrive asynchronously, so no dialog or toast is attempted for a
     * finishing or destroyed activity.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void refreshData() {
        if (presenter != null) {
            presenter.loadWallet();
        }
    }

    private void startMessageAuthActivity() {
        try {
            // The screen is looked up by class name at run time; if that class can't be loaded,
            // the exception is printed and nothing opens.
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            // The position extra is sent as a String, built by concatenating with an empty string.
            intent.putExtra("position", "" + EventCodes.WALLET_AUTH_POSITION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCaptcha() {
        // Stays set until dismissLoading clears it, including when no captcha is shown below.
        AppConstants.instance.setIgnoreSplash(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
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

                @Override
                public void onError(int errorCode, String msg) {
                    LogUtil.d(tag, "YiDunVerify code = " + errorCode + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    LogUtil.d(tag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtil.d(tag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token counts as a pass and goes to the presenter with
                    // the rule's captcha id for a server check. An empty one cancels the pending
                    // WeChat login instead.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(tag, "YiDunVerify 验证成功 ");
                        if (presenter != null && selectedRule != null) {
                            presenter.handleWxAuth(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtil.d(tag, "YiDunVerify 验证失败 ");
                        if (presenter != null) {
                            presenter.cancelWxLogin();
                        }
                    }
                }
            };
        }
        // Without a captcha id on the selected rule, no captcha is shown.
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            // Compares the rule's verify_mode text with the enum constant's name. An exact match
            // selects the visible captcha; any other value, null included, selects the no-sense
            // mode.
            boolean isNormalCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
            LogUtil.d(tag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isNormalCaptcha);
            // The timeout is given in milliseconds, so 10000 allows ten seconds.
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(isNormalCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }
    }
    
    private void initViews(FrameLayout root) {
        ImageView backIv = root.findViewById(R.id.backIv);
        titleTv = root.findViewById(R.id.titleTv);
        subtitleTv = root.findViewById(R.id.subtitleTv);
        
        goldTv = root.findViewById(R.id.goldTv);
        normalTxTv = root.findViewById(R.id.normalTxTv);
        gridView = root.findViewById(R.id.gridView);
        recyclerView = root.findViewById(R.id.recyclerView);
        
        des2Tv = root.findViewById(R.id.des2Tv);
        des3Tv = root.findViewById(R.id.des3Tv);
        des4Tv = root.findViewById(R.id.des4Tv);
        
        speedTxLayout = root.findViewById(R.id.speedTxLay);
        withdrawBtn = root.findViewById(R.id.tv_btn_withdraw);

        refreshLayout = root.findViewById(R.id.pull_refresh_layout);
        
        // Normal amounts are laid out three per row; level withdrawals go in a vertical list.
        gridView.setLayoutManager(new XGridLayoutManager(activity, 3));
        recyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        
        titleTv.setText("我的钱包");
        subtitleTv.setText("提现规则");

        refreshLayout.setOnRefreshListener(() -> onPullRefresh());
        
        backIv.setOnClickListener(this);
        subtitleTv.setOnClickListener(this);
        normalTxTv.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);

        // Prepares quick login right away. If the user cancels it, onAuthCancelled falls back to
        // the message-auth screen.
        YiDunAuthUtil.Companion.getInstance().initQuickLogin(activity, this::onAuthCancelled);
    }

    private void onPullRefresh() {
        refreshData();
        // The spinner stops after 4000 ms whether or not the wallet reply has arrived.
        refreshLayout.postDelayed(()->stopRefresh(), 4000);
    }

    private void startPhoneVerify() {
        if (isActivityInvalid()) {
            return;
        }
        // Extra taps within ClickUtils' throttle are dropped, so only one quick-login flow starts.
        if (!ClickUtils.canClick()) {
            return;
        }
        // The token pair comes back through onYiDunValidate.
        YiDunAuthUtil.Companion.getInstance().loginOnePass(this::onYiDunValidate);
    }
    
    /**
     * Returns true only when every gate passes; the first failing gate decides the outcome. The
     * order is: wallet, rule and normal item present; non-empty rule list; enough balance; WeChat
     * bound; captcha; phone verification; account status. For example, a 5.0 rule against a 3.0
     * balance shows status 1 even when WeChat is unbound. The captcha and phone branches start
     * their own flows and return false.
     */
    private boolean checkWithdrawable() {
        if (walletBean == null || selectedRule == null || walletBean.getNormal_withdraw() == null) {
            showStatus(2);
            return false;
        }
        List<UserWalletRuleListBean> list = walletBean.getNormal_withdraw().getRule_list();
        double money = selectedRule.getMoney();
        // An empty normal rule list is reported as a failed submission (status 2).
        if (list == null || list.isEmpty()) {
            showStatus(2);
        } else if (money > walletBean.getMoney()) {
            showStatus(1);
        } else if (!walletBean.isBind_wx()) {
            showStatus(0);
        } else if (selectedRule.isIs_verify_captcha()) {//验证码校验
            // On the first captcha-gated attempt, the server gets a type 1 request. Its prepay
            // reply in onWithdrawResult clears isFirstWithdraw and resubmits, and that second pass
            // reaches the captcha branch below.
            if (isFirstWithdraw) {
                //第一次校验的时候，不进行滑块验证，先预提现验证
                if (presenter != null) {
                    presenter.withdraw(selectedRule.getWithdraw_id() + "", "1");
                }
                return false;
            }
            // Once the server has reported the attempts as used up, only its text is shown and no
            // captcha opens.
            if (walletBean.isCaptcha_verify_out()) {//校验次数已经用完
                ToastUtils.showLongToast(walletBean.getCaptcha_verify_out_text());
            } else {
                // Large amounts first get an explanatory dialog, whose button opens the same
                // captcha.
                if (selectedRule.isIs_big()) {
                    showVerifyDialog();
                } else {
                    showCaptcha();
                }
            }
            return false;
        } else if (selectedRule.getIs_verify_phone() != 0) {
            // Phone verification ends in onPhoneVerified, which clears this flag and resubmits.
            startPhoneVerify();
            return false;
        } else if (walletBean.getStatus() == 2) {
            showStatus(5);
        } else {
            return true;
        }
        return false;
    }

    private void showVerifyDialog() {
        // The dialog can be closed by an outside touch or the close icon, and neither starts a
        // captcha.
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView tipsTv = dialogView.findViewById(R.id.tv_msg);
        Button submitBtn = dialogView.findViewById(R.id.verify_btn);
        ImageView closeIv = dialogView.findViewById(R.id.closeIv);
        // The wallet's zysm text is rendered as HTML only when present; otherwise the layout's own
        // text stays.
        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            tipsTv.setText(Html.fromHtml(walletBean.getZysm()));
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showCaptcha();
            }
        });

        closeIv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    
    private void showTransferError(String errorMsg) {
        // A level item's transfer error is shown through the host's rule dialog under a fixed
        // "transfer failed" title.
        if (callback != null) {
            RuleBean ruleBean = new RuleBean();
            ruleBean.setTitle("转账失败");
            ruleBean.setContent(errorMsg);
            callback.showRuleDialog(ruleBean);
        }
    }

    /**
     * When both tokens are non-empty they go to the server check; otherwise the flow falls back to
     * the message-auth screen. Returns null to satisfy the Kotlin Unit-returning callback type.
     */
    private Unit onYiDunValidate(String token, String accessToken) {
        if (!token.isEmpty() && !accessToken.isEmpty()) {
            submitValidate(token, accessToken);
        } else {
            openMessageAuth("","");
        }
        return null;
    }

    /**
     * Cancel handler for the quick login prepared in initViews.
     */
    private Unit onAuthCancelled() {
        openMessageAuth("","");
        return null;
    }

    /**
     * Cancel handler for the quick login prepared again in onVerifyError; it has the same
     * fallback.
     */
    private Unit onAuthRequested() {
        openMessageAuth("","");
        return null;
    }

    private void updateNormalAdapter() {
        if (normalRuleList != null && !normalRuleList.isEmpty()) {
            // Each refresh marks the first amount selected. That item's bind then assigns
            // selectedRule.
            normalRuleList.get(0).setSelect(true);
        }
        if (normalAdapter == null) {
            normalAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_wallet_normal, normalRuleList) {
                @Override
                public void onUpdate(@SuppressWarnings("NullableProblems") BaseAdapterHelper helper, UserWalletRuleListBean bean, int position) {
                    TextView textTv = helper.getView(R.id.goldTv);
                    textTv.setSelected(bean.isSelect());
                    textTv.setText(MoneyFormatUtils.format(bean.getMoney()) + "元");
                    // Selection lives in the beans; selectedRule follows whichever selected item
                    // was bound most recently.
                    if (bean.isSelect()) {
                        selectedRule = bean;
                    }
                    textTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap selects only the item at the position captured when this
                            // view was bound and clears all others. The rebind that follows moves
                            // selectedRule to it.
                            int size = normalRuleList.size();
                            for (int i = 0; i < size; i++) {
                                if (position == i) {
                                    normalRuleList.get(i).setSelect(true);
                                } else {
                                    normalRuleList.get(i).setSelect(false);
                                }
                            }
                            normalAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            gridView.setAdapter(normalAdapter);
        } else {
            // Later refreshes reuse the adapter and swap in the new list.
            normalAdapter.replaceAll(normalRuleList);
        }
    }

    private void updateLevelAdapter() {
        if (levelAdapter == null) {
            levelAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_wallet_speed, levelRuleList) {
                @Override
                public void onUpdate(@SuppressWarnings("NullableProblems") BaseAdapterHelper helper, UserWalletRuleListBean bean, int position) {
                    TextView targetTextTv = helper.getView(R.id.taskTargetTextTv);
                    TextProgressBar targetPb = helper.getView(R.id.taskTargetPb);
                    TextView tipTv = helper.getView(R.id.taskTargetTipsTv);
                    StrokeTextView txBtn = helper.getView(R.id.txTargetTv);
                    
                    // Progress is capped at the target: a level of 10 with a user_level of 13
                    // shows 10 of 10.
                    targetPb.setMax(bean.getLevel());
                    targetPb.setProgress(Math.min(bean.getUser_level(), bean.getLevel()));
                    targetTextTv.setText(bean.getDescribe());
                    // Status 3 (already withdrawn) and status 5 (transfer in progress) disable the
                    // button; every other status leaves it tappable.
                    txBtn.setEnabled((bean.getWithdraw_status() != 3) && (bean.getWithdraw_status() != 5));
                    if(bean.getWithdraw_status() == 4){
                        tipTv.setText("提现失败");
                    }else {
                        tipTv.setText(MoneyFormatUtils.format(bean.getMoney()) + "元");
                    }
                    // Status 1 is waiting, 2 is ready to withdraw, 3 is withdrawn and 4 is failed
                    // with a reason. Any other value is shown as transferring, including the 5
                    // that onWithdrawResult sets locally.
                    if (bean.getWithdraw_status() == 1) {
                        txBtn.setStrokeColor(Color.parseColor("#36A231"));
                        txBtn.setText("待提现");
                        txBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                    }else if (bean.getWithdraw_status() == 2) {
                        txBtn.setStrokeColor(Color.parseColor("#CD660A"));
                        txBtn.setText("立即提现");
                        txBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                    }else if (bean.getWithdraw_status() == 3) {
                        txBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txBtn.setText("已提现");
                        txBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }else if (bean.getWithdraw_status() == 4){
                        txBtn.setStrokeColor(Color.parseColor("#C01B21"));
                        txBtn.setText("查看原因");
                        txBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                    }else{
                        txBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txBtn.setText("正在转账");
                        txBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }
                    // The click handler reads the bean back from this tag.
                    txBtn.setTag(R.id.tagId, bean);
                    txBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserWalletRuleListBean btnClickBean = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                            selectedRule = btnClickBean;
                            // Status 2 starts a normal withdrawal of this item, 4 shows its error
                            // text and 1 shows the "finish the task first" dialog (type 3). Other
                            // statuses only change selectedRule.
                            if (btnClickBean.getWithdraw_status() == 2) {
                                //手动提现
                                submitWithdraw(1);
                            }else if(btnClickBean.getWithdraw_status() == 4){
                                showTransferError(btnClickBean.getWithdraw_error_msg());
                            }else if(btnClickBean.getWithdraw_status() == 1) {
                                showStatus(3);
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(levelAdapter);
        } else {
            levelAdapter.replaceAll(levelRuleList);
        }
    }

    /**
     * Keeps a daily counter in preferences. On the first call of a day, the counter is reset to 1
     * and today's date is recorded. The ad shows only when today's counter equals 2, so on the
     * second resume of the day. The counter is incremented on every call either way.
     */
    private void updateAdShowCount() {
        if (!AdUtils.isRecordedToday(6)) {
            SpHelper spHelper = SpHelper.INSTANCE;
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", 1);
            SpHelper.putString("KEY_AD_USERWALLETVIEW", AdUtils.getCurrentDate());
        }
        if (AdUtils.isRecordedToday(6) && SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2) {
            callback.showAd();
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
        } else {
            SpHelper.putInt("KEY_AD_USERWALLETVIEW_NUM", SpHelper.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
        }
    }
    
    /**
     * Type 1 starts a round; type 2 is sent from onWithdrawResult after a prepay reply. A type 1
     * that passes checkWithdrawable re-arms isFirstWithdraw so that its prepay reply leads to type
     * 2. Both the withdraw id and the type go to the presenter as strings.
     */
    private void submitWithdraw(int type) {
        if (checkWithdrawable() && presenter != null) {
            if (type == 1) {
                isFirstWithdraw = true;
            }
            presenter.withdraw(selectedRule.getWithdraw_id() + "", type + "");
        }
    }
    
    /**
     * Requires walletBean and both of its normal and level items to be non-null.
     */
    private void updateWalletViews() {
        goldTv.setText(MoneyFormatUtils.format(walletBean.getMoney()));
        
        UserWalletItemBean normal_withdraw = walletBean.getNormal_withdraw();
        UserWalletItemBean level_withdraw = walletBean.getLevel_withdraw();
        
        des2Tv.setText(normal_withdraw.getTitle());
        des3Tv.setText(level_withdraw.getTitle());
        des4Tv.setText(level_withdraw.getDesc());
        
        normalRuleList = normal_withdraw.getRule_list();
        updateNormalAdapter();
        
        levelRuleList = level_withdraw.getRule_list();
        // With no level rules the whole speed-withdraw section is hidden and its adapter isn't
        // built.
        if (levelRuleList == null || levelRuleList.isEmpty()) {
            speedTxLayout.setVisibility(View.GONE);
        } else {
            updateLevelAdapter();
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (id == R.id.subtitleTv) {
            if (callback != null && walletBean != null) {
                callback.openRuleUrl(walletBean.getWithdraw_rule_url());
            }
        } else if (id == R.id.normalTxTv) {
            // The last selected bean in the list becomes selectedRule. If none is selected, the
            // previous selectedRule stays.
            if (normalRuleList != null) {
                for (UserWalletRuleListBean bean : normalRuleList) {
                    if (bean.isSelect()) {
                        selectedRule = bean;
                    }
                }
            }
            submitWithdraw(1);
        } else if (id == R.id.tv_btn_withdraw) {
            // Opens the ATM withdraw screen through the router by path, with no arguments.
            RouterUtilsKt.navigateTo("/b_walk_feed/AtmWithDrawActivity",null);
        }
    }
    
    /**
     * Must run before getRootView returns a view; it does nothing when there's no activity.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_user_wallet, null);
        initViews(rootView);
        refreshData();
    }
    
    public void setWalletData(UserWalletBean wallet) {
        // Updates arriving after the activity is gone are dropped, so walletBean keeps its
        // previous value.
        if (isActivityInvalid()) {
            return;
        }
        walletBean = wallet;
        updateWalletViews();
    }
    
    public void showStatus(int type) {
        showStatusDialog(type, "");
    }
    
    public void dismissLoading() {
        // Clears the ignore-splash flag that showCaptcha set.
        AppConstants.instance.setIgnoreSplash(false);
    }
    
    public void onServerVerifySuccess() {
        LogUtil.d(tag, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityInvalid()) {
            return;
        }
        if (selectedRule != null) {
            // Clears the captcha requirement on the local rule only. The retried check then moves
            // on to phone verification and account status.
            selectedRule.setIs_verify_captcha(false);
        }
        submitWithdraw(1);
    }
    
    public void onBindFailed() {
        if (isActivityInvalid()) {
            return;
        }
        ToastUtils.showToast("绑定失败！");
    }
    
    // 0 未绑定微信，1 余额不足，2 提交失败，3 任务未完成，4 账号异常，5 提现失败，6 次数超限，8 提交成功
    public void showStatusDialog(int exitType, String tips) {
        // The dialog is built first, but it is shown only if the activity is still valid at the
        // end.
        CommonDialog dialog = new CommonDialog(activity, true);
        // Type 4 (account abnormal) can't be dismissed with the back key or an outside touch; its
        // button exits the app.
        if (exitType == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View dialogView = View.inflate(activity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = dialogView.findViewById(R.id.titleTv);
        TextView contentTv = dialogView.findViewById(R.id.contentTv);
        ImageView closeIv = dialogView.findViewById(R.id.close_btn);
        TextView submitBtnTv = dialogView.findViewById(R.id.submitBtnTv);
        String text = "";
        switch (exitType) {
            case 0:
                submitBtnTv.setText("立即绑定");
                text = "红包直接提现至微信账户\n" + "请先绑定微信";
                break;
            case 1:
                submitBtnTv.setText("做任务");
                text = "账户余额不足";
                break;
            case 3:
                submitBtnTv.setText("做任务");
                text = "请先完成任务";
                break;
            case 2:
                submitBtnTv.setText("知道了");
                text 
                    = "提交失败，请稍后再试\n" + "如有疑问，可联系客服";
                break;
            case 4:
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText("温馨提示");
                submitBtnTv.setText("退出App");
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Server tips replace the default text for types 4 and 6 when they're non-empty.
                if (TextUtils.isEmpty(tips)) {
                    text = "系统检测账号状态异常";
                } else {
                    text = tips;
                }
                break;
            case 5:
                submitBtnTv.setText("知道了");
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text = "系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。";
                break;
            case 6:
                submitBtnTv.setText("好的");
                text = TextUtils.isEmpty(tips) ? "今日提现次数超过限制！请明日再来" : tips;
                break;
            case 8:
                submitBtnTv.setText("知道了");
                text = "提款申请提交成功\n" + "请稍后查看你的微信余额";
                break;
            default:
                submitBtnTv.setText("知道了");
                text 
                    = "提交失败，请稍后再试\n" + "如有疑问，可联系客服";
                break;
        }
        contentTv.setText(text);
        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 starts the WeChat login, 4 exits the app and 8 leaves the screen. Every
                // type then dismisses the dialog.
                if (exitType == 0) {
                    if (presenter != null) {
                        presenter.requestWxLogin();
                    }
                } else if (exitType == 4) {
                    UserSession.getInstance().exitApp();
                } else if (exitType == 8 && activity != null) {
                    activity.onBackPressed();
                }
                dialog.dismiss();
            }
        });
        
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        dialog.setView(dialogView);
        if (isActivityInvalid()) {
            return;
        }
        dialog.show();
    }
    
    public void onAdResume() {
        updateAdShowCount();
    }
    
    public View getRootView() {
        return rootView;
    }

    public void openMessageAuth(String loginToken, String message) {
        if (isActivityInvalid()) {
            return;
        }
        startMessageAuthActivity();
    }

    public void onWithdrawError(int errorCode, String errorMsg) {
        // Errors that arrive after the activity is gone are dropped.
        if (isActivityInvalid()) {
            return;
        }
        // Code 11007 shows the account-abnormal dialog, 11004 shows the daily-limit dialog, and
        // any other code becomes a toast of the message. Both dialogs use the server message when
        // it's non-empty.
        if (errorCode == 11007) {
            showStatusDialog(4, errorMsg);
        } else if (errorCode == 11004) {
            showStatusDialog(6, errorMsg);
        } else {
            ToastUtils.showToast(errorMsg);
        }
    }

    public void onVerifyError(String message, int errorCode) {
        if (isActivityInvalid()) {
            return;
        }
        // Quick login is prepared again, this time with onAuthRequested as its cancel handler,
        // before the message is shown.
        YiDunAuthUtil.Companion.getInstance().initQuickLogin(activity, this::onAuthRequested);
        ToastUtils.showToast(message);
    }

    public void onPhoneVerified() {
        if (isActivityInvalid()) {
            return;
        }
        // With a selected rule, its phone flag is cleared locally and the withdrawal resumes.
        // Without one, the wallet is reloaded and the user is asked to withdraw again.
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            submitWithdraw(1);
        } else {
            refreshData();
            ToastUtils.showLongToast("恭喜认证成功，请继续提现！");
        }
    }

    public void onWithdrawRetry() {
        // Restarts a full round from the checks.
        submitWithdraw(1);
    }

    public void onVerifyErrorReported(YiDunVerifyErrorBean bean) {
        LogUtil.d(tag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityInvalid()) {
            return;
        }
        // Stores the server's out-of-attempts flag on the wallet. From then on, checkWithdrawable
        // shows the stored text instead of opening a captcha.
        if (bean != null && walletBean != null) {
            boolean isVerifyOut = bean.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isVerifyOut);
            if (isVerifyOut) {
                try {
                    // Once attempts are used up, the shared Captcha instance is destroyed; any
                    // failure is only printed.
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(bean.getCaptchaVerifyOutText())) {
                String outText = bean.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(outText);
                ToastUtils.showLongToast(outText);
            }
            LogUtil.d(tag, "YiDunVerify isCaptchaVerifyOut = " + isVerifyOut + " tips = " + bean.getCaptchaVerifyOutText());
        }
    }

    public void onWithdrawResult(UserWithdrawResultBean data) {
        if (isActivityInvalid()) {
            return;
        }
        // A prepay reply is acted on only once. While isFirstWithdraw is true it clears the flag
        // and sends type 2; a later prepay reply is ignored.
        if ("1".equals(data.getPrepay())) {
            //是预提现
            if (isFirstWithdraw) {
                isFirstWithdraw = false;
                submitWithdraw(2);
            }
            return;
        }
        //风险用户
        if (data.getRisk() == 2) {
            // Risk 2 shows the non-dismissable account dialog with the server's risk tips instead
            // of the success message.
            showStatusDialog(4, data.getRisk_tips());
            return;
        }
        // Marks the selected rule as transferring (status 5), which on rebind disables its level
        // button and labels it in progress. For a normal amount, only the bean changes.
        if (selectedRule != null && levelAdapter != null) {
            selectedRule.setWithdraw_status(5);
            levelAdapter.notifyDataSetChanged();
        }
        // Status 8, the success message, shows whatever the contact tips; then the withdraw-success
        // event is posted.
        showStatus(8);
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    public void submitValidate(String token, String accessToken) {
        if (isActivityInvalid()) {
            return;
        }
        if (presenter != null) {
            // Verification ends in onPhoneVerified or onVerifyError.
            presenter.verifyYiDun(token, accessToken);
        }
    }

    public void onWechatBound(WechatBean info) {
        if (isActivityInvalid()) {
            return;
        }
        // With a loaded wallet, the binding is recorded locally and the withdrawal resumes.
        // Otherwise the wallet is reloaded and only a success toast is shown.
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            submitWithdraw(1);
        } else {
            refreshData();
            ToastUtils.showToast("绑定成功！");
        }
    }

    private void stopRefresh(){
        // Called 4000 ms after a pull, so the spinner always stops even without a reply.
        refreshLayout.setRefreshing(false);
    }
}
