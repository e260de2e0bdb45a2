package unnamed

/** The base of the pages' MVP contracts. */
interface BaseContract {
    /** A page a presenter reports to. */
    interface BaseView
}
