package unnamed

/**
 * Listener of a reward ad loaded by RewardAdWorker; every event has a no-op default. The reward comes
 * to [onRewardArrived], the video's end to [onVideoFinished].
 */
interface RewardAdListener : AdListener {
    fun onRewardArrived() {}

    override fun onRewardEarned() {
        onRewardArrived()
    }
}
