package unnamed;

import java.util.List;

/**
 * Tracking and landing data of one ad: impression (show), click and win-notice URLs with their
 * macros (__WIDTH__, __DOWN_X__, __WIN_PRICE__ ...), the landing page and the deep link.
 */
public class AdMaterial {

    private List<String> showUrls;
    private List<String> clickUrls;
    private List<String> winNoticeUrls;
    private String landingPageLink;
    private String deepLink;

    public List<String> getShowUrls() {
        return showUrls;
    }

    public void setShowUrls(List<String> showUrls) {
        this.showUrls = showUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public List<String> getWinNoticeUrls() {
        return winNoticeUrls;
    }

    public void setWinNoticeUrls(List<String> winNoticeUrls) {
        this.winNoticeUrls = winNoticeUrls;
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
