/*
 * Supplies a key from a TTImage's image URL, falling back to the DefaultKeyProvider key when the
 * image is null.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTImage;

public class ImageUrlHolder extends DefaultKeyProvider {
    private TTImage mTTImage;

    public ImageUrlHolder(TTImage image) {
        this.mTTImage = image;
    }

    @Override
    public String getKey() {
        return mTTImage != null ? mTTImage.getImageUrl() : super.getKey();
    }
}
