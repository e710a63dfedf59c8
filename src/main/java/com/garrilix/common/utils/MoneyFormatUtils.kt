/*
 * Turns numbers or numeric strings into display text with BigDecimal, truncating towards zero at
 * two decimals.
 */
package com.garrilix.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money amounts for display: at most two decimals, cut (not rounded up), trailing zeros dropped
 * ("1.50" -> "1.5", "3.00" -> "3", "0.129" -> "0.12"). Takes numbers or numeric strings; anything
 * that is not a number shows as "0".
 */
object MoneyFormatUtils {

    @JvmStatic
    fun format(value: Any?): String {
        // Whole-number types convert exactly; other Numbers parse from their text, and NaN or
        // infinities fall back to zero.
        val amount: BigDecimal = when (value) {
            null -> BigDecimal.ZERO
            is BigDecimal -> value
            is Int, is Long, is Short, is Byte -> BigDecimal.valueOf((value as Number).toLong())
            is Number -> value.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
            else -> value.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
        // DOWN truncates towards zero, so -2.349 gives -2.34; toPlainString prints 100.00 as 100,
        // not 1E+2.
        val cut = amount.setScale(2, RoundingMode.DOWN).stripTrailingZeros()
        return if (cut.signum() == 0) "0" else cut.toPlainString()
    }
}
