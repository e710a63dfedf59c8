/*
 * Sends two kinds of signed form-encoded requests: one creates a comment under a group, the other
 * posts a comment id to ApiUrls.commentDeleteUrl(). Each public method sets the form Content-Type,
 * a fresh Salt header, the URL and a parameter map, then enqueues the request. Every parameter map
 * starts from buildCommonParams, which holds a nonce, a seconds timestamp, a signature over both,
 * and partner, token and SDK fields. The method then adds its own fields. The string body is
 * parsed into JSON and then into a response object, and that object's success flag decides between
 * onSuccess and onError. Transport failures pass their status code and message straight through.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentApi {
    /**
     * 发表评论
     *
     * @param groupId  分组Id
     * @param text     评论文本
     * @param callback 回调
     */
    public static void postReply(Long groupId, String text,
                                 final ResultCallback5<DetailResponse> callback) {

        FormRequestBuilder builder = RequestFactory.newBuilder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setUrl(ApiUrls.commentCreateUrl());
        // Common signing fields plus group_id and text. A null groupId throws NullPointerException
        // here, before anything is enqueued.
        builder.setParams(buildReplyParams(groupId, text));
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                if (callback != null) {
                    try {
                        // A body that does not parse gives a null JSON, and parseComment then
                        // returns an unpopulated DetailResponse; that object's own isSuccess
                        // decides which branch runs.
                        DetailResponse apiResponse = parseComment(JSON.build(response.body));
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse);
                        } else {
                            int code = apiResponse.getReturnCode();
                            String msg = apiResponse.getMessage();
                            // An empty server message is replaced by the local text for the same
                            // return code.
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getMessage(code);
                            }
                            // The parsed response goes along with the error so the caller can
                            // inspect server fields.
                            callback.onError(code, msg, apiResponse);
                        }
                    } catch (Throwable e) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onError(RequestBuilder2 request, int statusCode, String msg, Throwable throwable) {
                // With no callback, the result is dropped silently.
                if (callback != null)
                    callback.onError(statusCode, msg, null);
            }
        });
    }

    /**
     * 构建发送评论参数
     *
     * @param groupId 分组Id
     * @param text    评论文本
     * @return 参数
     */
    private static Map<String, String> buildReplyParams(Long groupId, String text) {
        HashMap<String, String> params = buildCommonParams();
        params.put("group_id", groupId.toString());
        params.put("text", text);
        return params;
    }

    /**
     * 构建公共参数
     *
     * @return 参数
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        // The nonce, the timestamp and the secure key all feed the signature, so the same nonce
        // and timestamp strings must be the ones sent beside it.
        String salt = SignUtils.generateNonce();
        // Integer division truncates to whole seconds, e.g. 5999 ms becomes "5".
        String currentTimeStamp = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        String signature = SignUtils.generateSignature(salt, DevInfo.sSecureKey, currentTimeStamp);
        params.put("signature", signature);
        params.put("timestamp", currentTimeStamp);
        params.put("nonce", salt);
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", AccountManager2.getInstance().getAccessToken());
        params.put("sdk_version", "3.7.0.1");
        return params;
    }

    /**
     * Top-level fields go through parseJson whenever JSON is present. The optional "data" object
     * fills the comment fields.
     */
    private static DetailResponse parseComment(JSONObject json) {
        DetailResponse response = new DetailResponse();
        if (json != null) {
            response.parseJson(json);
            JSONObject result = JSON.getJsonObject(json, "data");
            if (result != null) {
                // optString gives an empty string when the key is absent. The string id is stored
                // through setName and the text through setDesc.
                String id = result.optString("comment_id_str");
                response.setName(id);

                response.setDesc(result.optString("comment_text"));
                // A missing create_time becomes 0.
                long time = result.optLong("create_time");
                response.setTimestamp(time);
            }
        }
        return response;
    }

    /**
     * 按评论Id提交请求
     *
     * @param commentId 评论id
     * @param callback  回调
     */
    public static void postCommentId(String commentId, final ResultCallback5<CommentIdResponse> callback) {
        FormRequestBuilder builder = RequestFactory.newBuilder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setUrl(ApiUrls.commentDeleteUrl());
        // Common signing fields plus the comment id under the key "id".
        builder.setParams(buildIdParams(commentId));
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                if (callback != null) {
                    try {
                        CommentIdResponse apiResponse = parseCommentId(JSON.build(response.body));
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse);
                        } else {
                            int code = apiResponse.getReturnCode();
                            String msg = apiResponse.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getMessage(code);
                            }
                            callback.onError(code, msg, apiResponse);
                        }
                    } catch (Throwable e) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onError(RequestBuilder2 request, int statusCode, String msg, Throwable throwable) {
                if (callback != null)
                    callback.onError(statusCode, msg, null);
            }
        });
    }

    /**
     * 构建评论Id参数
     *
     * @param commentId 评论Id
     * @return 参数
     */
    private static Map<String, String> buildIdParams(String commentId) {
        HashMap<String, String> params = buildCommonParams();
        params.put("id", commentId);
        return params;
    }

    private static CommentIdResponse parseCommentId(JSONObject json) {
        CommentIdResponse response = new CommentIdResponse();
        if (json != null) {
            response.parseJson(json);
            JSONObject result = JSON.getJsonObject(json, "data");
            if (result != null) {
                // The numeric comment_id is read as a long and stored as its decimal string, so a
                // missing key yields "0".
                long commentId = result.optLong("comment_id");
                response.setCommentId(Long.toString(commentId));
            }
        }
        return response;
    }
}
