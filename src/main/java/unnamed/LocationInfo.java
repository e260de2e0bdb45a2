package unnamed;

/** A location a {@link LocationProvider} gives. */
public class LocationInfo {
}
