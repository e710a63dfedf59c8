/*
 * Plain settings holder: GridConfig wraps one ImageConfig with a quality value and its upper and
 * lower bounds. Unset ints read 0 and an unset imageConfig reads null, so callers need a null
 * check.
 */
package unnamed;

/**
 * Grid block of the SDK settings: the cover image quality range.
 */
public class GridConfig {
    private ImageConfig imageConfig;

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public void setImageConfig(ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    /**
     * Holds the numbers as given; nothing here clamps quality into the min to max range.
     */
    public static class ImageConfig {
        private int quality;
        private int qualityMax;
        private int qualityMin;

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getQualityMax() {
            return qualityMax;
        }

        public void setQualityMax(int qualityMax) {
            this.qualityMax = qualityMax;
        }

        public int getQualityMin() {
            return qualityMin;
        }

        public void setQualityMin(int qualityMin) {
            this.qualityMin = qualityMin;
        }
    }
}
