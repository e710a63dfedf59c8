// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** FrameLayout whose children are clipped to rounded corners. */
public class DPCornerFrameLayout extends FrameLayout {

    private float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public DPCornerFrameLayout(Context context) {
        super(context);
    }

    public DPCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        for (int i = 0; i < 8; i++) {
            radii[i] = radius;
        }
        invalidate();
    }

    /** Eight values, x/y pairs from the top-left corner clockwise. */
    public void setRadius(float[] radius) {
        float[] r = new float[8];
        if (radius != null) {
            System.arraycopy(radius, 0, r, 0, Math.min(8, radius.length));
        }
        radii = r;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
