// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of XPopup's image viewer; the app only names the type.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
