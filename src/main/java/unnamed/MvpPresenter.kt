package unnamed

/** A presenter of the MVP contracts, reporting to a view of type [V]. */
interface MvpPresenter<V : MvpView>
