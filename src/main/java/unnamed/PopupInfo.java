/*
 * Mutable settings object for a popup: sizes, margins, offsets, screen insets, behaviour flags,
 * animation, position and callbacks. It also offers a helper that measures the anchor view's
 * rectangle in window coordinates. Callers fill the public fields directly; nothing here validates
 * them.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

public class PopupInfo {
    //最大宽度
    public int maxWidth;
    public ArrayList<Rect> notchRects;
    public Lifecycle lifecycle;
    //弹窗具体宽度
    public int popupWidthPx;
    //弹窗具体高度
    public int popupHeightPx;
    public int statusBarHeight;
    public PopupStatusListener statusListener;
    public int navigationBarHeight;
    //PopupContainer外部和内容之间的边距
    public int marginTop;
    //背景是否有阴影，默认有
    public Boolean hasShadowBg = true;
    //是否在按返回键的时候消失，默认true
    public Boolean isDismissOnBackPress = true;
    //是否在触摸外部的时候消失，默认true
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isTouchEnabled = true;
    public Boolean isDestroyOnDismiss = false;
    //弹窗依附的控件
    public View targetView = null;
    public PopupAnimation popupAnimation = null;
    public PopupCallback popupCallback = null;
    //触摸的点位置
    public PointF touchPoint = null;
    //阴影的圆角大小
    public float shadowRadius = 15;
    //是否是在left的位置
    public Boolean isLeftToRight = false;
    //是否允许按返回键
    public Boolean isAllowDismissOnBack = true;
    //弹窗显示的位置
    public PopupPosition popupPosition = null;
    //是否使用默认的margin
    public Boolean isUseDefaultMargin = false;
    //是否把弹窗显示一个特定的位置
    public Boolean isShowAtLocation = true;
    public Boolean isAnimated = true;
    //Popup的x方向的偏移值
    public int offsetX = 0;
    //Popup的y方向的偏移值
    public int offsetY = 0;
    public int marginStart = 0;
    public boolean isInterceptTouch = true;// 灰色半透明背景是否拦截触摸事件，默认拦截
    public boolean isForceDismiss = false;
    public boolean isHasFocus = true;
    public boolean isOverlayStatusBar = true;
    public boolean isKeepOnRotate = false;
    public boolean isSwipeable = false;
    public boolean isDecorated = false;
    public boolean isAvoidKeyboard = false;
    public boolean isFullScreen = false;
    public boolean isModal = false;
    public boolean isTransparentBg = false;
    public boolean isKeepScreenOn = false;
    public boolean isClickThrough = false;
    public int marginEnd = 0;
    //最大高度
    public int maxHeight = -1;
    public int marginBottom = 0;
    public Boolean isExtraFlag = Boolean.valueOf(false);

    /**
     * targetView must be set (its default is null) and already measured; before a measure pass,
     * its width and height are 0. For example, a view at window position (100,200) measuring 50x30
     * gives Rect(100,200,150,230).
     */
    public Rect getTargetRect() {
        int[] tarPos = new int[2];
        targetView.getLocationInWindow(tarPos);
        return new Rect(tarPos[0], tarPos[1], tarPos[0] + targetView.getMeasuredWidth(),
                tarPos[1] + targetView.getMeasuredHeight());
    }
}
