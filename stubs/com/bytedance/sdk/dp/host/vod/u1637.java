// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.vod;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;

import unnamed.VideoInitializer;
import unnamed.VideoSource;

/** Video engine set-up and factories. */
public final class u1637 {

    private static final VideoInitializer INITIALIZER = new VideoInitializer() {
        private boolean done;

        @Override
        public void initVideo() {
            if (!done) {
                done = true;
                LG.d("VodInit", "video engine ready");
            }
        }
    };

    private u1637() {
    }

    /** The video initializer. */
    public static VideoInitializer ᘷ() {
        return INITIALIZER;
    }

    /** A new engine. */
    public static TTVideoEngine ᒺ() {
        return new TTVideoEngine(InnerManager.getContext(), 0);
    }

    /** The play model for a source. */
    public static VideoModel ᚈ(VideoSource source) {
        return new VideoModel();
    }
}
