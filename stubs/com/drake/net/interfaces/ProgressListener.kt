/* Stand-in for drake Net's ProgressListener (not served): told of a download's progress. */
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener {
    abstract fun onProgress(p: Progress)
}
