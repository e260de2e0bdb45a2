package unnamed

/** An ad request for one ad position. */
class AdPosition(position: String) : AdRequest(position)
