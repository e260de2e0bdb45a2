/*
 * Opens a photography group's detail through the main page's second tab, whose list must hold five
 * groups. With WRITE_EXTERNAL_STORAGE granted, saving group 1's four pictures shows a success
 * toast, and a second tap shows the already-saved toast. Without the grant, the first tap on group
 * 0's save button shows only an explanation dialog and no toast.
 */
package com.syvivel.camera.substitute.photography

import android.Manifest
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.start.AppDriver
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.SubstituteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The photography tab: its groups, a group's detail and saving its pictures. */
@RunWith(RobolectricTestRunner::class)
class DdxjPhotographyDetailActivityTest {

    private fun openGroup(position: Int): DdxjPhotographyDetailActivity {
        val main = SubstituteDriver.openMainThroughRoute()
        main.findViewById<View>(R.id.tv_tab2).performClick()
        AppDriver.idle()
        val groups = main.findViewById<RecyclerView>(R.id.rv_list_photography)
        assertEquals(5, groups.adapter!!.itemCount)
        // Group cards start the detail through the application's queue, from which the next line
        // takes the intent.
        groups.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return AppDriver.start(shadowOf(AppDriver.app()).nextStartedActivity) as DdxjPhotographyDetailActivity
    }

    @Test
    fun aGroupsDetailSavesItsPicturesOnce() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val detail = openGroup(1)
        assertEquals("北国的秋", detail.findViewById<android.widget.TextView>(R.id.tv_title).text)
        assertEquals(4, detail.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)

        detail.findViewById<View>(R.id.iv_btn_save).performClick()
        // Waits for the first toast instead of idling once, so the check does not depend on how
        // many idles the save takes; the second tap's toast is checked at once.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存成功, 请到相册查看!", ShadowToast.getTextOfLatestToast())
        detail.findViewById<View>(R.id.iv_btn_save).performClick()
        assertEquals("已保存过, 请勿重复保存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutTheStoragePermissionTheFirstSaveOnlyExplainsIt() {
        val detail = openGroup(0)
        detail.findViewById<View>(R.id.iv_btn_save).performClick()
        AppDriver.idle()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        // A null latest toast means no toast was shown at all, only the dialog.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
