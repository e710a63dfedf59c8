// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.buhomepage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdData;
import unnamed.ApiResponse2;
import unnamed.ApiUrls;
import unnamed.CommonParams;
import unnamed.ContentItem;
import unnamed.FormRequestBuilder;
import unnamed.RequestBuilder2;
import unnamed.RequestFactory;
import unnamed.ResponseCallback;

/**
 * View-model of the user's home pages, a page at a time from the content server: the followed
 * authors (favoriteData, the following list) and the liked videos (likedVideos, the like list).
 * Each result carries the page and, as its extra, whether more follow.
 */
public class DPHomePageViewModel extends BaseViewModel {

    private static final int PAGE_SIZE = 20;

    public final MutableLiveData<Result<List<AdData>>> favoriteData = new MutableLiveData<>();
    public final MutableLiveData<Result<List<ContentItem>>> likedVideos = new MutableLiveData<>();

    private int cursor;
    private boolean loading;

    /** The followed authors; refresh starts again from the first page, else the page after the last one loaded. */
    public void loadData(boolean refresh) {
        load(ApiUrls.followingListUrl(), refresh, favoriteData, new Parser<AdData>() {
            @Override
            public AdData parse(JSONObject item) {
                return CommonParams.parseAuthor(item);
            }
        });
    }

    /** The liked videos, newest like first; paged as loadData. */
    public void loadLikedVideos(boolean refresh) {
        load(ApiUrls.likeListUrl(), refresh, likedVideos, new Parser<ContentItem>() {
            @Override
            public ContentItem parse(JSONObject item) {
                return CommonParams.parseItem(item);
            }
        });
    }

    private interface Parser<T> {
        T parse(JSONObject item);
    }

    private <T> void load(String url, boolean refresh, final MutableLiveData<Result<List<T>>> data,
                          final Parser<T> parser) {
        if (refresh) {
            cursor = 0;
        } else if (loading) {
            return;
        }
        loading = true;
        final int requested = cursor;
        Map<String, String> params = CommonParams.toMap(null);
        params.put("cursor", String.valueOf(requested));
        params.put("count", String.valueOf(PAGE_SIZE));
        FormRequestBuilder builder = RequestFactory.newBuilder();
        builder.setUrl(url);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setParams(params);
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                loading = false;
                JSONObject json = JSON.build(response.body);
                if (json == null || JSON.getInt(json, "ret", -1) != 0) {
                    data.postValue(new Result<List<T>>(Status.FAILED, new ArrayList<T>(), null));
                    return;
                }
                List<T> page = new ArrayList<>();
                JSONArray array = JSON.getJsonArray(json, "data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        page.add(parser.parse(item));
                    }
                }
                cursor = JSON.getInt(json, "cursor", requested + page.size());
                data.postValue(new Result<List<T>>(Status.SUCCESS, page, json.optBoolean("has_more", false)));
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                loading = false;
                data.postValue(new Result<List<T>>(Status.FAILED, new ArrayList<T>(), null));
            }
        });
    }

    /** Where the next page starts. */
    public int getCursor() {
        return cursor;
    }
}
