package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Clicks on child views inside a list item. The position lets the adapter look up that item's
 * data.
 */
public interface OnItemChildClickListener {
    /**
     * @param adapter RecycleView适配器
     * @param view 布局内的View
     * @param position 列表中第几项
     * @return 是否拦截不回传子View和父View的点击事件
     */
    boolean onChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
