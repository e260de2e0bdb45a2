package unnamed

/** The choices of the dialog that offers a trial by ad before leaving the VIP page. */
interface ExitVipWithTryTimesListener : ExitVipListener {
    fun onWatchAd()
}
