package unnamed;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

/**
 * Each setter returns a SpinnerStyle, so calls can be chained. Colors are given as resource IDs.
 */
public interface SpinnerStyle {

    /**
     * 获取 ViewGroup 视图布局
     *
     * @return 视图布局
     */
    @NonNull
    ViewGroup getLayout();

    /**
     * 设置刷新启用
     *
     * @param enabled true 或 false
     * @return SpinnerStyle
     */
    SpinnerStyle setRefreshEnabled(boolean enabled);

    /**
     * 设置颜色样式
     *
     * @param colors 颜色资源 ID
     * @return SpinnerStyle
     */
    SpinnerStyle setColorSchemeColors(@ColorRes int... colors);

}
