/*
 * Static entry points that build an Adapter or Loader for a tag through AdapterFactory and
 * LoaderFactory. Both return null without calling the factory when the context is null, and
 * getDefaultValue returns null.
 */
package unnamed;

import android.content.Context;

public class ProviderFactory {
    public static String getDefaultValue(){
        return null;
    }
    public static Adapter createAdapter(Context context, String tag){
        if (context == null){
            return null;
        }
        return AdapterFactory.create(context,tag);
    }

    public static Loader createLoader(Context context,String tag){
        if (context == null){
            return null;
        }
        return LoaderFactory.create(context,tag);
    }
}
