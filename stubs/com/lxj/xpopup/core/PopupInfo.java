// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The settings an XPopup.Builder hands to the popup it builds.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean hasStatusBarShadow = false;
    public Boolean autoOpenSoftInput = false;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public int maxWidth;
    public int popupWidth;
    public int popupHeight;
    public PopupAnimation popupAnimation = null;
    public XPopupCallback xPopupCallback;
}
