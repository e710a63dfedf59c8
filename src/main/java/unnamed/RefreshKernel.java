package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新内核接口
 */
public interface RefreshKernel {

    // Spinner

    /**
     * 移动拖动高度 <br/>
     * Move the drag height
     */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /**
     * 重置拖动高度 <br/>
     * Reset drag height
     */
    RefreshKernel resetSpinner();

    /**
     * 获取动画 <br/>
     * get animator
     */
    ValueAnimator animateSpinner(int endSpinner);


    // RefreshState

    /**
     * 设置状态 <br/>
     * Set state
     */
    RefreshKernel setState(@NonNull RefreshState state);


    // View
    RefreshKernel setHeaderHeight(@NonNull RefreshLayout refreshLayout, int headHeight);

    /**
     * 完成刷新事件结束通知
     */
    RefreshKernel finishRefresh(@NonNull RefreshLayout state, boolean success);

    /**
     * Reports the spinner style the kernel uses, as a RefreshComponent; it must never return null.
     */
    @NonNull
    RefreshComponent getSpinnerStyle();
}
