/*
 * A TypeEvaluator that moves an animated Point along a quadratic Bézier curve bent towards a fixed
 * control point.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Moves a point along the quadratic Bézier curve from the start to the end value, bent towards
 * the control point.
 */
public class BezierEvaluator implements TypeEvaluator<Point> {

    private final Point controlPoint;

    public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        float u = 1f - t;
        // This is u²·start + 2tu·control + t²·end, truncated to int. Example: start (0,0), control
        // (100,0) and end (100,100) at t = 0.5 give (75,25).
        int x = (int) (u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x);
        int y = (int) (u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y);
        return new Point(x, y);
    }
}
