package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** A pool of bitmaps: {@link #obtain} hands out one of the asked size and config, {@link #put} takes one back. */
public interface BitmapRecycler {
    @NonNull
    Bitmap obtain(int width, int height, @NonNull Bitmap.Config config);

    void put(@NonNull Bitmap bitmap);
}
