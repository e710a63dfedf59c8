// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/** Only named in type checks; no view of the app is one (the app uses AndroidX pagers). */
public abstract class ViewPager extends ViewGroup {
    /**
     * Abstract here, unlike the library's concrete ViewPager.
     */
    public ViewPager(Context context) {
        super(context);
    }
}
