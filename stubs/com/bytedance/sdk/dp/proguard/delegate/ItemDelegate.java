// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.delegate;

/** Renders one kind of item in a multi-type list. */
public abstract class ItemDelegate {

    /** A layout resource id (Integer) or a ready View. */
    public abstract Object getLayoutId();

    public abstract boolean isForItem(Object item, int position);

    public abstract void bind(ViewHolder holder, Object item, int position);

    public void onItemClick(ViewHolder holder, Object item, int position) {
    }

    public boolean onItemLongClick(ViewHolder holder, Object item, int position) {
        return false;
    }
}
