/*
 * Elastic ease-in curve: it starts at b, ends at b + c, and oscillates with growing amplitude in
 * between.
 */
package unnamed;

public class ElasticEaseIn extends com.daimajia.easing.BaseEasingMethod {
  public ElasticEaseIn(float duration) {
    super(duration);
  }


  @Override
  public Float calculate(float time, float b, float c, float duration) {
    if (time == 0.0F) {
      return b;
    }

    if ((time /= duration) == 1.0F) {
      return (b + c);
    }

    // The period is 0.3 of duration, and s shifts the sine by a quarter period.
    float p = duration * .3F;
    float s = p / 4F;

    return -(c * (float) Math.pow(2F, 10F * ((time -= 1F))) * (float) Math.sin((time * duration - s) * (2F * (float) Math.PI) / p)) + b;
  }
}
