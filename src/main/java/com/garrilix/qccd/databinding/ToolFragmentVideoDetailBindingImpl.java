package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BrIds;
import com.garrilix.qccd.R;

import unnamed.PositionClickListener;

/**
 * Binds ToolVideoDetailViewModel LiveData to text and visibility. It routes three clicks to
 * ProxyClick through PositionClickListener, which calls onItemClick with a fixed id.
 */
public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 and 10 come after the tagged views in slots 0 to 8, giving the 11-entry bindings
        // array.
        sViewsWithIds.put(R.id.videoSurfaceView, 9);
        sViewsWithIds.put(R.id.appCompatImageView2, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameContainer;
    @NonNull
    private final android.widget.ImageView ivFirst;
    @NonNull
    private final android.widget.ImageView ivSecond;
    @NonNull
    private final android.widget.TextView tvSecond;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed LiveData fields: 0 visible, 1 title, 2 enabled, 3 subtitle, 4 count. These
        // are the same indices used for registration and in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.view.SurfaceView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[5];
        this.frameContainer.setTag(null);
        this.ivFirst = (android.widget.ImageView) bindings[6];
        this.ivFirst.setTag(null);
        this.ivSecond = (android.widget.ImageView) bindings[7];
        this.ivSecond.setTag(null);
        this.tvSecond = (android.widget.TextView) bindings[8];
        this.tvSecond.setTag(null);
        this.tvTitle.setTag(null);
        this.ivCover.setTag(null);
        this.tvAction.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Click ids are 3 for ivFirst, 1 for tvAction and 2 for frameContainer. They are built
        // before invalidateAll so the first binding pass attaches non-null listeners.
        mCallback1 = new PositionClickListener(this, 3);
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is in every mask and is the only bit that attaches the click
                // listeners, so listeners are set once per full invalidate.
                mDirtyFlags = 0x80L;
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
        if (BrIds.lastId == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BrIds.clickId == variableId) {
            setProxy((com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all five field masks (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so a new view model
            // re-reads every LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrIds.lastId);
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick Proxy) {
        this.proxy = Proxy;
        synchronized(this) {
            // 0x40 is in none of the masks in executeBindings, so a new proxy causes no view
            // updates. Clicks read the current proxy when they fire.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BrIds.clickId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelVisible, int fieldId) {
        // Only BrIds.all marks a field dirty. The same rule holds in the four handlers below.
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelEnabled, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCount, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes made during this pass queue a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewVisibilityInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelVisible = null;
        com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelEnabled = null;
        java.lang.Boolean modelVisibleGetValue = null;
        java.lang.String modelSubtitleGetValue = null;
        int ivFirstVisibilityInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSubtitle = null;
        java.lang.String modelCountGetValue = null;
        java.lang.String modelTitleGetValue = null;
        int viewVisibilityInt1 = 0;
        java.lang.Boolean modelEnabledGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelCount = null;
        boolean modelVisibleGetValueJavaLangObjectNull = false;
        boolean modelEnabledGetValueJavaLangObjectNull = false;

        // 0xbf covers every field, viewModel and invalidate-all bit, leaving out only 0x40 for
        // proxy.
        if ((dirtyFlags & 0xbfL) != 0) {


            // A null view model or null value unboxes to false, leaving ivCover INVISIBLE rather
            // than GONE.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visible
                        modelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(0, modelVisible);


                    if (modelVisible != null) {
                        // read viewModel.visible.getValue()
                        modelVisibleGetValue = modelVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue())
                    modelVisibleGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(modelVisibleGetValue);
                if((dirtyFlags & 0xa1L) != 0) {
                    if(modelVisibleGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewVisibilityInt = ((modelVisibleGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        modelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, modelTitle);


                    if (modelTitle != null) {
                        // read viewModel.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            // enabled drives two opposite visibilities. True shows ivFirst and hides
            // frameContainer and ivSecond; false or null does the reverse.
            if ((dirtyFlags & 0xa4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enabled
                        modelEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(2, modelEnabled);


                    if (modelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        modelEnabledGetValue = modelEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                    modelEnabledGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(modelEnabledGetValue);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(modelEnabledGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue()) ? View.VISIBLE : View.INVISIBLE, and the reverse
                    ivFirstVisibilityInt = ((modelEnabledGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    viewVisibilityInt1 = ((modelEnabledGetValueJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        modelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(3, modelSubtitle);


                    if (modelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        modelSubtitleGetValue = modelSubtitle.getValue();
                    }
            }
            // viewModel.count is shown in tvTitle, while title goes to tvSecond and subtitle to
            // tvName.
            if ((dirtyFlags & 0xb0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.count
                        modelCount = viewModel.getCount();
                    }
                    updateLiveDataRegistration(4, modelCount);


                    if (modelCount != null) {
                        // read viewModel.count.getValue()
                        modelCountGetValue = modelCount.getValue();
                    }
            }
        }
        // Listeners attach only on a full invalidate. They stay valid because each one reads
        // this.proxy at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.frameContainer.setOnClickListener(mCallback3);
            this.ivFirst.setOnClickListener(mCallback1);
            this.tvAction.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // frameContainer and ivSecond share viewVisibilityInt1, so they always show or hide
            // together.
            this.frameContainer.setVisibility(viewVisibilityInt1);
            this.ivFirst.setVisibility(ivFirstVisibilityInt);
            this.ivSecond.setVisibility(viewVisibilityInt1);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, modelTitleGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelCountGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.ivCover.setVisibility(viewVisibilityInt);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelSubtitleGetValue);
        }
    }
    /**
     * Dispatches on the id given to each PositionClickListener: 1 opens the charge setting dialog,
     * 2 sets video charge to true, and 3 sets it to false.
     */
    @Override
    public final void onItemClick(int callbackId, View callbackArg) {

        switch(callbackId) {
            // proxy is read once into a local, so a setProxy between the null check and the call
            // cannot null it. A null proxy ignores the click.
            case 1: {
                // localize variables for thread safety
                com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick proxy = this.proxy;
                boolean proxyJavaLangObjectNull = false;



                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {




                    proxy.showChargeSettingDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean proxyJavaLangObjectNull = false;
                com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick proxy = this.proxy;



                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {




                    proxy.setVideoCharge(true);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garrilix.qccd.ui.fragment.ToolVideoDetailFragment.ProxyClick proxy = this.proxy;
                boolean proxyJavaLangObjectNull = false;



                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {




                    proxy.setVideoCharge(false);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x80, which
     * still passes every mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): viewModel.count
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): proxy
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.enabled is false
        flag 9 (0x200L): viewModel.enabled is true
        flag 10 (0x400L): viewModel.enabled is false
        flag 11 (0x800L): viewModel.enabled is true
        flag 12 (0x1000L): viewModel.visible is false
        flag 13 (0x2000L): viewModel.visible is true
    flag mapping end*/
}
