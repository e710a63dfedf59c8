/*
 * Contract for the view side of a paged draw feed: its context and page size, switches for pull,
 * refresh, load-more and the empty page, inserting or appending item lists, and reading visible
 * positions and items.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IView;

import java.util.List;

public interface DrawFeedView extends IView {
    @Override
    Context getContext();

    /**
     * 获取每页请求数
     */
    int getPageSize();

    /**
     * 设置是否可下拉
     */
    void setPullEnabled(boolean pullEnabled);

    /**
     * 设置是否可刷新
     */
    void setRefreshEnabled(boolean refresh);

    /**
     * 设置是否可上拉
     */
    void setLoadingEnabled(boolean loadingEnabled);

    /**
     * 设置显示空页面
     */
    void setEmptyVisible(boolean empty);

    void insertItems(int uid, boolean singleLoad, boolean singleDocker, List list);

    void appendItems(int uid, boolean singleAd, boolean singleCard, List list);

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    Object getItemAt(int position);

    /**
     * Unlike getItemAt, it takes no position, so the implementation chooses which item's id to
     * return.
     */
    long getItemIdAt();
}
