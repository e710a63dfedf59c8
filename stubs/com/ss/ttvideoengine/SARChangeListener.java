// Stand-in for the TTVideoEngine video SDK (not served here): only the members this app calls.
package com.ss.ttvideoengine;

public interface SARChangeListener {
    void onSARChanged(int num, int den);
}
