/*
 * Extends YiDunPhoneVerifyEvent and adds no state of its own. getMessage and setMessage read and
 * write the inherited msg through getMsg and setMsg, and the boolean constructor hands success to
 * the parent.
 */
package com.garrilix.common.event;

/**
 * Result of the one-key (carrier) login request, as the home presenter posts it: the phone check's
 * result, so the withdraw steps waiting on a {@link YiDunPhoneVerifyEvent} go on; message carries
 * the error text on failure.
 */
public class OneKeyLoginEvent extends YiDunPhoneVerifyEvent {

    public OneKeyLoginEvent() {
    }

    public OneKeyLoginEvent(boolean success) {
        super(success);
    }

    public String getMessage() {
        return getMsg();
    }

    public void setMessage(String message) {
        setMsg(message);
    }
}
