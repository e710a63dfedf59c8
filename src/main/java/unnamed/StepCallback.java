/*
 * Lifecycle calls a page forwards to its content presenter, plus access to that presenter's root
 * view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Lifecycle a page passes on to the presenter of its content view.
 */
public interface StepCallback {
    void onStart();

    void onPause();

    void onStop();

    void restoreState(Bundle savedInstanceState);

    View getRootView();
}
