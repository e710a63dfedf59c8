/*
 * Template for pager pages. The subclass supplies the layout and the two binding steps, while this
 * base makes the view lazily and records whether the one-time view lookup has run, so bindViews
 * never runs twice for one holder. create has to come before bind, because bind does nothing while
 * itemView is null.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.host.core.view.BaseRecyclerAdapter;

/**
 * One page of the draw (vertical video) pager. create() makes the page view from getLayoutId();
 * bind() looks the views up once (bindViews) and then binds the item (onBind). The adapter drives
 * the page state: onShow when the page is selected, onPause/onResume while it stays selected,
 * onStop when another page is selected, recycle when the page is dropped.
 */
public abstract class BaseDrawHolder<T> extends BaseRecyclerAdapter.ItemViewHolder {
    /**
     * Set after the first bindViews and never cleared, not even by recycle, so a recycled holder
     * goes straight to onBind with reuse true.
     */
    private boolean viewsBound;
    private boolean focused;

    /**
     * The page layout: a layout resource id (Integer) or a ready View.
     */
    protected abstract Object getLayoutId();

    /**
     * Looks the page's views up; called once, before the first onBind.
     */
    protected abstract void bindViews(T data, int position, @NonNull View root);

    /**
     * Binds the item; reuse is true when the views were already bound for an earlier item.
     */
    protected abstract void onBind(boolean reuse, T data, int position, @NonNull View root);

    /**
     * Releases what the page holds; the holder may be bound again afterwards.
     */
    protected void onRecycle() {
    }

    /**
     * Makes the page view (once) and returns it.
     */
    public View create(ViewGroup parent) {
        if (itemView == null) {
            Object layout = getLayoutId();
            // A layout that is neither a View nor an Integer leaves itemView null, and bind then
            // does nothing.
            if (layout instanceof View) {
                itemView = (View) layout;
            } else if (layout instanceof Integer) {
                itemView = LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
            }
        }
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public void bind(Object data, int position) {
        if (itemView == null) {
            return;
        }
        // Read before the flag is set, so the first bind passes reuse false and every later one
        // passes true.
        boolean reuse = viewsBound;
        if (!viewsBound) {
            bindViews((T) data, position, itemView);
            viewsBound = true;
        }
        onBind(reuse, (T) data, position, itemView);
    }

    public void recycle() {
        onRecycle();
    }

    public void onShow() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /**
     * Set while the adapter swaps its data under this page, so the page can keep its state.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
