/*
 * Declares a strategy that turns a subscriber count into sharing commands, with companion presets
 * for eager, lazy and subscription-driven sharing.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedLazily
import kotlinx.coroutines.flow.StartedWhileSubscribed

public interface SharingStrategy {
    public companion object Strategies {
        public val eagerly: SharingStrategy = gj4()

        public val lazily: SharingStrategy = StartedLazily()

        /**
         * Defaults stop sharing as soon as the last subscriber leaves and never expire the replay
         * cache.
         */
        public fun whileSubscribed(
            stopTimeoutMillis: Long = 0,
            replayExpirationMillis: Long = Long.MAX_VALUE
        ): SharingStrategy =
            StartedWhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
    }

    public fun command(subscriptionCount: uj4<Int>): bb1<SharingCommand>
}
