/* Stand-in for the Glide WebP decoder's animated WebP drawable (glide webp decoder, not served): the type the app names when it gives WebP images their own transformation. Nothing decodes WebP animations here. */
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Shows its first frame. */
public class WebpDrawable extends Drawable {
    private final BitmapDrawable frame;

    public WebpDrawable(Bitmap firstFrame) {
        frame = new BitmapDrawable(null, firstFrame);
    }

    public Bitmap getFirstFrame() {
        return frame.getBitmap();
    }

    @Override
    public void draw(Canvas canvas) {
        frame.setBounds(getBounds());
        frame.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
