/*
 * Holds one item view for both the RecyclerView and the ListView adapters and caches its child
 * views by id. setText and setVisible look views up through that cache, skip ids the item lacks,
 * and return the helper so calls can be chained.
 */
package com.garrilix.common.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item holder of {@link CommonRecyclerAdapter} and {@link CommonAdapter}: finds the item's child
 * views once and keeps them, and sets text and visibility by view id.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id; an id the item lacks is stored as null and is therefore searched
     * again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(@NonNull View itemView) {
        super(itemView);
    }

    /** The item's root view. */
    public View getView() {
        return itemView;
    }

    /** The child view with the id, looked up once per item view. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong V fails with ClassCastException where the caller
        // assigns the result, as setText would for an id that is not a TextView.
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /** Shows the view, or hides it (GONE). */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
