/*
 * Base model for one RecyclerView row, holding its data and deciding its view type and binding.
 * The adapter compares models through isSameItem and isSameContent when diffing, and the holder
 * sets and clears the recycled flag through bind and onRecycled.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.view.View;

import java.util.List;

public abstract class BaseItem<T> {
    protected boolean recycled = false;
    protected T data;

    public BaseItem(T data) {
        this.data = data;
    }

    public abstract int getViewType();

    public T getData() {
        return data;
    }

    public abstract void onBind(ItemViewHolder holder);

    public void bind(ItemViewHolder holder, List<Object> payloads) {
        recycled = false;
        onBind(holder);
    }

    /**
     * Two models count as the same row whenever their class and view type match, regardless of
     * data.
     */
    public boolean isSameItem(BaseItem<T> other) {
        return this.getClass() == other.getClass()
                && this.getViewType() == other.getViewType();
    }

    public boolean isSameContent(BaseItem<T> other) {
        // Content is equal only when both models hold the very same data object, compared by
        // reference.
        return this.getClass() == other.getClass()
                && this.data == other.data;
    }

    public void onRecycled(ItemViewHolder holder) {
        recycled = true;
    }

    public void onClick(ItemViewHolder holder, int pos) {
    }

    public boolean onLongClick(ItemViewHolder holder, int pos) {
        return false;
    }

    public void onViewCreated(View view) {
    }
}
