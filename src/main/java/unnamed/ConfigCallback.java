/*
 * Callback contract that hands a context and a SpinnerStyle to the receiver of a configuration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 配置回调
 */
public interface ConfigCallback {

    void onConfig(@NonNull Context context, @NonNull SpinnerStyle style);
}
