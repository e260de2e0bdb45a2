package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConstants
import unnamed.PreferenceStore
import unnamed.UserSessionManager

/**
 * Personal edit, opened from the mine page's head: a new nickname is sent to the backend and its answer is shown.
 * (The update's answer comes back under the same empty tag as the details, so the page shows it and stays open.)
 */
@RunWith(RobolectricTestRunner::class)
class PersonalEdActivityTest {
    @get:Rule
    val backend = Backend("phone-user.json")
    private val server get() = backend.server

    private fun openFromMine(): PersonalEdActivity {
        PreferenceStore.putString(AppConstants.CURRENT_USER_ID, "phone-13800138000")
        val main = AppDriver.start(Intent(AppDriver.app(), MainActivity::class.java).putExtra("from", "test")) as MainActivity
        AppDriver.waitFor { main.binding.llTabBar.childCount == 1 }
        main.binding.llTabBar.getChildAt(0).performClick()
        AppDriver.idle()
        main.findViewById<View>(R.id.iv_btn_mine).performClick()
        val mine = AppDriver.follow(main) as MineActivity
        AppDriver.waitFor { !UserSessionManager.isLoginStateCleared() }
        mine.findViewById<View>(R.id.iv_mine_head).performClick()
        return AppDriver.start(shadowOf(mine).nextStartedActivity) as PersonalEdActivity
    }

    private fun enterNickname(page: PersonalEdActivity, name: String, save: Boolean = true) {
        page.findViewById<View>(R.id.ll_mine_nike).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        AppDriver.idle()
        firstEditText(dialog.window!!.decorView)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        if (save) page.findViewById<View>(R.id.iv_mine_ok).performClick()
    }

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aNewNicknameIsSentAndTheAnswerShown() {
        val page = openFromMine()
        enterNickname(page, "Sunny")

        // The backend stand-in answers with the sent nickname as the self-description, which the page shows.
        val describe = page.findViewById<EditText>(R.id.et_mine_des)
        AppDriver.waitFor { describe.text.toString() == "Sunny" }
        assertFalse(page.isFinishing)
    }

    @Test
    fun aRefusedUpdateLeavesThePageAsEdited() {
        val page = openFromMine()
        enterNickname(page, "Taken")

        // The page shows nothing of the refusal: wait until the backend has sent it.
        AppDriver.waitFor { server.answered.any { it["nickname"]?.asString == "Taken" } }
        AppDriver.idle()
        assertEquals("", page.findViewById<EditText>(R.id.et_mine_des).text.toString())
        assertEquals("Taken", page.findViewById<TextView>(R.id.tv_mine_nike).text.toString())
        assertFalse(page.isFinishing)
    }

    @Test
    fun closingWithANewNicknameNotYetSentAsksFirst() {
        val page = openFromMine()
        enterNickname(page, "Sunny")
        AppDriver.waitFor { page.findViewById<EditText>(R.id.et_mine_des).text.toString() == "Sunny" } // the saved answer
        enterNickname(page, "Moon", save = false)

        page.findViewById<View>(R.id.iv_mine_close).performClick()
        assertFalse(page.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the leave-without-saving question
    }
}
