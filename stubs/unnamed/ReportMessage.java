// Stand-in for APM Insight's report message (not served here): reports are dropped on this host.
package unnamed;

public class ReportMessage {

    public void send() {
    }
}
