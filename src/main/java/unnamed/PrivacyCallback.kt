package unnamed

/** What the privacy consent reports: the choice made (0 prompt shown, 1 agreed, 2 refused) and the agreement. */
interface PrivacyCallback {
    fun onPrivacyAccepted()

    fun onPrivacyChoice(choice: Int)
}
