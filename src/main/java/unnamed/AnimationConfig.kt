package unnamed

/** The popups' animation presets (SHOW, DISMISS, PRESET_SHOW, ScaleEnter, ScaleExit), kept in [AnimRes]. */
typealias AnimationConfig = AnimRes
