/*
 * Alternates the recent VIP record banner between two phases each time its animation ends. On one
 * phase it shows a random lamp entry and animates from offset 0 up to viewBlockHeight while the
 * progress goes from 0 to 1. On the other it refreshes the content on the main thread and moves
 * from viewBlockHeight to twice that while the progress goes from 1 to 0. The waitingForAd flag
 * chooses the phase and is flipped on every call, so calls always alternate.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.GlideImageLoader
import unnamed.StringCipher

suspend fun VipActivity.onRecordAnimationEnd(
    lamps: List<RecentVipRecordResponse.LampsBean>,
    viewBlockHeight: Int
) {
    // Stops the running progress animation before its values are replaced and it is restarted
    // below.
    recentVipRecordProgressAnimator?.cancel()

    // lamps must not be empty here, since nextInt(0) throws.
    if (waitingForAd) {
        // 随机取一条记录填充广告内容
        val currentLamp = lamps[Random().nextInt(lamps.size)]

        GlideImageLoader.loadTintedAvatar(
            this,
            currentLamp.userHeadUrl, // 图片url
            binding.ivRecentVipRecordHead,   // 头像
            true,
            false
        )
        // take(4) keeps at most the first four characters, and shorter names stay whole.
        binding.tvRecentVipRecordContent.setText(
            "${
                currentLamp.userName.take(4)
            }${currentLamp.timeMinutes}${StringCipher.decrypt("", "")}"
        )
        binding.tvRecentVipRecordRight.setText(
            "${StringCipher.decrypt("", "")}${currentLamp.vipPackage}"
        )

        // Resets the banner so the new entry starts at offset 0.
        binding.clRecentVipRecord.translationY = 0f

        // 从 0 移动到 viewBlockHeight，同时淡入
        val animationDistance = viewBlockHeight.toFloat()
        // For viewBlockHeight 120, the offset runs from 0 to 120 here and from 120 to 240 in the
        // other phase.
        recentVipRecordOffsetAnimator?.setFloatValues(0f, animationDistance)
        recentVipRecordProgressAnimator?.setFloatValues(0f, 1f) // 透明度从 0 到 1

    } else {
        // Updates the content on the main dispatcher before the animators get their new values.
        withContext(Dispatchers.Main) {
            updateRecentVipRecordContent()
        }
        // 从 viewBlockHeight 移动到 2 * viewBlockHeight，同时淡出
        val animationDistance = viewBlockHeight.toFloat()
        recentVipRecordOffsetAnimator?.setFloatValues(animationDistance, animationDistance * 2)
        recentVipRecordProgressAnimator?.setFloatValues(1f, 0f) // 透明度从 1 到 0
    }

    // 每轮结束后在两种展示之间切换
    waitingForAd = !waitingForAd

    // Both animators start together, so offset and progress stay in step.
    recentVipRecordProgressAnimator?.start()
    recentVipRecordOffsetAnimator?.start()
}
