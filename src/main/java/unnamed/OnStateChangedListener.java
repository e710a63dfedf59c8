package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新状态改变事件
 * 状态改变事件接口
 */
public interface OnStateChangedListener {
    /**
     * 状态改变事件
     * @param layout 布局
     * @param oldState 改变前状态
     * @param newState 改变后状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull SpinnerStyle layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
