/*
 * Shows the signed-in user's VIP card with avatar, nickname, days until VIP expiry and a
 * bind-account prompt. initData fills the card from the stored login response and opens the
 * optional login screen if the login state has been cleared. The upgrade button opens the VIP
 * purchase screen and records a tracking event. A successful result for request code 1026
 * refreshes the card.
 */
package com.quaronia.finevideo.module.vip.vipcenter

import android.content.Intent
import androidx.core.view.isVisible
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVipCenterBinding
import com.quaronia.finevideo.module.vip.vipcenter.vm.VipCenterVM
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.GlideImageLoader
import unnamed.StringCipher
import unnamed.TrackHelper
import unnamed.UserSessionManager

class VipCenterActivity : BaseVBActivity<ActivityVipCenterBinding, VipCenterVM>() {
    override fun initData() {
        // The card is filled before the login check, so any stored session data shows behind the
        // login screen.
        refreshUserInfo()

        if (UserSessionManager.isLoginStateCleared()) {
            // 跳转登录
            LoginActivity.startOptionalLogin(this@VipCenterActivity)
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 跳转登录
        binding.tvBindAccount.setOnClickListener {
            LoginActivity.startOptionalLogin(this@VipCenterActivity)
        }

        // 立即开通会员
        binding.tvUpgradeVip.setOnClickListener {
            // Opens the purchase screen for a result under request code 1009, with a source string
            // taken from StringCipher.decrypt.
            VipActivity.start(this, null,
                requestCode = 1009,
                source = StringCipher.decrypt("", ""))


            // The event is sent only when tracking info is available; otherwise the click just
            // opens the purchase screen.
            TrackHelper.getTrackInfo()?.let {
                TrackHelper.trackEvent(
                    StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    it
                )
            }
        }

    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * 刷新用户信息 UI
     */
    fun refreshUserInfo() {
        // With no stored login response the method returns at once, leaving the views as they
        // were.
        val tokenEx = UserSessionManager.getLoginResponse() ?: return

        GlideImageLoader.loadTintedAvatar(this@VipCenterActivity, tokenEx.avatarUrl, binding.ivHead, true, true)

        binding.tvNickname.text = tokenEx.nickname
        binding.tvVipExpireTime.text =
            getString(R.string.text_vip_days_due).format(tokenEx.vipExpireDay)
        // The bind-account link stays visible only while the login state is cleared, so it hides
        // once a refresh sees a restored login.
        binding.tvBindAccount.isVisible = UserSessionManager.isLoginStateCleared()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1026 with RESULT_OK re-reads the session; any other request or result
        // code refreshes nothing.
        if (requestCode == 1026 && resultCode == RESULT_OK) {
            // 获取用户信息
            refreshUserInfo()
        }
    }
}
