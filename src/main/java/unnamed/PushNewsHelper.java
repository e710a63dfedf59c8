/*
 * Opens the news detail screen for a pushed article. It checks that the params and their push
 * group id are present, and logs and returns if either is missing. It then fills a
 * NewsDetailParams from obtain() with the category, the group id and the original params, and
 * starts the detail activity with it.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.utils.LG;

public class PushNewsHelper {

    public static void jumpToNewsDetail(DPWidgetNewsParams params) {
        if (params == null) {
            LG.e("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(params.mPushGroupId)) {
            LG.e("PushHelper", "push error2: group_id=null");
            return;
        }
        LG.e("PushHelper", "push news jump successful: " + params.mPushGroupId);

        NewsDetailParams builder = NewsDetailParams.obtain();
        builder.setSource(false, 0L);
        builder.setCategory(params.mChannelCategory);
        // The detail screen gets only the group id and no feed item.
        builder.setFeed(null);
        builder.setGroupId(params.mPushGroupId);
        builder.setWidgetParams(params);

        DPNewsDetailActivity.start(builder);
    }
}
