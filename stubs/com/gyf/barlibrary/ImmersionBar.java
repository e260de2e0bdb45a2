/* Stand-in for gyf ImmersionBar (com.gyf.barlibrary, not served): applies the status bar colour, icon shade, transparency, fitsSystemWindows and keyboard resizing straight to the window. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private Boolean darkFont;
    private boolean transparentStatusBar;
    private boolean transparentNavigationBar;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Moves a title bar below the status bar: its top padding (and height, when fixed) grow by the bar's height. */
    public static void setTitleBar(Activity activity, android.view.View view) {
        if (activity == null || view == null) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** A fragment styles the bar of the activity it is in. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    /** Forgets everything set on this builder so far. */
    public ImmersionBar reset() {
        statusBarColor = null;
        darkFont = null;
        transparentStatusBar = false;
        transparentNavigationBar = false;
        fitsSystemWindows = null;
        keyboardEnable = false;
        return this;
    }

    /** Only Flyme systems take a font colour for the status bar; elsewhere this changes nothing. */
    public ImmersionBar flymeOSStatusBarFontColor(@ColorRes int color) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** The alpha only darkens the bar on systems without dark icons, which this stand-in does not tell apart. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return statusBarDarkFont(isDarkFont);
    }

    /** The page is laid out under a transparent status bar. */
    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        return this;
    }

    /** The page is laid out under transparent status and navigation bars. */
    public ImmersionBar transparentBar() {
        transparentStatusBar = true;
        transparentNavigationBar = true;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int color) {
        statusBarColor = ContextCompat.getColor(activity, color);
        return this;
    }

    /** A colour written as "#RRGGBB" or "#AARRGGBB"; an empty or unreadable one is ignored. */
    public ImmersionBar statusBarColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                statusBarColor = Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
                // not a colour: the bar keeps its colour
            }
        }
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** With the keyboard enabled the window resizes above the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Called when the activity is destroyed; this stand-in keeps nothing per activity, so nothing is left to free. */
    public void destroy() {
    }

    public void init() {
        Window window = activity.getWindow();
        if (transparentStatusBar || statusBarColor != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (transparentStatusBar) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (transparentNavigationBar) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        } else if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        if (darkFont != null) {
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkFont);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View page = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (page != null) {
                page.setFitsSystemWindows(fitsSystemWindows);
                page.requestApplyInsets();
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
