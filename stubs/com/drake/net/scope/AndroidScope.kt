/* Stand-in for drake Net's AndroidScope (not served): a coroutine scope on the main thread that survives failures. */
package com.drake.net.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class AndroidScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        CoroutineScope(coroutineContext).launch(block = block)
        return this
    }
}
