package unnamed;

/**
 * Fixed values of the tracking reports.
 */
public class ReportConstants {

    /**
     * Timeout in ms of a resent report, used when the slot (and so its configured timeout) is no
     * longer known.
     */
    public static final int REPORT_TIMEOUT = 2000;
}
