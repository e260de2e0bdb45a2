/*
 * Shows a guide screen with two auto-scrolling image strips and a pulsing bottom button, and leads
 * the user into material selection. Tapping the button logs an event, waits on a callback-based
 * permission request, and opens the selection page only if permission is granted. When that page
 * returns a file under request code 1028, the file is handed to MaterialReturnHelper and this
 * screen closes. The shared animatorSet is started in setupViews and cancelled in onDestroy, and
 * every TrackHelper event here is built from the same trackInfo.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleGuideBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.hairstyle.AIEffectHairStyleGuideGalleryAdapter
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.ListUtils
import unnamed.MaterialReturnHelper
import unnamed.PermissionHelper
import unnamed.StringCipher
import unnamed.TrackHelper
import unnamed.UserSessionManager

class AIEffectHairStyleGuideActivity : BaseVBActivity<ActivityAiEffectHairStyleGuideBinding, ViewModel>() {

    /**
     * Lazy, so the set is first created by startPulseAnimation; onDestroy reaches the same
     * instance to cancel it.
     */
    private val animatorSet: AnimatorSet by lazy { AnimatorSet() }
    private val trackInfo = AIEffectTrackInfo(0, StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
    override fun trackPageView() {
        UserSessionManager.markFirstLaunchDone()
        TrackHelper.trackEvent(StringCipher.decrypt("", ""), VideoEffectTrackInfo.from(trackInfo), null)
    }

    override fun setupViews() {
        initStatusBar()
        initGalleries()
        binding.ivBtnBack.setOnClickListener { onBackClick() }
        binding.ivBtnBottom.setOnClickListener { onBottomClick() }
        startPulseAnimation()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Bridges the callback API to a suspend call: the grant callback resumes true and the deny
     * callback resumes false. suspendCoroutine throws if resumed twice, so the helper must invoke
     * only one callback, once.
     */
    private suspend fun checkPermission() : Boolean = suspendCoroutine { continuation->
        PermissionHelper.requestPermissions(this, ListUtils.singleList(StringCipher.decrypt("", "")), StringCipher.decrypt("", ""), {
            continuation.resume(true)
        }, {
            continuation.resume(false)
        }, true)
    }

    private fun initGalleries() {
        val resources = resources ?: return
        // The int array is read only for its length; the drawable ids come from the typed array.
        // An entry with no resource id gives 0.
        val lineArray0 = resources.getIntArray(R.array.aiEffectHairStyleGuideGalleryLine0)
        val typedArray0 = resources.obtainTypedArray(R.array.aiEffectHairStyleGuideGalleryLine0)
        val drawables0 = mutableListOf<Any>()
        for (index in lineArray0.indices) {
            drawables0.add(typedArray0.getResourceId(index, 0))
        }
        // Recycled once all ids are copied out; the typed array must not be read after this.
        typedArray0.recycle()
        binding.rvGalleryLine0.run {
            adapter = AIEffectHairStyleGuideGalleryAdapter(drawables0)
            setPollOffset(2, 0)
            startPoll()
        }
        val lineArray1 = resources.getIntArray(R.array.aiEffectHairStyleGuideGalleryLine1)
        val typedArray1 = resources.obtainTypedArray(R.array.aiEffectHairStyleGuideGalleryLine1)
        val drawables1 = mutableListOf<Any>()
        for (index in lineArray1.indices) {
            drawables1.add(typedArray1.getResourceId(index, 0))
        }
        typedArray1.recycle()
        binding.rvGalleryLine1.run {
            adapter = AIEffectHairStyleGuideGalleryAdapter(drawables1)
            setPollOffset(-2, 0)
            startPoll()
        }
    }

    private fun startPulseAnimation() {
        // Both animators target the same view with the same 0.95 to 1.00 range and are played
        // together as one pulse.
        val animator1 = createObjectAnimator(binding.ivBtnBottom, StringCipher.decrypt("", ""), 0.95f, 1.00f)
        val animator2 = createObjectAnimator(binding.ivBtnBottom, StringCipher.decrypt("", ""), 0.95f, 1.00f)
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
    }

    private fun createObjectAnimator(
        view: View,
        propertyName: String,
        start: Float,
        end: Float
    ) = ObjectAnimator.ofFloat(view, propertyName, start, end).apply {
        // REVERSE with INFINITE gives 300 ms up and 300 ms back, so one full pulse takes 600 ms.
        // It never stops by itself, which is why onDestroy cancels the set.
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 300L
    }


    private fun onBackClick() {
        TrackHelper.trackEvent(StringCipher.decrypt("", ""), VideoEffectTrackInfo.from(trackInfo), null)
        finish()
    }

    private fun trackBottomClick() {
        TrackHelper.trackEvent(StringCipher.decrypt("", ""), VideoEffectTrackInfo.from(trackInfo), null)
    }

    private fun onBottomClick() {
        trackBottomClick()
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a pending
        // permission wait does not outlive the screen.
        lifecycleScope.launch {
            if (checkPermission()) {
                SelectMaterialActivity.start(this@AIEffectHairStyleGuideActivity, 7)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1028: the picked material returned from the material selection page
        if (requestCode == 1028 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(StringCipher.decrypt("", ""))) {
            // The cast is non-null, so a missing or differently typed extra throws here rather
            // than passing null on.
            val localFile = data.getSerializableExtra(StringCipher.decrypt("", "")) as LocalFile
            // Builds a fresh track info for the hand-off instead of reusing the field.
            MaterialReturnHelper.handleSelectedFile(this, localFile, AIEffectTrackInfo(0, StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", "")), "", "")
            // Finishing after the hand-off means going back does not return to this guide.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel()
    }

    companion object Launcher {
        fun start(activity: Activity) {
            // Explicit intent with no extras; the screen needs no input to start.
            activity.startActivity(Intent().setClass(activity, AIEffectHairStyleGuideActivity::class.java))
        }
    }
}
