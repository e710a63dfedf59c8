/*
 * Binds the sign-in dialog: it maps the inflated tree into numbered slots and keeps a bit set of
 * which inputs changed. On each scheduled rebind it sets the ad button image, and on a full rebind
 * it also attaches the click listeners. The hasAd and listener setters each set a bit and request
 * a rebind, and executeBindings takes and clears those bits under the object lock before redoing
 * only the parts they cover. Clicks on the two buttons come back through onItemClick with a
 * position, which decides whether the current listener's signIn or openAd runs.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.PositionClickListener2;

public class DialogTwoNewerSignInBindingImpl extends DialogTwoNewerSignInBinding implements PositionClickListener2.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 0 to 2 (the
        // root and the two buttons) have no entry here and are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 3);
        sViewsWithIds.put(R.id.stv_title, 4);
        sViewsWithIds.put(R.id.rv_sign_in, 5);
        sViewsWithIds.put(R.id.tv_alert_me, 6);
        sViewsWithIds.put(R.id.sts_switch_alert, 7);
        sViewsWithIds.put(R.id.gp_alert, 8);
        sViewsWithIds.put(R.id.iv_bg_top, 9);
        sViewsWithIds.put(R.id.v_line_one, 10);
        sViewsWithIds.put(R.id.fl_ad_container, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogTwoNewerSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one past the largest index 11, used for fl_ad_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogTwoNewerSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, so slot 2 becomes signInButton and
        // slot 1 becomes adButton, and the position numbers below line up with those buttons.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garrilix.walk.widget.SmallTrackSwitch) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Clears the tags on the tagged views once they have been mapped.
        this.adButton.setTag(null);
        this.signInButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener2(this, 2);
        mCallback1 = new PositionClickListener2(this, 1);
        // Sets the full-rebind bit and schedules the first pass, which attaches the listeners and
        // sets the ad button image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind; overwriting the pending bits loses nothing,
                // because both tests in executeBindings include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell that the
        // value was not taken; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.hasAd == variableId) {
            setHasAd((java.lang.Boolean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog.SignInListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasAd(@Nullable java.lang.Boolean Value) {
        this.hasAd = Value;
        synchronized(this) {
            // Bit 0x1 makes the next pass choose the ad button image again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasAd);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog.SignInListener Value) {
        this.listener = Value;
        synchronized(this) {
            // Bit 0x2 is marked, but no test in executeBindings looks at it, since onItemClick
            // reads the field itself at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running on another thread either lands in
        // this pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasAd = this.hasAd;
        android.graphics.drawable.Drawable buttonBgRId = null;

        // Mask 0x5 covers a hasAd change or a full rebind. Example: hasAd null unboxes to false
        // and picks btn_signin_no_ad, while hasAd true picks btn_signin_ad.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(hasAd)
                boolean hasAdBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hasAd);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasAdBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(hasAd) ? @drawable/btn_signin_ad : @drawable/btn_signin_no_ad
                buttonBgRId = hasAdBoolean ? AppCompatResources.getDrawable(adButton.getContext(), R.drawable.btn_signin_ad) : AppCompatResources.getDrawable(adButton.getContext(), R.drawable.btn_signin_no_ad);
        }
        // Runs only on a full rebind, so the listeners are attached once and later hasAd changes
        // leave them alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.signInButton.setOnClickListener(mCallback2);
            this.adButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the drawable chosen under the same mask above, so the image changes only when
            // hasAd or a full rebind asked for it.
            ImageViewBindingAdapter.setImageDrawable(this.adButton, buttonBgRId);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        switch(position) {
            case 2: {
                // listener
                com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog.SignInListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.signIn();
                }
                break;
            }
            case 1: {
                // listener
                com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog.SignInListener listener2 = this.listener;
                // listener != null
                boolean listener2JavaLangObjectNull = false;



                listener2JavaLangObjectNull = (listener2) != (null);
                if (listener2JavaLangObjectNull) {


                    listener2.openAd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasAd
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
