/*
 * Both openers end in startView(), which sends an ACTION_VIEW intent for the link in a new task
 * and turns every failure into false. This lets callers chain them: try the deep link, and on
 * false try the landing page. A missing ad, material or link returns false without starting
 * anything.
 */
package com.valdanor.amiibo.view;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.AdMaterial;
import unnamed.AdResponse;
import unnamed.DebugLogger;

/**
 * What a click on an ad does: first try the ad's deep link (opens the advertiser's app), else open
 * its landing page in the browser.
 */
public class AdClickHandler {

    private static final String TAG = "AdClickHandler";

    /**
     * Opens the ad's deep link. False when the ad has no deep link or no app handles it.
     */
    public static boolean openDeepLink(Context context, AdResponse ad) {
        if (ad == null || ad.getAdMaterial() == null) {
            return false;
        }
        String deepLink = ad.getAdMaterial().getDeepLink();
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        if (context == null) {
            return false;
        }
        return startView(context, deepLink);
    }

    /**
     * Opens the landing page of the ad shown in the slot. False when the ad has no landing page or
     * no browser can show it.
     */
    public static boolean openLandingPage(Application application, String slotId, AdResponse ad, AdCallback listener) {
        if (application == null || ad == null) {
            return false;
        }
        AdMaterial material = ad.getAdMaterial();
        if (material == null || TextUtils.isEmpty(material.getLandingPageLink())) {
            // Only this case is logged; a null application or ad returns false silently.
            DebugLogger.info(TAG, "no landing page for slot " + slotId);
            return false;
        }
        return startView(application, material.getLandingPageLink());
    }

    private static boolean startView(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // Needed because the context may be the Application, which is not an activity and can
            // only start one in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            DebugLogger.info(TAG, "no activity for " + link);
            return false;
        } catch (Exception e) {
            DebugLogger.logException(e);
            return false;
        }
    }
}
