package unnamed;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

/**
 * The engine's playback callbacks and its aspect-ratio callback, so one listener can be given to
 * both setListener and setSARChangeListener.
 */
interface EngineListener extends VideoEngineListener, SARChangeListener {
}
