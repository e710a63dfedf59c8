// Stand-in for the XPopup extension library's resource ids (not served here): only the ids this app reads.
package com.lxj.xpopupext;

import android.view.View;

public final class R {

    private R() {
    }

    /**
     * The three option wheels of the options picker layout; generated ids never collide with
     * the app's resource ids.
     */
    public static final class id {
        public static final int options1 = View.generateViewId();
        public static final int options2 = View.generateViewId();
        public static final int options3 = View.generateViewId();

        private id() {
        }
    }
}
