// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image with rounded corners, each corner set on its own or all at once. */
public class DPRoundImageView extends ImageView {

    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public DPRoundImageView(Context context) {
        super(context);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void corner(int index, float r) {
        radii[index * 2] = r;
        radii[index * 2 + 1] = r;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        for (int i = 0; i < 4; i++) {
            corner(i, radius);
        }
    }

    public void setCornerTopLeftRadius(int radius) {
        corner(0, radius);
    }

    public void setCornerTopRightRadius(int radius) {
        corner(1, radius);
    }

    public void setCornerBottomRightRadius(int radius) {
        corner(2, radius);
    }

    public void setCornerBottomLeftRadius(int radius) {
        corner(3, radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
