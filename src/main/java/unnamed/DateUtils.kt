/*
 * Stateless helpers that read the device's default calendar, time zone and locale on every call,
 * so the results follow the current settings.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the tool pages: same-day checks for the charging records and the date, clock
 * and weekday lines of the charging-animation preview.
 */
object DateUtils {
    /** Month and day, e.g. 06月18日. */
    const val PATTERN_DATE = "MM月dd日"

    /** Hour and minute on a 24-hour clock, e.g. 09:05. */
    const val PATTERN_TIME = "HH:mm"

    /**
     * Indexed by DAY_OF_WEEK minus one, so Sunday (1) maps to the first entry.
     */
    private val WEEKDAYS = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /** Whether [millis] falls on the current local day. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        // Compares year and day-of-year together: the same day-of-year in another year does not
        // count as today.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** [millis] formatted with [pattern] in the device's time zone. */
    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String {
        // Formats with a new SimpleDateFormat on every call; e.g. PATTERN_TIME on 9:05 local time
        // gives 09:05.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /** The weekday name of [date], e.g. 星期一. */
    @JvmStatic
    fun getWeekday(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index stays within 0..6; a
        // Monday gives 2 - 1 = 1, the second entry.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
