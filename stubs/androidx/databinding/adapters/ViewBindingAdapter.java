// Stand-in for the AndroidX data binding adapters library (not served here): only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Adapter for android:background. */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        // Always calls setBackground, unlike the library, which calls setBackgroundDrawable below
        // API 16.
        view.setBackground(drawable);
    }
}
