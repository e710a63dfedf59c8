/*
 * Base type for the lottery page binding. It exposes the button, wheel, card border, translucent
 * cover, video icon and prize views, holds the view model and fragment variables, and offers the
 * static inflate and bind entry points. Setting either variable through the concrete setters
 * schedules a rebind that refreshes the texts or the click listeners.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;
import com.google.android.material.card.MaterialCardView;

/** Binding for R.layout.fragment_answer_lottery: the prize wheel page. */
public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {

    /**
     * Views that code outside the binding reaches directly. The subclass constructor hands them in
     * from the mapped view array.
     */
    @NonNull public final LinearLayout btnLottery;
    @NonNull public final MaterialCardView cardBorder;
    @NonNull public final View flTranslucent;
    @NonNull public final ImageView ivVideoIcon;
    @NonNull public final TextView prizeView;
    @NonNull public final WheelSurfView wheelView;

    @Bindable
    protected AnswerLotteryViewModel mViewModel;
    @Bindable
    protected AnswerLotteryFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 3, one for each text
     * LiveData.
     */
    protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout btnLottery, MaterialCardView cardBorder, View flTranslucent, ImageView ivVideoIcon,
            TextView prizeView, WheelSurfView wheelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLottery = btnLottery;
        this.cardBorder = cardBorder;
        this.flTranslucent = flTranslucent;
        this.ivVideoIcon = ivVideoIcon;
        this.prizeView = prizeView;
        this.wheelView = wheelView;
    }

    public abstract void setViewModel(@Nullable AnswerLotteryViewModel viewModel);

    @Nullable
    public AnswerLotteryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFragment(@Nullable AnswerLotteryFragment fragment);

    @Nullable
    public AnswerLotteryFragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates fragment_answer_lottery with the default binding component; attachToRoot decides
     * whether the result is added to root.
     */
    @NonNull
    public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater,
                R.layout.fragment_answer_lottery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to a view already inflated from this layout.
     */
    public static FragmentAnswerLotteryBinding bind(@NonNull View view) {
        return (FragmentAnswerLotteryBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fragment_answer_lottery);
    }
}
