// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.enums;

/**
 * How a popup's content enters and leaves the screen.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
