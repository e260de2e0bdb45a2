package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.finevideo.start.Backend
import com.quaronia.finevideo.vm.LoginVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.UserSessionManager
import java.time.Duration

/**
 * The phone log-in on the backend stand-in: the page checks the input, and its model logs in with phone and
 * code (the account the backend answers becomes the user, not VIP) or reports the backend's refusal.
 * (The page's own confirm goes on to a network check that asks the system for a service under a hidden,
 * here empty, name, so the tests drive the model the confirm hands the input to.)
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val backend = Backend("login.json")

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun thePhoneAndCodeLogTheUserIn() {
        val model = LoginVM()
        model.login("13800138000", "123456")
        AppDriver.waitFor { model.loginLiveData().value != null }

        assertEquals("phone-13800138000", UserSessionManager.getUserId())
        assertFalse(UserSessionManager.hasActiveVip())
    }

    @Test
    fun aWrongPhoneOrCodeIsRefused() {
        val login = AppDriver.start(Intent(AppDriver.app(), LoginActivity::class.java)) as LoginActivity
        login.binding.etLoginPhone.setText("12345")
        click(login.binding.tvConfirm)
        assertEquals(login.getString(R.string.toast_login_input_correct_phone), ShadowToast.getTextOfLatestToast())

        login.binding.etLoginPhone.setText("13800138000")
        click(login.binding.tvConfirm)
        assertEquals(login.getString(R.string.toast_login_input_correct_code), ShadowToast.getTextOfLatestToast())

        val model = LoginVM()
        model.login("13800138000", "000000")
        AppDriver.waitFor { model.messageLiveData().value != null }
        assertEquals("Wrong verification code", model.messageLiveData().value)
        assertEquals("", UserSessionManager.getUserId())
    }
}
