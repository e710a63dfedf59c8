/*
 * Runs the quiz through AnswerKingPresenter. onViewCreated wires the views and asks for the page.
 * Results come back through onPageLoaded, onAnswerLoaded, onRedLoaded and onRequestError. Each
 * answer and each red packet shown triggers loadPages again, so page and the option buttons built
 * from it are replaced by the server's next state. Results that arrive after the view is gone are
 * dropped, and onDestroyView cancels the presenter's requests.
 */
package com.garrilix.walk.plays.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garrilix.common.bean.walk.AnswerKingAnswerBean;
import com.garrilix.common.bean.walk.AnswerKingPageBean;
import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;

import unnamed.AnswerKingPresenter;

/**
 * The answer king (答题, the home screen's HOME_DT_PAGE): one question at a time with its options;
 * an answer shows right or wrong and the next question follows. Right answers earn red packets,
 * opened with the red button; the record button shows the last one opened. All through
 * AnswerKingPresenter.
 */
public class AnswerKingFragment extends Fragment {

    private AnswerKingPresenter presenter;
    /**
     * The last page loaded. answer and openRed read it, so it is null until the first page
     * arrives.
     */
    private AnswerKingPageBean page;
    private TextView pageText;
    private TextView questionText;
    private TextView resultText;
    private TextView redButton;
    private LinearLayout options;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer_king, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        pageText = view.findViewById(R.id.tv_king_page);
        questionText = view.findViewById(R.id.tv_king_question);
        resultText = view.findViewById(R.id.tv_king_result);
        redButton = view.findViewById(R.id.tv_king_red);
        options = view.findViewById(R.id.ll_king_options);
        presenter = new AnswerKingPresenter(requireContext(), this);
        redButton.setOnClickListener(v -> openRed());
        // The record button passes true and the red button passes false through openRed; both
        // answers land in onRedLoaded.
        view.findViewById(R.id.tv_king_record).setOnClickListener(v -> presenter.loadRed(true));
        presenter.loadPages();
    }

    @Override
    public void onDestroyView() {
        presenter.cancelAll();
        super.onDestroyView();
    }

    public void onPageLoaded(AnswerKingPageBean bean) {
        // getView() is null after onDestroyView, so a late page is dropped.
        if (bean == null || getView() == null) {
            return;
        }
        page = bean;
        pageText.setText(getString(R.string.answer_king_page, bean.getPage(), bean.getRight_num()));
        questionText.setText(bean.getQuestion());
        // The options are rebuilt on every page. New views start enabled, so this also reopens the
        // options that answer() disabled.
        options.removeAllViews();
        if (bean.getOptions() != null) {
            for (String option : bean.getOptions()) {
                TextView item = new TextView(requireContext());
                item.setText(option);
                item.setTextSize(18);
                item.setGravity(Gravity.CENTER);
                item.setBackgroundColor(0xFFFFE0B2);
                // Each button sends its own option string.
                item.setOnClickListener(v -> answer(option));
                // Sizes are in dp scaled by density; at density 2.0 a button is 96 px high with 16
                // px above it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (48 * getResources().getDisplayMetrics().density));
                params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
                options.addView(item, params);
            }
        }
        // With packets waiting, the button shows how many can be opened; with none, it shows
        // red_need.
        redButton.setText(bean.getRed_num() > 0 ? getString(R.string.answer_king_red_open, bean.getRed_num())
                : getString(R.string.answer_king_red_need, bean.getRed_need()));
    }

    /** Sends the option once: the options stay off until the answer or an error comes back. */
    private void answer(String option) {
        // page is not null here, because option buttons exist only after onPageLoaded has set it.
        setOptionsEnabled(false);
        presenter.loadAnswers(page.getPage(), option);
    }

    private void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setEnabled(enabled);
        }
    }

    public void onAnswerLoaded(AnswerKingAnswerBean bean) {
        if (bean == null || getView() == null) {
            return;
        }
        resultText.setText(bean.isRight() ? getString(R.string.answer_king_right, bean.getGold())
                : getString(R.string.answer_king_wrong, bean.getAnswer()));
        // The next page follows every answer, right or wrong, and it rebuilds enabled options.
        presenter.loadPages();
    }

    private void openRed() {
        // A tap before the first page has loaded does nothing.
        if (page == null) {
            return;
        }
        if (page.getRed_num() > 0) {
            presenter.loadRed(false);
        } else {
            ToastUtils.showToast(getString(R.string.answer_king_red_need, page.getRed_need()));
        }
    }

    /** An opened red packet or the record of the last one: its title and amount. */
    public void onRedLoaded(AnswerKingRedBean bean) {
        if (bean == null || getView() == null) {
            return;
        }
        new AlertDialog.Builder(requireActivity()).setTitle(bean.getRed_msg())
                .setMessage(getString(R.string.answer_king_red, MoneyFormatUtils.format(bean.getRed())))
                .setPositiveButton(R.string.answer_king_ok, null).show();
        // The counts change after a packet opens, so the page reloads.
        presenter.loadPages();
    }

    public void onRequestError(int code, String msg) {
        if (getView() == null) {
            return;
        }
        ToastUtils.showToast(msg);
        // Re-enables the options that answer() disabled, so the same question can be tried again.
        setOptionsEnabled(true);
    }
}
