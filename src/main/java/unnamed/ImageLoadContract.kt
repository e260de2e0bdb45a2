package unnamed

/** What the device-picture loader reports to its pages. */
interface ImageLoadContract {

    /** A page that takes the loaded result of [type] (1: the picture folders). */
    interface DataView {
        fun <T> onDataResult(type: Int, result: T)
    }

    /** The same report under the name the picture picker takes it by. */
    interface Callback {
        fun <T> onLoadResult(type: Int, result: T)
    }
}
