package com.garrilix.qccd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qccd.BrIds;
import com.garrilix.qccd.R;

/**
 * 本地视频预览Fragment视图绑定实现类
 * 
 * 该类实现了本地视频预览界面的视图层绑定，负责将ViewModel中的数据与UI元素进行绑定，
 * 并处理用户交互事件。
 * 
 */
public class ToolFragmentLocalVideoPreviewBindingImpl extends ToolFragmentLocalVideoPreviewBinding implements unnamed.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The surface view has an id but no expression. It takes slot 5, after the bound views in
        // slots 0 to 4.
        sViewsWithIds.put(R.id.videoSurfaceView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView imagePause;
    @NonNull
    private final android.widget.ImageView imageStop;
    @NonNull
    private final android.widget.ImageView imageClose;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    @Nullable
    private final android.view.View.OnClickListener frameClickListener;
    @Nullable
    private final android.view.View.OnClickListener pauseClickListener;

    /**
     * 本地视频预览绑定实现构造函数
     * 
     * 初始化数据绑定组件，建立视图与数据的绑定关系
     * 
     * @param bindingComponent 数据绑定组件
     * @param root 根视图
     */
    public ToolFragmentLocalVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 view slots: root, frame, pause, stop, close and surface.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, for the previewing LiveData.
        super(bindingComponent, root, 1
            , (android.view.SurfaceView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.imagePause = (android.widget.ImageView) bindings[2];
        this.imagePause.setTag(null);
        this.imageStop = (android.widget.ImageView) bindings[3];
        this.imageStop.setTag(null);
        this.imageClose = (android.widget.ImageView) bindings[4];
        this.imageClose.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new unnamed.PositionClickListener(this, 3);
        frameClickListener = new unnamed.PositionClickListener(this, 1);
        pauseClickListener = new unnamed.PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 使所有绑定无效
     * 
     * 标记所有数据绑定为脏数据，触发重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks in executeBindings, so replacing the flags forces a
                // full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * 检查是否有待处理的绑定
     * 
     * @return 如果有待处理的绑定返回true，否则返回false
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理预览状态LiveData的变化
     * 
     * @param LiveData 预览状态的LiveData对象
     * @param fieldId 字段ID
     * @return 是否处理了变化
     */
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Only whole-object changes of previewing count.
        if (fieldId == BrIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 字段变化时的处理方法
     * 
     * @param localFieldId 本地字段ID
     * @param object 发生变化的对象
     * @param fieldId 字段ID
     * @return 是否处理了变化
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }


    /**
     * 设置变量值
     * 
     * 根据变量ID设置对应的变量值，并标记数据为脏数据
     * 
     * @param variableId 变量ID
     * @param variable 变量值
     * @return 是否成功设置变量
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrIds.lastId == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel) variable);
        }
        else if (BrIds.click == variableId) {
            setPresenter((com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 设置预览操作接口
     * 
     * 设置预览界面的操作接口，并标记数据为脏数据
     * 
     * @param Presenter 预览操作接口
     */
    @Override
    public void setPresenter(@Nullable com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x4 is outside mask 0xb, so changing the presenter redraws nothing. Clicks read the
            // field when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    /**
     * 设置ViewModel
     * 
     * 设置视图模型对象，并标记数据为脏数据
     * 
     * @param ViewModel 视图模型对象
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read previewing and move the LiveData observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.lastId);
        super.requestRebind();
    }

    /**
     * 执行绑定操作
     * 
     * 处理视图数据绑定逻辑，更新UI元素状态
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int PreviewingViewINVISIBLEViewVISIBLE = 0;
        int PreviewingViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> lastPreviewing = null;
        com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel viewModel = this.viewModel;
        java.lang.Boolean PreviewingViewModel = null;


        // 0xb = 0x1 | 0x2 | 0x8: previewing changed, the view model was replaced, or a full
        // invalidate.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.previewing
                    lastPreviewing = viewModel.getPreviewing();
                }
                // The observer follows the current view model, and is null when none is set.
                updateLiveDataRegistration(0, lastPreviewing);


                // With no view model or a null value, previewing counts as false: frame and stop
                // are visible, pause is invisible.
                if (lastPreviewing != null) {
                    // read viewModel.previewing.getValue()
                    PreviewingViewModel = lastPreviewing.getValue();
                }

                    // read safeUnbox(viewModel.previewing.getValue())
                    boolean PreviewingViewModelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(PreviewingViewModel);
                if((dirtyFlags & 0xbL) != 0) {
                    if(PreviewingViewModelBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(viewModel.previewing.getValue()) ? View.INVISIBLE : View.VISIBLE
                    PreviewingViewINVISIBLEViewVISIBLE = ((PreviewingViewModelBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                    // read safeUnbox(viewModel.previewing.getValue()) ? View.VISIBLE : View.INVISIBLE
                    PreviewingViewVISIBLEViewINVISIBLE = ((PreviewingViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Listeners are attached once, only on the full-invalidate pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.frameLayout.setOnClickListener(this.frameClickListener);
            this.imagePause.setOnClickListener(this.pauseClickListener);
            this.imageClose.setOnClickListener(this.closeClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // INVISIBLE keeps each view's space, so the layout does not shift when previewing
            // toggles.
            this.frameLayout.setVisibility(PreviewingViewINVISIBLEViewVISIBLE);
            this.imagePause.setVisibility(PreviewingViewVISIBLEViewINVISIBLE);
            this.imageStop.setVisibility(PreviewingViewINVISIBLEViewVISIBLE);
        }
    }
    /**
     * 项目点击事件回调
     * 
     * 处理预览界面的各种点击事件：
     * 1: 点击帧容器，切换重播状态
     * 2: 点击暂停按钮，停止重播
     * 3: 点击关闭按钮，关闭预览界面
     * 
     * @param position 点击的位置索引
     * @param v 点击的视图对象
     */
    @Override
    public final void onItemClick(int position, android.view.View v) {
        com.garrilix.qccd.ui.fragment.LocalVideoPreviewFragment.PreviewActions clickListener = this.presenter;
        boolean clickListenerJavaLangObjectNull = false;



        // Unknown positions are ignored, and each case drops the click when no presenter is set.
        switch(position) {
            case 1: {

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    // A frame tap turns replay on; a pause tap turns it off.
                    clickListener.onReplayToggled(true);
                }
                break;
            }
            case 2: {

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onReplayToggled(false);
                }
                break;
            }
            case 3: {

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
