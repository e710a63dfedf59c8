/*
 * Adds this app's key, read from its own manifest meta-data, to the JSON object that the
 * ConfigFlags parseJson override fills in. The method reports success whether or not the lookup
 * worked.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import lombok.SneakyThrows;

public class AppKeyInfo extends ConfigFlags {
    public Context context;
    public AppKeyInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    @SneakyThrows
    public boolean parseJson(JSONObject json) {
        final String appkeyKey = "UMENG_APPKEY";
        String pkgName = context.getPackageName();
        try {
            // GET_META_DATA is needed for metaData to be filled. If the package is not found, the
            // stack trace is printed, json is left as it was, and true is still returned.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                if (!TextUtils.isEmpty(appkeyKey)) {
                    // With no such meta-data entry, getString gives null, and org.json's put with
                    // a null value removes any existing "appkey" mapping. @SneakyThrows lets a
                    // JSONException from put escape unchecked.
                    json.put("appkey", bundle.getString(appkeyKey));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
