/*
 * Reads an OAID by reflection from a platform class and stores it in the inherited oaid field. It
 * then reports the value to the callback and marks the task loaded.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class OaidProvider extends BaseTask {
    @Override
    public String getTag() {
        return oaid;
    }

    @Override
    public void execute(OaidCallback callback) {
        try{
            Class<?> c = Class.forName("com.android.id.impl.IdProviderImpl");
            Object obj = c.newInstance();
            Method getOAID = c.getMethod("getOAID", Context.class);
            oaid = (String) getOAID.invoke(obj, mContext);
            if (callback != null){
                callback.onOaidLoaded(oaid);
            }
            DebugLogger.debug("Identifier",oaid);
        }catch (Exception ignored){
        }
        // loaded becomes true even when the class is missing or the call fails, and in that case
        // the callback is never invoked.
        loaded = true;
    }
}
