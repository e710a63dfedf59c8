/*
 * Tracks changes with dirty bits: 0x1 for user and 0x2 for errorMessage. invalidateAll sets 0x7,
 * which covers both, so a full pass updates the message and the listener together. Setters raise
 * their own bit and queue a rebind. executeBindings reads and clears the bits under the lock and
 * updates only the matching view.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.common.BR;
import com.garrilix.common.network.RetryCallback;

/** layout_default_page: the message text shows errorMessage; the button calls user.retry(). */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final TextView retryButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDefaultPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 3 slots: the root layout, the message text and the retry button.
        // All three are found by tag, since no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutDefaultPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.retryButton = (TextView) bindings[2];
        this.retryButton.setTag(null);
        setRootTag(root);
        // The first pass runs with both values null, so the message shows empty text and the
        // button gets no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.user == variableId) {
            // A value of the wrong type makes the cast throw ClassCastException; null is accepted
            // for either variable.
            setUser((RetryCallback) variable);
        } else if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(@Nullable RetryCallback user) {
        this.mUser = user;
        synchronized (this) {
            // ORing keeps any pending errorMessage bit, so calling both setters before one rebind
            // still updates both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setErrorMessage(@Nullable String errorMessage) {
        this.mErrorMessage = errorMessage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs mid-binding raises its
            // bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            messageText.setText(mErrorMessage);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // user is copied into a final local, so the lambda keeps the callback seen at binding
            // time; a later setUser installs a new listener on the next pass.
            final RetryCallback user = mUser;
            // A null user removes the listener, so taps do nothing until setUser supplies a
            // callback.
            retryButton.setOnClickListener(user == null ? null : v -> user.retry());
        }
    }
}
