/*
 * Checks ten easing curves through BaseEasingMethod.calculate with time, start, change and
 * duration, as plain JUnit with no Android runner. Each curve must give the start at time 0 and
 * start plus change at the end, and the ease-out and back curves must differ from the line as
 * named.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daimajia.easing.BaseEasingMethod;
import org.junit.Test;

public class EasingTest {

    @Test
    public void everyCurveStartsAtItsStartAndEndsAtStartPlusChange() {
        BaseEasingMethod[] curves = {
                new BackEaseIn(1000), new BounceOutEasing(1000), new CircOutEasing(1000), new EaseInCubic(1000),
                new EaseOutCubic(1000), new ElasticEaseIn(1000), new ExpoEaseOut(1000), new LinearEasing(1000),
                new QuadEaseInOut(1000), new ExponentialEaseOut(1000)};
        for (BaseEasingMethod curve : curves) {
            String name = curve.getClass().getSimpleName();
            // At t = 0 the value is the start, 10; at t = 1000 it is 10 + 90 = 100, within 0.01.
            assertEquals(name, 10f, curve.calculate(0f, 10f, 90f, 1000f), 0.01f);
            assertEquals(name, 100f, curve.calculate(1000f, 10f, 90f, 1000f), 0.01f);
        }
        // The linear curve at half the time sits halfway: 10 + 90 × 0.5 = 55.
        assertEquals(55f, new LinearEasing(1000).calculate(500f, 10f, 90f, 1000f), 0.001f);
    }

    @Test
    public void easeOutCurvesRunAheadOfTheLineAndBackEaseInFirstDipsBelowItsStart() {
        // a quarter of the time: the line is at 32.5
        assertTrue(new CircOutEasing(1000).calculate(250f, 10f, 90f, 1000f) > 32.5f);
        assertTrue(new ExponentialEaseOut(1000).calculate(250f, 10f, 90f, 1000f) > 32.5f);
        // Back ease-in first moves the other way, below its start of 10, at a quarter of the time.
        assertTrue(new BackEaseIn(1000).calculate(250f, 10f, 90f, 1000f) < 10f);
    }
}
