/*
 * Binds a fixed item position to a click listener: each click forwards that stored position and
 * the clicked view to the OnItemClickCallback passed in at construction.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener2 implements View.OnClickListener {
    final PositionClickListener2.OnItemClickCallback listener;
    final int position;



    public PositionClickListener2(OnItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.listener.onItemClick(this.position, v);
    }

    public interface OnItemClickCallback {
        void onItemClick(int position, View view);
    }
}
