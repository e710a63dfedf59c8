package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionForwardCallback {

    /**
     * Invoked with the permissions that need to be granted manually in system settings.
     */
    void onForwardToSettings(@NonNull com.permissionx.guolindev.request.uec4 scope, @NonNull List<String> deniedList);

}
