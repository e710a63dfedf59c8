/*
 * A thin wrapper over the MobclickAgent static calls that drops events and pages without a name
 * before they reach the library, so callers need no checks of their own.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import me.hgj.jetpackmvvm.base.Ktx;

/**
 * Reports click/show events and page views to Umeng (initialised by UmengInitializer, which puts
 * page collection in manual mode, so pages are reported through onPageStart/onPageEnd).
 */
public class Analytics {

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Counts the event once. A null context falls back to the application. */
    public void onEvent(Context context, String eventId) {
        if (TextUtils.isEmpty(eventId)) return;
        MobclickAgent.onEvent(orApp(context), eventId);
    }

    /** Counts the event with a label (e.g. "old"/"new" user, or an error text). */
    public void onEvent(Context context, String eventId, String label) {
        if (TextUtils.isEmpty(eventId)) return;
        // An empty label is sent as a plain event rather than with a blank label, so both forms
        // count under the same event id.
        if (TextUtils.isEmpty(label)) {
            MobclickAgent.onEvent(orApp(context), eventId);
        } else {
            MobclickAgent.onEvent(orApp(context), eventId, label);
        }
    }

    /** Starts timing a page; pair with onPageEnd under the same name. */
    public void onPageStart(Context context, String pageName) {
        // The context argument is not used here; page timing goes only by name, so the start and
        // end calls must pass identical strings.
        if (TextUtils.isEmpty(pageName)) return;
        MobclickAgent.onPageStart(pageName);
    }

    public void onPageEnd(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName)) return;
        MobclickAgent.onPageEnd(pageName);
    }

    private static Context orApp(Context context) {
        return context != null ? context : Ktx.Companion.getApp();
    }
}
