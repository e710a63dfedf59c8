// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image clipped to a circle. */
public class DPCircleImage extends ImageView {

    private final Path clip = new Path();

    public DPCircleImage(Context context) {
        super(context);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        float r = Math.min(getWidth(), getHeight()) / 2F;
        clip.addCircle(getWidth() / 2F, getHeight() / 2F, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
