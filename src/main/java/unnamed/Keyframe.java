package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

/** One keyframe of an animation: the value from its start frame to its end frame, eased by its interpolator. */
public class Keyframe<T> {
    @Nullable
    public final Composition composition;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    @Nullable
    public Float endFrame;
    /** The path's control points, for keyframes of a point moving along a curve. */
    public PointF controlPointOut;
    public PointF controlPointIn;

    public Keyframe(@Nullable Composition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
