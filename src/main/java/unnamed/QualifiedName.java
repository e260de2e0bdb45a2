package unnamed;

/** A dot-separated name such as a package or class name. */
public final class QualifiedName {
    public final String asString;

    public QualifiedName(String asString) {
        this.asString = asString;
    }

    /** This name with one more segment. */
    public QualifiedName child(SimpleName name) {
        return new QualifiedName(asString.isEmpty() ? name.identifier : asString + "." + name.identifier);
    }
}
