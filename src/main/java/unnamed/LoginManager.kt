package unnamed

/** Whether a user (a device guest counts) has logged in. */
class LoginManager private constructor() {

    fun isLoggedIn(): Boolean = UserSessionManager.getUserId().isNotEmpty()

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
