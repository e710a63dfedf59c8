/*
 * Converts dp to pixels, rounding by adding 0.5 and truncating: 10 dp at density 2.75 gives 28.
 */
package unnamed;

import android.content.Context;

public final class DimensionUtils {

  public static int dpToPx(Context context, double dp) {
    return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5);
  }
}
