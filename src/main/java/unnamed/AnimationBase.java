package unnamed;

/** The base of the app's animated values. */
public abstract class AnimationBase {
}
