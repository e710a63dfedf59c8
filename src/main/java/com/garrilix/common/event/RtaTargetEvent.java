/*
 * Holds the result as a boxed Boolean, so it can be null as well as true or false, and unboxing it
 * directly throws on null.
 */
package com.garrilix.common.event;

/**
 * Result of the RTA target check.
 */
public class RtaTargetEvent {
    private Boolean result;

    public RtaTargetEvent() {
    }

    public RtaTargetEvent(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
