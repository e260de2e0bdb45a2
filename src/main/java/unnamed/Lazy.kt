package unnamed

/**
 * Holds a value and tells whether it has been initialized.
 */
public interface Lazy<out T> {
    public val value: T

    public fun isInitialized(): Boolean
}
