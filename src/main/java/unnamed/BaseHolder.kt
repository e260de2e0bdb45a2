package unnamed

/** The base of the app's holders. */
open class BaseHolder
