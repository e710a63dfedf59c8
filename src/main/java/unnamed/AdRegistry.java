/*
 * Holds ad entries in a map keyed by ad-unit string, extending ApiResponse over JSONObject;
 * lookups with an empty key return null, and inserts with an empty key or null entry are ignored.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告注册容器
 *
 */
public class AdRegistry extends ApiResponse<JSONObject> {

    private final Map<String, AdEntry> adsByKey = new HashMap<>();

    @NonNull
    public Map<String, AdEntry> getAdsByKey() {
        // Returns the field itself, so edits made by callers change this registry directly.
        return adsByKey;
    }

    @Nullable
    public AdEntry getAd(String adUnit) {
        if (TextUtils.isEmpty(adUnit)) {
            return null;
        }
        return adsByKey.get(adUnit);
    }

    public void putAd(String adUnit, AdEntry ad) {
        if (TextUtils.isEmpty(adUnit) || ad == null) {
            return;
        }
        adsByKey.put(adUnit, ad);
    }
}
