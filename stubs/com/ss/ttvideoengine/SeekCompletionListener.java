// Stand-in for the TTVideoEngine video SDK (not served here): only the members this app calls.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
