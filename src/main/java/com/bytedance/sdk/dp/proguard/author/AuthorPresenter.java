/*
 * Presenter contract for an author page: a first-show notice plus paged loading of videos and
 * mixes.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.host.core.base.IPresenter;

public interface AuthorPresenter extends IPresenter<AuthorView> {

    void onFirstShow();

    void loadVideos();

    void loadMixes();

}
