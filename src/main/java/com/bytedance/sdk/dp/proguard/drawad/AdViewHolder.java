/*
 * Base for the ad card holders. It keeps the root view and the ad model and builds the description
 * text. Every hook has an empty default, so a subclass only overrides the cards it has. The list
 * getters return a new, empty, modifiable list on each call by default.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdContract;

/**
 * The cards drawn over a draw-feed video ad (small card, big card, coupon) for one ad. Subclasses
 * look their views up in bindViews/bindCoupon and hand back the views that take clicks and the
 * ones to hide; scheduleBigCard and onProgress follow the ad's playback.
 */
public abstract class AdViewHolder {
    protected final View rootView;
    protected final AdContract adModel;
    /** 0: small card only; 1: small card, then the big card shown over it. */
    protected int adStyle;

    public AdViewHolder(View rootView, AdContract adModel) {
        this.rootView = rootView;
        this.adModel = adModel;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    /**
     * The card's description line: the ad's description, then its call to action in bold
     * ("desc 立即下载"); either part may be missing.
     */
    public CharSequence buildDesc(Context context, String desc, String cta) {
        // Example: desc "Game" and cta "Play" give "Game Play" with only "Play" bold. With no desc
        // the result is the bold cta alone, and with neither it is empty.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(desc)) {
            text.append(desc);
        }
        if (!TextUtils.isEmpty(cta)) {
            // The space only goes in when a description comes before it, so a lone cta has no
            // leading space.
            if (text.length() > 0) {
                text.append(' ');
            }
            // start is taken after the space, so the bold span covers exactly the cta characters;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from widening the span.
            int start = text.length();
            text.append(cta);
            text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public void bindViews() {
    }

    public List<View> getClickViews() {
        return new ArrayList<>();
    }

    public void hideViews() {
    }

    public List<View> getCardViews() {
        return new ArrayList<>();
    }

    /** Shows the big card a while after playback reaches position (ms) of duration (ms). */
    public void scheduleBigCard(long duration, long position) {
    }

    public void bindCoupon() {
    }

    public List<View> getCouponViews() {
        return new ArrayList<>();
    }

    public void hideCoupon() {
    }

    public List<View> getItemViews() {
        return new ArrayList<>();
    }

    /** Playback progress of the ad video, both in ms. */
    public void onProgress(long progress, long duration) {
    }
}
