/*
 * Drives a RecyclerView from a list of arbitrary data objects, pairing each with a BaseItem model
 * that the ItemResolver produces and dropping objects it cannot resolve. Two parallel lists are
 * kept, items with the raw objects and itemList with their models, and every mutator here changes
 * both at the same indexes. Mutators tell the optional DataChangeListener first, then change the
 * lists, then fire the RecyclerView notification. Binding passes each model to an ItemViewHolder,
 * and clicks go to an external listener, the adapter's own hooks and the model.
 */
package com.bytedance.sdk.dp.proguard.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemList;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.OnSingleClickListener;

public class MultiItemAdapter extends RecyclerView.Adapter {
    @NonNull
    private final List<Object> items = new ArrayList<>();
    /**
     * Models for the objects in items, with the same size and order.
     */
    private final ItemList itemList;
    private final ItemResolver factory;
    private DataChangeListener changeListener;
    private OnItemClickListener clickListener;

    public MultiItemAdapter(@NonNull ItemResolver factory) {
        this(factory, null);
    }

    /**
     * Only objects the factory resolves are kept, so the adapter may start with fewer entries than
     * data; null data gives an empty adapter.
     */
    public MultiItemAdapter(@NonNull ItemResolver factory, @Nullable List<Object> data) {
        this.factory = factory;
        SplitResult result = splitItems(data);
        items.addAll(result.objects);
        this.itemList = new ItemList(result.models);
    }

    /**
     * Holds the resolved objects and their models as two lists matched index for index.
     */
    private static class SplitResult {
        @NonNull
        List<Object> objects;
        @NonNull
        List<? extends BaseItem> models;

        public SplitResult(@NonNull List<Object> objects, @NonNull List<? extends BaseItem> models) {
            this.objects = objects;
            this.models = models;
        }
    }

