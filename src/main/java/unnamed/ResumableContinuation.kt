/*
 * Wraps a delegate continuation in a coroutine built on CoroutineBase and passes this coroutine's
 * result back to the delegate when it finishes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.JvmField

open class ResumableContinuation<T>(context: CoroutineContext, delegate: Continuation<T>) :
        CoroutineBase<T>(context, true, true), CoroutineFrame {
    @JvmField
    val delegate: Continuation<T> = delegate

    fun getParentJob(): CoroutineJob? {
        return parentLink()?.let { it.parent }
    }

    /**
     * On completion the delegate is resumed through its interceptor via resumeCancellable, while
     * onResumed below calls the delegate without interception.
     */
    override fun onCompleted(obj: Any?) {
        resumeCancellable(delegate.intercepted(), recoverResult(obj, delegate))
    }

    override fun onResumed(obj: Any?) {
        delegate.resumeWith((recoverResult(obj, delegate)))
    }

    override final fun isScoped(): Boolean {
        return true
    }

    /**
     * Links this frame to the delegate for stack walking only if the delegate is a CoroutineFrame,
     * and adds no stack element of its own.
     */
    override final fun getCallerFrame(): CoroutineFrame? = delegate as? CoroutineFrame

    override final fun getStackTraceElement(): StackTraceElement? = null
}
