// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.v4.widget;

import android.content.Context;

/** Only named in type checks; no view of the app is one (the app uses AndroidX scroll views). */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    /**
     * Lacks the library's AttributeSet constructors.
     */
    public NestedScrollView(Context context) {
        super(context);
    }
}