    /**
     * Runs each object through the resolver and keeps it only if a model comes back; for [a, b, c]
     * where b resolves to null, objects becomes [a, c] and models [A, C].
     */
    private SplitResult splitItems(List<Object> data) {
        if (data == null) {
            return new SplitResult(new ArrayList<>(), new ArrayList<>());
        }
        List<Object> itemData = new ArrayList<>();
        List<BaseItem> models = new ArrayList<>();
        for (Object item : data) {
            BaseItem model = factory.resolve(item);
            if (model != null) {
                itemData.add(item);
                models.add(model);
            }
        }
        return new SplitResult(itemData, models);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's view type is also passed to inflateViewHolder as the layout resource to
        // inflate.
        return itemList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItem((ItemViewHolder) holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleItem((ItemViewHolder) holder);
    }


    /**
     * Subclass hook run after the external click listener and before the model's onClick.
     */
    protected void onItemClicked(View v, Object data, ItemViewHolder holder, int pos) {
    }

    /**
     * Subclass hook for long clicks, asked only when the external listener did not return true.
     */
    protected boolean onItemLongClicked(View v, Object data, ItemViewHolder holder, int pos) {
        return false;
    }

    public interface DataChangeListener {
        void onItemRangeInserted(int pos, int count);

        void onItemRangeRemoved(int pos, int count);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object data, ItemViewHolder holder, int pos);

        boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int pos);
    }

    /**
     * An empty adapter takes the new data through addAll, and empty new data clears everything;
     * otherwise the old and new models are diffed so only changed rows are notified.
     */
    public void setItems(final List<Object> origin) {
        final SplitResult result = splitItems(origin);
        if (items.isEmpty()) {
            addAll(result.objects);
        } else {
            if (result.objects.isEmpty()) {
                clear();
            } else {
                // The callback reads itemList, so the diff has to be computed before the lists are
                // replaced below; rows match by isSameItem and count as unchanged by
                // isSameContent.
                final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return itemList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return result.models.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        BaseItem oldItem = itemList.get(oldItemPosition);
                        BaseItem newItem = result.models.get(newItemPosition);
                        return oldItem != null && newItem != null && oldItem.isSameItem(newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        BaseItem oldItem = itemList.get(oldItemPosition);
                        BaseItem newItem = result.models.get(newItemPosition);
                        return oldItem != null && newItem != null && oldItem.isSameContent(newItem);
                    }
                });

                // Both lists are swapped in before dispatching, so RecyclerView sees the new data
                // while it applies the updates.
                items.clear();
                items.addAll(result.objects);
                itemList.clear();
                itemList.addAll(result.models);
                diffResult.dispatchUpdatesTo(this);
            }
        }
    }

    /**
     * pos may equal the current size to append; a bad position, null data or data the resolver
     * rejects is ignored without any notification.
     */
    public void insert(int pos, Object data) {
        if (pos < 0 || pos > items.size()) {
            return;
        }

        if (data == null) {
            return;
        }
        final BaseItem model = factory.resolve(data);
        if (model == null) {
            return;
        }
        // The listener hears about the insert before the lists change.
        if (null != changeListener) {
            changeListener.onItemRangeInserted(pos, 1);
        }
        items.add(pos, data);
        itemList.insert(pos, model);
        notifyItemInserted(pos);
    }

    public void clear() {
        // The count is read before clearing, so the removal notification covers every row that was
        // there.
        int count = items.size();
        if (null != changeListener) {
            changeListener.onItemRangeRemoved(0, count);
        }
        items.clear();
        itemList.clear();
        notifyItemRangeRemoved(0, count);
    }


    public void setChangeListener(DataChangeListener listener) {
        this.changeListener = listener;
    }

    public int indexOf(Object data) {
        return items.indexOf(data);
    }


    @NonNull
    public List<Object> getItems() {
        // Returns the live list, so changing it directly bypasses itemList and the notifications.
        return items;
    }

    public void add(Object data) {
        insert(items.size(), data);
    }

    /**
     * indexOf uses equals, so only the first matching object is removed.
     */
    public void remove(Object data) {
        int index = indexOf(data);
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (null != changeListener) {
            changeListener.onItemRangeRemoved(index, 1);
        }
        items.remove(index);
        itemList.removeAt(index);
        notifyItemRemoved(index);
    }

    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    /**
     * Returns -1 for a bad position, 0 for null or empty data, otherwise how many objects
     * resolved; inserting [a, b, c] with b unresolved at pos 2 notifies two rows at 2 and returns
     * 2.
     */
    public int insertAll(int pos, List<Object> data) {
        if (pos < 0 || pos > items.size()) {
            return -1;
        }

        if (data == null || data.isEmpty()) {
            return 0;
        }
        SplitResult result = splitItems(data);
        if (null != changeListener) {
            changeListener.onItemRangeInserted(pos, result.models.size());
        }
        items.addAll(pos, result.objects);
        itemList.insertAll(pos, result.models);
        notifyItemRangeInserted(pos, result.models.size());
        return result.objects.size();
    }

    public int addAll(List<Object> data) {
        return insertAll(items.size(), data);
    }

    public void recycleItem(@NonNull ItemViewHolder holder) {
        // The holder's unbind marks its last bound model as recycled.
        super.onViewRecycled(holder);

        holder.unbind();
    }

    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position, Collections.emptyList());
    }

    /**
     * A null model at the position leaves the holder untouched; otherwise click listeners are set
     * again before the model binds.
     */
    public void bindItem(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        BaseItem item = itemList.get(position);
        if (item == null) {
            return;
        }

        bindListeners(holder, item, position);

        holder.bind(item, position, payloads);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    public ItemViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is used as the layout resource id, matching getItemViewType.
        View view = inflater.inflate(viewType, parent, false);
        // Only the first model with this view type gets onViewCreated, once per created view.
        for (BaseItem item : itemList.getItems()) {
            if (item.getViewType() != viewType) {
                continue;
            }

            item.onViewCreated(view);
            break;
        }
        return new ItemViewHolder(view);
    }

    public List<? extends BaseItem> getItemModels() {
        // Returns a copy, so callers cannot change the adapter's models through it.
        return new ArrayList<>(itemList.getItems());
    }

    /**
     * Replaces the row's click and long-click listeners on every bind, so they always refer to the
     * latest bound model.
     */
    protected void bindListeners(ItemViewHolder holder, BaseItem item, int position) {
        if (null == holder) {
            return;
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time since rows may have moved since binding; when
                // the holder has no position, -1 fails the range check.
                int pos = holder.getAdapterPosition();
                if (pos < items.size() && pos >= 0) {
                    // data comes from the current position, while item is the model captured at
                    // bind time.
                    Object data = items.get(pos);
                    if (null != clickListener) {
                        clickListener.onItemClick(v, data, holder, pos);
                    }
                    // The external listener, this hook and the model are each called; none can
                    // stop the others.
                    onItemClicked(v, data, holder, pos);
                    item.onClick(holder, pos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < items.size() && pos >= 0) {
                    Object data = items.get(pos);
                    // The external listener, the adapter and the item are asked in turn until one handles it
                    boolean handled = false;
                    if (null != clickListener) {
                        if (clickListener.onItemLongClick(v, data, holder, pos)) {
                            handled = true;
                        }
                    }
                    if (!handled) {
                        if (onItemLongClicked(v, data, holder, pos)) {
                            handled = true;
                        }
                    }
                    if (!handled) {
                        if (item.onLongClick(holder, pos)) {
                            handled = true;
                        }
                    }
                    return handled;
                }
                return false;
            }
        });
    }
}
