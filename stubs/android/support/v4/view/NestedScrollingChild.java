// Stand-in for the pre-AndroidX support library class that SmartRefreshLayout 2.0.5 (built without Jetifier) names; delegates to AndroidX.
package android.support.v4.view;

/** The support library's name of the nested-scrolling child contract. */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
