package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The backend's list of VIP plans. */
@Keep
class VIPSubscribePlanResponse : ArrayList<VIPSubscribePlanItem>()
