/*
 * Collects trim-path contents and applies each to a Path through Utils.applyTrimPathIfNeeded,
 * walking the list from last added to first.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathModifierList {

  private List<TrimPathContent> items = new ArrayList<>();

  public void applyToPath(Path path) {
    for (int i = items.size() - 1; i >= 0; i--) {
      Utils.applyTrimPathIfNeeded(path, items.get(i));
    }
  }

  void addItem(TrimPathContent item) {
    items.add(item);
  }
}
