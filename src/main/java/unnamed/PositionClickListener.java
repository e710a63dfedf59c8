/*
 * Passes a view click to a callback together with the position fixed at construction, so one
 * callback can tell many items apart.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;


    public interface ItemClickCallback {

        void onItemClick(int position, View item);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
