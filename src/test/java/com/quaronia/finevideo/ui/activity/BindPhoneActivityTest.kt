package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import com.quaronia.finevideo.R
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
import org.robolectric.shadows.ShadowToast

/**
 * Phone binding on the sign-in stand-in: the page checks the input; a right code binds the phone and closes the page,
 * a wrong one shows the backend's refusal. (The bind button's own path goes on to a network check that asks the
 * system for a service under a hidden, here empty, name, so the tests hand the input to the page's model, as the button does.)
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    @get:Rule
    val backend = Backend("phone-user.json")

    private fun open() = AppDriver.start(Intent(AppDriver.app(), BindPhoneActivity::class.java)) as BindPhoneActivity

    @Test
    fun aRightCodeBindsThePhoneAndCloses() {
        val page = open()
        page.binding.etLoginPhone.setText("13800138000")
        page.binding.etLoginPhoneCode.setText("123456")
        assertTrue(page.binding.btnBind.isEnabled)

        page.mVm.bindPhone("13800138000", "123456")
        AppDriver.waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("Phone bound", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPhoneOrCodeIsRefused() {
        val page = open()
        page.binding.etLoginPhone.setText("12345")
        assertFalse(page.binding.btnBind.isEnabled)
        page.binding.btnBind.performClick()
        assertEquals(page.getString(R.string.toast_login_input_correct_phone), ShadowToast.getTextOfLatestToast())

        page.binding.etLoginPhone.setText("13800138000")
        page.binding.btnBind.performClick()
        assertEquals(page.getString(R.string.toast_login_input_correct_code), ShadowToast.getTextOfLatestToast())

        page.mVm.bindPhone("13800138000", "000000")
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong verification code" }
        assertFalse(page.isFinishing)
    }
}
