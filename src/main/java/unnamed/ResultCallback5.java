/*
 * Generic result callback; onError carries a code and message, and the data may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback5<T> {

    void onSuccess(T data);

    void onError(int code, String message, @Nullable T data);
}
