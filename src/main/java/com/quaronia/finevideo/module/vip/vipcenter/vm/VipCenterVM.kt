package com.quaronia.finevideo.module.vip.vipcenter.vm

import androidx.lifecycle.ViewModel

/** The VIP center page's view model: the page reads the user straight from the session, so it keeps no state. */
class VipCenterVM : ViewModel()
