/* Stand-in for Umeng share (not served): an image to share, from a bitmap, a file or a URL. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    /** The bitmap, file or URL the image was made from. */
    public Object getSource() {
        return source;
    }
}
