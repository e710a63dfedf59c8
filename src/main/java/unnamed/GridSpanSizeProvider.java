package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets a GridLayoutManager ask how many spans an item at a position takes.
 */
public interface GridSpanSizeProvider {
    /**
     * 返回当前item宽度占了多少份
     *
     * @param position          当前item的索引位置
     * @param spanCount         当前总共有多少份
     */
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int position, int spanCount) ;
}
