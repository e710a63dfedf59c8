package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback for a click on a child view of an item in a BaseQuickAdapter list.
 */
public interface ItemChildClickListener {

    /**
     * callback method to be invoked when an item child view in this view has been clicked
     *
     * @param adapter  The adapter that holds the item
     * @param view     The view within the ItemView that was clicked (this will be a
     *                 view provided by the adapter)
     * @param position The position of the view in the adapter.
     */
    void onChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
