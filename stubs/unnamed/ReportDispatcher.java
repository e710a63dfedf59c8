// Stand-in for APM Insight's report dispatcher (not served here): the message it hands to its task.
package unnamed;

public class ReportDispatcher {

    public Object message;
}
