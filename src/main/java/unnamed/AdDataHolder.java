/*
 * Holds one AdData payload; the title, enabled, url and progress setters accept values but store
 * nothing, so only the payload is kept.
 */
package unnamed;

public class AdDataHolder {
    private AdData payload;

    public AdData getPayload() {
        return payload;
    }

    public void setTitle(String title) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setUrl(String videoUrl) {
    }

    public void setProgress(int progress) {
    }

    public void setPayload(AdData payload) {
        this.payload = payload;
    }
}
