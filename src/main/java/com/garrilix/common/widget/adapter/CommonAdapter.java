/*
 * Adapts a list to a ListView or GridView with a single item layout. getView inflates an item only
 * when no recycled view carrying a BaseAdapterHelper tag is offered, keeps the helper in the
 * view's tag, and hands it with the item to the subclass's onUpdate.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView adapter for lists of one item layout: subclasses fill an item in
 * {@link #onUpdate(BaseAdapterHelper, Object, int)}; item views are reused through their helper.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public CommonAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The list is copied, so later changes to the caller's list show only after replaceAll;
        // null starts the adapter empty.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    /** Fills the item at the position. */
    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /** Shows the items of the list instead of the current ones. */
    public void replaceAll(List<T> items) {
        // The adapter's own copy is cleared and refilled; a null list leaves the adapter empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item across replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        // A recycled view without a helper tag is not reused, and a fresh item is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)) {
            View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(view);
            view.setTag(helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        onUpdate(helper, data.get(position), position);
        return helper.getView();
    }
}
