/*
 * The animator's update listener sets a rotation angle, and draw applies that angle before
 * painting twelve copies of one capsule-shaped tick path around the center. The path is rebuilt
 * only when the bounds size changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 旋转的加载图标：12 个透明度递增的圆头短条，按 30 度一格跳动旋转
 */
public class LoadingSpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected ValueAnimator animator;
    protected Path tickPath;
    protected int cachedWidth = 0;
    protected int cachedHeight = 0;
    protected int rotation = 0;

    public LoadingSpinnerDrawable() {
        tickPath = new Path();
        // Counts 30 to 3600 over 10 s at a linear rate, about 357 units a second; with 30°
        // snapping the spinner steps roughly 12 times a second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(1000 * 10);
        animator.setInterpolator(null); // 均匀
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Radius scales with width, at least 1 px: at w = 44 it is 2, and the capsule spans x 32
        // to 44 at mid-height.
        float r = Math.max(1, w / 22f); // 小圆点半径
        if (cachedWidth != w || cachedHeight != h) {
            tickPath.reset();
            tickPath.addCircle(w - r, h / 2f, r, Path.Direction.CW);
            tickPath.addRect(w - r * 5f, h / 2f - r, w - r, h / 2f + r, Path.Direction.CW);
            tickPath.addCircle(w - r * 5f, h / 2f, r, Path.Direction.CW);
            cachedWidth = w;
            cachedHeight = h;
        }
        canvas.save();
        canvas.rotate(rotation, w / 2f, h / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha on the inherited paint starts at 85 and rises by 17 per tick, so later ticks
            // are more opaque.
            paint.setAlpha((5 + i) * (255 / 15));
            canvas.rotate(30, w / 2f, h / 2f);
            canvas.drawPath(tickPath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down to a multiple of 30, e.g. 47 becomes 30.
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when the animator is not running, and stop removes it, so
            // a restart never registers it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
