/*
 * Parses a flat number array into a GradientColor: the first colorCount groups of four give each
 * stop's position, red, green and blue, and any values after them are position-opacity pairs.
 * parse builds opaque colors, then applyOpacityStops rewrites each alpha through interpolateAlpha.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.IntRange;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser<GradientColor> {

  private int colorCount;

  public GradientColorParser(int colorCount) {
    this.colorCount = colorCount;
  }

  @Override public GradientColor parse(JsonReader reader, float scale) throws IOException {
    List<Float> array = new ArrayList<>();
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }
    if (isArray) {
      reader.endArray();
    }
    // The inferred count is written to the field, so later parse calls on this instance reuse it.
    if (colorCount == -1) {
      // When color count isn't set, it is inferred. Every color stop takes 4 spots in the array.
      colorCount = array.size() / 4;
    }
    float[] positions = new float[colorCount];
    int[] colors = new int[colorCount];

    int r = 0;
    int g = 0;
    for (int i = 0; i < colorCount * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);

      switch (i % 4) {
        case 0:
          // Positions are kept increasing: a position not above the previous one gets 0.01 added,
          // e.g. 0.5 after 0.5 becomes 0.51.
          if (colorIndex > 0 && positions[colorIndex - 1] >= value) {
            positions[colorIndex] = (float) value + 0.01f;
            continue;
          }
          positions[colorIndex] = (float) value;
          continue;
        case 1:
          // Components scale from 0-1 to 0-255 and truncate, e.g. 0.5 gives 127; r and g carry
          // over to the blue step, which builds the opaque color.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          int b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
        default:
          break;
      }
    }
    GradientColor gradientColor = new GradientColor(positions, colors);
    applyOpacityStops(gradientColor, array);
    return gradientColor;
  }

  private void applyOpacityStops(GradientColor gradientColor, List<Float> array) {
    int startIndex = colorCount * 4;
    if (array.size() <= startIndex) {
      // Only colors were set;
      // OR
      // A mismatched number of color stops and opacity stops. Don't apply opacity stops. :(
      return;
    }
    // Because startIndex is a multiple of four, even indices hold stop positions and odd ones
    // opacities, e.g. size 12 with two colors gives stops at indices 8-9 and 10-11.
    int opacityStops = (array.size() - startIndex) / 2;
    double[] positions = new double[opacityStops];
    double[] opacities = new double[opacityStops];
    for (int i = startIndex, j = 0; i < array.size(); i++) {
      if (i % 2 == 0) {
        positions[j] = array.get(i);
      } else {
        opacities[j] = array.get(i);
        j++;
      }
    }

    for (int i = 0; i < gradientColor.getSize(); i++) {
      int color = gradientColor.getColors()[i];
      int alpha = interpolateAlpha(gradientColor.getPositions()[i], positions, opacities);
      int r = Color.red(color);
      int g = Color.green(color);
      int b = Color.blue(color);
      gradientColor.getColors()[i] = Color.argb(alpha, r, g, b);
    }
  }

  /**
   * Finds the first stop at or past the color's position and lerps opacity from the previous stop,
   * with the fraction clamped to 0-1; e.g. stops (0, 1.0) and (1, 0.0) at position 0.25 give 0.75,
   * so alpha 191. Past the last stop, or with one stop, the last opacity is used.
   */
  @IntRange(from = 0, to = 255) private int interpolateAlpha(double position, double[] positions,
      double[] opacities) {
    double lerpAlpha;
    for (int i = 1; i < positions.length; i++) {
      double lastStop = positions[i - 1];
      double nextStop = positions[i];
      if (positions[i] >= position) {
        double p = MiscUtils.clamp((position - lastStop) / (nextStop - lastStop), 0, 1);
        lerpAlpha = MiscUtils.lerp(opacities[i - 1], opacities[i], p);
        return (int) (lerpAlpha * 255);
      }
    }
    lerpAlpha = opacities[opacities.length - 1];
    return (int) (lerpAlpha * 255);
  }
}
