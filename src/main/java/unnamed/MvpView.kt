package unnamed

/** A view of the MVP contracts: what a presenter reports to. */
interface MvpView
