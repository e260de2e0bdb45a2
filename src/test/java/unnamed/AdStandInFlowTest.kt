/*
 * Drives the app's ad classes through whole flows inside Robolectric, with a real FragmentActivity
 * as host: load, show and close, caching, and loader creation per source. Listeners write what
 * they receive into local lists or variables. The tests then compare whole event sequences, so an
 * extra, missing or reordered callback fails them. Before checking callbacks that follow a load or
 * show, the tests drain the main looper with idle(). They skip idle() where the answer must come
 * at once, as for the not-ready error and the bottom pool config.
 */
package unnamed

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.yao.guang.adcore.ad.data.PositionConfigBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's ad helpers run load → show → close on the ad SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdStandInFlowTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh
     * activity; setup() takes it through create, start and resume so it can host ads.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs the tasks queued on the main looper, so callbacks posted there by a load or show have
     * fired before the next assertion reads the recorded values.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun niceAdHelperLoadsShowsAndReportsTheReward() {
        val helper = NiceAdHelper(activity, "reward_position")
        var loaded = 0
        var result: Boolean? = null
        helper.setOnLoaded { loaded++ }
        helper.setOnResult { result = it }

        helper.startLoading()
        idle()
        assertEquals(1, loaded)
        // The ready flag is checked here after loading and again after showing, where it must be
        // false: a shown ad no longer counts as ready.
        assertTrue(helper.isAdReady())

        helper.showAd()
        idle()
        // result holds the value given to setOnResult, here true, and it must agree with the
        // rewarded flag of the adHolder's last result.
        assertEquals(true, result)
        assertTrue(helper.adHolder.getLastResult().isRewarded())
        assertFalse(helper.isAdReady())
    }

    @Test
    fun adInAContainerIsShownAndClosedWithoutReward() {
        val events = mutableListOf<String>()
        // With a container set, the expected events are loaded, shown and closed, with no "reward"
        // entry between them and a last result that is not rewarded.
        val params = AdCallback().also { it.container = FrameLayout(activity) }
        val loader = AdLoader3(activity, AdRequest("splash_position"), params, object : AdListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdShow() { events += "shown" }
            override fun onRewardFinish() { events += "reward" }
            override fun onAdClosed() { events += "closed" }
        })
        loader.load()
        idle()
        loader.show(activity)
        idle()
        assertEquals(listOf("loaded", "shown", "closed"), events)
        assertFalse(loader.getLastResult().isRewarded())
    }

    @Test
    fun showBeforeLoadReportsAnErrorAndDestroyStopsEvents() {
        var error: AdError? = null
        var loaded = false
        val loader = AdLoader3(activity, AdRequest("any_position"))
        loader.setListener(object : AdListener {
            override fun onAdError(e: AdError?) { error = e }
            override fun onAdLoaded() { loaded = true }
        })
        // show() without a prior load fails at once: the error code is checked before any idle()
        // and must be CODE_NOT_READY.
        loader.show(activity)
        assertEquals(AdError.CODE_NOT_READY, error?.code)

        loader.load()
        // destroy() right after load(), before the looper runs, must cancel the pending load:
        // onAdLoaded never fires and adResult stays null.
        loader.destroy()
        idle()
        assertFalse(loaded)
        assertTrue(loader.isDestroyed())
        assertNull(loader.adResult)
    }

    @Test
    fun preloadedAdIsTakenFromTheCacheByTheNextLoad() {
        val position = "cached_position"
        // preload() on a loader that is then dropped puts a loaded ad for this position into
        // AdCacheManager, which getValidLoader must return.
        AdLoader3(activity, AdRequest(position)).preload()
        idle()
        val cached = AdCacheManager.getInstance().getValidLoader(position)
        assertTrue(cached != null)

        var loaded = false
        val loader = AdLoader3(activity, AdRequest(position))
        loader.setListener(object : AdListener {
            override fun onAdLoaded() { loaded = true }
        })
        loader.load()
        idle()
        assertTrue(loaded)
        // The new loader reuses the cached instance instead of loading its own, and taking it
        // clears the cache entry, so a second getValidLoader gives null.
        assertTrue(cached === loader.loadedLoader)
        assertNull(AdCacheManager.getInstance().getValidLoader(position))
    }

    @Test
    fun waitingAdsAlreadyCachedArePassedOverForTheNextWaitingOne() {
        assertTrue(ActivityStack.getTopActivity() != null) // the cache loads the waiting ads from the front activity
        val cache = AdCacheManager.getInstance()
        // Tops the cache up to MAX_CACHE_SIZE by subtracting what cachingAds already holds, so the
        // count is right even if ads are already caching; with a size of 5 and 1 already caching,
        // four slot_ positions are added.
        repeat(AdCacheManager.MAX_CACHE_SIZE - cache.cachingAds.size) { cache.cacheAd(activity, AdRequest("slot_$it")) }
        repeat(6) { cache.cacheAd(activity, AdRequest("twice_queued")) } // the cache is full: all wait
        // After idle the waiting queue must be empty and last_queued cached: once one twice_queued
        // ad is cached, its repeats must not block the entry behind them.
        cache.cacheAd(activity, AdRequest("last_queued"))
        idle()
        assertTrue(cache.waitingQueue.isEmpty())
        assertTrue(cache.getValidLoader("last_queued") != null)
    }

    @Test
    fun kuaishouLoaderLoadsAndShowsItsVideo() {
        val events = mutableListOf<String>()
        // A non-zero adId yields an ad here; the next test uses adId "0" to get a failure instead.
        val item = PositionConfigBean.PositionConfigItem().apply { adId = "9001"; adPlatform = "KuaiShou" }
        val loader = KuaiShouRewardVideoLoader(
            activity, AdRequestParams(AdRequest("ks_position"), "KuaiShou"), item,
            RecordingCallback(events), AdCallback(), "ks_position"
        )
        loader.loadAd()
        idle()
        assertEquals(listOf("loaded"), events)
        assertTrue(loader.adInfo != null)

        loader.showAd(activity)
        idle()
        // Showing appends video start, video finish, page dismissed and close in that order; no
        // "shown" or "reward" entry is expected.
        assertEquals(listOf("loaded", "videoStarted", "videoFinished", "pageDismissed", "closed"), events)
    }

    @Test
    fun kuaishouLoaderFailsForAPositionWithoutAd() {
        val events = mutableListOf<String>()
        val item = PositionConfigBean.PositionConfigItem().apply { adId = "0" }
        val loader = KuaiShouRewardVideoLoader(
            activity, AdRequestParams(AdRequest("ks_position"), "KuaiShou"), item,
            RecordingCallback(events), AdCallback(), "ks_position"
        )
        loader.loadAd()
        idle()
        // Exactly one callback arrives, the failure, and its message follows the "failed:" prefix
        // that RecordingCallback adds.
        assertEquals(1, events.size)
        assertTrue(events[0].startsWith("failed:"))
    }

    @Test
    fun bottomPoolConfigAndCsjFactoryGiveLoadersOfTheirSource() {
        var config: com.yao.guang.adcore.ad.data.BottomAdPoolConfig? = null
        // The config is read right after loadConfig with no idle() in between, so the callback
        // must run before loadConfig returns.
        BottomAdPoolConfigSource().loadConfig { config = it }
        val pools = config!!.poolConfigs
        // The three pools have position types 1, 4 and 6; pools[2] is the type-6 pool, and its
        // first config is a CSJ item.
        assertEquals(listOf(1, 4, 6), pools.map { it.adPositionType })
        val item = pools[2].configs[0]
        assertEquals("CSJ", item.adPlatform)

        val factory = CsjAdLoaderFactory()
        val request = AdRequest(pools[2].adPosId)
        assertTrue(factory.createLoader(activity, AdRequestParams(request, "csj"), item, null, AdCallback(), request.position) != null)
        // The factory answers per source: the same CSJ item gives a loader for the source "csj"
        // and null for "GDT".
        assertNull(factory.createLoader(activity, AdRequestParams(request, "GDT"), item, null, AdCallback(), request.position))
    }

    /**
     * Turns each AdCallback2 call into a short tag in order of arrival, with a failure's message
     * after "failed:", so tests can compare whole sequences.
     */
    private class RecordingCallback(private val events: MutableList<String>) : AdCallback2 {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailed(message: String?) { events += "failed:$message" }
        override fun onAdShowed() { events += "shown" }
        override fun onAdShowFailed(error: AdError?) { events += "showFailed" }
        override fun onAdClicked() { events += "clicked" }
        override fun onVideoStarted() { events += "videoStarted" }
        override fun onVideoFinished() { events += "videoFinished" }
        override fun onSkippedVideo() { events += "skipped" }
        override fun onRewardFinish() { events += "reward" }
        override fun onPageDismissed() { events += "pageDismissed" }
        override fun onAdClosed() { events += "closed" }
    }
}
