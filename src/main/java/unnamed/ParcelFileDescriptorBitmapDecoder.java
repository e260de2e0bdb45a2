/*
 * Glide decoder that turns a file descriptor into a bitmap by delegating to a Downsampler. handles
 * refuses files over 512 MiB on HUAWEI or HONOR devices and otherwise defers to the downsampler.
 * decode does no size check of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

/**
 * Decodes a {@link ParcelFileDescriptor} into a {@link Bitmap} using a {@link Downsampler}.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class ParcelFileDescriptorBitmapDecoder
        implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes. This fits in an int and is widened when compared with
     * the long from getStatSize.
     */
    public static final int MAX_SIZE_BYTES = 512 * 1024 * 1024;
    public final Downsampler downsampler;

    public ParcelFileDescriptorBitmapDecoder(
            Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    /**
     * 华为、荣耀设备上文件大于 MAX_SIZE_BYTES 时不解码
     */
    public final boolean isSizeAllowed(@NonNull ParcelFileDescriptor parcelFileDescriptor) {
        String manufacture = android.os.Build.MANUFACTURER;
        // equalsIgnoreCase also matches spellings such as "Huawei" or "honor". Devices from other
        // manufacturers skip the size check entirely.
        if ("HUAWEI".equalsIgnoreCase(manufacture) || "HONOR".equalsIgnoreCase(manufacture)) {
            // getStatSize returns -1 when the size is unknown. That value never exceeds the limit,
            // so such sources are still allowed.
            if (parcelFileDescriptor.getStatSize() > MAX_SIZE_BYTES) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        return isSizeAllowed(source) &&
                downsampler.handles(source);
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(
            @NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options)
            throws IOException {
        return downsampler.decode(source, width, height, options);
    }
}
