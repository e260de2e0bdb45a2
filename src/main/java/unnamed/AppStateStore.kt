package unnamed

/** The app state last stored, as the analytics report it. */
object AppStateStore {
    fun currentState(): Int = PreferenceStore.getInt("app_state", 0)
}
