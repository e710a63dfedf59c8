/*
 * Declares the binding for the settings dialog layout. It exposes the closeText and voiceText
 * views and two bindable variables: a click handler and a Boolean sound flag stored in the field
 * open. The static bind and inflate overloads all resolve to ViewDataBinding's bind or
 * inflateInternal with R.layout.dialog_setup, using the default binding component when none is
 * given. The implementing subclass must provide setClick and setMusicOn so that each change is
 * recorded and a rebind is scheduled.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog;
import com.garrilix.common.widget.StrokeTextView;

/**
 * 设置
 */
public abstract class DialogSetupBinding extends ViewDataBinding {

    /**
     * Receives the rules, sound toggle and close callbacks from the dialog's controls. While it is
     * null, those taps are ignored.
     */
    @Bindable
    protected SetupDialog.SetupClickHandler dialog;

    /**
     * Sound flag reached through setMusicOn and getMusicOn rather than by its field name. The
     * implementation treats null as false.
     */
    @Bindable
    protected Boolean open;

    @NonNull
    public final AppCompatTextView closeText;

    @NonNull
    public final AppCompatTextView voiceText;

    /**
     * tvTitle fills its place in the mapped view order but is not stored, so this class has no
     * public field for it.
     */
    protected DialogSetupBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 AppCompatTextView closeText,
                                 AppCompatTextView voiceText,
                                 StrokeTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeText = closeText;
        this.voiceText = voiceText;
    }

    public static DialogSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a window or view itself.
        return (DialogSetupBinding)inflateInternal(inflater, R.layout.dialog_setup, null, false, component);
    }

    @Deprecated
    public static DialogSetupBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSetupBinding)bind(component, view, R.layout.dialog_setup);
    }

    @Deprecated
    @NonNull
    public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogSetupBinding)inflateInternal(inflater, R.layout.dialog_setup, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClick(@Nullable SetupDialog.SetupClickHandler dialog);

    @Nullable
    public SetupDialog.SetupClickHandler getClick() {
        return dialog;
    }

    /**
     * A change here redraws the voiceText label and icon on the next binding pass.
     */
    public abstract void setMusicOn(@Nullable Boolean open);

    @Nullable
    public Boolean getMusicOn() {
        return open;
    }
}
