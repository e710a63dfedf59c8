/*
 * Abstract binding for a single broadcast text. It holds the broadcast string in a bindable field
 * for the subclass to render and offers two inflate helpers that build the concrete binding
 * through the default binding component. Setting the value goes through the abstract setBroadcast,
 * so the subclass can mark it dirty and schedule a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for R.layout.item_rolling_info_dialog: one line of the rolling broadcast. */
public abstract class ItemRollingInfoDialogBinding extends ViewDataBinding {

    @Bindable
    protected String mBroadcast;

    protected ItemRollingInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBroadcast(@Nullable String broadcast);

    @Nullable
    public String getBroadcast() {
        return mBroadcast;
    }

    @NonNull
    public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ItemRollingInfoDialogBinding>inflateInternal(inflater,
                R.layout.item_rolling_info_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent, the root's layout params come from that parent, and attachToRoot decides
        // whether it is added at once.
        return ViewDataBinding.<ItemRollingInfoDialogBinding>inflateInternal(inflater,
                R.layout.item_rolling_info_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
