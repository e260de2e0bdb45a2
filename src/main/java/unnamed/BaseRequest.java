package unnamed;

import android.content.Context;

import com.quaronia.finevideo.http.RetrofitHelper;

/** A request to the app's backend: a path on its host. */
public abstract class BaseRequest {
    protected final Context context;

    protected BaseRequest(Context context) {
        this.context = context;
    }

    /** The full address of this request. */
    public abstract String getUrl();

    /** The address of {@code path} (starting with /) on the backend's host. */
    protected String buildUrl(String path) {
        String base = RetrofitHelper.INSTANCE.getBaseUrl();
        return base.substring(0, base.length() - 1) + path;
    }
}
