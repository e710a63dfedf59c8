/*
 * Keeps an ordered list of row models and passes index-based inserts, lookups and removals
 * straight to an ArrayList, so a bad index throws IndexOutOfBoundsException.
 */
package com.bytedance.sdk.dp.proguard.item;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    @NonNull
    private final List<BaseItem> items;

    /**
     * Copies the given list, so later changes to it don't reach this one; null gives an empty
     * list.
     */
    public ItemList(List<? extends BaseItem> items) {
        if (null == items) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
    }

    public void insert(int index, BaseItem item) {
        items.add(index, item);
    }

    public int size() {
        return items.size();
    }

    public List<? extends BaseItem> getItems() {
        // Returns the backing list itself rather than a copy.
        return items;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<? extends BaseItem> others) {
        items.addAll(others);
    }

    public BaseItem get(int index) {
        return items.get(index);
    }

    public void removeAt(int index) {
        items.remove(index);
    }

    public void insertAll(int pos, List<? extends BaseItem> others) {
        items.addAll(pos, others);
    }
}
