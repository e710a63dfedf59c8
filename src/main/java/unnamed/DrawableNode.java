package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A NamedContent that can be drawn on a canvas.
 */
public interface DrawableNode extends NamedContent {
  /**
   * Fills the given rect in place rather than returning a new one.
   */
  void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents);
  void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
