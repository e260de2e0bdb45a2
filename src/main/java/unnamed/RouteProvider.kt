package unnamed

/** Where the app goes when it can't run its full front end. */
object RouteProvider {

    /** The substitute main page that a user who refused the privacy terms is taken to. */
    @JvmStatic
    fun getDefaultRoute(): String = Routes.SubstituteRoutes.douDouCameraMainPage
}
