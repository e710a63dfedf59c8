/*
 * Carries a text and url pair through getters only; neither field has a setter here, so both stay
 * null unless filled from outside.
 */
package com.garrilix.common.bean.walk;

/** One ad word of the "Me" page marquee: its text and the page it links to. */
public class MarqueeViewBean {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
