/*
 * Mutable event carrying one int type; it holds 0 when built with no arguments.
 */
package com.garrilix.common.event;

/**
 * Continues a pending sign-in; type tells which step finished.
 */
public class SignContinueEvent {
    private int type;

    public SignContinueEvent() {
    }

    public SignContinueEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
