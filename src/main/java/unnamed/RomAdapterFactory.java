/*
 * Chooses a BaseTask implementation by comparing Build.MANUFACTURER case-insensitively with known
 * brand names, and creates a new object on every call.
 */
package unnamed;

import android.os.Build;

public class RomAdapterFactory {
    public static BaseTask createRomAdapter(){
        String manufacturer = Build.MANUFACTURER;
        // Huawei and Honor share one implementation. Any unmatched manufacturer, null included,
        // gets DefaultAdapter, because equalsIgnoreCase on a literal returns false for null.
        if("huawei".equalsIgnoreCase(manufacturer)
                || "honor".equalsIgnoreCase(manufacturer)){
            return new HuaweiOaidConnection();
        }else if("xiaomi".equalsIgnoreCase(manufacturer)){
            return new OaidProvider();
        }else if("oppo".equalsIgnoreCase(manufacturer)){
            return new OppoAdapter();
        }else if("vivo".equalsIgnoreCase(manufacturer)){
            return new OaidIdSupplier();
        }else if("OnePlus".equalsIgnoreCase(manufacturer)){
            return new OnePlusAdapter();
        }else if("meizu".equalsIgnoreCase(manufacturer)){
            return new MeizuAdapter();
        }else if("Lenovo".equalsIgnoreCase(manufacturer)){
            return new LenovoAdapter();
        }else if("samsung".equalsIgnoreCase(manufacturer)){
            return new SamsungAdapter();
        }else{
            return new DefaultAdapter();
        }
    }
}
