/*
 * Holds three lifecycle state names as string constants that callers compare by value.
 */
package unnamed

object LifecycleState {
    const val STATE_CREATED = "CREATED"
    const val STATE_RUNNING = "RUNNING"
    const val STATE_SUSPENDED = "SUSPENDED"
}
