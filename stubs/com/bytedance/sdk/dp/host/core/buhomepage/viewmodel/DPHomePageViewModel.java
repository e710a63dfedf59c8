// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.buhomepage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.host.core.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdData;

/**
 * View-model of the user's follow page. The follow list comes from the content server, which is
 * not reachable here, so every load ends in a FAILED result with an empty list and no more pages.
 */
public class DPHomePageViewModel extends BaseViewModel {

    public final MutableLiveData<Result<List<AdData>>> favoriteData = new MutableLiveData<>();

    private int cursor;

    public void loadData(boolean refresh) {
        if (refresh) {
            cursor = 0;
        }
        favoriteData.postValue(new Result<List<AdData>>(Status.FAILED, new ArrayList<AdData>(), Boolean.FALSE));
    }

    public int getCursor() {
        return cursor;
    }
}
