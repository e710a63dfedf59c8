/*
 * Singleton facade for the feed endpoints, where every request follows the same pattern. A form
 * map is built from CommonParams and request-specific fields are added. A FormRequestBuilder from
 * RequestFactory posts it with a form content type and a fresh Salt header. The string body is
 * turned into JSON and parsed into a response object, which deliver routes to onSuccess or
 * onError. Like, unlike, mixes and block only forward to DiggApi, MixApi and UserRequest. Any
 * exception while parsing becomes error -2 with its local message, and transport errors pass their
 * own code and message through unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Entry point of the content SDK's feed requests: feed pages, author videos, news detail, likes,
 * mixes, block and follow. Every request is a signed form POST (see CommonParams); answers are
 * {"ret":0,"msg":"","req_id":"",...} with ret 0 for success.
 */
public class FeedApi {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FeedApi instance;

    private FeedApi() {
    }

    public static FeedApi getInstance() {
        if (instance == null) {
            synchronized (FeedApi.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new FeedApi();
                }
            }
        }
        return instance;
    }

    /**
     * The form fields of a feed request (common signed fields plus the request's own).
     */
    public Map<String, String> buildParams(AppInfo info) {
        return CommonParams.toMap(info);
    }

    /**
     * One page of a feed: the author's videos when the request names a user (user video list), the
     * stream of the request's category otherwise. extra entries are added as form fields.
     */
    public void request(final ResultCallback5<FeedResponse> callback, AppInfo info, Map<String, ?> extra) {
        // A non-empty user id selects the author's video list; a null info or an empty id falls
        // back to the category stream.
        boolean author = info != null && !TextUtils.isEmpty(info.getUserId());
        postFeed(author ? ApiUrls.userVideoListUrl() : ApiUrls.streamUrl(), callback, info, extra);
    }

    /**
     * The detail of one news item (the request's group id); the answer has the item as the only
     * entry of "data".
     */
    public void requestNewsDetail(final ResultCallback5<FeedResponse> callback, AppInfo info, Map<String, ?> extra) {
        postFeed(ApiUrls.articleInfoUrl(), callback, info, extra);
    }

    private void postFeed(String url, final ResultCallback5<FeedResponse> callback, AppInfo info, Map<String, ?> extra) {
        // The common fields come first and extra is applied after them, so an extra key with the
        // same name replaces the common value.
        Map<String, String> params = buildParams(info);
        if (extra != null) {
            for (Map.Entry<String, ?> entry : extra.entrySet()) {
                // Entries with a null key or value are skipped; the rest are stored as their
                // String.valueOf text, e.g. the Integer 20 becomes "20".
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // newBuilder must return a FormRequestBuilder; otherwise this cast throws
        // ClassCastException on the caller's thread before any request is queued.
        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newBuilder();
        builder.setUrl(url);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // Each request gets a new salt from SignUtils.
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setParams(params);
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                try {
                    // A body that fails to build or parse lands in the catch below instead of
                    // reaching deliver.
                    FeedResponse result = CommonParams.parseResponse(JSON.build(response.body));
                    deliver(callback, result);
                } catch (Throwable e) {
                    if (callback != null) {
                        // Parse failures always report -2, with the local text for -2 and no
                        // result object.
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                if (callback != null) {
                    // Transport failures pass the builder's code and message through; the
                    // throwable is not forwarded.
                    callback.onError(code, msg, null);
                }
            }
        });
    }

    /**
     * Likes an item (digg).
     */
    public void like(String scene, long groupId, ResultCallback5<DiggResultBean> callback) {
        DiggApi.digg(scene, groupId, callback);
    }

    /**
     * Takes a like back (undigg).
     */
    public void dislike(String scene, long groupId, ResultCallback5<DiggResultBean> callback) {
        DiggApi.undigg(scene, groupId, callback);
    }

    /**
     * One page of an author's mixes (collections).
     */
    public void fetchMixes(String userId, int offset, int count, ResultCallback5<PagedItemList> callback) {
        MixApi.fetchAuthorMixes(userId, offset, count, callback);
    }

    /**
     * Blocks (block true) or unblocks an author.
     */
    public static void blockAuthor(String userId, boolean block, ResultCallback5<BlockResponse> callback) {
        // Passes the block flag straight on as the second argument of UserRequest.fetchUserInfo;
        // no fields are added here.
        UserRequest.fetchUserInfo(userId, block, callback);
    }

    /**
     * Follows (follow true) or unfollows a user. The answer's data carries error_code and the
     * user's updated user_info.
     */
    public static void requestFollow(boolean follow, final FollowParams params, final ResultCallback5<ApiResult> callback) {
        // There is no AppInfo for a follow, so the common fields are built from null.
        Map<String, String> form = CommonParams.toMap(null);
        // A null user id is sent as an empty field rather than left out.
        form.put("user_id", params.userId == null ? "" : params.userId);
        form.put("group_id", String.valueOf(params.getId()));
        form.put("position", String.valueOf(params.getType()));
        // scene is sent only when the source is non-empty.
        if (!TextUtils.isEmpty(params.getSource())) {
            form.put("scene", params.getSource());
        }
        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newBuilder();
        // follow only chooses the endpoint; the form is the same for following and unfollowing.
        builder.setUrl(follow ? ApiUrls.followUrl() : ApiUrls.unfollowUrl());
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setParams(form);
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                try {
                    deliver(callback, parseFollow(JSON.build(response.body)));
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                if (callback != null) {
                    callback.onError(code, msg, null);
                }
            }
        });
    }

    private static ApiResult parseFollow(JSONObject json) {
        ApiResult result = new ApiResult();
        // The envelope is read first, so deliver can judge success even when data is missing.
        result.parseJson(json);
        JSONObject data = JSON.getJsonObject(json, "data");
        // Without a data object, neither setErrorCode nor setData is called.
        if (data != null) {
            result.setErrorCode(JSON.getInt(data, "error_code"));
            JSONObject user = JSON.getJsonObject(data, "user_info");
            AdDataHolder holder = new AdDataHolder();
            // A missing user_info still yields an empty AdDataHolder as data, so data is set
            // whenever the answer had a data object.
            if (user != null) {
                holder.setPayload(CommonParams.parseAuthor(user));
            }
            result.setData(holder);
        }
        return result;
    }

    /**
     * Success when the answer says so; otherwise the answer's code and message, or the local text
     * for the code when the answer has none.
     */
    private static <T extends ApiResponse> void deliver(ResultCallback5<T> callback, T result) {
        if (callback == null) {
            return;
        }
        // Success is whatever the envelope's isSuccess says, and the result object goes to
        // onSuccess as it is.
        if (result.isSuccess()) {
            callback.onSuccess(result);
            return;
        }
        int code = result.getReturnCode();
        String msg = result.getMessage();
        if (TextUtils.isEmpty(msg)) {
            // Falls back to the local text for the code, e.g. an answer with a non-zero ret and an
            // empty msg gets the text ErrorMessages holds for that ret. The result is still passed
            // with onError, so the caller can read the rest of the answer.
            msg = ErrorMessages.getMessage(code);
        }
        callback.onError(code, msg, result);
    }
}
