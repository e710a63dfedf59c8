/*
 * Creates VfSlot builders whose user data is a JSON array. The array holds one name/value object
 * carrying the ad slot's ad scene type under the name "ad_scene_type".
 */
package unnamed;

import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONArray;
import org.json.JSONObject;

class OppoVfUtils {
    private static String buildUserDataJson(String adSceneType) {
        JSONArray result = new JSONArray();
        result.put(buildNameValueJson("ad_scene_type",adSceneType));
        LG.d("OppoVfUtils",result.toString());
        return result.toString();
    }

    public static VfSlot.Builder createVfSlotBuilder(AdSlot adSlot){
        VfSlot.Builder builder = new VfSlot.Builder();
        builder.setUserData(buildUserDataJson(adSlot.getAdSceneType()));
        return builder;
    }

    /**
     * Produces an object with "name" and "value" keys, both written through JSON.putObject.
     */
    public static JSONObject buildNameValueJson(String name,String value){
        JSONObject result = new JSONObject();
        JSON.putObject(result,"name",name);
        JSON.putObject(result,"value",value);
        return result;
    }
}
