/*
 * Holds one ad position's settings, with fallback constants for positions that have none
 * configured. All fields are final and set only by the constructor, which stores exactly what it
 * is given. It never substitutes the DEFAULT_ values, so whoever builds the config decides when
 * those values apply.
 */
package unnamed;

/**
 * Settings of one ad position (slot) from the server config ("pos" list): timeouts and how the
 * splash view behaves (click hot zone, skip button, shake to open and its threshold).
 */
public class PosConfig {

    /** Request timeout in ms when the position has none configured. */
    public static final int DEFAULT_REQUEST_TIMEOUT = 3000;
    /** Report timeout in ms when the position has none configured. */
    public static final int DEFAULT_REPORT_TIMEOUT = 2000;
    /** Shake threshold (change of acceleration per second) when none is configured. */
    public static final int DEFAULT_ACC_THRESHOLD = 20;
    /** Timeout in ms of the config request itself. */
    public static final int CONFIG_TYPE = 3000;

    private final String id;
    private final boolean hotspot;
    /**
     * The two timeouts are kept separately, so a position can, for example, allow 3000 ms for
     * requests and 2000 ms for reports.
     */
    private final int reportTimeout;
    private final int requestTimeout;
    private final boolean safeJump;
    private final boolean shakeable;
    private final int accThreshold;

    /**
     * Arguments follow the field order; both timeouts are int, so passing them swapped still
     * compiles but mixes them up.
     */
    public PosConfig(String id, boolean hotspot, int reportTimeout, int requestTimeout, boolean safeJump,
                     boolean shakeable, int accThreshold) {
        this.id = id;
        this.hotspot = hotspot;
        this.reportTimeout = reportTimeout;
        this.requestTimeout = requestTimeout;
        this.safeJump = safeJump;
        this.shakeable = shakeable;
        this.accThreshold = accThreshold;
    }

    public String getId() {
        return id;
    }

    public boolean isHotspot() {
        return hotspot;
    }

    public int getReportTimeout() {
        return reportTimeout;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public boolean isSafeJump() {
        return safeJump;
    }

    public boolean isShakeable() {
        return shakeable;
    }

    public int getAccThreshold() {
        return accThreshold;
    }
}
