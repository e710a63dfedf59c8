// Stand-in for the ShapeView library (not served here): only the members this app calls.
package com.hjq.shape.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * StateListDrawable that remembers the drawable added for each state, so it can be read back.
 */
public class ExtendStateListDrawable extends StateListDrawable {

    private static final String DEFAULT = "default";
    private static final String PRESSED = "pressed";
    private static final String CHECKED = "checked";
    private static final String DISABLED = "disabled";
    private static final String FOCUSED = "focused";
    private static final String SELECTED = "selected";

    private final Map<String, Drawable> mDrawables = new HashMap<>();

    private void put(String key, int[] stateSet, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        addState(stateSet, drawable);
        mDrawables.put(key, drawable);
    }

    public void setDefaultDrawable(Drawable drawable) {
        put(DEFAULT, new int[]{}, drawable);
    }

    public Drawable getDefaultDrawable() {
        return mDrawables.get(DEFAULT);
    }

    public void setPressedDrawable(Drawable drawable) {
        put(PRESSED, new int[]{android.R.attr.state_pressed}, drawable);
    }

    public Drawable getPressedDrawable() {
        return mDrawables.get(PRESSED);
    }

    public void setCheckDrawable(Drawable drawable) {
        put(CHECKED, new int[]{android.R.attr.state_checked}, drawable);
    }

    public Drawable getCheckDrawable() {
        return mDrawables.get(CHECKED);
    }

    public void setDisabledDrawable(Drawable drawable) {
        put(DISABLED, new int[]{-android.R.attr.state_enabled}, drawable);
    }

    public Drawable getDisabledDrawable() {
        return mDrawables.get(DISABLED);
    }

    public void setFocusedDrawable(Drawable drawable) {
        put(FOCUSED, new int[]{android.R.attr.state_focused}, drawable);
    }

    public Drawable getFocusedDrawable() {
        return mDrawables.get(FOCUSED);
    }

    public void setSelectDrawable(Drawable drawable) {
        put(SELECTED, new int[]{android.R.attr.state_selected}, drawable);
    }

    public Drawable getSelectDrawable() {
        return mDrawables.get(SELECTED);
    }
}
