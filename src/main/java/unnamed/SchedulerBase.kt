/*
 * An RxJava transformer for compose() that subscribes upstream on one scheduler and delivers items
 * on another; it is open, so a subclass can pass fixed schedulers.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/** Subscribes upstream on [subscribeScheduler] and delivers on [observeScheduler]. */
open class SchedulerBase<T>(
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler)
}
