package unnamed

/** The value the app cached last, as the analytics report whether there is one. */
object CachedValueHolder {
    fun value(): String? = PreferenceStore.getString("cached_value", "")
}
