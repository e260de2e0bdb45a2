package unnamed;

/** The animation a {@link Keyframe} belongs to. */
public class Composition {
}
