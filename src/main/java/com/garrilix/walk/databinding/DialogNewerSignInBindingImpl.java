/*
 * Concrete binding for the newer sign-in dialog. It resolves 18 view slots, passes them to the
 * abstract parent and keeps the root and the text view in slot 3 itself. The setters for videoMode
 * and dialog store the value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views that depend on them. videoMode decides
 * the start drawable of the slot-3 text view, and a full invalidation attaches two click listeners
 * that forward to whichever NewerSignInListener is set when the tap happens.
 */
package com.garrilix.walk.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.PositionClickListener2;

public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding implements PositionClickListener2.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means videoMode changed, 0x2 means dialog changed and 0x4 means full invalidation.
     * The constructor overwrites this start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view in slot 3 whose start drawable follows videoMode.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    static {
        sIncludes = null;
        // Maps view ids to array slots 4 to 17. Slots 0 to 3 are the root, the action image, the
        // click layout and the slot-3 text view, and they are resolved by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subscript, 7);
        sViewsWithIds.put(R.id.tv_superscript, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.rv_sign_in, 10);
        sViewsWithIds.put(R.id.v_line_two, 11);
        sViewsWithIds.put(R.id.v_line_three, 12);
        sViewsWithIds.put(R.id.clickGetGoldShouZhiTv, 13);
        sViewsWithIds.put(R.id.tv_signin_alert, 14);
        sViewsWithIds.put(R.id.sts_switch_alert, 15);
        sViewsWithIds.put(R.id.tv_alert_word, 16);
        sViewsWithIds.put(R.id.fl_ad_container, 17);
    }

    public DialogNewerSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, one past the highest slot used (17 for the ad container).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogNewerSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.airbnb.lottie.LottieAnimationView) bindings[13]
                , (android.widget.FrameLayout) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.garrilix.walk.widget.SmallTrackSwitch) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[11]
                );
        // The tags that located these bound views are cleared once the views are resolved.
        this.clickLayout.setTag(null);
        this.ivAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener2(this, 2);
        mCallback3 = new PositionClickListener2(this, 1);
        // Sets only the full-invalidation bit, so the first pass attaches the listeners and
        // computes the drawable from whatever videoMode holds at that time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.videoMode == variableId) {
            setVideoMode((java.lang.Integer) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((com.garrilix.walk.dialogk.NewerSignInDialog.NewerSignInListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoMode(@Nullable Integer VideoMode) {
        this.mVideoMode = VideoMode;
        // Only bit 0x1 is set, so the next pass recomputes the drawable but leaves the click
        // listeners alone.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoMode);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.garrilix.walk.dialogk.NewerSignInDialog.NewerSignInListener Dialog) {
        this.mDialog = Dialog;
        // Bit 0x2 drives no view update in executeBindings; the new listener is used from the next
        // tap onward.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so setters called during the pass mark
        // work for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one value even if setVideoMode runs
        // concurrently.
        java.lang.Integer videoMode = mVideoMode;
        Drawable tvSignInHintAndroidDrawableBgTransparentTvSignInHintAndroidDrawableIconSigninVideo = null;
        int videoModeInt1 = 0;

        // 0x5 combines the videoMode bit with the full-invalidation bit, so the drawable is
        // recomputed when either is set. Example: a videoMode of 1 gives icon_signin_video, while
        // null unboxes to 0 and, like 2, gives bg_transparent.
        if ((dirtyFlags & 0x5L) != 0) {



                // read videoMode == 1
                videoModeInt1 = safeUnbox(videoMode) == 1 ? 1 : 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if(videoModeInt1 != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read videoMode == 1 ? @drawable/icon_signin_video : @drawable/bg_transparent
                tvSignInHintAndroidDrawableBgTransparentTvSignInHintAndroidDrawableIconSigninVideo = AppCompatResources.getDrawable(this.mboundView1.getContext(),
                        videoModeInt1 != 0 ? R.drawable.icon_signin_video : R.drawable.bg_transparent);
        }
        // Uses the same 0x5 mask as the computation, so the drawable is applied exactly when it
        // was recomputed. It is resolved against the text view's own context.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.mboundView1, tvSignInHintAndroidDrawableBgTransparentTvSignInHintAndroidDrawableIconSigninVideo);
        }
        // Listeners are attached only on full invalidation. Changing dialog needs no rebind,
        // because onItemClick reads mDialog at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickLayout.setOnClickListener(mCallback2);
            this.ivAction.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.garrilix.walk.dialogk.NewerSignInDialog.NewerSignInListener dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // mDialog was copied to a local first, so one reference is both checked and called even if
        // setDialog runs meanwhile.
        dialogJavaLangObjectNull = (dialog) != (null);
        // Id 1 comes from the action image and 2 from the click layout. With no listener or any
        // other id, the tap is ignored.
        switch(sourceId) {
            case 1: {
                if (dialogJavaLangObjectNull) {
                    dialog.onIvActionClick();
                }
                break;
            }
            case 2: {
                if (dialogJavaLangObjectNull) {
                    dialog.onClickLayoutClick();
                }
                break;
            }
        }
    }
// dirty flag
/* flag mapping
        flag 0 (0x1L): videoMode
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
        flag 3 (0x8L): videoMode == 1 ? @drawable/icon_signin_video : @drawable/bg_transparent
        flag 4 (0x10L): videoMode == 1 ? @drawable/icon_signin_video : @drawable/bg_transparent
    flag mapping end*/
//end
}
