package unnamed;

/** Told of an audio sink's events. */
public interface AudioSinkListener {
}
