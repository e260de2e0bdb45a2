package unnamed;

import android.view.ViewGroup;

/**
 * The part of a native ad view that takes the ad's media.
 */
public class AdContainer {
    private final ViewGroup container;

    public AdContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
