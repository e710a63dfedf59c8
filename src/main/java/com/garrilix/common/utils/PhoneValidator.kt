/*
 * Checks a trimmed string against an 11-digit mobile number pattern.
 */
package com.garrilix.common.utils

object PhoneValidator {

    /** Mainland China mobile number: 11 digits, starting with 1 and a second digit 3-9. */
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isValidPhone(phone: String): Boolean = PHONE.matches(phone.trim())
}
