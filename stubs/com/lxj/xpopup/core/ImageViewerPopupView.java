// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The full-screen image viewer popup; the app only names the type.
 */
public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }
}
