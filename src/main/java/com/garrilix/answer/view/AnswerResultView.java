/*
 * Drives the result overlay shown after a quiz answer: createView inflates and binds the layout,
 * and the host then feeds it through setQuestion, setResult, setRedPackets, updateFromPage,
 * onRedPackageOpened and onAddLife. The stored QuestionIdiomBean is the shared state that
 * refreshView reads for lives, red-packet count and withdrawal limit, and the setters update it
 * before redrawing. Clicks go through onClick, which forwards to AnswerCallback or
 * ResultNavigator, opens the wallet, or shows an ad. Both the life countdown and the money
 * animation end by calling AnswerCallback.onFinish. createView must run before the setters,
 * because refreshView writes to views that bindViews finds without null checks.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BannerAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.VideoAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AdStatistics;
import unnamed.AnswerCallback;
import unnamed.LogUtil;
import unnamed.ResultNavigator;
import unnamed.SpHelper;
import unnamed.TimeFormatUtils;

/**
 * Not a View subclass: it owns an inflated FrameLayout, returned by getDoneView, and is its own
 * click listener for every clickable child.
 */
public class AnswerResultView implements View.OnClickListener {

    private Activity activity;
    private FrameLayout doneView;
    private FrameLayout expressContainer;
    private AnswerCallback callback;
    private QuestionIdiomBean questionBean;
    private AnswerResultBean resultBean;
    private TextView levelTv;
    private ImageView homeIv, nextIv, explainIv;
    private View analyzeLayout;
    private LottieAnimationView clickRightAnim;

    private TextView lifeSumTv, lifeTimeTv;

    /**
     * Countdown state for the next life: timerRunning stops a second timer from starting, and
     * countdownSeconds is both the value shown on each tick and the value refreshView compares
     * against a new remaining time.
     */
    private CountDownTimer countDownTimer;
    private boolean timerRunning;
    private int countdownSeconds;

    private TextView txMoneyTv, topRedPackageTipsTv;
    private FrameLayout topRedPackageLay;

    //开红包
    private ResultNavigator navigator;
    /**
     * Red-packet grid state: redList backs the adapter, and selectedRed keeps the last tapped item
     * between clicks.
     */
    private View openRedLay;
    private GridView openRedGrid;
    private List<AnswerRedBean> redList;
    private CommonAdapter<AnswerRedBean> adapter;
    private AnswerRedBean selectedRed;

    private TextView getMoneyTipsTv;

    /**
     * Reward overlay that shows the amount added while addMoneyAnim plays; its end listener hides
     * the overlay again.
     */
    private FrameLayout moneyAnimLay;
    private TextView addMoneyTv;
    private LottieAnimationView addMoneyAnim;
    /**
     * Created lazily in showAd and reused for later rewarded videos.
     */
    private VideoAdPresenter adPresenter;

    /**
     * Only stores its collaborators; no view exists until createView is called.
     */
    public AnswerResultView(Activity activity, AnswerCallback callback, ResultNavigator navigator) {
        this.activity = activity;
        this.callback = callback;
        this.navigator = navigator;
    }

