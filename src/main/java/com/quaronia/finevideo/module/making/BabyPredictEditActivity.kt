/*
 * Runs a screen where the user picks a father photo and a mother photo, chooses girl or boy, and
 * starts a baby prediction through BabyPredictEditVM. Tile clicks record which parent is being
 * picked, request a permission in a coroutine, and open the material picker. The returned file
 * comes back through onActivityResult, which validates it, stores it in the view model and shows
 * it in the matching tile. The start button either calls startPredict or opens the unlock page.
 * Loading, message and result LiveData from the view model then drive the dialog, toasts and
 * navigation to the completed page.
 */
package com.quaronia.finevideo.module.making

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictEditBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
import com.quaronia.finevideo.module.making.vm.BabyPredictEditVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.PermissionHelper
import unnamed.StringCipher
import unnamed.ToastHelper
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.isNotNullOrEmpty

class BabyPredictEditActivity : BaseVBActivity<ActivityBabyPredictEditBinding, BabyPredictEditVM>(), View.OnClickListener {
    /**
     * Created on first access, so the first updateLoadingState call builds the dialog even when
     * isLoading is false, because isShowing is read.
     */
    private val loadingDialogLazy = lazy { BabyPredictLoadingDialog(this) }
    private val toastLazy = lazy { BabyPredictToast(this) }
    private val toast: BabyPredictToast by toastLazy
    private val loadingDialog by loadingDialogLazy
    /**
     * Holds the start button's pulse once it has been built; startButtonPulse and onDestroy both
     * read it.
     */
    private var predictAnimator: AnimatorSet? = null

    companion object Launcher {
        /**
         * The talent id goes into the intent as a string extra and is read back in initData.
         */
        fun start(context: Context, talentId: String) {
            val intent = Intent()
                .putExtra(StringCipher.decrypt("", ""), talentId)
            intent.setClass(context, BabyPredictEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // A missing extra gives null, which orEmpty turns into an empty id before it reaches the
        // view model.
        val talentId = intent.getStringExtra(StringCipher.decrypt("", ""))
        viewModel.setTalentId(talentId.orEmpty())
        // Tracking info is reset to defaults first, so the page-show event carries fresh info
        // rather than info left over from an earlier screen.
        VideoEffectTracker.apply {
            this.updateTrackInfo(VideoEffectTrackInfo.createDefault())
            this.trackPageShow(viewModel.trackPageName(), "", currentTrackInfo())
        }
    }

    override fun bindEvents() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.flFather.setOnClickListener(this)
        mBinding.flMother.setOnClickListener(this)
        mBinding.flGirl.setOnClickListener(this)
        mBinding.flBoy.setOnClickListener(this)
        mBinding.ivStartPredict.setOnClickListener(this)
        // All three observers are bound to this activity's lifecycle, so they only deliver while
        // it is active and are removed on destroy.
        viewModel.loadingLiveData().observe(this) { isLoading ->
            updateLoadingState(isLoading)
        }
        viewModel.toastLiveData().observe(this) { message ->
            showPredictMessage(message)
        }
        // The view model turns each emitted path into completed-page data with parseResult, and
        // that data opens BabyPredictCompletedActivity.
        viewModel.resultLiveData().observe(this) { videoPath ->
            openCompletedPage(videoPath)
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false)
            .transparentStatusBar().keyboardEnable(true).init()
    }

    /**
     * Only changes the dialog when it disagrees with isLoading, so repeated true or false values
     * neither show it twice nor dismiss a hidden dialog.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading && !loadingDialog.isShowing()) {
            loadingDialog.show()
        } else if (!isLoading && loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Every message from the view model also sets its predict loading flag to false before the
     * toast is shown.
     */
    private fun showPredictMessage(message: String) {
        viewModel.setPredictLoading(false)
        ToastHelper.showToast(message, AppContext.getContext())
    }

    private fun openCompletedPage(videoPath: String) {
        val completedData = viewModel.parseResult(videoPath)
        BabyPredictCompletedActivity.start(this, completedData)
    }

    /**
     * Suspends the calling coroutine until the permission helper calls either the grant callback,
     * which resumes with true, or the deny callback, which resumes with false. If neither fires,
     * the coroutine stays suspended until lifecycleScope is cancelled.
     */
    private suspend fun checkPermission(): Boolean {
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermission(
                this,
                listOf(StringCipher.decrypt("", "")),
                StringCipher.decrypt("", ""),
                { continuation.resume(true) },
                { continuation.resume(false) },
                true
            )
        }
    }

