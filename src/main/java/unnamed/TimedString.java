/*
 * Pairs a string with the wall-clock millisecond time at which create was called; both fields stay
 * public.
 */
package unnamed;

public class TimedString {
    public long timestamp;
    public String content;

    public static TimedString create(String str) {
        TimedString timedLog = new TimedString();
        timedLog.content = str;
        timedLog.timestamp = System.currentTimeMillis();
        return timedLog;
    }
}
