/*
 * A builder that collects image sources and settings, then runs each through compress, either in
 * turn on the calling thread in get or on one worker thread in launch, which posts onStart, then
 * onSuccess or onError for each source, to the main looper.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Luban image compressor (the library is not served). Each image is decoded at a sample size
 * that brings its longer side to at most {@value #MAX_SIDE} px and written to the target folder as a JPEG of
 * quality {@value #QUALITY} (a PNG when alpha is to be kept and the image has it). An image no bigger than the
 * ignore size (in KB) is handed back unchanged.
 */
public final class Luban {
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private String targetDir;
        private int ignoreSizeKb = 100;
        private boolean focusAlpha;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every image now, on the calling thread. */
        public List<File> get() throws IOException {
            List<File> result = new ArrayList<>();
            for (Object source : sources) result.add(compress(source));
            return result;
        }

        /** Compresses every image on a worker thread and reports each to the listener on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) main.post(listener::onStart);
            new Thread(() -> {
                for (Object source : sources) {
                    try {
                        File file = compress(source);
                        if (listener != null) main.post(() -> listener.onSuccess(file));
                    } catch (Throwable e) {
                        if (listener != null) main.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        private File compress(Object source) throws IOException {
            File original = source instanceof File ? (File) source
                    : source instanceof String ? new File((String) source) : null;
            if (original != null && original.length() <= ignoreSizeKb * 1024L && original.exists()) {
                return original;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            while (longer / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
            // Unlike Luban, this stub reads no EXIF orientation, so a rotated JPEG is written out
            // unrotated.
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) throw new IOException("cannot decode: " + source);
            boolean png = focusAlpha && bitmap.hasAlpha();
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) throw new IOException("no folder " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private Bitmap decode(Object source, BitmapFactory.Options options) throws IOException {
            if (source instanceof Uri) {
                Uri uri = (Uri) source;
                if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                    return BitmapFactory.decodeFile(uri.getPath(), options);
                }
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
            String path = source instanceof File ? ((File) source).getAbsolutePath() : String.valueOf(source);
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
