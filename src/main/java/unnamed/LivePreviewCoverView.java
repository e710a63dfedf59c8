/*
 * Supplies, through getView, the view that a live cell shows as its cover.
 */
package unnamed;

import android.view.View;

/**
 * The live SDK's preview of a live room, shown as the cover of a live cell.
 */
public interface LivePreviewCoverView {
    View getView();
}
