/*
 * A mutable holder with plain getters and setters. ready, tracked and winPrice start as false,
 * false and 0, and this class never changes them itself; that is left to the code that loads and
 * shows the ad.
 */
package unnamed;

import com.valdanor.amiibo.AdDetail;
import com.valdanor.amiibo.AdSlot;

/**
 * One loaded ad: what the server sent (detail and tracking material), the slot it was requested
 * for, and its state on this device (ready to show, win price, whether the win notice was sent).
 */
public class AdResponse {

    private AdDetail detail;
    private AdMaterial adMaterial;
    private AdSlot slot;
    private boolean ready;
    private boolean tracked;
    private int winPrice;

    public AdDetail getDetail() {
        return detail;
    }

    public void setDetail(AdDetail detail) {
        this.detail = detail;
    }

    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public void setAdMaterial(AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
    }

    /**
     * Takes over the server data (detail and material) of another response; slot and state stay.
     */
    public void setAdResponse(AdResponse response) {
        // A null source is ignored, so the current detail and material stay rather than being
        // cleared.
        if (response == null) {
            return;
        }
        // Only references are copied, so both responses then share the same detail and material
        // objects.
        this.detail = response.getDetail();
        this.adMaterial = response.getAdMaterial();
    }

    public AdSlot getSlot() {
        return slot;
    }

    public void setSlot(AdSlot slot) {
        this.slot = slot;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }
}
