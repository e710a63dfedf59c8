/*
 * Tracks page views across activities by registering for lifecycle callbacks: a resume builds a
 * PageEvent for the current page and reports it through AppLog, and the matching pause reports a
 * copy that carries the elapsed time, then clears it. The shared state lives in static fields, so
 * a resume must come before a pause for any duration to be reported. The name of the paused page
 * becomes the referrer of the next resumed page. A set of activity hash codes marks activities
 * that were created but not yet resumed, and a started counter clears the referrer once the
 * counted activities have all stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.apm.applog.AppLog;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static PageEvent currentPage;
    public static String lastPageName;
    public static long lastPauseTime;
    public static int startedCount;
    public static PageEvent lastPage;

    /**
     * Hash codes of activities created but not yet resumed since creation; a resume removes the
     * entry, which is how a first resume is told apart from later ones.
     */
    public static final HashSet<Integer> createdActivities;

    static {
        new HashMap<>();
        createdActivities = new HashSet<>(8);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker.createdActivities.add(activity.hashCode());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityTracker.createdActivities.remove(activity.hashCode());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timestamp = System.currentTimeMillis();
        currentPage = createPageEvent(activity.getClass().getName(), "", timestamp, lastPageName);
        // 新创建的页面记为 0，其余记为 1
        currentPage.state = !createdActivities.remove(activity.hashCode()) ? 1 : 0;
        if (!activity.isChild()) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.hashCode();
                }
            }
        }
    }

    /**
     * Same bookkeeping as onActivityResumed for callers that pass a page name and hash code
     * directly; the hash code must equal the one added in onActivityCreated for the page to count
     * as new.
     */
    public void recordResume(String pageName, int hashCode) {
        long timestamp = System.currentTimeMillis();
        currentPage = createPageEvent(pageName, "", timestamp, lastPageName);
        currentPage.state = !createdActivities.remove(hashCode) ? 1 : 0;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentPage != null) {
            lastPageName = currentPage.pageName;
            long timestamp = System.currentTimeMillis();
            lastPauseTime = timestamp;
            PageEvent page = currentPage;
            PageEvent event = (PageEvent) page.clone();
            event.setTimestamp(timestamp);
            // Duration is measured from the start time of the resumed event; a zero or negative
            // span (e.g. start 5000, pause 5000) is reported as 1000 ms instead.
            long duration = timestamp - page.startTime;
            event.duration = duration > 0 ? duration : 1000;
            AppLog.receive(event);
            // Clearing currentPage makes a second pause without a resume in between do nothing.
            currentPage = null;
            if (activity != null) {
                activity.isChild();
            }
        }
    }

    /**
     * Names the event "physicalPage:id" when id is non-empty, otherwise just physicalPage;
     * duration -1 marks a page still open, and a null referrer is stored as an empty string. The
     * event is reported through AppLog at once, before it is returned.
     */
    public static PageEvent createPageEvent(String physicalPage, String id, long timestamp, String referrer) {
        PageEvent event = new PageEvent();
        if (!TextUtils.isEmpty(id)) {
            event.pageName = physicalPage + ":" + id;
        } else {
            event.pageName = physicalPage;
        }
        event.setTimestamp(timestamp);
        event.duration = -1;
        event.referrer = referrer==null?"":referrer;
        AppLog.receive(event);
        return event;
    }

    /**
     * 优先返回 lastPage，否则返回当前页面
     */
    public static PageEvent getCurrentPageOrLast() {
        return lastPage != null ? lastPage : currentPage;
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityTracker.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops count down only while a paused page name exists; when the count reaches zero or
        // below, the referrer and pause time reset, so the next page starts with no referrer.
        if (ActivityTracker.lastPageName == null) {
            return;
        }
        ActivityTracker.startedCount--;
        if (ActivityTracker.startedCount <= 0) {
            ActivityTracker.lastPageName = null;
            ActivityTracker.lastPauseTime = 0;
        }
    }

}
