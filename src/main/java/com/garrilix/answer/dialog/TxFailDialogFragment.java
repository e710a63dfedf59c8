/*
 * A dialog that shows a rule's title and content. Confirm dismisses it and then runs the stored
 * task; cancel only dismisses. showWithRule sets the rule and the showing flag before show,
 * onCreateView reads the rule, and onDestroyView clears the flag, so isShowing stays true from the
 * show call to the view's teardown.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;

import unnamed.Task;

/** Why a withdraw failed (title and text of a {@link RuleBean}); confirm runs the retry task. */
public class TxFailDialogFragment extends DialogFragment {

    private RuleBean rule;
    private Task onConfirm;
    private boolean showing;

    public static TxFailDialogFragment newInstance() {
        TxFailDialogFragment fragment = new TxFailDialogFragment();
        // The empty Bundle means getArguments is never null for instances made here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setOnConfirm(Task task) {
        this.onConfirm = task;
    }

    public void showWithRule(FragmentManager manager, String tag, RuleBean rule) {
        // The rule is stored before the guard, so it is replaced even when show is skipped.
        this.rule = rule;
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        showing = true;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tx_fail, container, false);
        TextView title = view.findViewById(R.id.titleTv);
        TextView content = view.findViewById(R.id.contentTv);
        // With no rule, the layout's own texts stay in place.
        if (rule != null) {
            title.setText(rule.getTitle());
            content.setText(rule.getContent());
        }
        // Dismissing comes before the task, so work started by the task begins after this dialog
        // is on its way out.
        view.findViewById(R.id.submitTv).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onConfirm != null) {
                onConfirm.execute();
            }
        });
        view.findViewById(R.id.cancelBtnTv).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showing = false;
    }
}
