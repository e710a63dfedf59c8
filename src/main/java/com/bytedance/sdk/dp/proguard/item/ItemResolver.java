/*
 * Maps a data object to its row model, or null to skip it.
 */
package com.bytedance.sdk.dp.proguard.item;

import androidx.annotation.Nullable;

public interface ItemResolver {
    @Nullable
    BaseItem resolve(@Nullable Object data);
}
