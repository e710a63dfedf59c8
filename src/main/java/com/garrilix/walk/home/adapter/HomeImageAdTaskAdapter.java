/*
 * Reuses HomeImageTaskAdapter's cells and taps for ad items; setItems hands the list straight to
 * setData.
 */
package com.garrilix.walk.home.adapter;

import com.garrilix.common.bean.walk.HomeImageAdTask;

import java.util.List;

/** Cells of an image-ad grid: the same cells and taps as a home image row. */
public class HomeImageAdTaskAdapter extends HomeImageTaskAdapter {

    public void setItems(List<HomeImageAdTask.DataBean.ListBean> data) {
        setData(data);
    }
}
