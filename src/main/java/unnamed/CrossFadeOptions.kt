package unnamed

/** Glide's cross-fade transition options (`withDuration`), kept in [FrameTimeOption]. */
typealias CrossFadeOptions = FrameTimeOption
