package unnamed;

/** A qualified name that may not be checked yet; {@link #toSafe} makes it a {@link QualifiedName}. */
public final class FqNameRoot {
    public final String asString;

    public FqNameRoot(String asString) {
        this.asString = asString;
    }

    public FqNameRoot child(SimpleName name) {
        return new FqNameRoot(asString.isEmpty() ? name.identifier : asString + "." + name.identifier);
    }

    public QualifiedName toSafe() {
        return new QualifiedName(asString);
    }
}
