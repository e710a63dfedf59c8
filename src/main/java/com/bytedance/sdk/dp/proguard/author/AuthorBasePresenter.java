/*
 * Multi-item adapter that only passes an item resolver to its superclass and adds no behavior of
 * its own.
 */
package com.bytedance.sdk.dp.proguard.author;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.adapter2.MultiItemAdapter;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;

class AuthorBasePresenter extends MultiItemAdapter {

    public AuthorBasePresenter(@NonNull ItemResolver resolver) {
        super(resolver);
    }

}
