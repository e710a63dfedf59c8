/*
 * Guesses the phone maker by substring matches on Build.BRAND and Build.MANUFACTURER.
 */
package com.garrilix.common.utils

import android.os.Build
import java.util.Locale

/**
 * Which phone maker's ROM the app runs on, from the build brand and manufacturer.
 */
object RomUtils {

    private fun matches(vararg names: String): Boolean {
        // Locale.ROOT keeps lowercasing independent of the device language.
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        val maker = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        // Either field containing any listed name is enough, so the sub-brands listed beside a
        // maker count as that maker.
        return names.any { brand.contains(it) || maker.contains(it) }
    }

    @JvmStatic
    fun isXiaomi(): Boolean = matches("xiaomi", "redmi")

    @JvmStatic
    fun isHuawei(): Boolean = matches("huawei", "honor")

    @JvmStatic
    fun isOppo(): Boolean = matches("oppo", "realme", "oneplus")

    @JvmStatic
    fun isVivo(): Boolean = matches("vivo", "iqoo")
}
