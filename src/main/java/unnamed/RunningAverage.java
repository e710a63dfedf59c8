package unnamed;

public class RunningAverage {
  private int count;
  private float sum;

  public void addSample(float measurement) {
    // Both fields grow with each sample, so their ratio stays the mean.
    sum += measurement;
    count++;
    // Halving both at the int limit keeps count from overflowing while keeping the same average.
    if (count == Integer.MAX_VALUE) {
      sum = sum / 2.0f;
      count = count / 2;
    }
  }
}
