/*
 * Formats yuan amounts to two decimals, rounding halves up; both overloads end in the same
 * setScale call.
 */
package com.garrilix.walk.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money amounts for display.
 */
object MoneyUtils {

    /**
     * A yuan amount with two decimals ("0.3" gives "0.30"); "" for empty text or text that is no
     * number.
     */
    @JvmStatic
    fun formatRmb(money: String?): String {
        val value = money?.trim()?.toBigDecimalOrNull() ?: return ""
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    @JvmStatic
    fun formatRmb(money: Double): String = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
