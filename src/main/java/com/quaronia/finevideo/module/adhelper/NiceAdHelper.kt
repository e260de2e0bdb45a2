/*
 * Wraps one ad position's loader for a FragmentActivity and overlays small tip windows around the
 * ad. Callers register result, loaded, failed and closed callbacks, then call startLoading and
 * showAd. The inner listener updates a coarse state and, when auto-show was requested, shows the
 * ad as soon as it loads. Tip configs live in adCache under three companion keys: dismissing the
 * ad shows pending tips, while skipping, hiding or an error dismisses them. The host is held
 * weakly and cleared when the activity is destroyed, after which showing is refused.
 */
package com.quaronia.finevideo.module.adhelper

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.finevideo.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdConfigHelper
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.StringCipher
import unnamed.TipConfig
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastUtils2

/**
 * 广告
 */
class NiceAdHelper(
    hostActivity: FragmentActivity,
    val adPosition: String
) {
    /**
     * Log tag and prefix for tip tags; it ends with adPosition, so logs and tip windows of
     * different positions stay apart.
     */
    private val tag by lazy { StringCipher.decrypt("", "") + adPosition }

    /**
     * Receives true when the shown ad either rewarded the user or was not skipped; see onAdClosed.
     */
    private var onResult: ((isAdWatched: Boolean) -> Unit)? = null
    /**
     * Despite its name, this flag means "show as soon as the ad loads". It is set by
     * startLoading(true) or markLoading and read by onAdLoaded, and only clearLoading or
     * startLoading(false) reset it, not a show.
     */
    private var loading = false
    private var onLoaded: (() -> Unit)? = null
    private var onFailed: (() -> Unit)? = null
    private var onClosed: (() -> Unit)? = null
    /**
     * Reset at every showAd call, so a skip in one show does not leak into the next result.
     */
    private var skipped = false

    /**
     * showAd consults this only for LOADING; whether the ad can actually be shown comes from
     * adHolder.isReady.
     */
    private var state: NiceAdState

    /**
     * A key may map to null, which every tip method treats like a missing entry because they act
     * only on non-null values.
     */
    private val adCache = hashMapOf<String, TipConfig?>()

    private val hostRef = WeakReference(hostActivity)

    /**
     * Created on first access rather than in the constructor, so listener, declared below, is
     * already initialized when setListener runs.
     */
    val adHolder by lazy { AdLoader3(hostActivity, AdRequest(adPosition)).apply { setListener(listener) } }

    private val listener = AdEventListener()

    /**
     * Ties cleanup to the host: on ON_DESTROY, destroy clears the weak reference and destroys the
     * loader, so no later show reaches a dead activity.
     */
    init {
        state = NiceAdState.INITIALIZED
        hostActivity.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy()
            }
        })
    }

    fun setOnResult(businessData: ((Boolean) -> Unit)?) {
        this.onResult = businessData
    }

    fun getOnResult() = this.onResult

    fun setOnLoaded(onLoaded: (() -> Unit)?) {
        this.onLoaded = onLoaded
    }

    fun getOnLoaded() = this.onLoaded

    fun setOnFailed(onLoaded: (() -> Unit)?) {
        this.onFailed = onLoaded
    }

    fun getOnFailed() = this.onFailed

    fun setOnClosed(onClosed: (() -> Unit)?) {
        this.onClosed = onClosed
    }

    fun getOnClosed() = this.onClosed

    /**
     * Both keys are always written, so passing null for one replaces any config stored earlier
     * under that key.
     */
    fun putAds(
        centerTipData: TipConfig? = null, sideTipData: TipConfig? = null
    ) {
        adCache[CENTER_TIP_KEY] = centerTipData
        adCache[EDGE_TIP_KEY] = sideTipData
    }

    /**
     * 开始加载广告.
     * @param isShowAfterLoaded 加载完广告后是否自动展示：true 自动展示、false 不展示(默认)
     */
    fun startLoading(isShowAfterLoaded: Boolean = false) {
        AppLogger.info(tag, StringCipher.decrypt("", ""))
        // Records whether onAdLoaded should call showAd; for example, startLoading(true) from
        // showAd makes the ad appear once the load completes.
        loading = isShowAfterLoaded
        adHolder.load()
        state = NiceAdState.LOADING
    }

    /**
     * Only an enabled header reward config is dismissed and removed; a disabled one stays in the
     * cache.
     */
    fun dismissHeaderReward() {
        adCache[HEADER_REWARD_KEY]?.let { tipsData ->
            if (!tipsData.isEnabled()) {
                return
            }
            TipHelper.dismiss(tipsData.tag)
            adCache.remove(HEADER_REWARD_KEY)
        }
    }

    fun cacheHeaderReward() {
        if (AdConfigHelper.isHeaderRewardEnabled()) {
            // The tag follows the same tag-plus-key pattern as the create...Params methods, so
            // TipHelper can dismiss this tip by tag later. It is only stored here; showPendingTips
            // displays it.
            val tipData = TipConfig(true, "${tag}${HEADER_REWARD_KEY}")
            adCache[HEADER_REWARD_KEY] = tipData

        }
    }

    /**
     * The host reference is always dropped. The state change and loader destroy are skipped when
     * adHolder already reports being destroyed, so repeated calls do not destroy twice.
     */
    fun destroy() {
        hostRef.clear()
        if (adHolder.isDestroyed()) {
            return
        }
        state = NiceAdState.DESTROY
        adHolder.destroy()
    }

    /**
     * Returns true when the host activity is gone or the loader is destroyed, and false only when
     * both are alive. The labelled do-while(false) blocks serve as early exits.
     */
    fun shouldSkipShow(): Boolean {
        determine@ do {
            if (hostRef.get() == null) {
                break@determine
            }
            poll@ do {
                if (adHolder.isDestroyed()) {
                    break@poll
                }
                return false
            } while (false)
            return true
        } while (false)
        return true
    }

    /**
     * As an inner class, it reads and writes the helper's fields directly, turning loader
     * callbacks into state changes, user callbacks and tip visibility.
     */
    inner class AdEventListener : AdListener {
        override fun onAdClosed() {
            state = NiceAdState.SHOWED
            AppLogger.info(tag, StringCipher.decrypt("", "") + adHolder.getLastResult().isRewarded() + StringCipher.decrypt("", "") + skipped)
            // Example: rewarded=false and skipped=false gives true; rewarded=false and
            // skipped=true gives false; rewarded=true gives true whatever skipped is.
            getOnResult()?.invoke(adHolder.getLastResult().isRewarded() || !skipped)
        }

        override fun onSkippedVideo() {
            skipped = true
            //跳过
            this@NiceAdHelper.dismissAllTips()
        }

        /**
         * Once the ad is dismissed, tips still cached, such as configs passed to putAds, are shown
         * over the activity.
         */
        override fun onAdDismissed() {
            getOnClosed()?.invoke()
            this@NiceAdHelper.showPendingTips()
        }

        override fun onAdFailed(message: String?) {
            AppLogger.error(tag, StringCipher.decrypt("", "") + message)
            // Failure only records FAILED and notifies onFailed; it neither retries nor clears the
            // auto-show flag.
            state = NiceAdState.FAILED
            getOnFailed()?.invoke()
        }

        override fun onAdLoaded() {
            state = NiceAdState.IS_READY
            getOnLoaded()?.invoke()
            AppLogger.info(tag, StringCipher.decrypt("", "") + adHolder.isReady())
            // The freshly loaded ad goes through showAd, which checks the host and readiness again
            // before showing.
            if (loading) {
                this@NiceAdHelper.showAd()
            }
        }

        override fun onAdHidden() {
            this@NiceAdHelper.dismissAllTips()
        }

        override fun onAdError(error: AdError?) {
            AppLogger.error(tag, StringCipher.decrypt("", "") + error?.message)
            this@NiceAdHelper.dismissAllTips()
        }

        override fun onHeaderRewardDismissed() {
            this@NiceAdHelper.dismissHeaderReward()
        }


    }

    fun showEdgeTip(adEdgeTipParams: TipConfig) {
        // Returns without effect if the host is gone. The work runs in the activity's
        // lifecycleScope, so the timed dismissal is cancelled together with the activity.
        val activity = hostRef.get() ?: return
        val lifecycleOwner = activity
        lifecycleOwner.lifecycleScope.launch {
            val tipsView = ImageView(activity).apply {
                setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                adjustViewBounds = true
            }

            val layoutParam = WindowManager.LayoutParams().apply {
                format = -2
                width = DensityUtils.dpToPx(175, activity)
                height = DensityUtils.dpToPx(28, activity)
                y = DensityUtils.dpToPx(80, ActivityUtils.getTopActivity())
                x = DensityUtils.dpToPx(16, ActivityUtils.getTopActivity())
                gravity = Gravity.START or Gravity.TOP
                windowAnimations = 0
                // Not touchable and not focusable, so the tip is purely visual and touches and
                // keys reach the window beneath it.
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                type = WindowManager.LayoutParams.TYPE_APPLICATION
            }

            TipHelper.show(
                adEdgeTipParams.tag, tipsView, layoutParam
            )

            val duration = adEdgeTipParams.dismissDuration
            // Only a positive duration schedules removal; createEdgeTipParams uses -1, so such an
            // edge tip stays until it is dismissed explicitly.
            if (duration != -1L && duration > 0) {
                delay(duration)
                adCache.remove(StringCipher.decrypt("", ""))
                TipHelper.dismiss(adEdgeTipParams.tag)
            }
        }
    }

    /**
     * Same flow as showEdgeTip, but inflates a layout that is centred horizontally 120dp from the
     * top.
     */
    fun showHeaderRewardTip(tipsData: TipConfig) {
        val activity = hostRef.get() ?: return
        val lifecycleOwner = activity
        lifecycleOwner.lifecycleScope.launch {
            val tipsView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_video_ad_header_reward_tip, null, false)

            val layoutParam = WindowManager.LayoutParams().apply {
                format = -2
                width = DensityUtils.dpToPx(276, activity)
                height = DensityUtils.dpToPx(60, activity)
                y = DensityUtils.dpToPx(120, ActivityUtils.getTopActivity())
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                windowAnimations = 0
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                type = WindowManager.LayoutParams.TYPE_APPLICATION
            }
            TipHelper.show(
                tipsData.tag, tipsView, layoutParam
            )

            val duration = tipsData.dismissDuration
            if (duration != -1L && duration > 0) {
                delay(duration)
                adCache.remove(StringCipher.decrypt("", ""))
                TipHelper.dismiss(tipsData.tag)
            }
        }
    }

    /**
     * Empty content falls back to DEFAULT_TIP_TEXT; the toast appears only while the host is still
     * referenced.
     */
    fun showTip(content: String = "") = showToast(if (content.isEmpty()) DEFAULT_TIP_TEXT else content)

    /**
     * 展示吐司toast.
     */
    fun showToast(content: String) {
        hostRef.get()?.let {
            ToastUtils2.show(content, it)
        }
    }

    /**
     * With the 2500 ms from createCenterTipParams, the tip disappears 2.5 s after showing unless
     * the activity's scope is cancelled first.
     */
    fun showCenterTip(tipsData: TipConfig) {
        val activity = hostRef.get() ?: return
        val lifecycleOwner = activity
        lifecycleOwner.lifecycleScope.launch {
            val params = TipViewFactory.createLayoutParams(activity)
            val tipsView =
                TipViewFactory.createView(LayoutInflater.from(ActivityUtils.getTopActivity()), tipsData.tipTxt)
            TipHelper.show(tipsData.tag, tipsView, params)

            tipsData.dismissDuration.let { duration ->
                if (duration != -1L && duration > 0) {
                    // 自动关闭
                    delay(duration)
                    adCache.remove(StringCipher.decrypt("", ""))
                    TipHelper.dismiss(tipsData.tag)
                }
            }
        }
    }

    /**
     * showPrompt receives whether a load is in progress and returns whether to start loading with
     * auto-show. Without showPrompt, an unready ad only logs and returns.
     */
    fun showAd(showPrompt: ((loading: Boolean) -> Boolean)? = null) {
        AppLogger.info(tag, StringCipher.decrypt("", ""))
        skipped = false
        if (shouldSkipShow()) {
            //宿主被回收或广告已销毁
            AppLogger.error(tag, StringCipher.decrypt("", ""))
            return
        }
        if (!isAdReady()) {
            // This local comes from state and is distinct from the auto-show field of the same
            // name.
            val loading = state == NiceAdState.LOADING
            val shouldStartLoading = showPrompt?.invoke(loading) ?: false
            if (shouldStartLoading) {
                this@NiceAdHelper.startLoading(true)
            }
            AppLogger.error(tag, StringCipher.decrypt("", ""))
            return
        }
        val hostActivityOrNull: FragmentActivity? = hostRef.get()
        // Checked again because the activity can be finishing or destroyed while the weak
        // reference is still set.
        if (hostActivityOrNull != null && !hostActivityOrNull.isDestroyed && !hostActivityOrNull.isFinishing) {
            adHolder.show(hostActivityOrNull)
        }
    }

    /**
     * Same fallback as showTip, but with DEFAULT_PROMPT_TEXT.
     */
    fun showDefaultPrompt(content: String = "") = showToast(if (content.isEmpty()) DEFAULT_PROMPT_TEXT else content)

    /**
     * 展示还未展示的 Tips.
     */
    fun showPendingTips() {
        // Each block uses a non-local return, so a disabled config ends the whole method: a
        // disabled centre tip also prevents the edge and header reward tips from showing.
        adCache[CENTER_TIP_KEY]?.let { tips ->
            if (!tips.isEnabled()) {
                return
            }
            showCenterTip(tips)
        }

        adCache[EDGE_TIP_KEY]?.let { tips ->
            if (!tips.isEnabled()) {
                return
            }
            showEdgeTip(tips)
        }
        adCache[HEADER_REWARD_KEY]?.let { tips ->
            if (!tips.isEnabled()) {
                return
            }
            showHeaderRewardTip(tips)
        }
    }

    /**
     * Dismisses and removes each enabled tip in centre, edge, header order. A disabled entry
     * returns from the method, leaving itself and the entries after it in the cache.
     */
    fun dismissAllTips() {
        adCache[CENTER_TIP_KEY]?.let {
            if (!it.isEnabled()) {
                return
            }
            TipHelper.dismiss(it.tag)
            adCache.remove(CENTER_TIP_KEY)
        }
        adCache[EDGE_TIP_KEY]?.let { tips ->
            if (!tips.isEnabled()) {
                return
            }
            TipHelper.dismiss(tips.tag)
            adCache.remove(EDGE_TIP_KEY)
        }
        adCache[HEADER_REWARD_KEY]?.let { tips ->
            if (!tips.isEnabled()) {
                return
            }
            TipHelper.dismiss(tips.tag)
            adCache.remove(HEADER_REWARD_KEY)
        }
    }

    fun isSkippedFlag() = skipped

    fun setSkipped(skipped: Boolean) {
        this.skipped = skipped
    }

    /**
     * The -1 duration means no automatic dismissal; the empty text goes unused, since showEdgeTip
     * draws an image.
     */
    fun createEdgeTipParams(): TipConfig {
        return TipConfig(
            true, tag + EDGE_TIP_KEY, "", -1L
        )
    }

    fun createCenterTipParams(tipTxt: String): TipConfig {
        return TipConfig(
            true, tag + CENTER_TIP_KEY, tipTxt, 2500L
        )
    }

    /**
     * 判断广告是否已就绪.
     */
    fun isAdReady() = adHolder.isReady()

    /**
     * Clears the auto-show flag read by onAdLoaded without touching any load in progress.
     */
    fun clearLoading() {
        loading = false
    }

    /**
     * Sets the auto-show flag without starting a load, so a load already running shows the ad on
     * completion.
     */
    fun markLoading() {
        loading = true
    }

    /**
     * Each tip tag is built as tag plus one of these keys, and the same keys index adCache.
     */
    companion object {
        @JvmField val EDGE_TIP_KEY = StringCipher.decrypt("", "")
        @JvmField val CENTER_TIP_KEY = StringCipher.decrypt("", "")
        @JvmField val HEADER_REWARD_KEY = StringCipher.decrypt("", "")
        @JvmField val DEFAULT_TIP_TEXT = StringCipher.decrypt("", "")
        @JvmField val DEFAULT_PROMPT_TEXT = StringCipher.decrypt("", "")
    }
}
