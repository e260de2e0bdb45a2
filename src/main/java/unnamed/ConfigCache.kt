package unnamed

/** The app's cache of configuration values fetched from the backend. */
object ConfigCache : KeyValueStore("config_cache") {
    /** Where the file downloaded from [url] was saved, "" when it was not. */
    fun getDownloadPath(url: String?): String = if (url.isNullOrEmpty()) "" else getString(url)

    fun putDownloadPath(url: String?, path: String?) {
        if (!url.isNullOrEmpty()) putString(url, path)
    }

    fun removeDownloadPath(url: String?) {
        if (!url.isNullOrEmpty()) remove(url)
    }
}
