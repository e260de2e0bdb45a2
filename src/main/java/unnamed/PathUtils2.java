package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Utils;

/** Paths between animation points. */
public final class PathUtils2 {
    private PathUtils2() {
    }

    /** A cubic path from {@code start} to {@code end} through the two control points (a line without them). */
    public static Path createPath(PointF start, PointF end, PointF controlPointOut, PointF controlPointIn) {
        return Utils.createPath(start, end, controlPointOut, controlPointIn);
    }
}
