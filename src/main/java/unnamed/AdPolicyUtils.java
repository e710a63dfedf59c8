/*
 * Static helpers that answer ad and follow-state questions by reading the ConfigManager singleton,
 * FollowManager and a DpService, and that copy a FollowEvent result onto an AdData or a
 * ContentItem. Both apply methods use the same rule: author data on the event overwrites the
 * stored values, otherwise a non-failed event sets the enabled flag to the opposite of its
 * unfollow flag.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public class AdPolicyUtils {

    public static boolean isAdEnabled(int posId) {
        return ConfigManager.getInstance().isAdsOn();
    }

    public static boolean isAuthorFollowed(AdData ad) {
        if (ad == null) {
            return false;
        }
        // True when the stored enabled flag is set; otherwise FollowManager is asked whether the
        // icon value is followed.
        return ad.isEnabled() || FollowManager.getInstance().isFollowed(ad.getIcon());
    }

    public static void applyRequestResult(AdData ad, FollowEvent event) {
        if (ad != null && event != null) {
            if (event.getAuthor() != null) {
                ad.setCount(event.getAuthor().getCount());
                ad.setEnabled(event.getAuthor().isEnabled());
                ad.setDelay(event.getAuthor().getDelay());
                ad.setTimeout(event.getAuthor().getTimeout());
                ad.setMode(event.getAuthor().getMode());
            } else {
                // Without author data, a failed event changes nothing, an unfollow clears enabled,
                // and any other success sets it.
                if (!event.isFailed()) {
                    ad.setEnabled(!event.isUnfollow());
                }
            }
        }
    }

    public static boolean isEnabledAndUnlocked(int posId) {
        return isAdEnabled(posId) && !ConfigManager.getInstance().isFeatureFlagNDisabled();
    }

    public static boolean isAllPageKey(String pageKey) {
        // Only the exact key "__all__" can return true, and only while cache mode is on; null or
        // empty keys give false.
        if (!TextUtils.isEmpty(pageKey) && pageKey.equals("__all__")) {
            return ConfigManager.getInstance().isCacheMode();
        }
        return false;
    }

    public static boolean shouldShowFeedAd(int position) {
        // Position 100 is rejected before the service is looked up.
        if (position == 100) {
            return false;
        }
        DpService service = ServiceManager.getInstance().getService(DpService.class);
        if (!service.isReady()) {
            return false;
        }
        return ConfigManager.getInstance().isWhiteEnabled();
    }

    public static boolean isConfigValid(String config, String cache) {
        // Both strings must be non-empty, and even then the result is false unless isCacheModeTwo
        // reports true.
        if (ConfigManager.getInstance().isCacheModeTwo()) {
            return !TextUtils.isEmpty(config) && !TextUtils.isEmpty(cache);
        }
        return false;
    }

    public static void applyDpRequest(ContentItem item, FollowEvent event) {
        if (item != null && event != null) {
            if (event.getAuthor() != null) {
                // The author object itself becomes the item's meta, instead of its fields being
                // copied one by one as in applyRequestResult.
                item.setMeta(event.getAuthor());
            } else {
                if (!event.isFailed()) {
                    item.getMeta().setEnabled(!event.isUnfollow());
                }
            }
        }
    }

    public static boolean isFeedAdEnabled() {
        return ConfigManager.getInstance().isAdsOn();
    }

}
