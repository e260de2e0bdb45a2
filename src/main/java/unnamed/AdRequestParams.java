package unnamed;

/**
 * What a source loader is asked for: the app's request and the ad source (platform) that serves it.
 */
public class AdRequestParams {
    private final AdRequest adRequest;
    private final String sourceType;

    public AdRequestParams(AdRequest adRequest, String sourceType) {
        this.adRequest = adRequest;
        this.sourceType = sourceType;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    /** The source's name, such as "CSJ"; never null. */
    public String getSourceType() {
        return sourceType == null ? "" : sourceType;
    }
}
