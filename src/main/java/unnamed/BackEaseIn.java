/*
 * Back ease-in curve that cubes the normalized time with an overshoot term, so the value first
 * dips below b before it rises.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class BackEaseIn extends BaseEasingMethod {
   public BackEaseIn(float duration) {
      super(duration);
   }

   private float tension = 1.70158F;

   @Override
   public Float calculate(float t, float b, float c, float d) {
      t /= d;
      // At t/d = 1 the tension terms cancel, giving exactly b + c.
      return c * t * t * ((1.0F + this.tension) * t - this.tension) + b;
   }
}
