package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.uf69;
import com.bytedance.sdk.dp.utils.LG;

public class PushNewsHelper {

    public static void jumpToNewsDetail(DPWidgetNewsParams params) {
        // Null params, or a null or empty mPushGroupId, are logged and return without opening the
        // detail screen.
        if (params == null) {
            LG.e("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LG.e("PushHelper", "push error2: group_id=null");
            return;
        }
        LG.e("PushHelper", "push news jump successful: " + params.mPushGroupId);

        uf69 builder = uf69.ᘷ();
        builder.ᑎ(false, 0L);
        builder.ᓲ(params.mChannelCategory);
        builder.ॺ(null);
        builder.ཀྵ(params.mPushGroupId);
        builder.ᚈ(params);

        DPNewsDetailActivity.ੜ(builder);
    }
}
