package unnamed;

import androidx.annotation.NonNull;

/** A pool of scratch arrays (byte[] or int[]): {@link #obtain} hands out one of at least the size, {@link #put} takes one back. */
public interface ArrayRecycler {
    @NonNull
    <T> T obtain(int size, @NonNull Class<T> arrayClass);

    <T> void put(@NonNull T array);
}
