/*
 * Mutable event carrying a position, a count and a success flag for a finished video. Built with
 * no arguments, the ints are 0 and success is false until the setters fill them in.
 */
package com.garrilix.common.event;

/**
 * Posted when a brush-video reward video has finished.
 */
public class BrushVideoEvent {
    private int position;
    private int count;
    private boolean success;

    public BrushVideoEvent() {
    }

    public BrushVideoEvent(int position, int count, boolean success) {
        this.position = position;
        this.count = count;
        this.success = success;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
