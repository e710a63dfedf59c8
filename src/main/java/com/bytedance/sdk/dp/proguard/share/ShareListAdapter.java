/*
 * An adapter for share keys with a single ShareItemDelegate. The delegate is created during the
 * super constructor, and the selection listener is attached to it once that constructor returns.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends MultiTypeAdapter2 {

    public ShareListAdapter(Context context,
                            OnItemSelectedListener listener) {
        super(context);
        // the delegate is created by createDelegates() during the super constructor
        if (delegate != null) {
            delegate.setListener(listener);
        }
    }

    /**
     * Declared without an initializer, so the delegate assigned during super() is kept; an
     * explicit = null would erase it after super returns.
     */
    private ShareItemDelegate delegate;

    @Override
    protected List<ItemDelegate> createDelegates() {
        List<ItemDelegate> delegates = new ArrayList<>();
        if (delegate == null) {
            delegate = new ShareItemDelegate();
        }
        delegates.add(delegate);
        return delegates;
    }

    public interface OnItemSelectedListener {

        void onShareSelected(String item);
    }
}
