/*
 * Shows a full-screen notice image taken from PushDialogManager.backPicUrl and sends the user
 * either to MainActivity or away. Setup bumps a stored counter and saves the current time in
 * PreferenceStore. Tapping the image opens MainActivity with a boolean extra and finishes; the
 * close button only finishes. startAnimation slides the notice container upward over 1.5 seconds.
 * While paused, a 10-second timer finishes the screen unless onResume disposes it first.
 */
package com.quaronia.finevideo.module.pushdialog

import android.animation.ObjectAnimator
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNicePushBinding
import com.quaronia.finevideo.ui.activity.MainActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DensityUtils
import unnamed.PreferenceStore
import unnamed.PushDialogManager
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.TrackHelper

class NicePushActivity : BaseVBActivity<ActivityNicePushBinding, ViewModel>() {

    private var animator: ObjectAnimator? = null
    private var disposable: Disposable? = null
    override fun initData() {
        TrackHelper.track(StringDecoder.decode("", ""))
        with(PreferenceStore) {
            // Read, add one, write back: with nothing stored the count starts at 0 and becomes 1,
            // so each call adds exactly one.
            val count = getInt(StringDecoder.decode("", ""), 0)
            putInt(StringDecoder.decode("", ""), count + 1)
            // Stored as epoch milliseconds at the moment this screen runs initData.
            putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
        }
        initNoticeContent()
        binding.ivNotice.setOnClickListener {
            TrackHelper.track(StringDecoder.decode("", ""))
            jumpToMain()
        }
        binding.ivBtnClose.setOnClickListener {
            TrackHelper.track(StringDecoder.decode("", ""))
            finish()
        }
    }

    private fun initNoticeContent() {
        PushDialogManager.apply {
            // The image loads only for a non-empty URL; otherwise ivNotice keeps what the layout
            // gives it.
            if (StringUtils3.isNotEmpty(backPicUrl)) {
                Glide.with(this@NicePushActivity).load(backPicUrl).into(binding.ivNotice)
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false, 0.2f)
            .transparentStatusBar().keyboardEnable(true).init()
    }

    /**
     * Finishing right after startActivity takes this screen off the back stack, so Back from
     * MainActivity does not return here.
     */
    fun jumpToMain() {
        startActivity(
            Intent(this@NicePushActivity, MainActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), true)
            }
        )
        finish()
    }

    override fun startAnimation() {
        // Posting runs the block from the view's message queue, after clNotice is attached.
        binding.clNotice.post {
            animator = ObjectAnimator.ofFloat(
                binding.clNotice,
                StringDecoder.decode("", ""),
                0f,
                -DensityUtils.dp2px(375, this).toFloat()
            )
            animator?.duration = 1500L
            animator?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared before cancel, because cancel would otherwise call their end
        // callbacks on a destroyed activity.
        animator?.removeAllListeners()
        animator?.cancel()
        // A pending pause timer must not fire after destruction.
        disposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
        // Any earlier countdown is disposed first so only one exists; if onResume does not come
        // within 10000 ms, the screen closes.
        disposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Skips finish when the activity is already closing through another path.
                if (isFinishing || isDestroyed) return@subscribe
                finish()
            }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground cancels the countdown started in onPause.
        disposable?.dispose()
    }
}
