package unnamed;

/** One segment of a qualified name. */
public final class SimpleName {
    public final String identifier;

    private SimpleName(String identifier) {
        this.identifier = identifier;
    }

    public static SimpleName identifier(String name) {
        return new SimpleName(name);
    }
}
