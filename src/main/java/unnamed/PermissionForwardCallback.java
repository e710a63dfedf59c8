/*
 * Callback that receives the PermissionX forward scope and the list of denied permissions.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionForwardCallback {

    void onForwardToSettings(@NonNull com.permissionx.guolindev.request.ForwardScope scope, @NonNull List<String> deniedList);

}
