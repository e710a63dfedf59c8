/*
 * View side of the author page: the presenter feeds it a total, a has-more flag, and pages of
 * videos or mixes tagged with a result code.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IView;

import java.util.List;

public interface AuthorView extends IView {

    @Override
    Context getContext();

    void showTotal(int total);

    void setHasMore(boolean hasMore);

    /**
     * AuthorPresenterImpl sends code 0 with a list and any other code with null.
     */
    void showVideos(int code, List<?> videos);

    void showMixes(int code, List mixes);
}
