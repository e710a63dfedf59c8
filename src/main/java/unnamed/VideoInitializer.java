/*
 * Single-method contract for starting video setup through initVideo.
 */
package unnamed;

public interface VideoInitializer {
    public abstract void initVideo();
}
