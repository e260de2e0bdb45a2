/* Stand-in for XPopup's popup animation kinds (not served): the type the app's popup settings hold. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
}
