package unnamed;

import android.content.Context;

/**
 * 广告加载帮助类
 */
public class AdLoadHelper {

    /**
     * 加载广告
     *
     * @param context  上下文
     * @param slot     广告位
     * @param callback 回调
     */
    public static void load(Context context, com.valdanor.amiibo.AdSlot slot, FeedsTemplateListener callback) {
        // Always passes 0 as the last loadAd argument, so callers cannot choose it here.
        AdManager.getInstance().loadFeeds(context, slot, callback, 0);
    }
}
