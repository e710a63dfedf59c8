// Stand-in for the content SDK's base of its grid cell delegates (not served here): the setters the
// grid adapter calls, the list a cell inflates into, and the hooks a cell overrides. An ad cell
// stands where the list holds a Placeholder.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;

abstract class BaseGridBinder extends ItemDelegate {

    protected RecyclerView parent;
    protected AdSlot adSlot;
    protected GridActions.GridItemListener listener;

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.parent = recyclerView;
    }

    public void setListener(GridActions.GridItemListener listener) {
        this.listener = listener;
    }

    public abstract Object createItemView();

    public void bindViewHolder(ViewHolder holder, Object data, int position) {
    }

    @Override
    public Object getLayoutId() {
        return createItemView();
    }

    @Override
    public boolean isForItem(Object item, int position) {
        return item instanceof Placeholder;
    }

    @Override
    public void bind(ViewHolder holder, Object item, int position) {
        bindViewHolder(holder, item, position);
    }
}
