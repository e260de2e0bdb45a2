package unnamed

/**
 * Listener of a reward ad (see RewardAdLoader), with the events the detail pages handle; each has a
 * no-op default. A show failure is told to [onShowFailed] and [onAdShowFailed], the reward to
 * [onRewardEarned] and [onRewardFinished] (the ad worker calls the AdListener ones), and a page closed
 * before the video's end to [onAdInterrupted].
 */
abstract class AdLoadListener : AdListener {

    private var videoFinished = false

    open fun onVideoComplete() {}

    override fun onRewardEarned() {}

    open fun onRewardFinished() {}

    override fun onShowFailed() {}

    override fun onAdShowFailed() {}

    override fun onAdClick() {}

    open fun onAdInterrupted() {}

    override fun onAdShowed() {
        videoFinished = false
    }

    override fun onAdComplete() {
        videoFinished = true
        onVideoComplete()
    }

    override fun onRewardFinish() {
        onRewardFinished()
    }


    override fun onAdDismissed() {
        if (!videoFinished) onAdInterrupted()
    }
}
