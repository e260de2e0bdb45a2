package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

@Suppress("PrivatePropertyName")
public open class HandledFailure(
    @JvmField
    public val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * This is a volatile Int rather than a Boolean because AtomicIntegerFieldUpdater only updates
     * volatile int fields.
     */
    @Volatile
    private var _handled: Int = if (handled) 1 else 0 // 0 - unhandled, 1 - handled

    /**
     * Inquires whether this failure was already handled or not.
     */
    public val isHandled: Boolean
        get() = _handled != 0

    /**
     * Tries to mark this failure as handled.
     * Returns `true` if it was successfully marked as handled, `false` otherwise.
     */
    public fun tryMarkHandled(): Boolean =
        handledUpdater.compareAndSet(this, 0, 1)

    /**
     * Returns string representation of this object.
     */
    override fun toString(): String = "${DebugStrings.classSimpleName(this)}[$cause]"

    /* Atomic updater of the `_handled` field */

    companion object {
        /**
         * The updater finds the field by the name "_handled", so renaming the property alone fails
         * at class initialisation. Its compareAndSet from 0 lets only one caller succeed in
         * tryMarkHandled.
         */
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<HandledFailure> =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure::class.java, "_handled")
    }
}
