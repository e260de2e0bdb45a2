package com.quaronia.finevideo.ui.activity

// No-op callback
internal val showAdLoadingDialogAction: () -> Unit = {
}
