/*
 * Accumulates float samples into a sum and a count, using Kahan compensation to carry the rounding
 * error lost on each addition.
 */
package unnamed;

public class RunningAverage {
  private int count;
  private float sum;
  private float compensation;

  public void addSample(float measurement) {
    float adjusted = measurement - compensation;
    float total = sum + adjusted;
    compensation = (total - sum) - adjusted;
    sum = total;
    count++;
    // At Integer.MAX_VALUE, sum, compensation and count are halved together so the count cannot
    // overflow, and sum/count stays nearly unchanged.
    if (count == Integer.MAX_VALUE) {
      sum = sum / 2.0f;
      compensation = compensation / 2.0f;
      count = count / 2;
    }
  }
}