    /**
     * Shows the subscription dialog, whose callback either routes the user to login or, after a
     * successful payment, starts the prediction.
     */
    private fun showSubscribeVipDialog() {
        VipSubscribePlanDialog
            .newInstance(2, VideoEffectTracker.currentTrackInfo(), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), { action ->
                when {
                    // The event is tracked only when current track info is non-null. The login
                    // page opens only when hasVipAndPhone(true) returns true.
                    action.needLogin() -> {
                        VideoEffectTracker.currentTrackInfo()?.let {
                            VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), it)
                        }
                        if (UserSessionManager.hasVipAndPhone(true)) {
                            LoginActivity.startRequiredLogin(this@BabyPredictEditActivity)
                        }
                    }

                    // The prediction starts before the payment event is tracked.
                    action.isPaySuccess() -> {
                        viewModel.startPredict()
                        VideoEffectTracker.currentTrackInfo()?.let {
                            VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), it)
                        }
                    }
                }
            })
            .show(supportFragmentManager, StringCipher.decrypt("", ""))
    }


    /**
     * The isStarted guard stops a second pick, such as the mother photo after the father photo,
     * from stacking another animator set on the same button.
     */
    private fun startButtonPulse() {
        if (predictAnimator?.isStarted == true) return

        // With REVERSE and INFINITE, each 300 ms run from 0.95 to 1.0 is followed by a 300 ms run
        // back, giving a 600 ms pulse that never ends on its own.
        val scaleXAnimator = ObjectAnimator.ofFloat(
            mBinding.ivStartPredict, StringCipher.decrypt("", ""), 0.95f, 1.0f
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 300
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(
            mBinding.ivStartPredict, StringCipher.decrypt("", ""), 0.95f, 1.0f
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 300
        }

        // scaleXAnimator and scaleYAnimator are played together so both move in step.
        predictAnimator = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
        }

        predictAnimator?.start()
    }

    /**
     * Each request code is handled on its own, and any other code is ignored after the superclass
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Handles a picked LocalFile. It leaves silently on a result other than RESULT_OK or
            // when the extra is absent, and shows an error toast when the file is unusable.
            1028 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                if (data == null || !data.hasExtra(StringCipher.decrypt("", ""))) {
                    return
                }
                val localFile = data.getSerializableExtra(StringCipher.decrypt("", "")) as LocalFile
                // A file is accepted only if its path is non-empty, the file exists on disk, and
                // the view model accepts its gender.
                if (localFile.path.isNotNullOrEmpty() && FileUtils.isFileExists(localFile.path) && viewModel.checkGender(localFile.gender)) {
                    // Which tile gets the photo depends on the flag the fl_father or fl_mother
                    // click set before the picker opened.
                    if (viewModel.isSelectingFather()) {
                        // 处理父亲照片
                        viewModel.setFatherFile(localFile)
                        val path = localFile.path
                        // 加载图片
                        ImageLoader.loadRoundedCorner(this, path, mBinding.ivFather,
                            R.color.color_F6F5F7, DensityUtils.dp2px(8, this),
                            0, RoundedCornersTransformation.CornerType.LEFT)
                        mBinding.flFather.setBackgroundColor(Color.TRANSPARENT)
                        mBinding.ivFatherAdd.visibility = View.GONE
                        // 启动按钮动画
                        startButtonPulse()
                    } else if (!viewModel.isSelectingFather()) {
                        // 处理母亲照片
                        viewModel.setMotherFile(localFile)
                        val path = localFile.path
                        // 加载图片
                        ImageLoader.loadRoundedCorner(this, path, mBinding.ivMother,
                            R.color.color_F6F5F7, DensityUtils.dp2px(8, this),
                            0, RoundedCornersTransformation.CornerType.RIGHT)
                        mBinding.flMother.setBackgroundColor(Color.TRANSPARENT)
                        mBinding.ivMotherAdd.visibility = View.GONE
                        // 启动按钮动画
                        startButtonPulse()
                    }
                } else {
                    // 显示错误Toast
                    toast.show(StringCipher.decrypt("", ""))
                }
            }

            // A RESULT_OK on this code closes this screen as well.
            1031 -> {
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }
            1041 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Either of two boolean extras being true starts the prediction. A null intent
                    // makes both sides false through the comparison with true.
                    val hasBuySingleVideo = data?.getBooleanExtra(StringCipher.decrypt("", ""), false) == true ||
                            data?.getBooleanExtra(StringCipher.decrypt("", ""), false) == true
                    if (hasBuySingleVideo) {
                        viewModel.startPredict()
                    }
                }
            }
        }
    }


    override fun onClick(v: View?) {
        // Clicks that come too quickly after a previous one are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            com.syvivel.camera.R.id.iv_back -> {
                closePage()
                VideoEffectTracker.apply {
                    trackClick(viewModel.trackPageName(),
                        StringCipher.decrypt("", ""), null, "",
                        currentTrackInfo())
                }
            }
            // The selecting-father flag must be set before the picker opens, because
            // onActivityResult reads it to choose the tile.
            R.id.fl_father -> {
                viewModel.setSelectingFather(true)
                openMaterialSelection()
                VideoEffectTracker.apply {
                    trackClick(viewModel.trackPageName(),
                        StringCipher.decrypt("", ""), null, "",
                        currentTrackInfo())
                }
            }
            R.id.fl_mother -> {
                viewModel.setSelectingFather(false)
                openMaterialSelection()
                VideoEffectTracker.apply {
                    trackClick(viewModel.trackPageName(),
                        StringCipher.decrypt("", ""), null, "",
                        currentTrackInfo())
                }
            }
            // Switches both tabs at once, giving girl the selected background, white text and icon
            // while boy returns to its unselected look, then tells the view model.
            R.id.fl_girl -> {
                // 选中女孩
                mBinding.flGirl.setBackgroundResource(R.drawable.bg_baby_predict_girl_selected)
                mBinding.tvGirl.setTextColor(Color.WHITE)
                mBinding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_selected,
                    0,
                    0,
                    0
                )
                mBinding.flBoy.setBackgroundColor(Color.TRANSPARENT)
                mBinding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.color_boy_unselect))
                mBinding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_unselect, 0, 0, 0
                )
                viewModel.setGirlSelected(true)
                VideoEffectTracker.apply {
                    trackClick(viewModel.trackPageName(),
                        StringCipher.decrypt("", ""), null, "",
                        currentTrackInfo())
                }
            }
            R.id.fl_boy -> {
                // 选中男孩
                mBinding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
                mBinding.tvBoy.setTextColor(Color.WHITE)
                mBinding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_selected,
                    0,
                    0,
                    0
                )
                mBinding.flGirl.setBackgroundColor(Color.TRANSPARENT)
                mBinding.tvGirl.setTextColor(ContextCompat.getColor(this,R.color.color_girl_unselect))
                mBinding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_unselect, 0, 0, 0
                )
                viewModel.setGirlSelected(false)
                VideoEffectTracker.apply {
                    trackClick(viewModel.trackPageName(),
                        StringCipher.decrypt("", ""), null, "",
                        currentTrackInfo())
                }
            }
            // When the view model reports it is not ready, a toast is shown instead. The click is
            // tracked in every case.
            R.id.iv_start_predict -> {
                if (viewModel.isReadyToPredict()) {
                    // A VIP or an already unlocked prediction starts at once. Anyone else is sent
                    // to the unlock page.
                    if (UserSessionManager.isVip() || viewModel.hasUnlocked()) {
                        viewModel.startPredict()
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.start(this)
                    }
                } else {
                    toast.show(StringCipher.decrypt("", ""))
                }
                VideoEffectTracker.apply {
                    trackClick(
                        viewModel.trackPageName(),
                        StringCipher.decrypt("", ""),
                        null,
                        "",
                        currentTrackInfo()
                    )
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so a pending permission request is cancelled when the activity is
     * destroyed. A denial returns without reporting or navigating.
     */
    private fun openMaterialSelection() {
        lifecycleScope.launch {
            val permissionGranted = checkPermission()
            if (!permissionGranted) return@launch
            // 跳转到选择照片页面
            viewModel.reportEvent(StringCipher.decrypt("", ""))
            // The picked file comes back to this activity through onActivityResult.
            SelectMaterialActivity.start(this@BabyPredictEditActivity, 10)
        }
    }

    /**
     * The pulse repeats forever, so it has to be cancelled here or it would keep running against
     * the button after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        predictAnimator?.cancel()
    }
}
