// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.delegate;

import java.util.ArrayList;
import java.util.List;

/** The delegates of a list; a delegate's view type is its index. */
public class DelegateManager {

    private final List<ItemDelegate> delegates = new ArrayList<>();

    public void addAll(List<ItemDelegate> list) {
        if (list != null) {
            delegates.addAll(list);
        }
    }

    public ItemDelegate getDelegate(int viewType) {
        return viewType >= 0 && viewType < delegates.size() ? delegates.get(viewType) : null;
    }

    /** Index of the first delegate for the item, or -1. */
    public int getItemViewType(Object item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForItem(item, position)) {
                return i;
            }
        }
        return -1;
    }

    public void dispatchBind(ViewHolder holder, Object item, int position) {
        int type = getItemViewType(item, position);
        ItemDelegate delegate = getDelegate(type);
        if (delegate != null) {
            delegate.bind(holder, item, position);
        }
    }
}
