/*
 * Stand-in for drake Net's AndroidScope (not served): a coroutine scope on the main thread that survives
 * failures. A launched block runs on the scope's dispatcher; a failure goes to the block given to [catch]
 * (printed when there is none), and the block given to [finally] runs at the end either way, both on the
 * main thread.
 */
package com.drake.net.scope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

open class AndroidScope(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    parent: Job? = null,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob(parent)

    private var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null
    private var finallyBlock: (AndroidScope.(Throwable?) -> Unit)? = null

    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        CoroutineScope(coroutineContext).launch {
            var failure: Throwable? = null
            try {
                withContext(dispatcher, block)
            } catch (e: CancellationException) {
                failure = e
                throw e
            } catch (e: Throwable) {
                failure = e
                catchBlock?.invoke(this@AndroidScope, e) ?: e.printStackTrace()
            } finally {
                finallyBlock?.invoke(this@AndroidScope, failure)
            }
        }
        return this
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catchBlock = block
        return this
    }

    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope {
        finallyBlock = block
        return this
    }

    /** Cancels what runs in this scope. */
    open fun cancel(cause: CancellationException? = null) {
        coroutineContext[Job]?.cancel(cause)
    }
}
