/*
 * Stand-in for drake Net's ViewModel scope (not served): `scopeLife` launches a block in an AndroidScope
 * that ends with the view model.
 */
@file:JvmName("ScopeLife")

package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

fun ViewModel.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit,
): AndroidScope = AndroidScope(dispatcher, viewModelScope.coroutineContext[Job]).launch(block)
