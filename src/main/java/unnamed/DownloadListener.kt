package unnamed

import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener

/** Told how far a download has come (drake Net's progress listener under the app's name). */
abstract class DownloadListener : ProgressListener() {
    abstract fun progress(progress: DownloadProgress)

    override fun onProgress(p: Progress) = progress(p)
}
