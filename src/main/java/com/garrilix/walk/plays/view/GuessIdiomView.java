/*
 * A plain view object driven by its host's lifecycle calls. It cycles between two modes. While
 * question is null, a CountDownTimer from showPage counts down and then asks the controller for
 * the question. Once showQuestion sets question, tapping an option disables all the options and
 * submits the answer. showAnswer then clears the question and requests the page again. question
 * and timer together tell onStart whether a cycle is already running.
 */
package com.garrilix.walk.plays.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.common.bean.walk.GIAnswerBean;
import com.garrilix.common.bean.walk.GIPageBean;
import com.garrilix.common.bean.walk.GIQuestionBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;

import unnamed.GuessIdiomCallback;
import unnamed.GuessIdiomController;
import unnamed.RankingHeaderView;

/**
 * The guess-idiom screen: the rankings, the countdown to the next question, the question (an idiom
 * with characters hidden) and its options. The page (GuessIdiomController.onLastCount(false))
 * gives the rankings and the seconds to the next question; when they run out
 * (onLastCount(true)) the question loads; an option is sent, the answer shows, and the page
 * follows again.
 */
public class GuessIdiomView {

    private static final String KEY_QUESTION = "guess_idiom_question";

    private final Activity activity;
    private final GuessIdiomController controller;
    private final View root;
    private final RankingHeaderView rankingHeader;
    private final TextView countdownText;
    private final TextView questionText;
    private final TextView resultText;
    private final LinearLayout options;
    private GIQuestionBean question;
    private CountDownTimer timer;
    /**
     * Set only when a pause stopped a running countdown, so onResume restarts the cycle only in
     * that case.
     */
    private boolean paused;

    /** from: opened from another page, so a back arrow leaves through the callback. */
    public GuessIdiomView(Activity activity, GuessIdiomController controller, GuessIdiomCallback callback, boolean from) {
        this.activity = activity;
        this.controller = controller;
        // Inflated with no parent, so the host has to add the returned view itself.
        root = LayoutInflater.from(activity).inflate(R.layout.view_guess_idiom, null);
        rankingHeader = root.findViewById(R.id.rh_guess_rank);
        countdownText = root.findViewById(R.id.tv_guess_countdown);
        questionText = root.findViewById(R.id.tv_guess_question);
        resultText = root.findViewById(R.id.tv_guess_result);
        options = root.findViewById(R.id.ll_guess_options);
        View back = root.findViewById(R.id.tv_guess_back);
        // The back arrow is shown only when from is true.
        back.setVisibility(from ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> callback.onBack());
    }

    public View getView() {
        return root;
    }

    public void onStart() {
        // Avoids a second cycle while a question is showing or a countdown is running.
        if (question == null && timer == null) {
            controller.onLastCount(false);
        }
    }

    public void showPage(GIPageBean page) {
        rankingHeader.setPage(page);
        // Any earlier countdown is cancelled first, so two timers never run at once.
        cancelTimer();
        // A countdown of zero or less asks for the question at once.
        if (page.getCountdown() <= 0) {
            countdownText.setText("");
            controller.onLastCount(true);
            return;
        }
        // Seconds become milliseconds with a one-second tick; the long literal keeps the product
        // in long range.
        timer = new CountDownTimer(page.getCountdown() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4001 ms left shows 5, 4000 ms shows 4, and 1 ms
                // still shows 1.
                countdownText.setText(activity.getString(R.string.guess_idiom_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // timer is cleared before the question is requested, so onStart and onPause see no
                // running countdown.
                timer = null;
                countdownText.setText("");
                controller.onLastCount(true);
            }
        }.start();
    }

    public void showQuestion(GIQuestionBean bean) {
        question = bean;
        reloadQuestion();
    }

    /** Draws the loaded question again, its options open. */
    public void reloadQuestion() {
        // With nothing loaded, the question text and options are left as they are.
        if (question == null) {
            return;
        }
        questionText.setText(question.getQuestion());
        // New views start enabled, so a redraw reopens options that choose() disabled.
        options.removeAllViews();
        if (question.getOptions() == null) {
            return;
        }
        for (String option : question.getOptions()) {
            TextView item = new TextView(activity);
            item.setText(option);
            item.setTextSize(18);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundColor(0xFFC8E6C9);
            item.setOnClickListener(v -> choose(option));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * activity.getResources().getDisplayMetrics().density));
            params.topMargin = (int) (8 * activity.getResources().getDisplayMetrics().density);
            options.addView(item, params);
        }
    }

    private void choose(String option) {
        setOptionsEnabled(false);
        // question is not null here, because showAnswer clears it together with the options.
        controller.submitAnswer(question.getId(), option);
    }

    private void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setEnabled(enabled);
        }
    }

    /** The answer shows; the question is done, and the page (rankings, next countdown) follows. */
    public void showAnswer(GIAnswerBean bean) {
        resultText.setText(bean.isRight() ? activity.getString(R.string.guess_idiom_right, bean.getGold())
                : activity.getString(R.string.guess_idiom_wrong, bean.getAnswer()));
        // With question null again, onStart and the next page's countdown can start a new cycle.
        question = null;
        questionText.setText("");
        options.removeAllViews();
        controller.onLastCount(false);
    }

    public void onError(int code, String msg) {
        ToastUtils.showToast(msg);
        // Re-enables the options so the same question can be answered again.
        setOptionsEnabled(true);
    }

    /** A countdown stopped by a pause starts again from the page on resume. */
    public void onPause() {
        // Only a running countdown is stopped; a showing question is left as it is.
        if (timer != null) {
            cancelTimer();
            paused = true;
        }
    }

    public void onResume() {
        if (paused) {
            paused = false;
            // Asks for the page again, which brings a fresh countdown rather than resuming the old
            // one.
            controller.onLastCount(false);
        }
    }

    public void onSaveState(Bundle outState) {
        if (question != null) {
            // Only the question's id is saved, and only while a question is showing.
            outState.putString(KEY_QUESTION, question.getId());
        }
    }

    /**
     * onDestroy and release both just stop the countdown.
     */
    public void onDestroy() {
        cancelTimer();
    }

    public void release() {
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
