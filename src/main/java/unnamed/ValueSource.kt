package unnamed

/** Something that gives values of [T]. */
interface ValueSource<T>
