package unnamed

/** Where the main page should switch to: a tab, a sub-tab in it (-1 for none) and a category. */
data class RedirectParams(val tabId: Int, val subTab: Int, val classifyId: String?)
