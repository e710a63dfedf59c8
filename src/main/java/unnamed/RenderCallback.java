/*
 * Two outcomes of showing an ad image: failure, or success with the time it was shown.
 */
package unnamed;

/**
 * Outcome of loading an ad image into its view.
 */
public interface RenderCallback {

    void onFailed();

    /**
     * @param endTime System.currentTimeMillis() when the image was shown
     */
    void onSuccess(long endTime);
}
