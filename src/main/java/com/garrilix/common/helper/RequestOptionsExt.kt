/*
 * A single extension function that returns new RequestOptions on each call, so a caller can chain
 * more options onto the result without touching other loads.
 */
package com.garrilix.common.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options with this value as placeholder and error image: a drawable resource id or a
 * Drawable; anything else (null included) gives plain options.
 */
fun Any?.toRequestOptions(): RequestOptions {
    // An Int of 0 gets plain options, as 0 is never a valid resource id; a Drawable serves as both
    // placeholder and error image.
    return when (this) {
        is Int -> if (this != 0) RequestOptions().placeholder(this).error(this) else RequestOptions()
        is Drawable -> RequestOptions().placeholder(this).error(this)
        else -> RequestOptions()
    }
}
