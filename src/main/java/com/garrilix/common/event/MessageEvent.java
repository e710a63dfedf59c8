/*
 * Mutable event pairing an int type with an int code. The one-argument constructor sets only type
 * and leaves code 0, which matches no ad position in EventCodes. Receivers that read code
 * therefore have to expect 0 from that constructor.
 */
package com.garrilix.common.event;

/**
 * Generic continue event posted after a reward video: type is the callback type of the video
 * (for example 5000 for a plain reward video), code is the ad position it was shown for.
 */
public class MessageEvent {
    /** Callback type of the guess-idiom reward video. */
    public static final int CODE_GUESS_IDIOM = 4000;

    private int type;
    private int code;

    public MessageEvent() {
    }

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
