/*
 * Mutable event carrying a single finished flag, which reads false after the no-argument
 * constructor until it is set.
 */
package com.garrilix.common.event;

/**
 * Posted when the home guide has finished.
 */
public class GuideFinishEvent {
    private boolean finished;

    public GuideFinishEvent() {
    }

    public GuideFinishEvent(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
