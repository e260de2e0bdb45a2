package unnamed;

/** What an {@link OnResultCallback} is given. */
public class ResultPayload {
}
