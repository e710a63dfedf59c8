/*
 * Widget contract: its View, hint and text setters, a listener, and visibility.
 */
package unnamed;

import android.view.View;

public interface ActionView {

    interface Listener {
    }

    View getView();

    void setHint(String str);

    void setListener(Listener listener);

    void setText(String str);

    boolean isVisible();
}
