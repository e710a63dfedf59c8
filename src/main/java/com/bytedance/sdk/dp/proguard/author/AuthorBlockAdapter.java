/*
 * Adapter that holds a single placeholder row, rendered by AuthorBlockHolder.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.adapter2.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;

public class AuthorBlockAdapter extends MultiItemAdapter {

    public AuthorBlockAdapter() {
        super(new ItemResolver() {
            @Nullable
            @Override
            public BaseItem<?> resolve(@Nullable Object object) {
                return new AuthorBlockHolder(object);
            }
        });
        // One plain object is added so the list starts with exactly one row for the resolver to
        // turn into the block holder.
        add(new Object());
    }

}
