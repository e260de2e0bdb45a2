package unnamed;

/** The base of the app's providers. */
public interface BaseProvider {
}
