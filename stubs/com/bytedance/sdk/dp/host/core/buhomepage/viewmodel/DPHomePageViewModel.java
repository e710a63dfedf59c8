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
import unnamed.FormRequestBuilder;
import unnamed.RequestBuilder2;
import unnamed.RequestFactory;
import unnamed.ResponseCallback;

/**
 * View-model of the user's follow page: the followed authors, a page at a time, from the content
 * server's following list. Each result carries the page and, as its extra, whether more follow.
 */
public class DPHomePageViewModel extends BaseViewModel {

    private static final int PAGE_SIZE = 20;

    public final MutableLiveData<Result<List<AdData>>> favoriteData = new MutableLiveData<>();

    private int cursor;
    private boolean loading;

    /** refresh starts again from the first page; otherwise the page after the last one loaded. */
    public void loadData(boolean refresh) {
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
        builder.setUrl(ApiUrls.followingListUrl());
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", SignUtils.generateSalt());
        builder.setParams(params);
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onResponse(RequestBuilder2 request, ApiResponse2<String> response) {
                loading = false;
                JSONObject json = JSON.build(response.body);
                if (json == null || JSON.getInt(json, "ret", -1) != 0) {
                    fail();
                    return;
                }
                List<AdData> authors = new ArrayList<>();
                JSONArray array = JSON.getJsonArray(json, "data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject user = array.optJSONObject(i);
                    if (user != null) {
                        authors.add(CommonParams.parseAuthor(user));
                    }
                }
                cursor = JSON.getInt(json, "cursor", requested + authors.size());
                favoriteData.postValue(new Result<List<AdData>>(Status.SUCCESS, authors,
                        json.optBoolean("has_more", false)));
            }

            @Override
            public void onError(RequestBuilder2 request, int code, String msg, Throwable e) {
                loading = false;
                fail();
            }
        });
    }

    private void fail() {
        favoriteData.postValue(new Result<List<AdData>>(Status.FAILED, new ArrayList<AdData>(), null));
    }

    /** Where the next page starts. */
    public int getCursor() {
        return cursor;
    }
}
