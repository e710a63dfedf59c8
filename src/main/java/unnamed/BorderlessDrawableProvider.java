/*
 * Gives the bar's background and foreground the current theme's borderless selectable-item
 * drawable. When the theme does not resolve that attribute, it falls back to the parent style's
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class BorderlessDrawableProvider extends BarStyle
{
    @Override
    public Drawable getBackground(final Context context) {
        final Drawable borderlessDrawable = this.getBorderlessDrawable(context);
        if (borderlessDrawable != null) {
            return borderlessDrawable;
        }
        return super.getBackground(context);
    }
    
    /**
     * Resolves references through the theme to a resource id and loads that drawable. Returns null
     * when the attribute is absent, which both overrides treat as the cue to fall back.
     */
    public Drawable getBorderlessDrawable(final Context context) {
        final TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)) {
            return com.hjq.bar.TitleBarSupport.getDrawable(context, typedValue.resourceId);
        }
        return null;
    }
    
    @Override
    public Drawable getForeground(final Context context) {
        final Drawable borderlessDrawable = this.getBorderlessDrawable(context);
        if (borderlessDrawable != null) {
            return borderlessDrawable;
        }
        return super.getForeground(context);
    }
}
