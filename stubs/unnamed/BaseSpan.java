// Stand-in for the text span base of the hjq ShapeView library (not served here): a replacement span
// as wide as its text, which a subclass draws with the paint second.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseSpan extends ReplacementSpan {

    private int width;

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        draw(canvas, paint, text, start, end, x, top, y, bottom);
    }

    public abstract void draw(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end,
                              float left, int top, int y, int bottom);

    /** The text's width as last measured. */
    public int getWidth() {
        return width;
    }
}
