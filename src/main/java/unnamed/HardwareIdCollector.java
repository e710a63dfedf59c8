/*
 * Passes the fixed flags true and false to its parent, keeps none of its constructor arguments,
 * and accepts any JSON object without reading it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONObject;

public class HardwareIdCollector extends ConfigFlags
{
    public HardwareIdCollector(final Context context, final LoaderConfig config, final LoaderEngine engine) {
        super(true, false);
    }
    
    @SuppressLint({ "HardwareIds" })
    @Override
    public boolean parseJson(final JSONObject jsonObject) {
        return true;
    }
}
