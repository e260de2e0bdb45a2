/*
 * Classifies MediaStore content URIs as image or video, and checks that requested dimensions fit a
 * 512 by 384 box.
 */
package unnamed;

import android.net.Uri;

/**
 * uri 和 设置尺寸的统一管理
 */
public final class MediaUriUtils {
    public static final int MAX_WIDTH = 512;
    public static final int MAX_HEIGHT = 384;

    public static boolean isMediaStoreUri(Uri uri) {
        if (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority())) {
            return true;
        }
        return false;
    }

    public static boolean isValidSize(int targetWidth, int targetHeight) {
        // MIN_VALUE on either side is rejected; otherwise any size within the limits passes, zero
        // or negative included, e.g. 512x384 passes and 513x100 fails.
        if (targetWidth == Integer.MIN_VALUE || targetHeight == Integer.MIN_VALUE || targetWidth > 512) {
            return false;
        }
        if (targetHeight > 384) {
            return false;
        }
        return true;
    }

    public static boolean isVideoPath(Uri uri) {
        // Matches a whole path segment equal to "video", not a substring; a null uri would throw
        // here, but both callers test isMediaStoreUri first.
        return uri.getPathSegments().contains("video");
    }

    public static boolean isImageUri(Uri uri) {
        return isMediaStoreUri(uri) && !isVideoPath(uri);
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaStoreUri(uri) && isVideoPath(uri);
    }
}
