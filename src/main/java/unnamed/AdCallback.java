package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Options of one ad load: the container an ad that draws itself goes into, a label for logs and reports,
 * and whether the load only fills the ad cache.
 */
public class AdCallback {
    private ViewGroup container;
    private String label;
    private boolean cacheMode;
    private boolean cacheFull;
    private AdViewFactory adViewFactory;

    /** Makes the view a native ad of a placement is drawn in (a {@link BaseNativeAdView}), or null for the default. */
    public interface AdViewFactory {
        Object createAdView(int placementId, Context context, ViewGroup container, Object adCallback);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getAdContainer() {
        return container;
    }

    public void setAdContainer(ViewGroup container) {
        this.container = container;
    }

    public void bindContainer(ViewGroup container) {
        this.container = container;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** True when the load only puts the ad into the cache instead of handing it to a caller. */
    public boolean isCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(boolean cacheMode) {
        this.cacheMode = cacheMode;
    }

    public boolean isCacheFull() {
        return cacheFull;
    }

    public void setCacheFull(boolean cacheFull) {
        this.cacheFull = cacheFull;
    }

    /** The label under the page's source id. */
    public void setSourceId(String sourceId) {
        setLabel(sourceId);
    }

    /** The label under the sign-in's id. */
    public void setSignId(String signId) {
        setLabel(signId);
    }

    /** The label under the page's ad placement. */
    public void setAdPlacement(String placement) {
        setLabel(placement);
    }

    public AdViewFactory getAdViewFactory() {
        return adViewFactory;
    }

    public void setAdViewFactory(AdViewFactory adViewFactory) {
        this.adViewFactory = adViewFactory;
    }

    /** The position (label) the page's ad is shown at. */
    public void setPosition(String position) {
        setLabel(position);
    }

    /** The same as {@link #setAdViewFactory}. */
    public void setAdViewCreator(AdViewFactory factory) {
        setAdViewFactory(factory);
    }
}
