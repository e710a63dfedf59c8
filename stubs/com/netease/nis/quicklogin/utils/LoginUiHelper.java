// Stand-in for the NetEase Yidun one-pass login SDK (not served here): only the members this app calls.
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {

    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
