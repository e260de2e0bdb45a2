/*
 * Lookups for protobuf-lite extensions that return null when the extension is absent, rather than
 * the default value that getExtension gives. Each method first checks that both arguments are
 * non-null, then reads the extension only after a presence or count check.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExtensionsKt {
    @Nullable
    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNull(@NotNull GeneratedMessageLite.ExtendableMessage<M> $this$getExtensionOrNull, @NotNull GeneratedMessageLite.GeneratedExtension<M, T> extension) {
        NullChecks.checkParameterNotNull($this$getExtensionOrNull, "<this>");
        NullChecks.checkParameterNotNull(extension, "extension");
        if ($this$getExtensionOrNull.hasExtension(extension)) {
            return $this$getExtensionOrNull.getExtension(extension);
        }
        return null;
    }

    @Nullable
    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNullAt(@NotNull GeneratedMessageLite.ExtendableMessage<M> $this$getExtensionOrNullAt, @NotNull GeneratedMessageLite.GeneratedExtension<M, List<T>> extension, int i) {
        NullChecks.checkParameterNotNull($this$getExtensionOrNullAt, "<this>");
        NullChecks.checkParameterNotNull(extension, "extension");
        // An index at or past the count returns null; for example, with a count of 2, i of 2 gives
        // null. A negative i passes this check and reaches getExtension.
        if (i < $this$getExtensionOrNullAt.getExtensionCount(extension)) {
            return $this$getExtensionOrNullAt.getExtension(extension, i);
        }
        return null;
    }
}
