/*
 * Mutable holder of one ad's metrics: a flag and a time for the render, a flag and a time for the
 * landing page, and a lone deeplink flag.
 */
package unnamed;

/**
 * Render and landing metrics of one ad, posted by ReportManager.reportLandingPage. Every field
 * starts at -1, which means "not measured" and leaves it out of the report.
 */
public class RenderInfo {

    /**
     * The flags are int rather than boolean so that -1 can mark them unset. The times are int as
     * well, so a duration must fit in 32 bits.
     */
    private int isRender = -1;
    private int renderTime = -1;
    private int isLandingPageLoad = -1;
    private int landingPageLoadTime = -1;
    private int isDeeplinkLoad = -1;

    public int getIsRender() {
        return isRender;
    }

    public void setIsRender(int isRender) {
        this.isRender = isRender;
    }

    public int getRenderTime() {
        return renderTime;
    }

    public void setRenderTime(int renderTime) {
        this.renderTime = renderTime;
    }

    public int getIsLandingPageLoad() {
        return isLandingPageLoad;
    }

    public void setIsLandingPageLoad(int isLandingPageLoad) {
        this.isLandingPageLoad = isLandingPageLoad;
    }

    public int getLandingPageLoadTime() {
        return landingPageLoadTime;
    }

    public void setLandingPageLoadTime(int landingPageLoadTime) {
        this.landingPageLoadTime = landingPageLoadTime;
    }

    public int getIsDeeplinkLoad() {
        return isDeeplinkLoad;
    }

    public void setIsDeeplinkLoad(int isDeeplinkLoad) {
        this.isDeeplinkLoad = isDeeplinkLoad;
    }
}
