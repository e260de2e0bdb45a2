package com.quaronia.finevideo.ui.activity

// Always allows the interactive ad to be shown
internal val checkShowInteractiveAd: (Boolean) -> Boolean = {
    true
}
