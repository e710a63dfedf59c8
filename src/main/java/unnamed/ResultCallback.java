/*
 * Receives a non-null SpinnerStyle as the result of some operation.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull SpinnerStyle spinnerStyle);
}
