/*
 * A RecyclerView adapter that keeps a flat list of arbitrary item objects and hands view-type
 * lookup, layout choice and binding to a DelegateManager. onCreateViewHolder goes through
 * createItemHolder, which builds a ViewHolder from the delegate's layout and attaches click and
 * long-click listeners. onBindViewHolder goes through bindItemHolder to the manager's
 * dispatchBind. The mutating methods insert, addItems, removeItem and clearItems tell the optional
 * DataObserver before they change the list, then send the matching RecyclerView notification.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.delegate.DelegateManager;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnSingleClickListener;

public abstract class MultiTypeAdapter2
extends RecyclerView.Adapter {
    private DataObserver dataObserver;
    private DelegateManager delegateManager;
    private ItemListener itemListener;
    private List<Object> items = new ArrayList<Object>();
    protected Context context;

    /**
     * Leaves context null and registers no delegates, so with this constructor delegates come only
     * from addDelegates.
     */
    public MultiTypeAdapter2() {
        this.delegateManager = new DelegateManager();
    }

    private void bindItem(ViewHolder holder, Object item) {
        // The delegate receives the holder's current adapter position, not the position passed to
        // onBindViewHolder.
        this.delegateManager.dispatchBind(holder, item, holder.getAdapterPosition());
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // The remapped type is used both for the delegate lookup and for setupListeners, so a -1
        // type behaves exactly like type 1.
        if (viewType == -1) {
            viewType = 1;
        }
        Object layout = this.delegateManager.getDelegate(viewType).getLayoutId();
        ViewHolder viewHolder;
        // a delegate supplies either a ready view or a layout resource id
        if (layout instanceof View) {
            viewHolder = ViewHolder.createFromView(this.context, (View) layout);
        } else {
            // Any layout value that is not a View is cast to Integer, so a delegate returning some
            // other type throws ClassCastException here.
            viewHolder = ViewHolder.createFromLayout(this.context, parent, (Integer) layout);
        }
        this.setupListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions give null here, whereas getItemViewType and bindItemHolder index
        // the list directly and throw.
        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return this.delegateManager.getItemViewType(this.items.get(position), position);
    }

    @NonNull
    public List<Object> getItems() {
        // Returns the backing list itself, so changes made through it bypass the DataObserver and
        // send no RecyclerView notification.
        return this.items;
    }

    /**
     * createDelegates runs inside this constructor, before any subclass field initializers, so an
     * override sees subclass fields still at their default values.
     */
    public MultiTypeAdapter2(Context context) {
        this.context = context;
        this.delegateManager = new DelegateManager();
        this.delegateManager.addAll(this.createDelegates());
    }

    public void insert(int position, Object item) {
        // The observer is told before the list changes, so if position is outside 0..size the add
        // throws after onInserted was already reported.
        if (this.dataObserver != null) {
            this.dataObserver.onInserted(position, 1);
        }
        this.items.add(position, item);
        this.notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        this.bindItemHolder((ViewHolder) viewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return this.createItemHolder(viewGroup, viewType);
    }

    public void addDelegates(List<ItemDelegate> list) {
        this.delegateManager.addAll(list);
    }

    protected void setupListeners(ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!this.isValidViewType(viewType) || viewHolder == null) {
            return;
        }
        final ItemDelegate itemDelegate = this.delegateManager.getDelegate(viewType);
        viewHolder.getItemView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The position is read again at click time because the holder may have moved or
                // been unbound; NO_POSITION (-1) fails the bounds check and the click is dropped.
                int position = viewHolder.getAdapterPosition();
                if (position >= MultiTypeAdapter2.this.items.size() || position < 0) {
                    return;
                }
                Object item = MultiTypeAdapter2.this.items.get(position);
                if (MultiTypeAdapter2.this.itemListener != null) {
                    MultiTypeAdapter2.this.itemListener.onItemClick(view, item, viewHolder, position);
                }
                // Unlike the long-click chain, the click reaches all four receivers in this order,
                // and none of them can stop the rest.
                MultiTypeAdapter2.this.onItemClick(view, item, viewHolder, position);
                itemDelegate.onItemClick(viewHolder, item, position);
                viewHolder.performClick(position, item);
            }
        });
        viewHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = viewHolder.getAdapterPosition();
                if (position >= MultiTypeAdapter2.this.items.size() || position < 0) {
                    return false;
                }
                Object item = MultiTypeAdapter2.this.items.get(position);
                // each handler is asked in turn until one consumes the long click
                return (MultiTypeAdapter2.this.itemListener != null
                        && MultiTypeAdapter2.this.itemListener.onItemLongClick(view, item, viewHolder, position))
                        || MultiTypeAdapter2.this.onItemLongClick(view, item, viewHolder, position)
                        || itemDelegate.onItemLongClick(viewHolder, item, position)
                        || viewHolder.performLongClick(position, item);
            }
        });
    }

    protected void onItemClick(View view, Object item, ViewHolder viewHolder, int position) {
    }

    protected boolean onItemLongClick(View view, Object item, ViewHolder viewHolder, int position) {
        return false;
    }

    /**
     * The whole list is redrawn with notifyDataSetChanged rather than a range removal.
     */
    public void clearItems() {
        if (this.dataObserver != null) {
            this.dataObserver.onCleared();
        }
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (this.dataObserver != null) {
            this.dataObserver.onRemoved(position, 1);
        }
        this.items.remove(position);
        this.notifyItemRemoved(position);
        // Rows after the removed one shift down and are rebound. Example: removing index 1 from 5
        // items leaves 4, so range (1, 3) is marked changed; removing the last item makes position
        // equal size and skips this.
        if (position != this.items.size()) {
            this.notifyItemRangeChanged(position, this.items.size() - position);
        }
    }

    public void addItems(List<Object> list) {
        // A null or empty list is ignored without telling the observer.
        if (list == null || list.size() == 0) {
            return;
        }
        if (this.dataObserver != null) {
            this.dataObserver.onInserted(this.items.size(), list.size());
        }
        this.items.addAll(list);
        // After the append, the new items start at the old size. For example, adding 3 items to 5
        // inserts 3 rows at 5.
        this.notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }

    /**
     * Hook for subclasses: returning false skips listener wiring for that view type.
     */
    protected boolean isValidViewType(int viewType) {
        return true;
    }

    protected abstract List<ItemDelegate> createDelegates();

    public void bindItemHolder(@NonNull ViewHolder viewHolder, int position) {
        this.bindItem(viewHolder, this.items.get(position));
    }

    public void setDataObserver(DataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Each callback fires before the list is changed, with the start index and count of the
     * change.
     */
    public interface DataObserver {
        void onCleared();

        void onInserted(int start, int count);

        void onRemoved(int start, int count);
    }

    /**
     * Returning true from onItemLongClick consumes the long click, so the adapter hook, delegate
     * and holder are not asked.
     */
    public interface ItemListener {
        boolean onItemLongClick(View view, Object item, ViewHolder viewHolder, int position);

        void onItemClick(View view, Object item, ViewHolder viewHolder, int position);
    }

}
