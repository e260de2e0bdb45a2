package unnamed

/** A download's progress (drake Net's Progress under the app's name). */
typealias DownloadProgress = com.drake.net.component.Progress
