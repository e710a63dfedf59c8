/*
 * Holds only the Host callback interface through which news item views reach the page's activity
 * and report video plays; the class itself keeps no state.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;

import unnamed.ContentItem;

/**
 * The news list adapter's side that its item views talk to.
 */
public class NewsAdapter {

    /**
     * What hosts the news list: the page's activity, and the receiver of video plays inside
     * cards.
     */
    public interface Host {
        Activity getActivity();

        /**
         * A video in a card was played; duration is the video's length and playDuration how long
         * it played.
         */
        void onVideoPlay(ContentItem item, long duration, long playDuration);
    }
}
