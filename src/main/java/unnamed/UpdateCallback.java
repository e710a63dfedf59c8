/*
 * Callback that receives an UpdateAppBean through onUpdate.
 */
package unnamed;

import com.vector.update_app.UpdateAppBean;

public interface UpdateCallback {
    void onUpdate(UpdateAppBean updateAppBean);
}
