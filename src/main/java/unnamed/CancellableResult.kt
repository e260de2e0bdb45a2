/*
 * Pairs a result value with a callback that receives the cancellation cause.
 */
package unnamed

data class CancellableResult(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
) {
    override fun toString(): String =
        "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
