/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur. The bitmap is wrapped as an input
 * allocation, blurred into a second allocation of the same type, and copied back, so the object
 * returned is the one passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {
    //模糊背景
    //传入的图片会被改变
    public static Bitmap blur(Context context, Bitmap bitmap, int range) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // Same type as the input, so size and element match and the copy back fits the bitmap.
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            //设置模糊度
            blur.setRadius(range);
            blur.forEach(output);
            // Must happen before the finally block destroys the output allocation.
            output.copyTo(bitmap);
        } finally {
            // Runs even when a step throws, freeing whatever was created up to that point.
            if (rs != null) {
                rs.releaseAllContexts();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }
}
