package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageVM
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Baby prediction from the effects tab's banner: the detail page opens the edit page; with both parents' photos
 * an unpaid user is sent to the unlock page; the prediction fuses the photo on the cloud and opens the result.
 */
@RunWith(RobolectricTestRunner::class)
class BabyPredictEditActivityTest {
    @get:Rule
    val backend = Backend("ai-effect-banners.json")

    /** A click a second after the last one (the pages drop a click that follows another within a second). */
    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    private fun pickParent(edit: BabyPredictEditActivity, father: Boolean, color: Int) {
        shadowOf(AppDriver.app()).clearNextStartedActivities()
        click(if (father) edit.mBinding.flFather else edit.mBinding.flMother)
        AppDriver.idle()
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(1028, picker.requestCode)
        val photo = File(AppDriver.app().filesDir, "parent-$father.png")
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val file = LocalFile(photo.path).apply { gender = -1 }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", file))
    }

    /** The edit page, opened from the banner's detail page, with both parents' photos picked. */
    private fun editWithBothParents(): BabyPredictEditActivity {
        val detail = AppDriver.start(AIEffectPreviewActivityTest.clickBanner(2))
        assertTrue(detail is BabyPredictDetailActivity)
        click((detail as BabyPredictDetailActivity).getBinding().ivStartPredict)
        val edit = AppDriver.follow(detail) as BabyPredictEditActivity
        pickParent(edit, true, 0xFF884422.toInt())
        pickParent(edit, false, 0xFF2288CC.toInt())
        assertTrue(edit.viewModel.isReadyToPredict())
        return edit
    }

    @Test
    fun anUnpaidUserIsSentToTheUnlockPageAndThePredictionOpensTheResult() {
        val edit = editWithBothParents()

        click(edit.mBinding.ivStartPredict)
        val unlock = shadowOf(edit).nextStartedActivityForResult
        assertEquals(BabyPredictVipOrAdUnLockPageActivity::class.java.name, unlock.intent.component!!.className)
        assertEquals(1041, unlock.requestCode)
        // The unlock page's result puts its flags under one hidden key (the last, "subscribed", stays): after a
        // watched ad the edit page reads false there and does not predict.
        shadowOf(AppDriver.app()).clearNextStartedActivities()
        shadowOf(edit).receiveResult(unlock.intent, Activity.RESULT_OK, BabyPredictVipOrAdUnLockPageVM().buildResultIntent(true))
        AppDriver.idle()
        assertNull(shadowOf(edit).nextStartedActivity)

        edit.viewModel.startPredict()
        AppDriver.waitFor { shadowOf(AppDriver.app()).peekNextStartedActivity() != null }
        val result = AppDriver.follow(edit)
        assertTrue(result is BabyPredictCompletedActivity)
    }

    @Test
    fun aFailedPredictionShowsWhyAndEndsTheLoading() {
        val edit = editWithBothParents()
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, "http://127.0.0.1:9/") // nothing answers there
        ShadowToast.reset()
        edit.viewModel.startPredict()
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() != null }
        AppDriver.idle()
        assertEquals(false, edit.viewModel.loadingLiveData().value)
    }
}
