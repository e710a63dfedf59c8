/*
 * Abstract Drawable base that gives each subclass one shared Paint, preset to fill style,
 * anti-aliasing and a fixed default color. Subclasses draw with it, and the alpha, color-filter
 * and color setters all write straight into that same Paint.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/*
    BasePaintDrawable 绘制自定义的drawable
 */

public abstract class BasePaintDrawable extends Drawable {
    protected Paint paint;

    protected BasePaintDrawable() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public void setPaintColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        // The same constant is returned whatever the paint's current alpha, color or filter is.
        return -3;
    }
}
