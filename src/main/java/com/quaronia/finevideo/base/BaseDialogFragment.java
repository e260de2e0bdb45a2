/*
 * A base for dialogs whose layout comes from getLayoutId and whose views are wired in bindView.
 * Window size, position, dim, animation and cancelability are set through chainable setters. The
 * layout id is captured in onCreate, then inflated in onCreateView and handed to bindView through
 * a view-caching ViewHolder. Window settings are applied in onStart, so values set before the
 * dialog starts take effect there.
 */
package com.quaronia.finevideo.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseDialogFragment extends DialogFragment {
    public int animStyle = 0;
    /**
     * Passed to setCancelable in applyWindowParams, so it governs cancellation as a whole, not
     * only touches outside the dialog.
     */
    public boolean cancelableOnOutside = true;
    /**
     * Dim behind the dialog, from 0 to 1; the default of 0 applies no dimming.
     */
    public float dimAmount = 0.0f;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Height in dp; 0 leaves the window at wrap content.
     */
    public int height;
    public int margin = 0;
    public boolean showBottom;
    /**
     * Width in dp; 0 means the screen width minus the margin in dp on each side.
     */
    public int width;
    public boolean init = false;

    @LayoutRes
    public int layoutId;

    /**
     * Wraps the inflated root and caches child views by id in a SparseArray, so repeated setters
     * do not search the tree again.
     */
    public static class ViewHolder {
        public View rootView;
        public SparseArray<View> views;

        public ViewHolder(View view) {
            this.rootView = view;
            this.views = new SparseArray<>();
        }

        public static ViewHolder create(View view) {
            return new ViewHolder(view);
        }

        // Looks the view up once and caches it by id.
        public <T extends View> T findView(@IdRes int id) {
            // A missing id caches null, so it is searched again on every call.
            T t = (T) this.views.get(id);
            if (t == null) {
                t = (T) this.rootView.findViewById(id);
                this.views.put(id, t);
            }
            return t;
        }

        /**
         * The id must exist in the inflated layout; setText2 and setTextColor2 also need it to be
         * a TextView.
         */
        public void setBackgroundColor2(int id, int color) {
            findView(id).setBackgroundColor(color);
        }

        public void setBackgroundResource2(int id, int backgroundRes) {
            findView(id).setBackgroundResource(backgroundRes);
        }

        public void setClickListener(int id, View.OnClickListener listener) {
            findView(id).setOnClickListener(listener);
        }

        public void setText2(int id, String text) {
            ((TextView) findView(id)).setText(text);
        }

        public void setTextColor2(int id, int textColor) {
            ((TextView) findView(id)).setTextColor(textColor);
        }
    }

    /**
     * Copies the configured fields into the window's layout attributes and writes them back with
     * setAttributes. A null window skips all of this except setCancelable.
     */
    public final void applyWindowParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = this.dimAmount;
            if (this.showBottom) {
                // Gravity.BOTTOM
                attributes.gravity = 80;
            }
            int widthDp = this.width;
            if (widthDp == 0) {
                // For example, width 0, margin 16 dp, density 2 and a 1080 px screen give 1080 -
                // 32 * 2 = 1016 px.
                attributes.width = getScreenWidth(getContext()) - (dpToPx(getContext(), this.margin) * 2);
            } else {
                attributes.width = dpToPx(getContext(), widthDp);
            }
            int heightDp = this.height;
            if (heightDp == 0) {
                // WRAP_CONTENT
                attributes.height = -2;
            } else {
                attributes.height = dpToPx(getContext(), heightDp);
            }
            int windowAnimStyle = this.animStyle;
            if (windowAnimStyle != 0) {
                window.setWindowAnimations(windowAnimStyle);
            }
            // A ColorDrawable with no color is transparent, so it replaces the dialog's default
            // background.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setAttributes(attributes);
        }
        setCancelable(this.cancelableOnOutside);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public abstract void bindView(ViewHolder holder, BaseDialogFragment baseDialogFragment);

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5 then truncating
     * gives 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Read once here, before onCreateView inflates it, so subclasses must return a valid
        // layout resource.
        this.layoutId = getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated without attaching to the parent, since the dialog attaches the returned view
        // itself; bindView runs before the view is returned.
        View inflate = layoutInflater.inflate(this.layoutId, viewGroup, false);
        bindView(ViewHolder.create(inflate), this);
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }

    public abstract int getLayoutId();

    /**
     * Setters return this for chaining and only store values, which take effect at the next
     * applyWindowParams.
     */
    public BaseDialogFragment setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialogFragment setCancelableOnOutside(boolean outCancel) {
        this.cancelableOnOutside = outCancel;
        return this;
    }

    public BaseDialogFragment setDimAmount(@FloatRange(from = 0.0d, to = 1.0d) float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Both values are in dp; 0 for either keeps its default rule in applyWindowParams.
     */
    public BaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * The tag is the current time in milliseconds, so dialogs shown in different milliseconds get
     * different tags.
     */
    public BaseDialogFragment showSafely(FragmentManager fragmentManager) {
        try {
            super.show(fragmentManager, String.valueOf(System.currentTimeMillis()));
        } catch (IllegalStateException e) {
            // Showing after the state was saved is silently skipped.
        }
        return this;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracking override calls the framework method first, then reports the change to
        // FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
