/*
 * Builds the absolute endpoint URLs for the SDK's network calls by appending a fixed path to a
 * base URL. The base URL is resolved again on every call, from SdkConfig.Host, with a built-in
 * default host used when that value is null or empty. Because of this, a host change takes effect
 * on the next URL built. Some results contain %s placeholders that the caller fills in before use.
 * shareUrlFormat uses its own fixed host instead of the base URL, and withStartTime adds a
 * timestamp query parameter to a finished URL.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public class ApiUrls {
    @NonNull
    public static String tabStreamUrl() {
        return baseUrl() + "/data/stream/user/tab/v3";
    }

    @NonNull
    public static String relatedStreamUrl() {
        // Returned unformatted, so the caller must supply two arguments through String.format
        // before the URL is usable.
        return baseUrl() + "/data/stream/related/v1/%s/%s/";
    }

    public static String nickNameUrl() {
        return baseUrl() + "/data/stream/user/nick_name";
    }

    public static String blockUrl() {
        return baseUrl() + "/relation/sdk/action/block/v1/";
    }

    @NonNull
    public static String searchSuggestUrl() {
        return baseUrl() + "/data/stream/article/search_suggest_words/v2/";
    }

    @NonNull
    public static String articleInfoUrl() {
        return baseUrl() + "/data/stream/article/info/v4/";
    }

    public static String followingListUrl() {
        return baseUrl() + "/relation/sdk/list/following/v1/";
    }

    @NonNull
    public static String streamUrl() {
        return baseUrl() + "/data/stream/v3/";
    }

    public static String commentCreateUrl() {
        return baseUrl() + "/comment/sdk/create/v1/";
    }

    @NonNull
    public static String videoModelUrl() {
        return baseUrl() + "/data/video/model/v1/";
    }

    @NonNull
    public static String userVideoListUrl() {
        return baseUrl() + "/data/stream/user/video/list/v3/";  // baseUrl + /data/stream/user/video/list/v3/
    }

    @NonNull
    public static String shareUrlFormat() {
        // Does not go through baseUrl(), so a configured host never changes this URL; the first %s
        // sits right after the literal "a" in the path, and the second is the utm_source value.
        return "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }

    @NonNull
    public static String itemActionUrl() {
        return baseUrl() + "/data/stream/item_action/v1/";
    }

    @NonNull
    public static String reportCommitUrl() {
        return baseUrl() + "/feedback/report/commit";
    }

    public static String likeListUrl() {
        return baseUrl() + "/data/stream/user/sdk/like/list/v3";
    }

    public static String shortenUrl() {
        return baseUrl() + "/shorten/";
    }

    @NonNull
    public static String articleRefreshTipUrl() {
        return baseUrl() + "/article/refresh_tip/v3/";
    }

    @NonNull
    public static String articleFollowUrl() {
        return baseUrl() + "/article/follow/v3/";
    }

    public static String batchUnlikeUrl() {
        return baseUrl() + "/data/stream/sdk/batch_unlike/v3/";
    }

    @NonNull
    public static String withStartTime(String url) {
        Uri parsed = Uri.parse(url);
        // This is a plain substring test on the whole URL, so "startTime=" anywhere (in the path,
        // the fragment, or inside a longer parameter name such as "xstartTime=") also counts as
        // present and nothing is appended.
        if (parsed.toString().contains("startTime=")) {
            return parsed.toString();
        }
        parsed = parsed.buildUpon()
                .appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis()))
                .build();
        return parsed.toString();
    }

    @NonNull
    private static String baseUrl() {
        // Read fresh on each call rather than cached; a null or zero-length value falls through to
        // the default host below.
        String env = SdkConfig.Host.getBaseUrl();
        if (env != null && env.length() > 0) {
            return env;
        }
        return "https://mercury-sdk.snssdk.com";
    }

    public static String commentDeleteUrl() {
        return baseUrl() + "/comment/sdk/delete/v1/";
    }

    @NonNull
    public static String userActionLogUrl() {
        return baseUrl() + "/user/action/log/sdk/v1/";
    }

    @NonNull
    public static String followUrl() {
        return baseUrl() + "/relation/sdk/action/follow/v3/";
    }

    @NonNull
    public static String unfollowUrl() {
        return baseUrl() + "/relation/sdk/action/unfollow/v3/";
    }

    public static String unblockUrl() {
        return baseUrl() + "/relation/sdk/action/unblock/v1/";
    }
}
