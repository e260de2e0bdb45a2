/*
 * Runs the home tab's effect flow. DdxjTab1PreviewActivity is started for a DouDouTab3ItemType, a
 * photo is picked for it, then DdxjTab1EditActivity opens and its DouDouTab3EditVM converts the
 * photo through the substitute stub backend. The tests poll the model's converting, saving and
 * loading flags to know when work has ended. The outcome depends on the type: JPCARTOON converts
 * and saves one picture, JPCARTOON_HEAD shows the picked photo without any FaceCartoonPic request,
 * and CHILD gets a no-face error toast.
 */
package com.syvivel.camera.substitute.tab1

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.util.Base64
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import com.quaronia.substitute.common.LocalFile
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.SubstituteDriver
import com.syvivel.camera.substitute.bean.DouDouTab3ItemType
import com.syvivel.camera.substitute.vm.DouDouTab3EditVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home tab's preview and edit pages: a picked photo converted by the cloud effect, saved once. */
@RunWith(RobolectricTestRunner::class)
class DdxjTab1EditActivityTest {
    private var server: StubServer? = null

    @After
    fun stopBackend() = SubstituteDriver.stopBackend(server)

    private fun openEdit(type: DouDouTab3ItemType): DdxjTab1EditActivity {
        val photo = SubstituteDriver.photoInGallery()
        // The home banner's handler opens the preview of an effect this way.
        val main = SubstituteDriver.openMainThroughRoute()
        // Starts the preview the way the home banner's handler does; the main page's shadow then
        // holds its intent.
        DdxjTab1PreviewActivity.start(main, type)
        val preview = AppDriver.start(shadowOf(main).nextStartedActivity)
        preview.findViewById<View>(R.id.tv_btn_select).performClick()
        val pick = shadowOf(preview).nextStartedActivityForResult
        // The select button must lead to SubstituteSelectMaterialActivity.
        assertEquals(SubstituteSelectMaterialActivity::class.java.name, pick.intent.component!!.className)
        // The pick is answered with the photo under the localFile key instead of running the
        // picker; the preview then starts the edit page.
        val picked = Intent().putExtra("localFile", LocalFile(photo.absolutePath))
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        return AppDriver.start(shadowOf(preview).nextStartedActivity) as DdxjTab1EditActivity
    }

    /**
     * Returns the DouDouTab3EditVM kept in the edit page's ViewModelStore.
     */
    private fun model(edit: DdxjTab1EditActivity) = ViewModelProvider(edit)[DouDouTab3EditVM::class.java]

    @Test
    fun previewToEditConvertsThePhotoAndSavesTheResultOnce() {
        server = SubstituteDriver.startBackend()
        val edit = openEdit(DouDouTab3ItemType.JPCARTOON)
        val vm = model(edit)
        AppDriver.waitFor { !vm.isConverting }
        // The type list shows one entry for each DouDouTab3ItemType whose type is 0, and index 1
        // is selected after opening JPCARTOON.
        assertEquals(DouDouTab3ItemType.values().count { it.type == 0 }, edit.binding.rvTypeList.adapter!!.itemCount)
        assertEquals(1, vm.selectedIndexLiveData.value)
        assertTrue(vm.isSaving)

        // Saving writes exactly one file to the public Pictures folder; a second tap only shows
        // the already-saved toast.
        edit.binding.tvSaveBtn.performClick()
        AppDriver.waitFor { !vm.isSaving }
        AppDriver.idle()
        assertEquals("保存完成! 请前往相册查看", ShadowToast.getTextOfLatestToast())
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()!!
        assertEquals(1, pictures.size)

        edit.binding.tvSaveBtn.performClick()
        assertEquals("已保存过, 不需要重复保存~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOriginalEntryShowsThePickedPhotoWithoutAConversion() {
        server = SubstituteDriver.startBackend()
        val edit = openEdit(DouDouTab3ItemType.JPCARTOON_HEAD)
        val vm = model(edit)
        AppDriver.waitFor { !vm.isConverting }
        // The shown result is the picked photo's bytes in Base64 without line breaks, and no
        // FaceCartoonPic action reached the stub, so nothing was converted.
        val picked = Base64.encodeToString(SubstituteDriver.photoInGallery().readBytes(), Base64.NO_WRAP)
        assertEquals(picked, vm.resultImageLiveData.value)
        assertTrue(server!!.answered.none { it.get("action")?.asString == "FaceCartoonPic" })
        assertFalse(vm.isSaving)
    }

    @Test
    fun aServiceErrorIsShownAndNothingCanBeSaved() {
        server = SubstituteDriver.startBackend()
        val edit = openEdit(DouDouTab3ItemType.CHILD)
        val vm = model(edit)
        // Waits for loading to end rather than for conversion, then idles so the error toast has
        // been posted.
        AppDriver.waitFor { vm.loadingLiveData.value == false }
        AppDriver.idle()
        assertEquals("未检测到人脸", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, edit.binding.clLoading.visibility)
        assertFalse(vm.isSaving)

        // After the error, the save button answers only with the already-saved toast.
        edit.binding.tvSaveBtn.performClick()
        assertEquals("已保存过, 不需要重复保存~", ShadowToast.getTextOfLatestToast())
    }
}
