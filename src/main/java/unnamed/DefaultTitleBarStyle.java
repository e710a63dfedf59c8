/*
 * Supplies fixed title bar colours and drawables from ARGB int literals, wrapping plain colours in
 * ColorStateList or ColorDrawable and building press feedback with the library's SelectorDrawable
 * builder. Every call creates new objects, so no drawable state is shared between callers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

public class DefaultTitleBarStyle extends BaseTitleBarStyle {

    /**
     * Uses colour 0 for the default state and one shared colour for both focused and pressed;
     * getLeftBackground builds an identical selector.
     */
    @Override
    public Drawable getRightBackground(Context context) {
        com.hjq.bar.SelectorDrawable.Builder builder = new com.hjq.bar.SelectorDrawable.Builder();
        builder.setDefault(new ColorDrawable(0));
        builder.setFocused(new ColorDrawable(201326592));
        builder.setPressed(new ColorDrawable(201326592));
        return builder.build();
    }

    @Override
    public Drawable getLineDrawable(Context context) {
        return new ColorDrawable(-1250068);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(-14540254);
    }

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(-1);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(-10066330);
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        return ColorStateList.valueOf(-5987164);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        com.hjq.bar.SelectorDrawable.Builder builder = new com.hjq.bar.SelectorDrawable.Builder();
        builder.setDefault(new ColorDrawable(0));
        builder.setFocused(new ColorDrawable(201326592));
        builder.setPressed(new ColorDrawable(201326592));
        return builder.build();
    }

    @Override
    public Drawable getBackArrow(Context context) {
        // Loads the back arrow from the title bar library's resources through TitleBarSupport,
        // using the given context.
        return com.hjq.bar.TitleBarSupport.getDrawable(context, R.drawable.bar_arrows_left_black);
    }
}
