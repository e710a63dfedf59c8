/*
 * Fills in and toggles the coupon panel of an ad item. bindCoupon finds the panel views inside
 * rootView, reads the coupon info from adModel, and writes the type label, amount and validity
 * text. getCouponViews and hideCoupon work on the panel that bindCoupon found, so bindCoupon must
 * run first; before that the list holds null and hiding does nothing.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdContract;
import unnamed.CouponAdData;

/**
 * Ad coupon item
 */

public class DrawAdCouponHolder extends AdViewHolder {
    private TextView couponAmount;
    private TextView couponType;
    private TextView couponExpired;
    private View couponLayout;
    private View rmbLabel;

    public DrawAdCouponHolder(View itemView, AdContract adObject) {
        super(itemView, adObject);
    }

    @Override
    public void bindCoupon() {
        // Views are looked up on every bind before the null check below, so hideCoupon and
        // getCouponViews still get the panel when there is no coupon info.
        couponLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout);
        rmbLabel = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_rmb);
        couponAmount = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_amount);
        couponType = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_type);
        couponExpired = couponLayout.findViewById(R.id.ttdp_draw_ad_coupon_expired);
        // adModel must be a CouponAdData here, otherwise the cast throws ClassCastException. With
        // null info the method returns before the panel is made visible.
        CouponAdData.CouponInfo couponInfo = ((CouponAdData) adModel).getCouponInfo();
        if (couponInfo == null) {
            return;
        }

        // Only rule types 22 and 26 set the label; any other type leaves the text it already had.
        if (couponInfo.ruleType == 22) {
            couponType.setText("无门槛");
        } else if (couponInfo.ruleType == 26) {
            couponType.setText(String.format("满%s可用", couponInfo.threshold));
        }
        couponAmount.setText(String.valueOf(couponInfo.amount));
        // Dates arrive as year, month and day joined by hyphens and are shown joined by dots. If
        // either date fails to parse, the error is logged and the validity text is left unchanged.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Date start = null;
        Date end = null;
        try {
            start = format1.parse(couponInfo.validFrom);
            end = format1.parse(couponInfo.validTo);
        } catch (ParseException e) {
            LG.e("Parse coupon validity period failed: " + e);
        }
        if (start != null && end != null) {
            couponExpired.setText(String.format("有效期 %s至%s", format2.format(start), format2.format(end)));
        }

        couponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public List<View> getCouponViews() {
        List<View> views = new ArrayList<>();
        views.add(couponLayout);
        return views;
    }

    @Override
    public void hideCoupon() {
        if (couponLayout != null) {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getItemViews() {
        List<View> views = new ArrayList<>();
        views.add(rootView);
        return views;
    }


    @Override
    public void onProgress(long progress, long duration) {

    }
}
