/*
 * Calls two favorites endpoints. fetchFavorites pages through the list by count and cursor.
 * checkInvalid sends up to 100 item ids to batchUnlikeUrl and collects the ids reported as failed.
 * Both build a form-encoded request with a fresh salt header and the CommonParams fields, then
 * enqueue it. On response they parse the body as JSON, record the parse time with PerfLogger, and
 * report to a ResultCallback5: onSuccess when the parsed model reports success, otherwise onError
 * with its code and message.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏API
 */
public class FavoriteApi {
    public static void fetchFavorites(final int count, int cursor, ResultCallback5<FavoritePage> callback) {
        // The cast assumes newBuilder returns a FormRequestBuilder; any other type throws
        // ClassCastException here, before any callback can run.
        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newBuilder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt());
        builder.setUrl(ApiUrls.likeListUrl());
        builder.setParams(buildPageParams(count, cursor));
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                // A null callback is allowed; the response is then ignored without being parsed.
                if (callback == null) {
                    return;
                }
                try {
                    // The timing covers only JSON parsing and model building, not the network
                    // round trip.
                    long start = SystemClock.elapsedRealtime();
                    JSONObject body = JSON.build(response.body);
                    FavoritePage result = parsePage(body);
                    PerfLogger.record("FavoriteVideoRsp", SystemClock.elapsedRealtime() - start);
                    if (result.isSuccess()) {
                        callback.onSuccess(result);
                    } else {
                        int code = result.getReturnCode();
                        String msg = result.getMessage();
                        // When the server sends an empty message, the text is taken from
                        // ErrorMessages for that code.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getMessage(code);
                        }
                        callback.onError(code, msg, result);
                    }
                } catch (Throwable e) {
                    // Any throwable raised in the try block ends up here, including one thrown by
                    // the callback's own onSuccess, so a callback may receive both onSuccess and
                    // onError for the same response.
                    callback.onError(-2, ErrorMessages.getMessage(-2), null);
                }
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                if (callback == null) {
                    return;
                }
                callback.onError(code, msg, null);
            }
        });
    }

    public static void checkInvalid(List<ContentItem> items, ResultCallback5<IdCollector> callback) {
        // Copying into a new HashMap keeps the group_ids entry out of the map that CommonParams
        // returned.
        Map<String, String> params = new HashMap<>(CommonParams.toMap(AppInfo.getInstance()));
        int count = 0;
        StringBuilder ids = new StringBuilder();
        for (ContentItem item : items) {
            // Null items are skipped and not counted, so with 10 nulls among the first 110 items,
            // the 100 ids come from those 110 positions.
            if (count >= 100) {
                break;
            }
            if (item == null) {
                continue;
            }
            count++;
            // Each value, taken from getRank(), is followed by a comma, so two items give "a,b,"
            // and an empty list sends an empty string.
            ids.append(item.getRank()).append(",");
        }
        params.put("group_ids", ids.toString());

        FormRequestBuilder builder = (FormRequestBuilder) RequestFactory.newBuilder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", com.bytedance.sdk.dp.utils.SignUtils.generateSalt());
        builder.setUrl(ApiUrls.batchUnlikeUrl());
        builder.setParams(params);
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                if (callback == null) {
                    return;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    JSONObject body = JSON.build(response.body);
                    IdCollector item = new IdCollector();
                    item.parseJson(body);

                    // fail_count and clean_count from the body are handed to onIdle and onSync.
                    item.onIdle(JSON.getInt(body, "fail_count"));
                    item.onSync(JSON.getInt(body, "clean_count"));
                    JSONArray ids = JSON.getJsonArray(body, "fail_group_ids");
                    if (ids != null && ids.length() > 0) {
                        for (int i = 0; i < ids.length(); i++) {
                            try {
                                // An id that is not numeric is dropped on its own, without failing
                                // the whole response.
                                item.addId(Long.valueOf(ids.getString(i)));
                            } catch (Throwable e) {
                            }
                        }
                    }
                    PerfLogger.record("FavoriteInvalidRsp", SystemClock.elapsedRealtime() - start);
                    if (item.isSuccess()) {
                        callback.onSuccess(item);
                    } else {
                        int code = item.getReturnCode();
                        String msg = item.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getMessage(code);
                        }
                        callback.onError(code, msg, item);
                    }
                } catch (Throwable e) {
                    callback.onError(-2, ErrorMessages.getMessage(-2), null);
                }
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                if (callback == null) {
                    return;
                }
                callback.onError(code, msg, null);
            }
        });
    }


    private static List<ContentItem> parseItems(JSONArray array) {
        List<ContentItem> items = new ArrayList<>();
        // A missing array gives an empty list rather than null, and entries that are not objects
        // are skipped.
        if (array == null) {
            return items;
        }
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                items.add(CommonParams.parseItem(object));
            }
        }
        return items;
    }

    private static FavoritePage parsePage(JSONObject body) {
        FavoritePage item = new FavoritePage();
        item.parseJson(body);

        // The total goes to onPageChanged, the server's next cursor to setPageIndex, and has_more
        // to setRefreshing.
        item.onPageChanged(JSON.getInt(body, "total"));
        item.setPageIndex(JSON.getInt(body, "cursor"));
        item.setRefreshing(JSON.getBoolean(body, "has_more"));
        item.setData(parseItems(JSON.getJsonArray(body, "data")));

        return item;
    }

    private static Map<String, String> buildPageParams(int count, int cursor) {
        HashMap<String, String> params = new HashMap<>();
        // Common params are added afterwards, so a common field named count or cursor would
        // overwrite these paging values.
        params.put("count", String.valueOf(count));
        params.put("cursor", String.valueOf(cursor));
        Map<String, String> commentParams = CommonParams.toMap(AppInfo.getInstance());
        params.putAll(commentParams);
        return params;
    }
}
