/*
 * Holds an immutable map from string keys to byte arrays, converting values on the way in and out:
 * a Long becomes 8 big-endian bytes, a String becomes UTF-8, and a byte array is kept as given.
 * apply merges a MetadataMutations delta by copying the current map, deleting the removed keys and
 * then writing the edited values. When the merged map has the same keys and byte contents, apply
 * returns this instance rather than a new one. Equality and hashing compare array contents, not
 * array identity.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Immutable key-value metadata with every value stored as a byte array.
 */

public final class ByteBundle implements KeyValueMetadata {

    /**
     * unmodifiableMap is a read-only view, so later changes to the map passed to the constructor
     * still show through here.
     */
    public final Map<String, byte[]> entries;
    /**
     * Zero means "not computed yet"; a bundle whose real hash sums to 0 recomputes on every call.
     */
    public int cachedHash;

    public static final ByteBundle EMPTY = new ByteBundle(Collections.emptyMap());

    public ByteBundle() {
        this(Collections.emptyMap());
    }

    public ByteBundle(Map<String, byte[]> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /**
     * For example, 1L gives 00 00 00 00 00 00 00 01. A byte array is returned as the same object.
     * Any other type, including Integer and null, throws IllegalArgumentException.
     */
    public static byte[] toBytes(Object obj) {
        if (obj instanceof Long) {
            return ByteBuffer.allocate(Long.BYTES).putLong((long)obj).array();
        } else if (obj instanceof String) {
            return ((String)obj).getBytes(Charsets.UTF_8);
        } else if (obj instanceof byte[]) {
            return (byte[])obj;
        }
        throw new IllegalArgumentException();
    }



    /**
     * Removal runs before the puts, so a key that is both removed and edited ends up holding the
     * edited value.
     */
    public static Map<String, byte[]> mergeWith(Map<String, byte[]> current, MetadataMutations delta) {
        HashMap<String, byte[]> newEntries = new HashMap<>(current);
        removeKeys(newEntries, delta.getRemovedKeys());
        putAllAsBytes(newEntries, delta.getEditedValues());
        return newEntries;
    }


    public static void removeKeys(HashMap<String, byte[]> map, List<String> keys) {
        for (int i = 0; i < keys.size(); i++) {
            map.remove(keys.get(i));
        }
    }

    /**
     * The size check makes a one-way loop enough: with equal sizes, if every key of a maps to
     * equal content in b, the key sets match. A key missing from b yields null, which never equals
     * a stored array.
     */
    public static boolean mapsEqual(Map<String, byte[]> a, Map<String, byte[]> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<String, byte[]> indexEntry : a.entrySet()) {
            byte[] value = indexEntry.getValue();
            byte[] otherValue = b.get(indexEntry.getKey());
            if (!Arrays.equals(value, otherValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * If toBytes throws partway, earlier entries are already written; mergeWith only ever passes
     * its own copy, so the bundle itself is untouched.
     */
    public static void putAllAsBytes(HashMap<String, byte[]> map, Map<String, Object> newEntries) {
        for (Map.Entry<String, Object> indexEntry : newEntries.entrySet()) {
            map.put(indexEntry.getKey(), toBytes(indexEntry.getValue()));
        }
    }



    public ByteBundle apply(MetadataMutations delta) {
        Map<String, byte[]> newEntries = mergeWith(entries, delta);
        if (mapsEqual(entries, newEntries)) {
            return this;
        }
        return new ByteBundle(newEntries);
    }

    @Override
    public final boolean contains(String key) {
        return entries.containsKey(key);
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        // The first 8 bytes are read big-endian. A value shorter than 8 bytes, such as a short
        // string, makes ByteBuffer throw BufferUnderflowException.
        byte[] value = entries.get(key);
        if (value != null) {
            return ByteBuffer.wrap(value).getLong();
        }
        return defaultValue;
    }

    /**
     * Unlike getBytes, these entries hand out the stored arrays themselves.
     */
    public Set<Map.Entry<String, byte[]>> getEntries() {
        return entries.entrySet();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass or another KeyValueMetadata implementation
        // never compares equal.
        if (other != null && ByteBundle.class == other.getClass()) {
            Map<String, byte[]> otherEntries = ((ByteBundle) other).entries;
            return mapsEqual(entries, otherEntries);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Order-independent hash of the entries, computed once and cached.
        if (cachedHash == 0) {
            int hash = 0;
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                // Each term is the key hash XOR the array-content hash, and the terms are summed,
                // so iteration order cannot change the result.
                hash += entry.getKey().hashCode() ^ Arrays.hashCode(entry.getValue());
            }
            cachedHash = hash;
        }
        return cachedHash;
    }

    @Override
    @Nullable
    public final byte[] getBytes(String key, @Nullable byte[] defaultValue) {
        byte[] value = entries.get(key);
        if (value != null) {
            // take a copy of the underlying array so callers can modify it
            return Arrays.copyOf(value, value.length);
        }
        return defaultValue;
    }

    @Override
    @Nullable
    public final String get(String key, @Nullable String defaultValue) {
        byte[] value = entries.get(key);
        if (value != null) {
            // Any stored bytes are decoded as UTF-8, including the 8 bytes written for a Long.
            return new String(value, Charsets.UTF_8);
        }
        return defaultValue;
    }



}
