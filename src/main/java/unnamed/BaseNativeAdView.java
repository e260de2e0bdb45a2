/*
 * Subclasses supply a layout id and the views inside that layout. The constructor inflates the
 * layout, adds it to the decor view when one is given, and then calls bindAdContainer. Both
 * abstract calls run inside this constructor, before subclass fields are initialised, so
 * getLayoutId and bindAdContainer must not rely on those fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A native ad's view: a style's layout, inflated into the given parent, with the parts the ad fills in.
 */
public abstract class BaseNativeAdView {
    protected final Context context;
    protected final ViewGroup decorView;
    protected final View rootView;
    private AdContainer adContainer;

    public BaseNativeAdView(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView;
        // Inflated with attachToRoot false and added by hand below. With a null decor view, the
        // root stays detached for the caller to place.
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), decorView, false);
        if (decorView != null) {
            decorView.addView(rootView);
        }
        bindAdContainer();
    }

    public View getRootView() {
        return rootView;
    }

    public AdContainer getAdContainer() {
        return adContainer;
    }

    /**
     * adContainer stays null until this setter is called.
     */
    public void setAdContainer(AdContainer adContainer) {
        this.adContainer = adContainer;
    }

    public abstract int getLayoutId();

    public abstract TextView getTitleView();

    public abstract TextView getSubtitleView();

    public abstract TextView getDefaultButton();

    public abstract View getActionButton();

    public abstract View getCloseButton();

    public abstract ImageView getIconView();

    public abstract ViewGroup getShakeContainer();

    public abstract ViewGroup getBannerContainer();

    public abstract TextView getDiscountTag();

    public abstract ImageView getTagView();

    public abstract void bindAdContainer();

    public abstract ImageView getAdChoiceView();
}
