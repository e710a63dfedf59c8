// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.v7.widget;

import android.content.Context;

/** Only named in type checks; no view of the app is one (the app uses AndroidX lists). */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * Lacks the library's AttributeSet constructors.
     */
    public RecyclerView(Context context) {
        super(context);
    }
}
