/*
 * Draws a span's text through a linear gradient shader, either vertically across one line's
 * ascent-to-descent band or horizontally across the span's width. Colors, stop positions and
 * orientation are set through chained setters before drawing, and each draw replaces the paint's
 * shader.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

/**
 * 渐变字体实现
 * 渐变色 支持横向和竖向
 */
public class GradientTextSpan extends BaseSpan {
    private int orientation;
    private int[] colors;
    private float[] positions;

    public GradientTextSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientTextSpan setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence charSequence, int start, int end,
                     float left, int top, int y, int bottom) {
        LinearGradient shader = null;
        // Only 1 selects the vertical gradient; any other value, including the default 0, gives
        // the horizontal one.
        if (orientation == 1) {//竖向
            // Runs from the text's ascent to its descent around the baseline, so the colors span one
            // line of text.
            shader = new LinearGradient(0, y + paint.ascent(), 0, y + paint.descent(), colors, positions, Shader.TileMode.REPEAT);
        } else {
            // Runs from left to left + getWidth(); REPEAT tiles the colors again past that width.
            shader = new LinearGradient(left, 0, left + getWidth(), 0, colors, positions, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        canvas.drawText(charSequence, start, end, left, y, paint);
    }

    /**
     * Positions may stay null, in which case the colors are spread evenly along the gradient.
     */
    public GradientTextSpan setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }
}
