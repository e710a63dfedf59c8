/*
 * Receives a permission request's result: the explain scope, the list of denied permissions, and
 * an allGranted flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(@NonNull ExplainScope permissionScope, @NonNull List<String> deniedList, boolean allGranted);
}
