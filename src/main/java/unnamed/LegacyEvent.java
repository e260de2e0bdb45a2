package unnamed;

/** An event of the old dispatch path. */
public class LegacyEvent {
}
