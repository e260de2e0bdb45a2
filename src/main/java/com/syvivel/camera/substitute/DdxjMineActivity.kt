package com.syvivel.camera.substitute

import android.content.Intent
import android.os.Bundle
import com.quaronia.finevideo.module.splash.SplashActivity
import com.quaronia.finevideo.ui.activity.FeedbackActivity
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.syvivel.camera.substitute.databinding.DdxjActivityMineBinding
import unnamed.AgreementNavigator
import unnamed.ServiceLoaderUtils

/**
 * The substitute front end's mine page, opened from the photography tab. Besides going back, it opens the privacy
 * policy, the user agreement and the feedback page, and leads back to the privacy agreement: the app starts over
 * from its splash, which asks for the consent again.
 */
class DdxjMineActivity : BaseSubstituteActivity<DdxjActivityMineBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBtnBack.setOnClickListener { finish() }
        binding.tvPrivacy.setOnClickListener { ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openPrivacyPolicy(this) }
        binding.tvUserProtocol.setOnClickListener { ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openUserProtocol(this) }
        binding.tvFeedback.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
        binding.tvBackPrivacyAgreement.setOnClickListener {
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }
}
