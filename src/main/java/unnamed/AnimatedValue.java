/*
 * Abstract animated value holding a frame index and timestamp; subclasses implement update, and
 * listeners receive the subclass type.
 */
package unnamed;

public abstract class AnimatedValue extends AnimationBase {
    public interface Listener<S extends AnimatedValue> {

        void onEvent(S value);
    }

    public int frameIndex;

    public long timestamp;

    public abstract void update();
}
