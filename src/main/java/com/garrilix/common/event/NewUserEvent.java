/*
 * Mutable event with one doubled flag; the no-argument constructor leaves it false, which reads
 * the same as the plain, undoubled gift.
 */
package com.garrilix.common.event;

/**
 * Posted when the new-user gift reward video has finished; doubled tells the doubled gift from the plain one.
 */
public class NewUserEvent {
    private boolean doubled;

    public NewUserEvent() {
    }

    public NewUserEvent(boolean doubled) {
        this.doubled = doubled;
    }

    public boolean isDoubled() {
        return doubled;
    }

    public void setDoubled(boolean doubled) {
        this.doubled = doubled;
    }
}
