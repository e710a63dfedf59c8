/*
 * Adapts a list to a RecyclerView with a single item layout. onCreateViewHolder inflates the
 * layout, wraps it in a BaseAdapterHelper and gives it a click listener once, and onBindViewHolder
 * passes the item at the position to the subclass's onUpdate. replaceAll swaps the contents and
 * redraws every item.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for lists of one item layout: subclasses fill an item in
 * {@link #onUpdate(BaseAdapterHelper, Object, int)}.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position);
    }

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public CommonRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The list is copied; null starts the adapter empty.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    /** Fills the item at the position. */
    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows the items of the list instead of the current ones. */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * This is the adapter's own list, not a copy, so direct changes need a matching notify call or
     * the RecyclerView's picture of the data goes out of date.
     */
    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseAdapterHelper helper = new BaseAdapterHelper(view);
        // One listener per holder, set at creation, that reads the position and the listener field
        // at click time, so it stays right after rebinding and after a later
        // setOnItemClickListener.
        view.setOnClickListener(v -> {
            int position = helper.getBindingAdapterPosition();
            // NO_POSITION comes while the item is being removed or before the next layout after a
            // data change, and such clicks are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(helper, v, position);
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        onUpdate(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
