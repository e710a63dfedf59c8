/*
 * Builds a RefreshHeader for a given Context and SpinnerStyle; implementations must not return
 * null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 控制器构建
 */
public interface ControllerFactory {
    @NonNull
    RefreshHeader create(@NonNull Context context, @NonNull SpinnerStyle spinnerStyle);
}
