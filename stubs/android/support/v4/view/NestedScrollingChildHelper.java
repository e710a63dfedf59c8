// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.v4.view;

import android.view.View;

/** The AndroidX helper under the support library's name. */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
