/*
 * Formats gold counts; the Int and String overloads convert their input and end in format(Long).
 */
package com.garrilix.walk.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Gold counts for display: below 10000 as the plain number, from 10000 on in 万 with one decimal
 * ("12.3万"); text that is no number shows as "0".
 */
object GoldFormatter {

    @JvmStatic
    fun format(gold: Long): String {
        if (gold < 10000L) {
            return gold.toString()
        }
        // Cuts rather than rounds to one decimal: 123456 gives 12.3456, then 12.3, so "12.3万".
        // 10000 gives 1.0, which is stripped to "1万", and toPlainString keeps 100000 as "10万"
        // rather than "1E+1万".
        val wan = BigDecimal(gold).divide(BigDecimal(10000), 1, RoundingMode.DOWN)
        return wan.stripTrailingZeros().toPlainString() + "万"
    }

    @JvmStatic
    fun format(gold: Int): String = format(gold.toLong())

    @JvmStatic
    fun format(gold: String?): String = format(gold?.trim()?.toDoubleOrNull()?.toLong() ?: 0L)
}
