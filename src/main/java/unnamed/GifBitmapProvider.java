package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Bitmaps always go through bitmapPool. Byte and int scratch arrays are pooled only when
 * byteArrayPool is given.
 */
public final class GifBitmapProvider implements GifDecoder.BitmapProvider {
    public final BitmapRecycler bitmapPool;
    @Nullable
    public final ArrayRecycler byteArrayPool;

    /**
     * Constructor for GifBitmapProvider without using a byte array pool.
     *
     * @param bitmapPool The {@link BitmapRecycler} to use to pool and provide {@link
     *                      android.graphics.Bitmap}s.
     */
    public GifBitmapProvider(BitmapRecycler bitmapPool) {
        this(bitmapPool, null);
    }

    /**
     * Constructor for GifBitmapProvider with using byte array pool.
     *
     * @param bitmapPool    The {@link BitmapRecycler} to use to pool and provide
     *                         {@link android.graphics.Bitmap}s.
     * @param byteArrayPool The {@link ArrayRecycler} to pool and provide byte arrays used to hold data
     *                      short term when decoding.
     */
    public GifBitmapProvider(BitmapRecycler bitmapPool, @Nullable ArrayRecycler byteArrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    @NonNull
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        // Every bitmap the decoder uses comes from here and should come back through release so
        // the pool can reuse it.
        return bitmapPool.obtain(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @Override
    @NonNull
    public byte[] obtainByteArray(int size) {
        // With no pool, a fresh array of exactly the requested size is allocated each time.
        if (byteArrayPool == null) {
            return new byte[size];
        }
        return byteArrayPool.obtain(size, byte[].class);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // With no pool there is nothing to return the array to, so it is simply dropped and left
        // to the garbage collector.
        if (byteArrayPool == null) {
            return;
        }
        byteArrayPool.put(bytes);
    }

    @Override
    @NonNull
    public int[] obtainIntArray(int size) {
        // Int arrays come from the same byteArrayPool as byte arrays, despite the field's name.
        if (byteArrayPool == null) {
            return new int[size];
        }
        return byteArrayPool.obtain(size, int[].class);
    }

    /**
     * @see GifDecoder.BitmapProvider#release(int[])
     */
    @Override
    public void release(@NonNull int[] array) {
        if (byteArrayPool == null) {
            return;
        }
        byteArrayPool.put(array);
    }
}
