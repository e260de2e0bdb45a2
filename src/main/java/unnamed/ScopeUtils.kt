package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Helpers for coroutine scopes. */
object ScopeUtils {

    /** Whether [scope] still runs (not cancelled, not finished with a failure). */
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}
