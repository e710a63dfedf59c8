/*
 * A plain holder of one ad's three link lists and two landing targets, filled from the ad server's
 * reply and read by the tracking reports. No getter copies or checks anything: a list comes back
 * as the same object its setter received, and it is null until that setter has run.
 */
package unnamed;

import java.util.List;

/**
 * Tracking and landing data of one ad: the ad server's three link lists, the landing page and the
 * deep link. Each list is set under the server's key and read by the report that sends it:
 * impression_link by trackWinNotice (the impression, with __WIN_PRICE__), click_link by trackShow
 * and trackShake (a tap or a shake, with the view size and touch point: their own logs say "track
 * click" and "track shake"), notice_link by trackClick (the win notice, once per ad, with the price
 * AdManager set when the ad was chosen to show).
 */
public class AdMaterial {

    /**
     * Each list is returned by a getter named for its report, not for its key: impressionLinks by
     * getWinNoticeUrls, clickLinks by getShowUrls, and noticeLinks by getClickUrls.
     */
    private List<String> impressionLinks;
    private List<String> clickLinks;
    private List<String> noticeLinks;
    private String landingPageLink;
    private String deepLink;

    public void setImpressionLinks(List<String> impressionLinks) {
        this.impressionLinks = impressionLinks;
    }

    public void setClickLinks(List<String> clickLinks) {
        this.clickLinks = clickLinks;
    }

    public void setNoticeLinks(List<String> noticeLinks) {
        this.noticeLinks = noticeLinks;
    }

    /** The click links (trackShow, trackShake). */
    public List<String> getShowUrls() {
        return clickLinks;
    }

    /** The win-notice links (trackClick). */
    public List<String> getClickUrls() {
        return noticeLinks;
    }

    /** The impression links (trackWinNotice). */
    public List<String> getWinNoticeUrls() {
        return impressionLinks;
    }

    public String getLandingPageLink() {
        return landingPageLink;
    }

    public void setLandingPageLink(String landingPageLink) {
        this.landingPageLink = landingPageLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
