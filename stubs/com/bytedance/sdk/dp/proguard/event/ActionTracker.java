// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.utils.LG;

/** Reports one user action (follow or unfollow). */
public class ActionTracker {

    public enum Action {
        FOLLOW,
        UN_FOLLOW
    }

    private Action action;

    public static ActionTracker obtain() {
        return new ActionTracker();
    }

    public ActionTracker setAction(Action action) {
        this.action = action;
        return this;
    }

    public void report() {
        LG.d("ActionTracker", "action: " + action);
    }
}