    /**
     * Loads a single-play Lottie animation once, at bind time. Its end listener is the only place
     * that hides moneyAnimLay and reports completion, so showAddMoney relies on it to close the
     * overlay.
     */
    private void initAnimation() {
        if (addMoneyAnim == null) return;
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Skips everything once the activity is finishing or destroyed, so no view or callback
            // is touched after teardown.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isInvalid()) return;
                if (addMoneyAnim == null) return;
                if (moneyAnimLay == null) return;
                addMoneyAnim.cancelAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                LogUtil.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                notifyListener();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Chooses between two ad types: false shows a rewarded video through the cached
     * VideoAdPresenter with a 5000 argument, and true shows a full-screen interstitial. In both
     * cases no result callback is passed, so nothing here continues the flow afterwards.
     */
    private void showAd(boolean isGm, int code) {
        if (!isGm) {
            if (adPresenter == null) {
                adPresenter = VideoAdPresenter.getInstance(activity);
            }
            adPresenter.setPosition(code, "", "");
            adPresenter.setCallback(null);
            adPresenter.showRewardVideo(5000, activity);
        } else {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(code, null, activity);
        }
    }

    /**
     * Looks up every child view once and wires the clickable ones to this listener; all later
     * methods use these cached references.
     */
    private void bindViews(FrameLayout parent) {
        lifeTimeTv = parent.findViewById(R.id.lifeTimeTv);
        lifeSumTv = parent.findViewById(R.id.lifeSumTv);
        ImageView addLifeIv = parent.findViewById(R.id.lifeAddIv);
        txMoneyTv = parent.findViewById(R.id.txMoneyTv);
        ImageView toTxIv = parent.findViewById(R.id.toTxIv);
        topRedPackageLay = parent.findViewById(R.id.topRedPackageLay);
        ImageView topRedPackageIv = parent.findViewById(R.id.topRedPackageIv);

        topRedPackageTipsTv = parent.findViewById(R.id.topRedPackageTipsTv);

        levelTv = parent.findViewById(R.id.levelTv);
        ImageView titleIv = parent.findViewById(R.id.titleIv);
        homeIv = parent.findViewById(R.id.toHomeIv);
        nextIv = parent.findViewById(R.id.toNextIv);
        explainIv = parent.findViewById(R.id.toExplainIv);

        getMoneyTipsTv = parent.findViewById(R.id.getMoneyTipsTv);

        expressContainer = parent.findViewById(R.id.tt_express_container);
        analyzeLayout = parent.findViewById(R.id.questionAnalyzeLay);
        View dialogLay = parent.findViewById(R.id.dialogLay);
        clickRightAnim = parent.findViewById(R.id.clickRightLav);
        dialogLay.setOnClickListener(this);
        homeIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        explainIv.setOnClickListener(this);


        //红包
        openRedLay = parent.findViewById(R.id.openRedLay);
        openRedGrid = parent.findViewById(R.id.openRedGv);
        //动画
        moneyAnimLay = parent.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = parent.findViewById(R.id.addMoneyLav);
        addMoneyTv = parent.findViewById(R.id.addMoneyTv);

        openRedLay.setOnClickListener(this);
        addLifeIv.setOnClickListener(this);
        toTxIv.setOnClickListener(this);
        topRedPackageIv.setOnClickListener(this);

        // Runs last so that addMoneyAnim has already been found.
        initAnimation();
    }

    /**
     * Fills the level title from the question number and swaps the next button's image between
     * next and revive, based on whether the answer was right.
     */
    private void showResult(AnswerResultBean result, QuestionsBean questionsBean, UserProfileBean profile) {
        // For a wrong answer, the explain button is hidden; a right answer shows it again.
        this.levelTv.setText("第" + questionsBean.getQuestion_num() + "关");
        if (result.isRight()) {
            this.nextIv.setImageResource(R.mipmap.dialog_answer_next);
            this.explainIv.setVisibility(View.VISIBLE);
        } else {
            this.nextIv.setImageResource(R.mipmap.dialog_answer_revive);
            this.explainIv.setVisibility(View.GONE);
        }
        // The withdrawal rule text is parsed as compact HTML, and an empty message hides the tip
        // row entirely.
        if (TextUtils.isEmpty(result.getWithdraw_rule_msg())) {
            this.getMoneyTipsTv.setVisibility(View.GONE);
        } else {
            this.getMoneyTipsTv.setVisibility(View.VISIBLE);
            this.getMoneyTipsTv.setText(Html.fromHtml(result.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        updateClickRightAnim(result.isRight());
    }

    /**
     * The explain button toggles the analysis panel, while hideAnalyze only closes it.
     */
    private void toggleAnalyze() {
        if (analyzeLayout == null) return;
        if (analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        } else {
            analyzeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A right answer makes the animation visible and plays it; a wrong one cancels it before
     * hiding, so a replay from the last question stops.
     */
    private void updateClickRightAnim(boolean isRight) {
        if (clickRightAnim == null) return;
        if (isRight) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the flag and drops the timer so that startCountDown can build a new one.
     */
    private void cancelCountDown() {
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Does nothing when ads are switched off globally; otherwise a new banner presenter is made on
     * each call and renders into the express container.
     */
    private void showExpressAd() {
        if (AppConstants.instance.isAdHidden()) return;
        if (expressContainer == null) return;
        expressContainer.setVisibility(View.VISIBLE);
        BannerAdPresenter adPresenter = new BannerAdPresenter(activity);
        adPresenter.setAdInfo(0, "答题结果页");
        adPresenter.showAd(expressContainer, activity);

    }

    private void hideAnalyze() {
        if (analyzeLayout != null) {
            if (analyzeLayout.getVisibility() == View.VISIBLE) {
                analyzeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every click first passes ClickUtils.canClick, which gates rapid repeated taps before any
     * branch runs.
     */
    @Override
    public void onClick(View v) {
        if (!ClickUtils.canClick()) return;
        int id = v.getId();
        if (id == R.id.openRedLay) {
            if (openRedLay.getVisibility() == View.VISIBLE) {
                openRedLay.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {
            //1. 点击小红包，展示大红包
            if (questionBean == null || questionBean.getRemove_red_num() <= 0) {
                ToastUtils.showToast("今日红包已拆完，请明日再来");
                return;
            }
            // Reached only when questionBean has at least one packet left to open; a tap while the
            // large packet is open just closes it, and otherwise the host is asked through
            // onOpenRed to fetch packets, which come back through setRedPackets.
            if (openRedLay.getVisibility() == View.VISIBLE) {
                openRedLay.setVisibility(View.GONE);
            } else {
                if (callback != null) {
                    callback.onOpenRed();
                }
            }
        } else if (id == R.id.toTxIv) {
            BaseReplaceFragmentActivity.Companion.startFragment(new UserWalletFragment(), activity);
        } else if (id == R.id.lifeAddIv) {
            if (questionBean == null) return;
            if (navigator != null) {
                navigator.openLifeUrl(questionBean.getTi_li_url());
            }
        } else if (id == R.id.toHomeIv) {
            hideAnalyze();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.toNextIv) {
            // The click is recorded for ad statistics before any check, so it counts even when a
            // guard below returns early.
            AdStatistics.recordClick();
            hideAnalyze();
            if (resultBean == null) return;
            if (questionBean.getUser_profile() == null) return;
            if (callback == null) return;
            // With zero or fewer lives left, the navigator handles the empty-life case and no next
            // question or ad follows.
            if (questionBean.getLive() != null) {
                if (questionBean.getLive().getLives() <= 0) {
                    if (navigator != null) {
                        navigator.onNoLife(questionBean.getLive());
                    }
                    return;
                }
            }

            // A right answer goes straight to the next question when close_red_num is below 2 (for
            // example 0 or 1), and shows a rewarded video at 2 or more. A wrong answer always
            // shows an interstitial with the wrong-answer event code.
            if (resultBean.isRight()) {
                if (questionBean.getUser_profile().getClose_red_num() < 2) {
                    callback.onNextQuestion();
                    callback.loadNext(false);
                } else {
                    showAd(false, EventCodes.CODE_NEXT_RIGHT);
                }
            } else {
                showAd(true, EventCodes.CODE_NEXT_WRONG);
            }
        } else if (id == R.id.dialogLay) {
            hideAnalyze();
        } else if (id == R.id.toExplainIv) {
            toggleAnalyze();
        }
    }

    /**
     * Ignores null beans and beans without questions, so questionBean is never replaced by one
     * lacking a QuestionsBean, which setResult later reads.
     */
    public void setQuestion(QuestionIdiomBean questionBean) {
        if (isInvalid()) return;
        if (questionBean == null) return;
        if (questionBean.getQuestions() == null) return;
        this.questionBean = questionBean;
        refreshView();
    }

    /**
     * Needs setQuestion first: without a stored question this call is dropped, and resultBean
     * stays unchanged.
     */
    public void setResult(AnswerResultBean resultBean) {
        if (isInvalid()) return;
        if (questionBean == null) return;
        this.resultBean = resultBean;
        // Lives returned with the result replace the stored ones, and the header is redrawn before
        // the result texts are shown.
        if (resultBean.getUser_live() != null) {
            questionBean.setLive(resultBean.getUser_live());
            refreshView();
        }
        showResult(resultBean, questionBean.getQuestions(), questionBean.getUser_profile());
        showExpressAd();
    }

    /**
     * An empty or null list leaves the current packet panel as it is; otherwise the panel is shown
     * with the new list.
     */
    public void setRedPackets(List<AnswerRedBean> list) {
        if (isInvalid()) return;
        if (list == null) return;
        if (list.isEmpty()) return;
        if (openRedLay == null) return;
        this.redList = list;
        openRedLay.setVisibility(View.VISIBLE);
        // The adapter is created on first use and refilled on later calls, so the grid keeps a
        // single adapter.
        if (this.adapter == null) {
            this.adapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView view = (ImageView) helper.getView(R.id.redIv);
                    // Status 1 marks a packet that can still be opened; any other status shows the
                    // image disabled.
                    view.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGrid.setAdapter(adapter);
        } else {
            adapter.replaceAll(redList);
        }

        // The listener is set again on each call; it reads the redList field, so it always sees
        // the latest list.
        openRedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop picks the item whose index matches the tapped position, so position 2
                // selects redList.get(2).
                int size = redList.size();
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        selectedRed = redList.get(i);
                        break;
                    }
                }
                if (selectedRed == null) return;
                // A packet already at status 0 is ignored; otherwise it is marked opened locally
                // and redrawn before the navigator receives its index as a string.
                if (selectedRed.getStatus() == 0) return;
                selectedRed.setStatus(0);
                adapter.notifyDataSetChanged();
                if (navigator != null) {
                    if (selectedRed != null) {
                        navigator.onRedSelected(selectedRed.getIndex() + "");
                    }
                }
            }
        });
    }


    /**
     * Redraws the header from questionBean: life count, life timer, small red-packet badge and
     * withdrawal amount. Nothing is drawn when the live bean is null, including the packet and
     * money parts.
     */
    private void refreshView() {
        //体力
        if (questionBean == null) return;
        if (questionBean.getLive() != null) {
            LiveBean live = questionBean.getLive();
            lifeSumTv.setText(live.getLives() + "");
            int remainTime = live.getNext_live_time();
            // A positive time restarts the timer only when it differs from the running value. For
            // example, while 90 is counting, another 90 leaves the timer alone, but 120 cancels it
            // and starts from 120. Zero shows 00:00, and a negative value shows the full-lives
            // text.
            if (remainTime > 0) {
                if (countdownSeconds != remainTime) {
                    cancelCountDown();
                }
                startCountDown(remainTime);
            } else if (remainTime == 0) {
                cancelCountDown();
                lifeTimeTv.setText("00:00");
            } else {
                cancelCountDown();
                lifeTimeTv.setText("已满");
            }

            //小红包
            if (questionBean.getRemove_red_num() < 0) {
                topRedPackageLay.setVisibility(View.GONE);
            } else {
                // A negative count hides the packet entirely. At 0 the packet stays visible with
                // its badge invisible, and a tap then shows the no-packets toast. At 3 the badge
                // reads 3.
                int remove_red_num = questionBean.getRemove_red_num();
                topRedPackageLay.setVisibility(View.VISIBLE);

                topRedPackageTipsTv.setVisibility(remove_red_num == 0 ? View.INVISIBLE : View.VISIBLE);
                topRedPackageTipsTv.setText(remove_red_num + "");
            }
            txMoneyTv.setText(MoneyFormatUtils.format(questionBean.getWithdrawal_limit()));
        }
    }

    /**
     * Builds a timer that ticks once a second for remainSeconds. The order matters: the flag is
     * checked, the target is stored, any old timer is cleared (which resets the flag), and only
     * then is the flag set again.
     */
    private void startCountDown(final int remainSeconds) {
        if (timerRunning) return;
        this.countdownSeconds = remainSeconds;
        cancelCountDown();
        this.timerRunning = true;
        // The seconds are multiplied by 1000 as an int, so 90 gives a 90000 ms timer with a 1000
        // ms interval.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isInvalid()) {
                    return;
                }
                if (lifeTimeTv == null) {
                    return;
                }
                // The display comes from the counter, not from millisUntilFinished: with 90
                // seconds the first tick shows 90 formatted and leaves 89 for the next tick, and
                // the counter stops at 0.
                lifeTimeTv.setText(TimeFormatUtils.formatSeconds(countdownSeconds));
                if (countdownSeconds > 0)
                    countdownSeconds--;
            }

            @Override
            public void onFinish() {
                // When the timer runs out it clears its own state, shows 00:00 and reports to the
                // callback, so the host can reload lives.
                if (isInvalid()) {
                    return;
                }
                cancelCountDown();
                lifeTimeTv.setText("00:00");
                notifyListener();
            }
        };
        countDownTimer.start();
    }

    /**
     * 播放红包到账金额动画
     *
     * @param bean
     */
    public void onRedPackageOpened(RedPackageBean bean) {
        // Formats the amount from the opened packet and plays the money animation; the animation's
        // end listener hides the overlay and notifies the callback.
        if (isInvalid()) return;
        showAddMoney(MoneyFormatUtils.format(bean.getRed()));
    }

    /**
     * Each view is checked before use, since this can run before createView has bound them.
     */
    private void showAddMoney(String amount) {
        if (moneyAnimLay == null) return;
        if (addMoneyAnim == null) return;
        if (addMoneyTv == null) return;
        addMoneyTv.setText("+" + amount);
        moneyAnimLay.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    /**
     * Copies the packet count and withdrawal limit from the page data into the stored question and
     * replaces the lives only when the page carries them, then redraws the header.
     */
    public void updateFromPage(AnswerPageBean pageBean) {
        if (isInvalid()) return;
        if (pageBean == null) return;
        if (questionBean == null) return;
        questionBean.setRemove_red_num(pageBean.getRemove_red_num());
        questionBean.setWithdrawal_limit(pageBean.getWithdrawalLimit());
        if (pageBean.getLive() != null) {
            questionBean.setLive(pageBean.getLive());
        }
        refreshView();
    }

    /**
     * The shared completion signal, fired from the end of both the money animation and the
     * countdown.
     */
    private void notifyListener() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Treats a missing, finishing or destroyed activity as invalid; public entry points and timer
     * and animation callbacks check it before touching views.
     */
    private boolean isInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    /**
     * Always shows the success toast, but the stored lives are replaced only when both the
     * question and the new live bean are present.
     */
    public void onAddLife(LiveBean liveBean) {
        if (isInvalid()) return;
        ToastUtils.showToast("增加体力成功！");
        if (questionBean != null && liveBean != null) {
            questionBean.setLive(liveBean);
            refreshView();
        }
        // When AdUtils does not report entry 7 as recorded today, the navigator is told about the
        // added life and today's date is saved under KEY_CP_AD_LIFE. The save happens only when a
        // navigator exists.
        if (!AdUtils.isRecordedToday(7)) {
            if (navigator != null) {
                navigator.onLifeAdded();
                SpHelper.putString("KEY_CP_AD_LIFE", AdUtils.getCurrentDate());
            }
        }
    }

    /**
     * The lifecycle hooks are empty, so the countdown is not cancelled here when the activity
     * pauses or is destroyed; its callbacks rely on isInvalid instead.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Inflates without a parent, so the host must attach getDoneView to its own hierarchy. Nothing
     * is built when there is no activity.
     */
    public void createView(Bundle savedInstanceState) {
        if (activity == null) return;
        doneView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        bindViews(doneView);
        initData();
    }

    private void initData() {

    }

    /**
     * Returns null until createView has run.
     */
    public View getDoneView() {
        return doneView;
    }

    /**
     * Silently ignored before createView, since no view exists yet.
     */
    public void setDoneVisible(boolean isVisible) {
        if (doneView == null) return;
        if (isVisible) {
            doneView.setVisibility(View.VISIBLE);
        } else {
            doneView.setVisibility(View.GONE);
        }
    }
}
