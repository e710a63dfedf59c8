/*
 * Immutable description of one requested placement. All four values are fixed at construction and
 * only read afterwards; the constructor accepts any values, including zero or negative ones. The
 * feed view takes the slot id from here for its impression and click reports.
 */
package com.valdanor.amiibo;

/**
 * An ad placement as the app requests it: the slot id known to the ad server, how many ads to ask
 * for (the bid request sends at most two) and the image size the placement shows.
 */
public class AdSlot {

    private final String slotId;
    private final int count;
    private final int imageWidth;
    private final int imageHeight;

    public AdSlot(String slotId, int count, int imageWidth, int imageHeight) {
        this.slotId = slotId;
        this.count = count;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getCount() {
        return count;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
