/* Stand-in for XPopup's popup positions (not served): the type the app's popup settings hold. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
}
