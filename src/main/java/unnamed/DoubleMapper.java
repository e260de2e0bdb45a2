package unnamed;

/** Maps a double to the next one. */
public interface DoubleMapper {
    double apply(double value);
}
