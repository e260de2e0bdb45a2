package unnamed

/** The choices of the dialog that asks the user to stay on the VIP page. */
interface ExitVipListener {
    fun onExit()

    fun onStay()

    fun onPurchase()
}
