/*
 * Shows a finished baby-prediction image and lets the user switch between a girl and a boy version
 * and save the chosen one. initData hands the launching Intent to the view model and paints the
 * tabs. initEvent then wires the clicks and observes the view model's info, loading, error and
 * message LiveData. The message stream delivers each newly generated image path, which is stored
 * under the current selection and previewed. Missing versions are generated through
 * requestImageFaceFusion, at once for active VIP users and otherwise after an unlock page or the
 * subscribe dialog. Saving sets RESULT_OK and finishes.
 */
package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictCompletedBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.vm.BabyPredictCompletedVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.DensityUtils
import unnamed.RedirectParams
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * The Activity is its own OnClickListener, so the one onClick below picks its branch by view id
 * for all five views registered in initEvent.
 */
class BabyPredictCompletedActivity : BaseVBActivity<ActivityBabyPredictCompletedBinding, BabyPredictCompletedVM>(),
    View.OnClickListener {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")

        /**
         * Starts this screen for a result with request code 1031, so the caller's onActivityResult
         * sees the RESULT_OK that a successful save sets. The path extra travels inside the Intent
         * that initData passes whole to viewModel.loadFromIntent.
         */
        fun start(activity: Activity, path: String) {
            val intent = Intent().apply {
                this.putExtra(StringDecoder.decode("", ""), path)
                setClass(activity, BabyPredictCompletedActivity::class.java)
            }
            activity.startActivityForResult(intent, 1031)
        }
    }

    /**
     * Both fields are lazy, so the dialog and the toast are built on first use, after the Activity
     * exists, and are then reused for the screen's lifetime.
     */
    val loadingDialog: BabyPredictLoadingDialog by lazy { BabyPredictLoadingDialog(this) }
    val toast: BabyPredictToast by lazy { BabyPredictToast(this) }
    /**
     * updateGenderSelection reads viewModel.selectGirl, so it runs after loadFromIntent and paints
     * the tabs from the state the view model holds once loading is done.
     */
    override fun initData() {
        viewModel.loadFromIntent(intent)
        updateGenderSelection()

        TrackHelper.trackPageShow(
            viewModel.sessionTag,
            "",
            TrackHelper.getTrackInfo()
        )
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.ivBackToHome.setOnClickListener(this)
        viewBinding.flGirl.setOnClickListener(this)
        viewBinding.flBoy.setOnClickListener(this)
        viewBinding.ivSave.setOnClickListener(this)

        // A null info shows only a toast and leaves every preview empty. Otherwise the result
        // image fills ivPreview with 8dp corners on all sides.
        viewModel.getInfoLiveData().observe(this) {
            if (it == null) {
                toast.showMessage(StringDecoder.decode("", ""))
                return@observe
            }
            GlideImageLoader.loadRoundedDefault2(
                this,
                it.completedFilePath,
                viewBinding.ivPreview,
                R.color.color_F6F5F7,
                DensityUtils.dp2px(8, this),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
            // Each parent photo is loaded only when its path is non-empty and the file exists on
            // disk. If the file is missing, that avatar view keeps whatever visibility the layout
            // gave it.
            if (StringUtils2.isNotEmpty(it.fatherFilePath) && FileUtils.isFileExists(it.fatherFilePath!!)) {
                GlideImageLoader.loadDefaultAvatar(
                    this,
                    it.fatherFilePath,
                    viewBinding.ivFatherPreview,
                    true
                )
                viewBinding.ivFatherPreview.visibility = View.VISIBLE
            }
            if (StringUtils2.isNotEmpty(it.motherFilePath) && FileUtils.isFileExists(it.motherFilePath!!)) {
                GlideImageLoader.loadDefaultAvatar(
                    this,
                    it.motherFilePath,
                    viewBinding.ivMotherPreview,
                    true
                )
                viewBinding.ivMotherPreview.visibility = View.VISIBLE
            }

        }
        // The dialog is shown or dismissed only when the new value differs from its current state.
        // Repeated true values don't stack dialogs, and a false value with no dialog open does
        // nothing.
        viewModel.getLoadingLiveData().observe(this) {
            if (it && !loadingDialog.isDialogShowing()) {
                loadingDialog.showDialog()
            } else if (!it && loadingDialog.isDialogShowing()) {
                loadingDialog.dismissDialog()
            }
        }

        // Any error ends this screen. The message is toasted on the application context, which
        // outlives the Activity, and then the Activity finishes.
        viewModel.getErrorLiveData().observe(this) {
            ToastUtils2.showToast(it, AppContext.getInstance())
            finish()
        }
        // Each emitted path is a freshly generated image. It is stored as girlFilePath or
        // boyFilePath according to whatever selectGirl holds when the path arrives. The tabs are
        // repainted first, and the path then replaces the preview.
        viewModel.getMessageLiveData().observe(this) {
            updateGenderSelection()
            if (viewModel.selectGirl) {
                viewModel.girlFilePath = it
            } else {
                viewModel.boyFilePath = it
            }
            //展示预览图
            GlideImageLoader.loadRoundedDefault2(
                this,
                it,
                viewBinding.ivPreview,
                R.color.color_F6F5F7,
                DensityUtils.dp2px(8, this),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Every branch except save performs its action and then reports a click with the view model's
     * sessionTag. The save branch reports only when it actually saves.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.syvivel.camera.R.id.iv_back -> {
                // 返回
                handleBack()
                TrackHelper.trackClick(
                    viewModel.sessionTag,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    TrackHelper.getTrackInfo()
                )
            }

            // Returns to MainActivity through AppContext.backToActivity, then posts event 10034
            // carrying RedirectParams(4, 0, null) on EventBus2 for its subscribers.
            R.id.iv_back_to_home -> {
                AppContext.getInstance().backToActivity(MainActivity::class.java)
                val params = RedirectParams(4, 0, null)
                EventBus2.getDefault().post(EventMessage(10034, params))
                TrackHelper.trackClick(
                    viewModel.sessionTag,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    TrackHelper.getTrackInfo()
                )
            }

            // The girl tab counts as having no usable image when its path is empty or the file is
            // gone. In that case VIP users get requestImageFaceFusion(true) at once, and everyone
            // else is sent to the unlock page. selectGirl is not changed on that path. When the
            // image already exists, the tab only switches selection and preview, with no new
            // generation.
            R.id.fl_girl -> {
                //根据用户的生成相关信息更新生成区域

                if (!(StringUtils2.isNotEmpty(viewModel.girlFilePath) && FileUtils.isFileExists(viewModel.girlFilePath!!))) {
                    if (UserSessionManager.hasActiveVip()) {
                        viewModel.requestImageFaceFusion(true)
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.startWithExtra(this, true)
                    }
                } else {
                    viewModel.selectGirl = true
                    //展示预览图
                    updateGenderSelection()
                    GlideImageLoader.loadRoundedDefault2(
                        this,
                        viewModel.girlFilePath,
                        viewBinding.ivPreview,
                        R.color.color_F6F5F7,
                        DensityUtils.dp2px(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                }
                TrackHelper.trackClick(
                    viewModel.sessionTag,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    TrackHelper.getTrackInfo()
                )

            }

            // Mirrors the girl tab with false. For example, a non-VIP tap while boyFilePath is
            // empty opens the unlock page with false and leaves the current preview in place.
            R.id.fl_boy -> {
                //根据用户的生成相关信息更新生成区域

                if (!(StringUtils2.isNotEmpty(viewModel.boyFilePath) && FileUtils.isFileExists(viewModel.boyFilePath!!))) {
                    if (UserSessionManager.hasActiveVip()) {
                        viewModel.requestImageFaceFusion(false)
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.startWithExtra(this, false)
                    }
                } else {
                    viewModel.selectGirl = false
                    updateGenderSelection()
                    //展示预览图
                    GlideImageLoader.loadRoundedDefault2(
                        this,
                        viewModel.boyFilePath,
                        viewBinding.ivPreview,
                        R.color.color_F6F5F7,
                        DensityUtils.dp2px(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )

                }
                TrackHelper.trackClick(
                    viewModel.sessionTag,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    TrackHelper.getTrackInfo()
                )

            }

            // Saving needs the selected gender's file to exist on disk. If it doesn't, the tap
            // shows no toast, sets no result and tracks nothing. For example, with selectGirl
            // false and boyFilePath empty, both checks fail and the screen stays open.
            R.id.iv_save -> {
                // 保存
                if (viewModel.selectGirl && StringUtils2.isNotEmpty(viewModel.girlFilePath) && FileUtils.isFileExists(
                        viewModel.girlFilePath!!
                    )
                ) {
                    viewModel.saveGirlImage()
                    ToastUtils2.showToast(StringDecoder.decode("", ""), AppContext.getInstance())
                    // The result is set before finish so that it reaches the caller of start.
                    setResult(Activity.RESULT_OK)
                    TrackHelper.trackClick(
                        viewModel.sessionTag,
                        StringDecoder.decode("", ""),
                        null,
                        "",
                        TrackHelper.getTrackInfo()
                    )
                    finish()
                } else {
                    if (!viewModel.selectGirl && StringUtils2.isNotEmpty(viewModel.boyFilePath) && FileUtils.isFileExists(
                            viewModel.boyFilePath!!
                        )
                    ) {
                        viewModel.saveBoyImage()
                        ToastUtils2.showToast(StringDecoder.decode("", ""), AppContext.getInstance())
                        setResult(Activity.RESULT_OK)
                        TrackHelper.trackClick(
                            viewModel.sessionTag,
                            StringDecoder.decode("", ""),
                            null,
                            "",
                            TrackHelper.getTrackInfo()
                        )
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 展示订阅页面
     */
    fun showSubscribeVipDialog(isSelectGirl: Boolean) {
        // Opens the subscribe dialog with 2 and fromType 11, and the callback tells a payment
        // apart from an unlock. A payment tracks a VIP event and opens the required login when
        // hasVipAndPhone(true) is true, but it does not start generation. Only the unlock branch
        // calls requestImageFaceFusion, using the isSelectGirl captured when the dialog was
        // opened.
        VipSubscribePlanDialog.newInstance(
            2,
            TrackHelper.getTrackInfo(),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            { result ->
                if (result.isPaySuccess()) {
                    // The VIP event is tracked only when getTrackInfo returns non-null. A null
                    // track info skips the tracking silently.
                    TrackHelper.getTrackInfo()?.let {
                        TrackHelper.trackVipEvent(StringDecoder.decode("", ""), it)
                    }
                    if (UserSessionManager.hasVipAndPhone(true)) {
                        LoginActivity.startRequiredLogin(this@BabyPredictCompletedActivity)
                    }
                } else if (result.isUnlockSuccess()) {
                    viewModel.requestImageFaceFusion(isSelectGirl)
                    TrackHelper.getTrackInfo()?.let {
                        TrackHelper.trackVipEvent(StringDecoder.decode("", ""), it)
                    }
                }
            },
            fromType = 11
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * 更新生成区域
     */
    fun updateGenderSelection() {
        // Both tabs are written on every call, so exactly one tab looks selected and nothing from
        // an earlier call lingers. The chosen tab gets its selected background, white text and
        // selected icon. The other tab gets a transparent background, its unselect colour and its
        // unselect icon.
        if (viewModel.selectGirl) {
            viewBinding.flGirl.setBackgroundResource(R.drawable.bg_baby_predict_girl_selected)
            viewBinding.tvGirl.setTextColor(Color.WHITE)
            // The relative variant puts the icon at the start edge, so it moves to the right in
            // right-to-left layouts.
            viewBinding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_selected,
                0,
                0,
                0
            )
            viewBinding.flBoy.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.color_boy_unselect))
            viewBinding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_unselect,
                0,
                0,
                0
            )
        } else {
            viewBinding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
            viewBinding.tvBoy.setTextColor(Color.WHITE)
            viewBinding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_selected, 0, 0, 0
            )
            viewBinding.flGirl.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.tvGirl.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_girl_unselect
                )
            )
            viewBinding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_unselect, 0, 0, 0
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1041 is handled. Any other code, and any result other than RESULT_OK,
        // is ignored.
        when (requestCode) {
            1041 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // Each flag defaults to false when the extra is absent. When data is null, the
                // safe call yields null and null == true is false. So a null Intent leaves all
                // three flags false and starts no generation.
                val hasFirstChange = data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true
                val hasSecondChange = data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true
                val isSelectGirl = data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true
                // Generation runs if either change flag is set. The gender comes from the returned
                // extra, so a result with hasSecondChange true and no gender extra generates the
                // boy image.
                if (hasFirstChange || hasSecondChange) {
                    viewModel.requestImageFaceFusion(isSelectGirl)
                }
            }
        }
    }
}
