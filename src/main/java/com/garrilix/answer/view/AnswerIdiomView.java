/*
 * Runs one level of an idiom crossword: a 9-column board of 81 slots whose blank cells are filled
 * by tapping shuffled answer keys, with progress bars, reward animations and guide overlays around
 * it. onCreateView inflates and binds the layout and asks the callback to load, and the host then
 * feeds results back through onQuestionLoaded, onAnswerResult, onRedPackResult and onError. Key
 * and cell taps change shared state in gridBeans, keyBeans and idiomList, then call checkComplete,
 * which marks solved idioms and submits the level 1.5 s after every idiom with a blank is solved.
 * Reward and next-level decisions go out through AnswerCallback and AnswerListener. Delayed tasks
 * recheck isActivityGone before they touch views.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.garrilix.answer.R;
import com.garrilix.common.app.UserSession;
import com.garrilix.common.bean.ccy.AnswerKeyBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.FlyAnimUtils;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdIdUtils;
import unnamed.AdStatistics;
import unnamed.AnswerCallback;
import unnamed.AnswerErrorLayer;
import unnamed.AnswerListener;
import unnamed.Analytics;
import unnamed.ClickAnswerGuideLayer;
import unnamed.LogUtil;
import unnamed.NamedRunnable;
import unnamed.RefreshEvent;
import unnamed.SpHelper;
import unnamed.ThreadUtils;

public class AnswerIdiomView implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    private Activity activity;
    private AnswerCallback callback;
    private AnswerListener listener;

    private RecyclerView idiomRecycler, answerRecycler;

    private ImageView luckyPackTipsImg;
    /**
     * Last loaded question, set by onQuestionLoaded and patched in place by updatePageInfo;
     * submitAnswer and the progress maths read it, so a question must have loaded first.
     */
    private QuestionIdiomBean questionBean;
    /**
     * Idioms of the current question; each keeps its own grid entries, which syncIdiomToList keeps
     * in step with the board and checkComplete reads to decide which idioms are solved.
     */
    private List<IdiomCharsBean> idiomList;
    /**
     * The board: 81 slots indexed by cell id, so a real cell's id equals its adapter position;
     * placeholder slots that no idiom replaces do not match their position and are collapsed by
     * the grid adapter.
     */
    private List<IdiomCharsBean.GridsBean> gridBeans;
    /**
     * Answer keys in shuffled order; a placed key carries the id of the cell it fills and is set
     * back to -1 when returned, which is how clearing a cell finds the key to restore.
     */
    private List<AnswerKeyBean> keyBeans;
    private CommonRecyclerAdapter<AnswerKeyBean> keyAdapter;
    private CommonRecyclerAdapter<IdiomCharsBean.GridsBean> gridAdapter;
    private ProgressBar luckyPackProgress, redPackProgress;
    private FrameLayout rootLayout;
    private TextView redPackTipsText;
    private TextView levelText, txMoneyText;

    /**
     * Correct character of the first blank cell in board order, captured in setupGrids; hintAnswer
     * searches the key views for this text.
     */
    private String rightKey;
    /**
     * Last key tapped, stored even when the tap then does nothing; checkComplete uses its cell id
     * to keep the selection on a just-filled wrong cell.
     */
    private AnswerKeyBean selectedKey;

    private View toolBarLayout;
    private NestedScrollView scrollView;

    private FrameLayout fastPassLayout,luckyPackLayout;
    private View txTargetLayout;
    private FrameLayout moneyAnimLayout;

    private ScaleAnimation scaleAnim;
    private Animation wrongShakeAnim;
    private ScaleAnimation luckyPackAnim;
    /**
     * animDelay grows by 80 ms for each newly solved cell bound, to stagger their fly animations,
     * and is reset before each completion refresh; completeCount is the number of solved idioms
     * from the last checkComplete pass.
     */
    private int animDelay, completeCount;
    /**
     * pendingRedPack marks that the running money animation came from onRedPackResult with isTry
     * set, which picks the ad check after it ends; luckyPackAnimPlayed limits the lucky-pack pulse
     * to once per completion refresh.
     */
    private boolean pendingRedPack, luckyPackAnimPlayed;

    private LottieAnimationView addMoneyAnim;
    private TextView addMoneyText;

    private PullRefreshLayout refreshLayout;
    private TuiAAdView adView;
    /**
     * Latest answer result; while it is still null, hiding the answer view reloads instead.
     */
    private AnswerResultBean answerResult;

    /**
     * Counts answer-error guides started; the grid adapter asks for the guide only while this is
     * still zero.
     */
    private int guideCount;
    /**
     * True between a guide overlay's onShown and onDismiss; both guide methods refuse to open
     * another overlay during that time.
     */
    private boolean guideShowing;

    /**
     * Only stores collaborators; no view exists until onCreateView has run.
     */
    public AnswerIdiomView(Activity activity, AnswerCallback callback, AnswerListener listener) {
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Places the tapped key into the currently selected cell. If that cell already held a
     * character, the key bound to the cell's id is unhidden and unbound first, so replacing a
     * letter returns the old key to the pool. The new key is then hidden and tagged with the cell
     * id, the text is copied into idiomList, and checkComplete re-evaluates the board. If the key
     * is hidden or no cell is selected, only selectedKey changes.
     */
    private void onKeyItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        if (!ClickUtils.canClick()) {
            return;
        }
        // Drops positions outside keyBeans, including the -1 a recycler reports for a detached
        // holder.
        if((keyBeans == null || keyBeans.size() <= position) || position < 0){
            return;
        }
        AnswerKeyBean bean = keyBeans.get(position);
        selectedKey = bean;
        AdStatistics adStatistics = AdStatistics.INSTANCE;
        AdStatistics.recordClick();
        if (bean == null || bean.isHide() || gridBeans == null || gridBeans.isEmpty()) {
            return;
        }
        for (IdiomCharsBean.GridsBean gb : gridBeans) {
            if (gb.isSelect()) {
                if (!TextUtils.isEmpty(gb.getIdiom())) {
                    if (keyBeans != null && !keyBeans.isEmpty()) {
                        for (AnswerKeyBean keyBean : keyBeans) {
                            // A key bound to this cell carries the cell's id, so matching ids
                            // finds the letter being replaced; -1 unbinds it.
                            if (keyBean.getId() == gb.getId()) {
                                keyBean.setHide(false);
                                keyBean.setId(-1);
                                break;
                            }
                        }
                        keyAdapter.notifyDataSetChanged();
                    }
                }
                gb.setIdiom(bean.getAnswer_str());
                if (gridAdapter != null) {
                    // Cell ids equal adapter positions in gridBeans, so the id is passed straight
                    // to notifyItemChanged.
                    gridAdapter.notifyItemChanged(gb.getId());// 修改显示
                }
                bean.setHide(true);
                bean.setId(gb.getId());
                keyAdapter.notifyItemChanged(position);
                // checkComplete reads idiomList, not gridBeans, so the new text must be copied
                // there before the check.
                syncIdiomToList(gb);
                checkComplete();// 检查是否完成答案
                // Only the first selected cell is filled; there is at most one after selectGrid.
                break;
            }
        }
    }

    /**
     * Makes the cell with this id the only selected one. Setting showAnim on every cell also stops
     * the adapter from replaying the completion animation of cells that are already solved.
     */
    private void selectGrid(int id) {
        for (IdiomCharsBean.GridsBean bean : gridBeans) {
            bean.setShowAnim(true);
            bean.setSelect(bean.getId() == id);
        }
    }

    private void notifyCallbackReady() {
        if (callback != null) {
            callback.onReady();
        }
    }

    /**
     * Shows the answer-error guide over the wrong cell until the KEY_ANSWER_GUIDE_3 preference is
     * set. guideCount is raised before the overlay appears, so the adapter's zero check stops
     * further requests from this instance. Dismissing stores the preference and performs a click
     * on the target view.
     */
    @SuppressLint({"ResourceType"})
    private void showAnswerGuide(final View targetView) {
        if (isActivityGone() || targetView == null) {
            return;
        }
        if (SpHelper.getBoolean("KEY_ANSWER_GUIDE_3", false)) {
            return;
        }
        if (guideShowing) {
            return;
        }
        guideCount++;
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(targetView);
        guideBuilder.setAlpha(0);
        guideBuilder.setExitAnimationId(R.anim.anim_fade_out);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                SpHelper.putBoolean("KEY_ANSWER_GUIDE_3", true);
                if (targetView != null) {
                    targetView.performClick();
                }
            }

            @Override
            public void onGuideTouch() {
            }

            @Override
            public void onTargetTouch() {
            }
        });
        guideBuilder.addComponent(new AnswerErrorLayer());
        Guide guide = guideBuilder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * Guard for async results and delayed runnables: true once the activity is null, finishing or
     * destroyed, after which views must not be touched.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
    
    /**
     * Shows "+amount" and starts the reward Lottie; the listener set in initMoneyAnim takes over
     * when it ends. Returns silently if bindViews has not found these views.
     */
    private void showAddMoney(String amount) {
        if (moneyAnimLayout == null || addMoneyAnim == null || addMoneyText == null) {
            return;
        }
        addMoneyText.setText("+" + amount);
        moneyAnimLayout.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    /**
     * Rebuilds keyBeans from the question's answer strings and shuffles them, so key order differs
     * from the order the server sends. The adapter is created once and reused; replaceAll swaps in
     * the new list. In the item binding, a completed key is disabled and blanked, and otherwise
     * its text is hidden while the key is placed.
     */
    private void setupKeys(QuestionsBean bean) {
        List<String> answerStr = bean.getAnswer_str();
        if (answerRecycler == null || answerStr == null) {
            return;
        }
        // The same list instance is kept across questions and cleared, so references held by the
        // adapter stay valid.
        if (keyBeans == null) {
            keyBeans = new ArrayList<>();
        }
        keyBeans.clear();
        for (String s : answerStr) {
            keyBeans.add(new AnswerKeyBean(s));
        }
        Collections.shuffle(keyBeans);
        if (keyAdapter == null) {
            keyAdapter = new CommonRecyclerAdapter<AnswerKeyBean>(activity, R.layout.model_item_answer_idiom_key) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerKeyBean item, int position) {
                    helper.setText(R.id.idiomKeyTv, item.getAnswer_str());
                    if (item.isComplete()) {
                        helper.getView().setEnabled(false);
                        helper.setVisible(R.id.idiomKeyTv, false);
                    } else {
                        helper.setVisible(R.id.idiomKeyTv, item.isHide() ? false : true);
                    }
                }
            };
        }
        answerRecycler.setAdapter(keyAdapter);
        keyAdapter.replaceAll(keyBeans);
        answerRecycler.setVisibility(View.VISIBLE);
        // The listener is set again on every load and forwards the adapter position to
        // onKeyItemClick.
        keyAdapter.setOnItemClickListener((viewHolder, view, position) -> {
            onKeyItemClick(viewHolder, view, position);
        });
    }

    private void onHowAnswerClick() {
        if (listener != null) {
            listener.onHelp();
        }
    }

    /**
     * Configures the reward Lottie for a single play with assets under reward_tips. Its end
     * callback is the hand-off after a reward: hide the overlay, refresh user info, request the
     * next question and, 300 ms later, offer an ad.
     */
    private void initMoneyAnim() {
        if (addMoneyAnim == null) {
            return;
        }
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                // The toolbar is visible only while the reward plays; the end callback hides it
                // again.
                if (toolBarLayout != null) {
                    toolBarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (addMoneyAnim == null || moneyAnimLayout == null) {
                    return;
                }
                if (toolBarLayout != null) {
                    toolBarLayout.setVisibility(View.INVISIBLE);
                }
                addMoneyAnim.cancelAnimation();
                moneyAnimLayout.setVisibility(View.GONE);
                LogUtil.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                notifyUserInfoUpdate();
                requestNextQuestion();
                // The ad step runs after a 300 ms delay, so it rechecks the activity; an ad is
                // shown only when AdUtils.isRecordedToday is false for the chosen slot, and
                // today's date is then stored under the matching preference key.
                ThreadUtils.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (isActivityGone()) {
                            return;
                        }
                        // 显示广告
                        // 是否播放广告
                        if(pendingRedPack){
                            // Cleared before use, so a later reward that did not come from isTry
                            // falls into the other branch.
                            pendingRedPack = false;
                            if(!AdUtils.isRecordedToday(8)){
                                if(listener != null){
                                    listener.onAdShow();
                                    SpHelper.putString("KEY_CP_AD_PASS_RED", AdUtils.getCurrentDate());
                                }
                            }
                        }else{
                            if (!AdUtils.isRecordedToday(9)){
                                if(listener != null){
                                    listener.onAdShow();
                                    SpHelper.putString("KEY_CP_AD_OPEN_RED", AdUtils.getCurrentDate());
                                }
                            }
                        }
                    }
                },300);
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
     * Forwards a level red-pack request to the listener with both arguments passed through
     * unchanged.
     */
    private void onLevelRedPack(int levelRate, boolean question_red_record) {
        if (listener != null) {
            listener.onRedPack(levelRate, question_red_record);
        }
    }

    private void notifyUserInfoUpdate() {
        if (callback != null) {
            callback.onUserInfoUpdate();
        }
    }

    private void resetView() {

    }

    /**
     * Looks up every view from the inflated layout and routes clicks to onClick and
     * pull-to-refresh to onRefresh. The board uses 9 columns, so its 81 slots form a 9 by 9 grid,
     * and the keys use 6 columns. setupAdapters must come after the recycler lookups because it
     * attaches the grid adapter at once, and initMoneyAnim needs the Lottie view found above.
     */
    private void bindViews(FrameLayout bmView) {
        ImageView homeIv = bmView.findViewById(R.id.topHomeIv);
        levelText = bmView.findViewById(R.id.levelTv);
        idiomRecycler = bmView.findViewById(R.id.recyclerView);
        luckyPackLayout = bmView.findViewById(R.id.luckyPackFl);
        txTargetLayout = bmView.findViewById(R.id.txTargetLay);
        luckyPackProgress = bmView.findViewById(R.id.luckyPackPb);
        fastPassLayout = bmView.findViewById(R.id.fastPassFl);
        redPackProgress = bmView.findViewById(R.id.redPackPb);
        redPackTipsText = bmView.findViewById(R.id.redPackTipsText);
        ImageView againAnswer = bmView.findViewById(R.id.againAnswerIv);
        ImageView howBtn = bmView.findViewById(R.id.howAnswerIv);
        answerRecycler = bmView.findViewById(R.id.answerLLy);
        refreshLayout = bmView.findViewById(R.id.pull_refresh_layout);

        // 金币动画部分
        moneyAnimLayout = (FrameLayout) bmView.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = bmView.findViewById(R.id.addMoneyLav);
        addMoneyText = bmView.findViewById(R.id.addMoneyTv);
        luckyPackTipsImg = bmView.findViewById(R.id.luckyPackTipsIv);
        adView = bmView.findViewById(R.id.tui_a);
        toolBarLayout = bmView.findViewById(R.id.tool_bar_lay);
        txMoneyText = bmView.findViewById(R.id.txMoneyTv);
        scrollView = bmView.findViewById(R.id.scrollView);
        howBtn.setOnClickListener(this);
        againAnswer.setOnClickListener(this);
        homeIv.setOnClickListener(this);
        luckyPackLayout.setOnClickListener(this);
        fastPassLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        idiomRecycler.setLayoutManager(new XGridLayoutManager(activity, 9));
        answerRecycler.setLayoutManager(new XGridLayoutManager(activity, 6));
        setupAdapters();
        initMoneyAnim();
    }

    /**
     * Asks the listener for the withdraw dialog unless the KEY_ANSWER_TX_DIALOG_SHOW preference is
     * true; the callers set that flag just before calling.
     */
    private void showTxDialogIfNeeded() {
        Boolean shown = SpHelper.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
        if (listener == null || shown) {
            return;
        }
        listener.onTxDialog();
    }

    /**
     * Sends the level number and the answer as strings and reloads the ad view; checkComplete
     * calls it with 0 once all blanks are right. questionBean must already be set.
     */
    private void submitAnswer(int answer) {
        QuestionsBean bean = questionBean.getQuestions();
        if (callback != null && bean != null) {
            callback.submit(bean.getQuestion_num() + "", answer + "");
        }
        loadAd();
    }

    /**
     * Only blank, unsolved cells respond. An empty blank simply becomes the selection. A filled
     * blank is selected and cleared, the empty text is copied into idiomList, and the key bound to
     * this cell id is returned to the pool. checkComplete is not called from here.
     */
    private void onGridItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        if(gridBeans == null || gridBeans.size() <= position || position < 0){
            return;
        }
        IdiomCharsBean.GridsBean gb = gridBeans.get(position);
        AdStatistics adStatistics = AdStatistics.INSTANCE;
        AdStatistics.recordClick();
        if (gb == null || gb.isComplete()) {
            return;
        }
        if (!gb.isSpace()) {
            return;
        }
        if (TextUtils.isEmpty(gb.getIdiom())) {
            // Nothing to clear, so this tap only moves the selection.
            selectGrid(gb.getId());
            gridAdapter.notifyDataSetChanged();
            return;
        }
        selectGrid(gb.getId());
        gb.setIdiom("");
        gridAdapter.notifyDataSetChanged();
        syncIdiomToList(gb);
        if (keyBeans == null || keyBeans.isEmpty()) {
            return;
        }
        for (AnswerKeyBean keyBean : keyBeans) {
            IdiomCharsBean.GridsBean gb2 = gb;
            if (keyBean.getId() == gb2.getId()) {
                keyBean.setHide(false);
                keyBean.setId(-1);// 默认没有选中
                break;
            }
        }
        if (keyAdapter != null) {
            keyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the lucky-pack bar by the share of solved idioms, in hundredths. Example:
     * level_rate_start 2, level_rate_end 5, one of three idioms solved gives 2 + 0.333 = 2.333, so
     * max 500 and progress 233, the same 2/5 start ratio as the unscaled values set on load.
     * playLuckyPackAnim runs it 850 ms after a completion.
     */
    private void updateProgress() {
        if (isActivityGone()) {
            return;
        }
        if (luckyPackProgress == null) {
            return;
        }
        if (idiomList.isEmpty()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        float complete = ((float) completeCount) / idiomList.size();
        float process = questionBean.getLevel_rate_start() + complete;
        luckyPackProgress.setMax(questionBean.getLevel_rate_end() * 100);
        luckyPackProgress.setProgress((int) (process * 100.0f));
    }

    /**
     * Lays the question onto the 81-slot board. Every slot is reset, then each idiom's cells are
     * written at the index equal to their id; fixed cells show their character, and blank cells
     * start empty with the character stored as their right key. The first blank in index order
     * becomes selected and its character becomes rightKey. Where two idioms list the same cell id,
     * the later idiom's instance ends up in gridBeans.
     */
    private void setupGrids(QuestionsBean bean) {
        idiomList = bean.getIdiom();
        // The board is built by setupAdapters during bindViews; without it, or without idioms,
        // nothing is laid out.
        if (idiomList == null || idiomList.isEmpty() || gridBeans == null || gridBeans.isEmpty()) {
            return;
        }
        for (IdiomCharsBean.GridsBean gridBean : gridBeans) {
            gridBean.resetBean();
        }
        for (IdiomCharsBean idiom : idiomList) {
            List<String> chars = idiom.getChars();
            List<IdiomCharsBean.GridsBean> grids = idiom.getGrids();
            // An idiom whose grid and character lists differ in length is skipped, since
            // characters are matched to cells by index.
            if (grids == null || grids.isEmpty() || chars == null || grids.size() != chars.size()) {
                continue;
            }
            for (int i = 0, length = grids.size(); i < length; i++) {
                IdiomCharsBean.GridsBean gb = grids.get(i);
                gb.setIdiom(gb.isSpace() ? "" : chars.get(i));
                if (gb.isSpace()) {
                    gb.setRightKey(chars.get(i));
                    // hasSpace marks idioms that need answering; only those count when deciding
                    // that the level is done.
                    idiom.setHasSpace(true);
                }
                gridBeans.set(gb.getId(), gb);
            }
        }
        // Selects only the first blank found, so the player starts on the lowest cell id.
        for (IdiomCharsBean.GridsBean bean2 : gridBeans) {
            if (bean2.isSpace()) {
                bean2.setSelect(true);
                rightKey = bean2.getRightKey();
                break;
            }
        }
        setupAdapters();
    }

    /**
     * Creates the 81 placeholder slots and the shared animations on the first call only, then
     * attaches the grid adapter again with the current gridBeans. animDelay restarts at 0, so the
     * stagger delays count from each rebuild. Called from bindViews and again after each question
     * is laid out.
     */
    private void setupAdapters() {
        if (gridBeans == null) {
            gridBeans = new ArrayList<>();
            for (int i = 0; i < 81; i++) {
                gridBeans.add(new IdiomCharsBean.GridsBean(-1));
            }
        }
        if (scaleAnim == null) {
            // Completion pop: grows the cell to 108 percent around its centre over 500 ms.
            scaleAnim = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(500);
        }
        if (wrongShakeAnim == null) {
            // Wrong-answer shake: CycleInterpolator(2) swings the offset between -10 and +10 px
            // twice per 300 ms run, and repeatCount 1 plays it twice.
            wrongShakeAnim = new TranslateAnimation(0f, 10f, 0f, 0f);
            wrongShakeAnim.setInterpolator(new CycleInterpolator(2));
            wrongShakeAnim.setRepeatCount(1);
            wrongShakeAnim.setDuration(300);
        }
        animDelay = 0;
        if (gridAdapter == null) {
            gridAdapter = new CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(activity, R.layout.model_item_answer_idiom) {

                // Collapsing needs both GONE and zero width and height in the layout params, so
                // unused board slots take no room in the grid.
                public void setVisibility(boolean visibility, View view) {
                    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    if (visibility) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                        lp.height = 0;
                        lp.width = 0;
                    }
                    view.setLayoutParams(lp);
                }

                @Override
                public void onUpdate(BaseAdapterHelper helper, IdiomCharsBean.GridsBean bean, int position) {
                    View view = helper.getView();
                    if (bean.getId() == position) {
                        setVisibility(true, view);
                        view.setVisibility(View.VISIBLE);
                        FrameLayout itemLay = helper.getView(R.id.itemLay);
                        TextView idiomTv = helper.getView(R.id.idiomTv);
                        ImageView animIv = helper.getView(R.id.animIv);
                        LottieAnimationView selectAnimal = helper.getView(R.id.selectAnimal);
                        LottieAnimationView errAnimal = helper.getView(R.id.errorAnimal);
                        idiomTv.setText(bean.getIdiom());
                        if (bean.isComplete()) { // 完成后的显示
                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_right);
                            idiomTv.setTextColor(activity.getColor(R.color.white));
                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);
                            errAnimal.cancelAnimation();
                            errAnimal.setVisibility(View.GONE);
                            // showAnim false means a fresh completion: play the pop once, set the
                            // flag so rebinds do not replay it, and schedule the fly 80 ms after
                            // the previous cell. Example: four cells solved together fly at 80,
                            // 160, 240 and 320 ms.
                            if (!bean.isShowAnim()) {
                                bean.setShowAnim(true);
                                idiomTv.startAnimation(scaleAnim);
                                animDelay += 80;
                                animIv.postDelayed(() -> playFlyAnim(animIv), animDelay);
                            }
                        } else if (bean.isSpace() && !TextUtils.isEmpty(bean.getIdiom())) {
                            if (!TextUtils.equals(bean.getIdiom(), bean.getRightKey())) {
                                idiomTv.setTextColor(activity.getColor(R.color.color_ff2b2b));
                                selectAnimal.cancelAnimation();
                                selectAnimal.setVisibility(View.GONE);
                                if (bean.isSelect()) {
                                    idiomTv.setBackgroundResource(0);
                                    errAnimal.setVisibility(View.VISIBLE);
                                    errAnimal.playAnimation();
                                    itemLay.startAnimation(wrongShakeAnim);
                                    AdStatistics adStatistics = AdStatistics.INSTANCE;
                                    AdStatistics.recordShow();
                                    // Only asked for while no answer-error guide has been started;
                                    // it is posted so it runs after this bind has finished.
                                    if (guideCount == 0) {
                                        // 第一次答错 回答了错误答案
                                        itemLay.post(() -> showAnswerGuide(view));
                                    }
                                } else {
                                    idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                    errAnimal.cancelAnimation();
                                    errAnimal.setVisibility(View.GONE);
                                }
                            } else {
                                idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                                idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                errAnimal.cancelAnimation();
                                errAnimal.setVisibility(View.GONE);
                            }
                        } else if (bean.isSpace() && bean.isSelect()) {
                            idiomTv.setBackgroundResource(0);
                            errAnimal.cancelAnimation();
                            errAnimal.setVisibility(View.GONE);
                            selectAnimal.setVisibility(View.VISIBLE);
                            selectAnimal.playAnimation();
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                        } else {
                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_default);
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);
                            errAnimal.cancelAnimation();
                            errAnimal.setVisibility(View.GONE);
                        }
                    } else {
                        setVisibility(false, view);
                        view.setVisibility(View.GONE);
                    }
                }
            };
        }
        idiomRecycler.setAdapter(gridAdapter);
        gridAdapter.replaceAll(gridBeans);
        idiomRecycler.setVisibility(View.VISIBLE);
        gridAdapter.setOnItemClickListener((viewHolder, view, position) -> {
            onGridItemClick(viewHolder, view, position);
        });
    }

    /**
     * Flies an icon from the solved cell to the lucky-pack area over rootLayout, then requests the
     * pack pulse; it skips if the activity has closed or the views are missing.
     */
    private void playFlyAnim(ImageView itemView) {
        if (isActivityGone()) {
            return;
        }
        if (luckyPackLayout == null || rootLayout == null) {
            return;
        }
        FlyAnimUtils.startFly(itemView, luckyPackLayout, activity, rootLayout, 1);
        playLuckyPackAnim();
    }

    /**
     * Runs once per completion refresh, because checkComplete clears the flag, however many cells
     * fly: it pulses the pack and records an ad show at 750 ms and updates the progress bar at 850
     * ms.
     */
    private void playLuckyPackAnim() {
        if (luckyPackAnimPlayed) {
            return;
        }
        luckyPackAnimPlayed = true;
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                LogUtil.d("AnswerIdiomView", "---showLuckyPackAnim---");
                playScaleAnim(luckyPackLayout);
                AdStatistics adStatistics = AdStatistics.INSTANCE;
                AdStatistics.recordShow();
            }
        }, 750);
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 850);
    }

    /**
     * Highlights targetView under a dimmed overlay with 10 dp rounded corners. With no target,
     * RefreshEvent(false) is posted at once and no overlay opens. Dismissing notifies the callback
     * with "update", stores KEY_ANSWER_GUIDE_2, performs a click on firstKeyView and posts
     * RefreshEvent(false).
     */
    @SuppressLint({"ResourceType"})
    private void showGuideForKey(View targetView, View firstKeyView) {
        if (isActivityGone()) {
            return;
        }
        if (targetView == null) {
            // 不显示
            EventBus.getDefault().post(new RefreshEvent(false));
            return;
        }
        if (guideShowing) {
            return;
        }
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(targetView);
        guideBuilder.setAlpha(180);
        guideBuilder.setHighTargetCorner(ScreenUtils.dp2px(activity, 10));
        guideBuilder.setExitAnimationId(R.anim.anim_fade_out);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                if (callback != null) {
                    callback.onUpdate("update");
                }
                SpHelper.putBoolean("KEY_ANSWER_GUIDE_2", true);
                if (firstKeyView != null) {
                    firstKeyView.performClick();
                }
                EventBus.getDefault().post(new RefreshEvent(false));
            }

            @Override
            public void onGuideTouch() {
            }

            @Override
            public void onTargetTouch() {
            }
        });
        guideBuilder.addComponent(new ClickAnswerGuideLayer());
        Guide guide = guideBuilder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * Asks the callback to load the level again and reloads the ad view; used at creation, on
     * pull-to-refresh, by the again button and when hiding with no result yet.
     */
    private void requestReload() {
        if (callback != null) {
            callback.onReload();
        }
        loadAd();
    }

    /**
     * Clears any running animation first, so a repeated call restarts the slide-in from the top
     * instead of stacking.
     */
    private void slideIn(View view) {
        if (view == null || isActivityGone()) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
        anim.setInterpolator(new LinearInterpolator());
        view.clearAnimation();
        view.startAnimation(anim);
    }

    /**
     * Does nothing until bindViews has found the ad view.
     */
    private void loadAd(){
        if(adView != null){
            adView.loadAd(AdIdUtils.adId + "",5);
        }
    }

    /**
     * 把填写的GridsBean的值同步到idiomList
     *
     * @param gb 填写的格子
     */
    private void syncIdiomToList(IdiomCharsBean.GridsBean gb) {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        // Every grid entry with this id across all idioms is updated, so a cell listed by two
        // idioms gets the text in both.
        for (IdiomCharsBean value : idiomList) {
            for (IdiomCharsBean.GridsBean gridsBean : value.getGrids()) {
                if (gridsBean.getId() == gb.getId()) {
                    gridsBean.setIdiom(gb.getIdiom());
                }
            }
        }
    }

    /**
     * Re-evaluates every idiom after a key is placed. An idiom counts as solved when all its blank
     * cells hold their right key; solved idioms mark their board cells complete, release the
     * selection, pick the next empty blank and refresh with the completion animations. For an
     * unsolved idiom, the selection moves to the first empty blank unless the last placed key sits
     * in a wrong cell, which stays selected to show the error. Once every idiom with a blank is
     * solved, the answer is submitted 1.5 s later.
     */
    private void checkComplete() {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        completeCount = 0;// 重置完成数量
        Iterator<IdiomCharsBean> it = idiomList.iterator();
        while (it.hasNext()) {
            IdiomCharsBean value = it.next();
            if (value.isComplete()) {
                completeCount += 1;
                continue;
            }
            List<IdiomCharsBean.GridsBean> grids = value.getGrids();

            // An idiom with no blank leaves this false and is never marked solved; the final check
            // ignores it through isHasSpace.
            boolean rightVerify = false;
            for (IdiomCharsBean.GridsBean gridsBean : grids) {
                if (gridsBean == null) {
                    continue;
                }
                if (gridsBean.isSpace()) {
                    if (!TextUtils.isEmpty(gridsBean.getIdiom())) {
                        rightVerify = TextUtils.equals(gridsBean.getIdiom(), gridsBean.getRightKey());
                    } else {
                        rightVerify = false;
                    }
                    // 只要有一个不对就跳出循环，继续外循环
                    if (!rightVerify) {
                        break;
                    }
                }
            }
            value.setComplete(rightVerify);
            if (rightVerify) {
                // 答对了，完善盘面
                completeCount += 1;
                // 同时修改所有的字选和颜色
                if (gridBeans != null && !gridBeans.isEmpty()) {
                    // Board cells of the solved idiom are marked complete with showAnim false,
                    // which makes the adapter play the pop and fly once.
                    for (IdiomCharsBean.GridsBean mainGrid : gridBeans) {
                        for (IdiomCharsBean.GridsBean is : grids) {
                            if (is.getId() == mainGrid.getId()) {
                                mainGrid.setComplete(true);
                                mainGrid.setShowAnim(false);
                            }
                        }
                    }
                    // This loop stops at the first empty blank, which becomes the new selection.
                    for (IdiomCharsBean.GridsBean bean : gridBeans) {
                        if (bean.isComplete()) {
                            bean.setSelect(false);
                        }
                        if (bean.isSpace()) {
                            if (TextUtils.isEmpty(bean.getIdiom())) {
                                bean.setSelect(true);
                                break;
                            }
                        }
                    }
                    if (gridAdapter != null) {
                        // Resetting animDelay and luckyPackAnimPlayed right before the refresh
                        // makes this batch's flights start at 80 ms and pulse the pack once.
                        animDelay = 0;
                        luckyPackAnimPlayed = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }
                if (completeCount == 1 && callback != null) {
                    LogUtil.d("AnswerIdiomView", "cacheFeedAd");
                }
                LogUtil.d("AnswerIdiomView", "completeSum = " + completeCount);
            } else {
                if (gridBeans == null || gridBeans.isEmpty()) {
                    continue;
                }
                boolean shouldAutoSelect = true;
                for (IdiomCharsBean.GridsBean bean : gridBeans) {
                    // selectedKey's id is the cell it filled; if that cell is wrong, the selection
                    // is kept there so the adapter shows the error on it.
                    if (selectedKey != null && selectedKey.getId() == bean.getId()) {
                        if (!TextUtils.equals(bean.getIdiom(), bean.getRightKey())) {
                            shouldAutoSelect = false;
                            break;
                        }
                    }
                }
                if (shouldAutoSelect) {
                    for (IdiomCharsBean.GridsBean gridsBean : gridBeans) {
                        gridsBean.setSelect(false);
                    }
                    for (IdiomCharsBean.GridsBean bean : gridBeans) {
                        if (bean.isSpace() && TextUtils.isEmpty(bean.getIdiom())) {
                            bean.setSelect(true);
                            break;
                        }
                    }
                }
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
        Iterator<IdiomCharsBean> it2 = idiomList.iterator();
        // Stays true when no idiom has an unsolved blank, which includes a list made only of
        // idioms without blanks.
        boolean done = true;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            IdiomCharsBean value = it2.next();
            if (value.isHasSpace() && !value.isComplete()) {
                done = false;
                break;
            }
        }
        if (done) {
            // Submission waits 1500 ms and is skipped if the activity closed in the meantime.
            ThreadUtils.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    if (isActivityGone()) {
                        return;
                    }
                    submitAnswer(0);
                }
            }, 1500);
        }
    }

    /**
     * Throttled by ClickUtils, then dispatched by view id. The lucky pack toggles its tip image,
     * which hides itself after 1500 ms; fast pass only logs an analytics event.
     */
    @Override
    public void onClick(View view) {
        if (!ClickUtils.canClick()) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.luckyPackFl) {
            if (luckyPackTipsImg != null) {
                if (luckyPackTipsImg.getVisibility() != View.VISIBLE) {
                    luckyPackTipsImg.setVisibility(View.VISIBLE);
                    ThreadUtils.postDelayed(new NamedRunnable() {
                        @Override
                        public void run() {
                            if (isActivityGone()) {
                                return;
                            }
                            luckyPackTipsImg.setVisibility(View.GONE);
                        }
                    }, 1500);
                } else {
                    luckyPackTipsImg.setVisibility(View.GONE);
                }
            }
        } else if (vId == R.id.howAnswerIv) {
            onHowAnswerClick();
        } else if (vId == R.id.againAnswerIv) {
            requestReload();
        } else if (vId == R.id.topHomeIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (vId == R.id.fastPassFl) {
            Analytics.getInstance().onEvent(activity, "jdcg_quicklypass_click");
        }
    }

    @Override
    public void onRefresh() {
        requestReload();
    }

    /**
     * Toasts only when the withdraw task's finish count is positive and equals its needed count
     * while is_tx() is false; missing data shows nothing.
     */
    public void showTaskCompleteToast(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task task = result.getCgrwtx();
        if (task == null) {
            return;
        }
        int finishNum = task.getFinish_num();
        if (finishNum <= 0) {
            return;
        }
        if (finishNum == task.getNeed_num() && !task.is_tx()
        ) {
            ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, false);
        }
    }

    /**
     * Showing makes the root visible and slides the scroll view in. Hiding before any answer
     * result exists reloads instead; otherwise both recyclers become invisible and the root is
     * removed from layout.
     */
    public void setAnswerVisible(boolean visible) {
        if (rootLayout == null) {
            return;
        }
        if (!visible && answerResult == null) {
            // 第一次数据不正确，或者没有数据，请求数据
            requestReload();
            return;
        }
        if (visible) {
            rootLayout.setVisibility(View.VISIBLE);
            {
                slideIn(scrollView);
            }
        } else {
            if (idiomRecycler != null && answerRecycler != null) {
                idiomRecycler.setVisibility(View.INVISIBLE);
                answerRecycler.setVisibility(View.INVISIBLE);
            }
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for a loaded level. A null question shows a toast and finishes the activity.
     * Otherwise it fills the header texts, lays out board and keys, sets the lucky-pack and
     * withdraw bars, may open the level red pack or withdraw dialog, and tells the callback it is
     * ready.
     */
    public void onQuestionLoaded(QuestionIdiomBean bean) {
        if (isActivityGone()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (bean == null || bean.getQuestions() == null) {
            ToastUtils.showToast("获取题目失败！");
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        questionBean = bean;
        QuestionsBean questions = bean.getQuestions();
        txMoneyText.setText(MoneyFormatUtils.format(bean.getWithdrawal_limit()));
        levelText.setText("第" + questions.getQuestion_num() + "关");
        setupGrids(questions);
        setupKeys(questions);
        // Negative rates hide the lucky pack. When start equals end the bar is full, and a red
        // pack is requested only if the question's red pack is not yet recorded and the end is
        // positive.
        if (bean.getLevel_rate_start() < 0 || bean.getLevel_rate_end() < 0) {
            luckyPackLayout.setVisibility(View.GONE);
        } else {
            luckyPackLayout.setVisibility(View.VISIBLE);
            luckyPackProgress.setMax(bean.getLevel_rate_end());
            luckyPackProgress.setProgress(bean.getLevel_rate_start());
            if (bean.getLevel_rate_start() == bean.getLevel_rate_end() && !bean.isQuestion_red_record()) {
                if (bean.getLevel_rate_end() > 0) {
                    onLevelRedPack(bean.getLevel_rate_start(), bean.isIs_first_get_question_red());
                }
            }
        }
        if (bean.getWithdraw_rate_end() <= 0) {
            txTargetLayout.setVisibility(View.GONE);
        } else {
            txTargetLayout.setVisibility(View.VISIBLE);
            redPackProgress.setMax(bean.getWithdraw_rate_end());
            redPackProgress.setProgress(bean.getWithdraw_rate_start());
            redPackTipsText.setText(Html.fromHtml(activity.getString(R.string.answer_red_pack_tips, bean.getWithdraw_rule_num() + "", MoneyFormatUtils.format(bean.getWithdraw_rule_money())), Html.FROM_HTML_MODE_COMPACT));
            // The dialog is offered once per withdraw target. Example: end 10 with stored index 0
            // stores 10 and clears the flag, so the dialog shows; a later load with end 10 sets
            // the flag, so it stays closed.
            if (bean.getWithdraw_rate_start() == bean.getWithdraw_rate_end()) {
                int index = SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
                if (index != bean.getWithdraw_rate_end()) {
                    SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.getWithdraw_rate_end());
                    SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
                } else {
                    SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
                }
                showTxDialogIfNeeded();
            }
        }
        resetView();
        // Posted so onReady fires after the recycler has handled the new adapter data.
        idiomRecycler.post(() -> {
            notifyCallbackReady();
        });
    }

    /**
     * Handles the server's verdict on a submitted level. A full withdraw bar (start equals end,
     * not negative) updates the dialog flag as in onQuestionLoaded and takes priority: nothing
     * else is started here, and a full level bar then only sets callback.needReload. Otherwise a
     * full, positive level bar opens the red pack, and anything else requests the next question.
     */
    public void onAnswerResult(AnswerResultBean bean) {
        callback.onAnswerDone();
        if (isActivityGone() || questionBean == null) {
            return;
        }
        answerResult = bean;
        int withdraw_rate_start = bean.getWithdraw_rate_start();
        int withdraw_rate_end = bean.getWithdraw_rate_end();
        boolean shown = false;
        if (withdraw_rate_start == withdraw_rate_end && withdraw_rate_start >= 0) {
            int index = SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
            if (index != withdraw_rate_end) {
                SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", withdraw_rate_end);
                SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
            } else {
                SpHelper.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
            }
            showTxDialogIfNeeded();
            shown = true;
        }
        if (bean.getLevel_rate_start() == bean.getLevel_rate_end() && bean.getLevel_rate_end() > 0) {
            if (!shown) {
                onLevelRedPack(bean.getLevel_rate_start(), bean.isIs_first_get_question_red());
            } else {
                callback.needReload = true;// 需要重新加载
            }
        } else {
            if (!shown) {
                requestNextQuestion();
            }
        }
    }

    public void requestNextQuestion() {
        if (callback != null) {
            callback.requestNext(true);
        }
    }

    /**
     * Pulses the view around its centre; CycleInterpolator(1) swings each 200 ms run between 90
     * and 110 percent and back, and repeatCount 3 gives four runs, about 800 ms in all.
     */
    public void playScaleAnim(View animView) {
        if (luckyPackAnim == null) {
            luckyPackAnim = new ScaleAnimation(1.0f, 1.1f,
                    1.0f, 1.1f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        luckyPackAnim.setInterpolator(new CycleInterpolator(1));
        luckyPackAnim.setRepeatCount(3);
        luckyPackAnim.setDuration(200);
        animView.startAnimation(luckyPackAnim);
    }

    /**
     * Null until onCreateView; the host must add this parent-less view to a container to show it.
     */
    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * Formats the red amount and starts the reward animation, whose end handler requests the next
     * question.
     */
    public void showRedPack(RedPackageBean rpBean) {
        if (isActivityGone()) {
            return;
        }
        showAddMoney(MoneyFormatUtils.format(rpBean.getRed()));
    }

    /**
     * Stops the refresh spinner, then branches on the code: 11007 shows the message as a long
     * toast and logs the user out; 3002 hands the question's live data to the listener when both
     * exist; any other code shows the message if it is not empty.
     */
    public void onError(int errCode, String errMsg) {
        if (isActivityGone()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (errCode == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showLongToast(errMsg);
            }
            UserSession.getInstance().logout();
        } else if (errCode == 3002) {
            if (questionBean != null && questionBean.getLive() != null) {
                if (listener != null) {
                    listener.onLive(questionBean.getLive());
                }
            }
        } else {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showToast(errMsg);
            }
        }
    }

    public void resetSound() {
        AdStatistics adStatistics = AdStatistics.INSTANCE;
        AdStatistics.stopTiming();
    }

    /**
     * With isTry the reward animation plays here and pendingRedPack is set, so its end handler
     * picks the matching ad check; otherwise the listener receives the claim.
     */
    public void onRedPackResult(RedPackageBean bean, boolean isTry) {
        if (isActivityGone()) {
            return;
        }
        if (isTry) {
            // 播放动画，动画结束后请求下一关
            pendingRedPack = true;
            showRedPack(bean);
        } else {
            if (listener != null) {
                listener.onRedPackClaim(bean);
            }
        }
    }

    /**
     * Must run before any other call that touches views. The layout is inflated without a parent,
     * bound, and the first load is requested right away.
     */
    public void onCreateView(Bundle savedInstanceSate) {
        if ((this.activity == null)) {
            return;
        }
        rootLayout = (FrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.view_answer_idiom, null);
        bindViews(rootLayout);
        requestReload();
    }

    /**
     * Copies the latest page counters into the loaded question; the live data is replaced only
     * when the page carries one, so onError code 3002 keeps the last known value.
     */
    public void updatePageInfo(AnswerPageBean answerBean) {
        if (isActivityGone()) {
            return;
        }
        if (answerBean != null && questionBean != null) {
            questionBean.setRemove_red_num(answerBean.getRemove_red_num());
            questionBean.setWithdrawal_limit(answerBean.getWithdrawalLimit());
            if (answerBean.getLive() != null) {
                questionBean.setLive(answerBean.getLive());
            }
        }
    }

    /**
     * Finds, among the key views currently laid out, the one whose text equals rightKey and opens
     * the key guide on it. If that key is the first child, it is swapped in keyBeans with the
     * third (or the second when only two children exist) and the guide targets that position. A
     * match elsewhere does not stop the loop, so the last matching child wins. Missing views or
     * question data post RefreshEvent(false) instead.
     */
    public void hintAnswer() {
        if (isActivityGone()) {
            return;
        }
        if (answerRecycler == null) {
            EventBus.getDefault().post(new RefreshEvent(false));
            return;
        }
        if (answerRecycler.getChildCount() <= 0 || questionBean == null || questionBean.getQuestions() == null) {
            EventBus.getDefault().post(new RefreshEvent(false));
            return;
        }
        View targetView = null;
        View firstKeyView = null;
        for (int i = 0; i < answerRecycler.getChildCount(); i++) {
            if (i < answerRecycler.getChildCount()) {
                View view = answerRecycler.getChildAt(i);
                TextView keyTv = view.findViewById(R.id.idiomKeyTv);
                if (keyTv != null && TextUtils.equals(rightKey, keyTv.getText())) { // 找到正确的答案对象
                    if (i == 0 && answerRecycler.getChildCount() > 2) {
                        Collections.swap(keyBeans, 0, 2);
                        if (keyAdapter != null) {
                            keyAdapter.replaceAll(keyBeans);
                        }
                        firstKeyView = answerRecycler.getChildAt(2);
                        targetView = firstKeyView.findViewById(R.id.idiomKeyTv);
                        break;
                    } else if (i == 0 && answerRecycler.getChildCount() > 1) {
                        Collections.swap(keyBeans, 0, 1);
                        if (keyAdapter != null) {
                            keyAdapter.replaceAll(keyBeans);
                        }
                        firstKeyView = answerRecycler.getChildAt(1);
                        targetView = firstKeyView.findViewById(R.id.idiomKeyTv);
                        break;
                    } else {
                        firstKeyView = view;
                        targetView = keyTv;
                    }
                }
            }
        }
        showGuideForKey(targetView, firstKeyView);
    }

    /**
     * When the question's isIs_first_get_question_red flag is set and user_flow_Nums is at most 1,
     * opens the level red pack with the fixed rate 99999999 instead of advancing. In every other
     * case, including a closed activity, the next question is requested.
     */
    public void onLevelEnd() {
        if (!isActivityGone()) {
            if (questionBean != null && questionBean.isIs_first_get_question_red() && questionBean.getUser_flow_Nums() <= 1) {
                onLevelRedPack(99999999, questionBean.isIs_first_get_question_red());
                return;
            }
        }
        requestNextQuestion();
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
