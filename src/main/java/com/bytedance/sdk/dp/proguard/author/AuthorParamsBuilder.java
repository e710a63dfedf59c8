/*
 * Holds the widget parameter objects that opened the author page and reads settings from them.
 * Each getter checks draw params first, then grid params, then profile params where that type has
 * the field, and returns the value of the first non-null holder. When several are set, the earlier
 * holder wins even if its field is null. Getters fall back to false or null when no holder
 * applies.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;

public class AuthorParamsBuilder {

    /**
     * These public fields are mutable and may each be null; gridParams has no setter and is only
     * set by direct assignment.
     */
    public DPWidgetDrawParams drawParams;

    public DPWidgetGridParams gridParams;

    public DPWidgetUserProfileParam profileParams;

    public int sourceType = 1;

    /**
     * Default used when setEnterFrom is never called.
     */
    public String enterFrom = "others";

    private AuthorParamsBuilder() {
    }

    public static AuthorParamsBuilder create() {
        return new AuthorParamsBuilder();
    }

    public AuthorParamsBuilder setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    public AuthorParamsBuilder setProfileParams(DPWidgetUserProfileParam profileParams) {
        this.profileParams = profileParams;
        return this;
    }

    /**
     * Profile params are not consulted, so a builder with only profile params returns null.
     */
    public IDPAdListener getAdListener() {
        if (drawParams != null) {
            return drawParams.mAdListener;
        }
        if (gridParams != null) {
            return gridParams.mAdListener;
        }
        return null;
    }

    public AuthorParamsBuilder setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public AuthorParamsBuilder setSourceType(int type) {
        this.sourceType = type;
        return this;
    }

    public boolean isDisableLuckView() {
        if (drawParams != null) {
            return drawParams.mDisableLuckView;
        }
        if (gridParams != null) {
            return gridParams.mDisableLuckView;
        }
        if (profileParams != null) {
            return profileParams.mDisableLuckView;
        }
        return false;
    }

    /**
     * Profile params expose the listener under mIDPDrawListener.
     */
    public IDPDrawListener getDrawListener() {
        if (drawParams != null) {
            return drawParams.mListener;
        }
        if (gridParams != null) {
            return gridParams.mListener;
        }
        if (profileParams != null) {
            return profileParams.mIDPDrawListener;
        }
        return null;
    }

    /**
     * Grid params supply this through mDrawAdCodeId; profile params are not consulted.
     */
    public String getAdCodeId() {
        if (drawParams != null) {
            return drawParams.mAdCodeId;
        }
        if (gridParams != null) {
            return gridParams.mDrawAdCodeId;
        }
        return null;
    }

    public String getScene() {
        if (drawParams != null) {
            return drawParams.mScene;
        }
        if (gridParams != null) {
            return gridParams.mScene;
        }
        if (profileParams != null) {
            return profileParams.mScene;
        }
        return null;
    }

    /**
     * Only draw params can hide follow, so grid or profile params alone give false.
     */
    public boolean isHideFollow() {
        if (drawParams != null) {
            return drawParams.mIsHideFollow;
        }
       return false;
    }

    /**
     * Grid params supply this through mDrawNativeAdCodeId; profile params are not consulted.
     */
    public String getNativeAdCodeId() {
        if (drawParams != null) {
            return drawParams.mNativeAdCodeId;
        }
        if (gridParams != null) {
            return gridParams.mDrawNativeAdCodeId;
        }
        return null;
    }
}
