package com.garrilix.qccd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.BrIds;

/**
 * Data Binding Implementation Class - 本地视频选择Fragment的数据绑定实现类
 * 
 * 该类是DataBinding自动生成的具体实现类，负责将布局文件中的视图与业务逻辑进行绑定。
 * 提供视频选择界面的数据绑定功能，包括：
 * - 用户交互事件处理
 * - 操作按钮状态控制
 * 
 */
public class ToolFragmentLocalVideoSelectBindingImpl extends ToolFragmentLocalVideoSelectBinding implements unnamed.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 view slots. The title_bar_white layout included in the root (slot 0) takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {2},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        // videosRv and emptyListLay have ids but no expressions, and land in slots 3 and 4.
        sViewsWithIds.put(com.garrilix.qccd.R.id.videosRv, 3);
        sViewsWithIds.put(com.garrilix.qccd.R.id.emptyListLay, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView actionText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Constructor - 构造函数
     * 
     * 创建本地视频选择Fragment的数据绑定实现实例
     * 
     * @param bindingComponent DataBinding组件，用于依赖注入
     * @param root 根视图对象
     */
    public ToolFragmentLocalVideoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalVideoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slots are 0 for the title bar and 1 for the selected index LiveData. Slot 4
        // feeds listContainer and slot 3 feeds videosRecycler.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (android.widget.TextView) bindings[1];
        this.actionText.setTag(null);
        // Registers the included title bar as a child of this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        clickListener = new unnamed.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit here. The child is invalidated too, because its
                // views rebind only through executeBindingsOn.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                    // 0x1 is in neither mask in executeBindings, so no view here depends on it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> SelectedCount, int fieldId) {
        if (fieldId == BrIds.all) {
            synchronized(this) {
                    // 0x2 makes the next pass re-read the selected index.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field change callback - 字段变化回调方法
     * 
     * 当绑定的字段发生变化时调用此方法，触发相应的绑定更新
     * 
     * @param localFieldId 本地字段ID
     * @param object 发生变化的对象
     * @param fieldId 字段ID
     * @return 是否处理了字段变化
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeSelectedCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }


    /**
     * Set variable - 设置变量
     * 
     * 根据变量ID设置对应的绑定变量值，触发UI更新
     * 
     * @param variableId 变量ID
     * @param variable 变量值对象
     * @return 是否成功设置变量
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrIds.lastId == variableId) {
            setViewModel((com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel) variable);
        }
        else if (BrIds.click == variableId) {
            setPresenter((com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Set lifecycle owner - 设置生命周期所有者
     * 
     * 设置数据绑定组件及其包含的标题栏绑定的生命周期所有者
     * 
     * @param lifecycleOwner 生命周期所有者，通常是Fragment或Activity
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData is observed for the same lifetime.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Set presenter - 设置展示器
     * 
     * 设置视频选择Fragment的点击事件处理器，处理用户交互
     * 
     * @param Presenter 点击事件处理器实例
     */
    @Override
    public void setPresenter(@Nullable com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x8 is outside every mask, so a new presenter changes no view. onItemClick reads it
            // at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    /**
     * Set view model - 设置视图模型
     * 
     * 设置视频选择Fragment的视图模型实例，包含业务逻辑和数据状态
     * 
     * @param ViewModel 视图模型实例
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.lastId);
        super.requestRebind();
    }

    /**
     * Execute bindings - 执行数据绑定
     * 
     * 执行实际的数据绑定操作，将ViewModel中的数据更新到UI组件上
     * 包括根据选择状态控制确认按钮的可用性
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during binding schedule another
            // pass.
            mDirtyFlags = 0;
        }
        boolean SelectedCountViewModelOnIntegerZero = false;
        java.lang.Integer SelectedCountViewModelOnInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> lastSelectedCount = null;
        com.garrilix.qccd.viewmodel.LocalVideoSelectVideModel viewModel = this.viewModel;


        // 0x16 = 0x2 | 0x4 | 0x10: the selected index changed, the view model was replaced, or a
        // full invalidate.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    lastSelectedCount = viewModel.getSelectedIndex();
                }
                // Slot 1 follows the current view model's selectedIndex, and is null when no view
                // model is set.
                updateLiveDataRegistration(1, lastSelectedCount);


                // A missing view model or a null value unboxes to 0, and 0 >= 0, so the action
                // text is enabled. Only a negative index, such as -1, disables it.
                if (lastSelectedCount != null) {
                    // read viewModel.selectedIndex.getValue()
                    SelectedCountViewModelOnInteger = lastSelectedCount.getValue();
                }


                // read safeUnbox(viewModel.selectedIndex.getValue()) >= 0
                SelectedCountViewModelOnIntegerZero = (androidx.databinding.ViewDataBinding.safeUnbox(SelectedCountViewModelOnInteger)) >= (0);
                if((dirtyFlags & 0x16L) != 0) {
                    if(SelectedCountViewModelOnIntegerZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.actionText.setEnabled(SelectedCountViewModelOnIntegerZero);
        }
        // The listener is attached once, only on the full-invalidate pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionText.setOnClickListener(this.clickListener);
        }
        // The title bar binds after this binding's own views on every pass, so its pending changes
        // are flushed too.
        executeBindingsOn(titleBar);
    }
    /**
     * Item click callback - 项目点击回调
     * 
     * 处理视频选择界面的各种点击事件：
     * 1: 确认选择按钮点击，通知展示器处理
     * 
     * @param position 点击位置索引
     * @param v 点击的视图组件
     */
    @Override
    public final void onItemClick(int position, android.view.View v) {
        com.garrilix.qccd.ui.fragment.LocalVideoSelectFragment.SelectClickHandler clickListener = this.presenter;
        boolean clickListenerJavaLangObjectNull = false;



        switch(position) {
            case 1: {

                // With no presenter set, the confirm click is dropped.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
