package com.quaronia.finevideo.ui.activity

import java.util.Random
import unnamed.StringCipher

/** Shows another of the recent VIP purchases in the record banner: who, how long ago and which package. */
internal fun VipActivity.updateRecentVipRecordContent() {
    val lamps = vipVM.getRecentVipRecordLiveData().value?.lamps
    if (lamps.isNullOrEmpty()) return
    val lamp = lamps[Random().nextInt(lamps.size)]
    binding.tvRecentVipRecordContent.text =
        "${lamp.userName.take(4)}${lamp.timeMinutes}${StringCipher.decrypt("", "")}"
    binding.tvRecentVipRecordRight.text = "${StringCipher.decrypt("", "")}${lamp.vipPackage}"
}
