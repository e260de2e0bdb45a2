/* Addition to unpeek-livedata 7.2.0-beta1 (served, but its UnPeekLiveData has no constructor taking a first value): UnPeekLiveData(value) as the app's code calls it. */
package com.kunminx.architecture.ui.callback

/** An UnPeekLiveData that holds [value] from the start. */
fun <T> UnPeekLiveData(value: T): UnPeekLiveData<T> = UnPeekLiveData<T>().also { it.value = value }
