package unnamed

/**
 * Which backend environment the app talks to: debug builds use the test hosts, release builds production.
 */
object EnvConfig {

    fun isTestEnv(): Boolean = BuildConfig.DEBUG
}
