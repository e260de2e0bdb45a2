package unnamed

/** The options of an ad load with the page it is shown on (its name is the load's label). */
class AdWorkerParams : AdCallback() {
    private var page: String? = null

    fun setPageName(pageName: String?) {
        page = pageName
        label = pageName
    }

    fun getPageName(): String? = page
}
