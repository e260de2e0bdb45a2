package unnamed

/** The show parameters of a reward ad (see RewardAdWorker): no container, the ad takes the screen. */
class RewardAdParams : AdCallback()
