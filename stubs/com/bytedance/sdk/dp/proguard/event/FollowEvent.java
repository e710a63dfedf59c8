// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.event;

import unnamed.AdData;
import unnamed.EventBase;
import unnamed.NetworkListenerHub;

/** A follow or unfollow request finished; posted on the SDK event hub. */
public class FollowEvent extends EventBase {

    private boolean success;
    private boolean unfollow;
    private String userId;
    private AdData author;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isFailed() {
        return !success;
    }

    public void setUnfollow(boolean unfollow) {
        this.unfollow = unfollow;
    }

    public boolean isUnfollow() {
        return unfollow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthor(AdData author) {
        this.author = author;
    }

    public AdData getAuthor() {
        return author;
    }

    public void post() {
        NetworkListenerHub.getInstance().post(this);
    }
}
