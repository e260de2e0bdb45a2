package unnamed;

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
}
