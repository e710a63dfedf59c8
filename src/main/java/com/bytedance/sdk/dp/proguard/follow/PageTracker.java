/*
 * Sends one analytics event built from "profile", "enter_page", the enter-from value and extra,
 * with the page name, scene and entry type added on top.
 */
package com.bytedance.sdk.dp.proguard.follow;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;

import java.util.Map;

import unnamed.AnalyticsEvent;
import unnamed.SceneHelper;

/**
 * Reports that a user-profile page (my follows, my likes) was shown.
 */
public class PageTracker {

    /**
     * @param fromDraw the page was opened from inside the draw (video) page
     * @param pageName the page's name, e.g. "my_follow"
     */
    public static void track(DPWidgetUserProfileParam param, boolean fromDraw, String pageName, Map<String, Object> extra) {
        // A null param gives an empty scene. A param whose mScene is null still passes null to
        // SceneHelper, and only the scene field of the event falls back to empty.
        String scene = param == null ? "" : param.mScene;
        String enterFrom = SceneHelper.getEnterFrom(scene);
        AnalyticsEvent.create("profile", "enter_page", enterFrom, extra)
                .putString("page_name", pageName)
                .putString("scene", scene == null ? "" : scene)
                .putString("enter_type", fromDraw ? "draw" : "click")
                .send();
    }
}
