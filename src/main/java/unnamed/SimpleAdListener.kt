package unnamed

/**
 * An ad listener whose every event does nothing until overridden, with the reward wheel's failure event:
 * onAdShowFailed when the ad could not be shown.
 */
open class SimpleAdListener : AdListener {

    open fun onAdShowFailed(errorInfo: AdErrorInfo?) {
    }

    override fun onAdError(error: AdError?) {
        onAdShowFailed(error?.let { AdErrorInfo(it.code, it.message) })
    }
}
