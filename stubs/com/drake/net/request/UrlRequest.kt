/* Stand-in for drake Net's request builder (not served): where and under which name a download is kept. */
package com.drake.net.request

import com.drake.net.interfaces.ProgressListener

class UrlRequest(val url: String) {
    var dir: String? = null
        private set
    var fileName: String? = null
        private set
    var tempFile: Boolean = false
        private set
    val downloadListeners = mutableListOf<ProgressListener>()

    fun setDownloadDir(dir: String) {
        this.dir = dir
    }

    fun setDownloadFileName(name: String) {
        fileName = name
    }

    fun setDownloadTempFile(enabled: Boolean = true) {
        tempFile = enabled
    }

    fun addDownloadListener(listener: ProgressListener) {
        downloadListeners.add(listener)
    }
}
