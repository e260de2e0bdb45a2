package unnamed

/** A request for the ad of one ad position. */
class AdPositionRequest(position: String) : AdRequest(position)
