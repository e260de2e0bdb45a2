package unnamed;

import android.content.Context;

import java.io.File;

/** The app's storage folders. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's folder of {@code type} on external storage, or in internal storage when there is none. */
    public static File getExternalFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir != null ? dir : new File(context.getFilesDir(), type);
    }
}
