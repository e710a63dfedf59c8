/*
 * Builds a vertical layout of title, picture and description in code. When an ad response is
 * bound, it fills the layout from the ad's detail and loads the first image. The impression is
 * reported once per bound ad, and only after the image has loaded and the view is attached;
 * whichever happens last triggers the report on a background task. A click reports the ad with the
 * view's current size on a background task, then opens the deep link, falling back to the landing
 * page when the application context is an Application.
 */
package com.valdanor.amiibo.feedsAD.template.view;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanor.amiibo.AdDetail;
import com.valdanor.amiibo.view.AdClickHandler;

import java.util.List;

import unnamed.AdImageLoader;
import unnamed.AdResponse;
import unnamed.FeedsTemplateListener;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

/**
 * Template feed ad: picture, title and description of the ad. Reports the impression once the view
 * is attached with its picture shown, and the click like the splash view does (click report, then
 * deep link first, else landing page).
 */
public class FeedsTemplateADView extends FeedsBaseADView {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private FeedsTemplateListener listener;
    /**
     * imageShown and impressionReported belong to the ad currently bound and are reset whenever a
     * different response is bound.
     */
    private boolean imageShown;
    private boolean impressionReported;

    public FeedsTemplateADView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(descriptionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClicked();
            }
        });
    }

    /**
     * Binds the loaded ad and fills the views from its detail; binding the same ad again does
     * nothing.
     */
    public void setAdvertManager(AdResponse response) {
        // The comparison is by reference, so a new response object for the same ad still rebinds
        // and can be reported again.
        if (response == this.advert) {
            return;
        }
        this.advert = response;
        imageShown = false;
        impressionReported = false;
        AdDetail detail = response == null ? null : response.getDetail();
        if (detail == null) {
            return;
        }
        titleView.setText(detail.getTitle());
        titleView.setVisibility(TextUtils.isEmpty(detail.getTitle()) ? GONE : VISIBLE);
        descriptionView.setText(detail.getDescription());
        descriptionView.setVisibility(TextUtils.isEmpty(detail.getDescription()) ? GONE : VISIBLE);
        List<String> images = detail.getImageList();
        // Only the first image is used. With none, imageShown stays false and no impression is
        // ever reported for this ad.
        if (images != null && !images.isEmpty()) {
            AdImageLoader.getInstance().load(images.get(0), imageView, 0, 0, new unnamed.RenderCallback() {
                @Override
                public void onFailed() {
                }

                @Override
                public void onSuccess(long endTime) {
                    // A late callback for an ad that has since been replaced is ignored, so it
                    // cannot mark the new ad's image as shown.
                    if (response != advert) {
                        return;
                    }
                    imageShown = true;
                    reportImpressionIfShown();
                }
            });
        }
    }

    public void setFeedsTemplateADListener(FeedsTemplateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    private void reportImpressionIfShown() {
        if (impressionReported || advert == null || !imageShown || !isAttachedToWindow()) {
            return;
        }
        // The flag is set before the slot check, so an ad without a slot is not tried again even
        // though nothing was sent.
        impressionReported = true;
        // Copied to a local so the background task reports this ad even if another one is bound,
        // or destroy() clears the field, in the meantime.
        final AdResponse ad = advert;
        if (ad.getSlot() == null) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReportManager.getInstance().trackWinNotice(ad, ad.getSlot().getSlotId());
            }
        });
    }

    /**
     * Reports the click with the view size, then opens the deep link, else the landing page.
     */
    private void onAdClicked() {
        final AdResponse ad = advert;
        if (ad == null || ad.getSlot() == null) {
            return;
        }
        // The size is read on the UI thread at click time, before the background task runs.
        final int width = getWidth();
        final int height = getHeight();
        final String slotId = ad.getSlot().getSlotId();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReportManager.getInstance().trackShow(ad, width, height, slotId);
            }
        });
        // The application context is used, which is why the click handler adds
        // FLAG_ACTIVITY_NEW_TASK. A context that is not an Application skips the landing page.
        Context context = getContext().getApplicationContext();
        if (!AdClickHandler.openDeepLink(context, ad) && context instanceof Application) {
            AdClickHandler.openLandingPage((Application) context, slotId, ad, null);
        }
    }
}
