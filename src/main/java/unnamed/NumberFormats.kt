/*
 * Formats with a fresh DecimalFormat on every call, because DecimalFormat instances must not be
 * shared between threads without locking.
 */
package unnamed

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * A reading with one decimal place, e.g. 32.54f gives "32.5" and 4.2f gives "4.2"; used for the
 * battery temperature (°C) and voltage (V) of the tool dashboard.
 */
fun formatNumber(value: Float): String {
    val format = DecimalFormat("0.0")
    // HALF_UP instead of the default HALF_EVEN: 2.25f gives "2.3", not "2.2".
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(value.toDouble())
}
