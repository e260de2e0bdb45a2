/*
 * Builds a child qualified name by appending one identifier to a parent. Each ...Of method only
 * forwards to child or childFromRoot. childFromRoot also turns the result into a safe name with
 * toSafe. Each result is checked non-null, with a message naming the expression that produced it.
 */
package unnamed;

public final class QualifiedNameUtils {
    public static final QualifiedName childOf(QualifiedName $this$childOf, String identifier) {
        return child($this$childOf, identifier);
    }

    public static final QualifiedName child(QualifiedName $this$child, String identifier) {
        QualifiedName child = $this$child.child(SimpleName.identifier(identifier));
        NullChecks.checkExpressionNotNull(child, "child(Name.identifier(name))");
        return child;
    }

    public static final QualifiedName childFromRootOf(FqNameRoot $this$childFromRootOf, String identifier) {
        return childFromRoot($this$childFromRootOf, identifier);
    }

    public static final QualifiedName childFromRoot(FqNameRoot $this$childFromRoot, String identifier) {
        QualifiedName safe = $this$childFromRoot.child(SimpleName.identifier(identifier)).toSafe();
        NullChecks.checkExpressionNotNull(safe, "child(Name.identifier(name)).toSafe()");
        return safe;
    }
}
