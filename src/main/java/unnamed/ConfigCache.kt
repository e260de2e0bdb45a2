package unnamed

/** The app's cache of configuration values fetched from the backend. */
object ConfigCache : KeyValueStore("config_cache")
