@file:JvmName("RouterUtilsKt")

package com.garrilix.common.utils

import android.os.Bundle
import unnamed.u769

/**
 * A null bundle navigates with no extras.
 */
fun navigateTo(path: String, bundle: Bundle? = null){
    u769.ᚈ()
        .ᘷ(path)
        .with(bundle)
        .navigation()
}
