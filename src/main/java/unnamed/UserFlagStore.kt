package unnamed

/** A flag stored for the user that lets them make a template without an unlock; off until set. */
object UserFlagStore {
    private const val KEY = "user_free_make_flag"

    @JvmStatic
    fun readUserFlag(): Boolean = PreferenceStore.getBoolean(KEY, false)
}
