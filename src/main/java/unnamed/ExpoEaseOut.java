/*
 * Exponential ease-out that starts at b (1 − 2^0 = 0), rises fast, then flattens.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseOut extends BaseEasingMethod {
   public ExpoEaseOut(float duration) {
      super(duration);
   }

   @Override
   public Float calculate(float t, float b, float c, float d) {
      // t == d returns b + c exactly, because the formula alone would stop short by c/1024.
      return t == d ? Float.valueOf(b + c) : Float.valueOf(b + c * (-(float)Math.pow(2.0D, (double)(-10.0F * t / d)) + 1.0F));
   }
}
