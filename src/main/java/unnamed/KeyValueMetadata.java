/*
 * Reads one key's value as a long, bytes or a string, or returns the caller's default.
 */
package unnamed;

import androidx.annotation.Nullable;

/** Read-only key-value metadata. */
public interface KeyValueMetadata {
    boolean contains(String key);

    long getLong(String key, long defaultValue);

    @Nullable
    byte[] getBytes(String key, @Nullable byte[] defaultValue);

    @Nullable
    String get(String key, @Nullable String defaultValue);
}
