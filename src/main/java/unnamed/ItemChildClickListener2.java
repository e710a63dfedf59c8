package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback for clicks on child views inside a BaseQuickAdapter item, not on the item itself.
 */
public interface ItemChildClickListener2 {
    /**
     * @param adapter  [BaseQuickAdapter]
     * @param view     The view that was clicked within the item layout.
     * @param position Position of the view in the adapter.
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
