/*
 * One shared instance, reached by any of the companion accessors, wraps a PublishSubject: post
 * pushes any object in, and toObservable filters the stream by class.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's event bus: posted events reach every current subscriber of their type. */
class EventBus2 private constructor() {
    private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun <T> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val bus = EventBus2()

        @JvmStatic
        fun getInstance(): EventBus2 = bus

        @JvmStatic
        fun getDefault(): EventBus2 = bus

        @JvmStatic
        fun get(): EventBus2 = bus

        @JvmStatic
        fun instance(): EventBus2 = bus

        val instance: EventBus2
            // Named instanceValue on the JVM, since the default getter name getInstance would
            // clash with the function above.
            @JvmName("instanceValue") get() = bus
    }
}
