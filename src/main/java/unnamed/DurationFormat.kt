/*
 * Formats seconds as days, hours, minutes and seconds, padding all but days to two digits, so
 * 90061 gives 1天01时01分01秒.
 */
package unnamed

/**
 * 秒转换
 */
fun Long.formatDuration(): String {
    var s = this
    val day = s / (24 * 60 * 60)
    val dayStr = if (day > 0) "${day}天" else "0天"
    s %= 24 * 60 * 60
    val hour = s / (60 * 60)
    val hourStr = if (hour >= 10) "${hour}时" else "0${hour}时"
    s %= 60 * 60
    val minute = s / 60
    val minuteStr = if (minute >= 10) "${minute}分" else "0${minute}分"
    s %= 60
    val secondStr = if (s >= 10) "${s}秒" else "0${s}秒"
    return dayStr + hourStr + minuteStr + secondStr
}
