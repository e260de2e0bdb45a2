/*
 * Wraps a point keyframe, copying its values, interpolator and frames, and builds a path from
 * start to end using the source keyframe's control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
    public final  Keyframe<PointF> sourceKeyframe;
    @Nullable public Path path;

    public PathKeyframe(Composition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        sourceKeyframe = keyframe;
        updatePath();
    }

    public void updatePath() {
        boolean pointEqual = endValue != null && startValue != null
                && startValue.equals(endValue.x, endValue.y);

        // When both endpoints coincide or the end is null, path keeps its previous value, so a
        // newly constructed instance stays null.
        if (endValue != null && !pointEqual) {
            path = PathUtils2.createPath(startValue, endValue,
                    sourceKeyframe.controlPointOut, sourceKeyframe.controlPointIn);
        }
    }

    @Nullable
    public Path getPath() {
        return path;
    }
}
