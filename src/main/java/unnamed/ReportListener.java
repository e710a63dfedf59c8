/*
 * Callback handed a SpinnerStyle through onReport, annotated as never null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ReportListener {
    void onReport(@NonNull SpinnerStyle newState);
}
