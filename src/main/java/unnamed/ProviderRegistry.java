/*
 * Process-wide static registries that map keys to validators and provider names to log senders,
 * backed by ConcurrentHashMap so threads can register and look up concurrently.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ProviderRegistry {

    private static final ConcurrentHashMap<String,ValidatorInfo> validatorMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String,LogSender> handlerMap = new ConcurrentHashMap<>();

    public static boolean isValueValid(String key,String value) {
        // Empty or null values are rejected before any lookup; other values go to the registered
        // validator's accept.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        ValidatorInfo validator = validatorMap.get(key);
        return validator.accept(value);
    }

    public static ValidatorInfo getValidator(String key) {
        return validatorMap.get(key);
    }

    public static void putValidator(String key,ValidatorInfo validatorInfo) {
        // A later put for the same key replaces the earlier validator.
        validatorMap.put(key,validatorInfo);
    }

    public static LogSender getHandler(String providerName) {
        return handlerMap.get(providerName);
    }

    public static void putHandler(String providerName,LogSender handler) {
        handlerMap.put(providerName,handler);
    }
}
