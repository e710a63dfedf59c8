// Stand-in for AppLog's page-view event (the AppLog SDK is not served here): the fields
// ActivityTracker fills in.
package unnamed;

public class PageEvent extends BasePageEvent {

    public String pageName;
    public String referrer;
    /** 0 for a newly created page, 1 for one shown again. */
    public int state;
    /** -1 while the page is open, then how long it was shown. */
    public long duration;
}
