package unnamed;

/** The base of the message contracts. */
public interface MessageBase {
}
