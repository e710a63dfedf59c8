/*
 * Opens the ARouter destination at the given path and passes the optional bundle along.
 */
@file:JvmName("RouterUtilsKt")

package com.garrilix.common.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

fun navigateTo(path: String, bundle: Bundle? = null){
    ARouter.getInstance()
        .build(path)
        .with(bundle)
        .navigation()
}
