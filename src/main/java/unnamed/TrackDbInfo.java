/*
 * Mutable record of one tracking entry: ad id, tracking link, tracking type and a log id. create
 * fills the log id from IdGenerator.generate.
 */
package unnamed;

public class TrackDbInfo {
    private String adId;
    private String logId;
    private int trackType;
    private String trackLink;

    public TrackDbInfo() {

    }

    /**
     * Parameter order is adId, trackLink, logId, trackType, which differs from the field order, so
     * two String arguments can be swapped silently.
     */
    public TrackDbInfo(String adId, String trackLink, String logId, int trackType) {
        this.adId = adId;
        this.logId = logId;
        this.trackType = trackType;
        this.trackLink = trackLink;
    }

    public static TrackDbInfo create(String adID, String trackLink, int trackType) {
        return new TrackDbInfo(adID, trackLink, IdGenerator.generate(), trackType);
    }

    @Override
    public String toString() {
        // Labels use adID and logID spelling, not the field names, which matters for anything
        // parsing this text.
        return "TrackDbInfo{" +
                "adID='" + adId + '\'' +
                ", logID='" + logId + '\'' +
                ", trackType=" + trackType +
                ", trackLink='" + trackLink + '\'' +
                '}';
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLogId() {
        return logId;
    }

    public String getAdId() {
        return adId;
    }

    public void setTrackLink(String trackLink) {
        this.trackLink = trackLink;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getTrackLink() {
        return trackLink;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}
