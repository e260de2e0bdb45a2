package unnamed

/** The floating tips ([TipHelper]: show/addView, remove/dismiss, showHeaderTip) under their other name. */
typealias FloatTipManager = TipHelper
