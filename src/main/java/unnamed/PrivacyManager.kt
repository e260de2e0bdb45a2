package unnamed

/** Whether the user has agreed to the privacy terms; kept across starts. */
class PrivacyManager private constructor() {

    fun isAgreed(): Boolean = ConfigCache.getBoolean(KEY_AGREED, false)

    fun setAgreed(agreed: Boolean) = ConfigCache.putBoolean(KEY_AGREED, agreed)

    companion object {
        private const val KEY_AGREED = "privacy_agreed"
        private val instance = PrivacyManager()

        @JvmStatic
        fun getInstance(): PrivacyManager = instance
    }
}
