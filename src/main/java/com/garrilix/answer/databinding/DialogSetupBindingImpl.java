/*
 * Implements the settings binding with a bit set in dirtyFlags. setMusicOn sets bit 1, setClick
 * sets bit 2, and invalidateAll sets bit 4. executeBindings takes and clears the flags under a
 * lock. When bit 1 or 4 is set, it rebuilds the voiceText label and top drawable from the sound
 * flag. It attaches the three click listeners only on bit 4. The listeners are CallbackListener
 * instances with source ids 1 to 3, and handleClick maps those ids to the rules, sound toggle and
 * close callbacks of the current handler.
 */
package com.garrilix.answer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.SetupDialog;
import com.garrilix.answer.BR;
import com.garrilix.common.widget.StrokeTextView;

import unnamed.CallbackListener;

public class DialogSetupBindingImpl extends DialogSetupBinding
        implements CallbackListener.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is mapped by id, at slot 4; the root, back image, voiceText and closeText
        // take slots 0 to 3 from binding tags.
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView backImage;
    @Nullable
    private final View.OnClickListener voiceTextClickListener;

    @Nullable
    private final View.OnClickListener closeTextClickListener;

    @Nullable
    private final View.OnClickListener backImageClickListener;


    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    public DialogSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean dialogOpen;
        String voiceTextAndroidText;

        Drawable voiceTextAndroidDrawableTop;
        // Takes and clears the flags under the setters' lock, so a change that arrives mid-pass
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean open = this.open;

        // Mask 5 covers bit 1 (flag changed) and bit 4 (full invalidation). safeUnbox turns null
        // into false. For example, open true produces the text "声音：开" with voice_switch_open above
        // it, while false or null produces "声音：关" with voice_switch_close.
        if ((dirtyFlags & 5L) != 0L) {
            // read open
            dialogOpen = ViewDataBinding.safeUnbox(open);
            // Bits 8 to 64 only record which side of the two conditionals was taken; they are not
            // read afterwards in this method.
            if ((dirtyFlags & 5L) != 0L) {
                if (dialogOpen) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }

            // open ? "开" : "关"
            voiceTextAndroidText = dialogOpen ? "开" : "关";
            // open ? @drawable/voice_switch_open : @drawable/voice_switch_close
            voiceTextAndroidDrawableTop = dialogOpen ? AppCompatResources.getDrawable(this.voiceText.getContext(), R.drawable.voice_switch_open) :
                    AppCompatResources.getDrawable(this.voiceText.getContext(), R.drawable.voice_switch_close);


            // ("声音：") + (voiceTextAndroidText)
            voiceTextAndroidText = "声音：" + voiceTextAndroidText;
        } else {
            // Both stay null when bits 1 and 4 are clear, and the text step below is then skipped,
            // so the views keep their last values.
            voiceTextAndroidText = null;
            voiceTextAndroidDrawableTop = null;
        }
        // Listeners are set only on full invalidation. Because handleClick reads the dialog field
        // at tap time, a handler replaced by setClick is still reached.
        if ((dirtyFlags & 4L) != 0L) {
            this.backImage.setOnClickListener(backImageClickListener);
            this.closeText.setOnClickListener(closeTextClickListener);
            this.voiceText.setOnClickListener(voiceTextClickListener);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.voiceText, voiceTextAndroidText);

            TextViewBindingAdapter.setDrawableTop(this.voiceText, voiceTextAndroidDrawableTop);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits. Bit 4 alone is enough, because it falls in both mask 4
            // and mask 5.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than BR.musicOn and BR.click, so the caller knows the
        // variable is not used here. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.musicOn == variableId) {
            setMusicOn((Boolean) variable);
        } else if (BR.click == variableId) {
            setClick((SetupDialog.SetupClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable SetupDialog.SetupClickHandler Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // Bit 2 lies outside both masks, so the rebind this schedules changes no view.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setMusicOn(@Nullable Boolean Open) {
        this.open = Open;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Bit 1 lies inside mask 5, so the scheduled pass rewrites the voiceText label and icon.
        notifyPropertyChanged(BR.musicOn);
        super.requestRebind();
    }

    /**
     * Reads the handler once into a local so it cannot become null between the check and the call.
     * Id 1 comes from backImage and calls onRulesClick, id 2 from voiceText calls
     * onMusicToggleClick, and id 3 from closeText calls onCloseClick. Any other id does nothing.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SetupDialog.SetupClickHandler javaLangObjectNullDialog = dialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // dialog != null
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onRulesClick();
                }
                break;
            }
            case 2: {
                // dialog != null
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onMusicToggleClick();
                }
                break;
            }
            case 3: {
                // dialog != null
                dialogJavaLangObjectNull = (javaLangObjectNullDialog) != (null);
                if (dialogJavaLangObjectNull) {
                    javaLangObjectNullDialog.onCloseClick();
                }
                break;
            }
        }
    }

    private DialogSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Array slots are 0 for the root layout, 1 for backImage, 2 for voiceText, 3 for closeText
        // and 4 for the title. This is why slot 3 is passed before slot 2 to match the parent's
        // closeText, voiceText order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (StrokeTextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (AppCompatImageView) bindings[1];
        this.backImage.setTag(null);
        this.closeText.setTag(null);
        this.voiceText.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        voiceTextClickListener = new CallbackListener(this, 2);
        closeTextClickListener = new CallbackListener(this, 3);
        backImageClickListener = new CallbackListener(this, 1);
        // Runs after the three listeners are created, so the first executeBindings attaches them
        // and draws the initial sound label.
        invalidateAll();
    }

    /**
     * No observable fields are bound, so field changes never cause a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
