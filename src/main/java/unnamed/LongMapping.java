package unnamed;

/** Maps a long to another. */
public interface LongMapping {
    long apply(long value);
}
