/*
 * Lets the user pick a local image as material and returns it to the calling activity as an OK
 * result. The companion helpers put the launch options in the intent. initData copies them into
 * SelectMaterialVM and asks it to refresh, and LiveData observers set up in initView fill the
 * folder popup and the grid. A pick from the grid, the preview dialog or the camera ends in
 * selectTemplate; grid and camera picks first pass through ImageCompressor. selectTemplate runs
 * the view model's check in a coroutine held in templateJob and finishes with the file only when
 * the check passes. A banner ad loads into its own container alongside.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.ListPopupWindow

import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySelectMaterialBinding
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.adapter.SelectMaterialAdapter
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewDialog
import com.quaronia.finevideo.vm.SelectMaterialVM

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File

import top.zibin.luban.OnCompressListener

import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.CameraHelper
import unnamed.DensityUtil
import unnamed.FolderAdapter
import unnamed.ImageCompressor
import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.ViewUtils

/**
 * 素材选择页面
 */
class SelectMaterialActivity : BaseVBActivity<ActivitySelectMaterialBinding, SelectMaterialVM>(),
    AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * 文件夹适配器
     */
    private var folderAdapter: FolderAdapter? = null

    /**
     * 广告加载器
     */
    private var adController: AdLoader3? = null

    /**
     * 预览弹窗
     */
    private var previewDialog: TemplatePreviewDialog? = null

    /**
     * LoadingAnimator
     */
    private var loadingAnimator: ObjectAnimator? = null

    /**
     * 拍照文件
     */
    private var cameraFile: File? = null

    /**
     * 所选素材的校验任务
     */
    private var templateJob: Job? = null

    companion object {
        /**
         * Intent extra key that initData reads back for the enabled flag, with true as the
         * fallback when the extra is absent.
         */
        @JvmField
        val EXTRA_ENABLED_FLAG: String = StringDecoder.decode("", "")

        /**
         * Intent extra key that initData reads back as the view model's sourceId; a missing extra
         * gives null.
         */
        @JvmField
        val EXTRA_SOURCE_ID: String = StringDecoder.decode("", "")

        /**
         * 启动页面
         *
         * @param materialType 素材类型
         */
        fun start(activity: Activity, materialType: Int) {
            val intent = Intent().apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    materialType
                )
                setClass(activity, SelectMaterialActivity::class.java)
            }
            // Uses the fixed request code 1028, so the caller must match on it in
            // onActivityResult; startWithOptions takes a caller-chosen code instead.
            activity.startActivityForResult(intent, 1028)
        }

        /**
         * Same launch as start, plus the enabled flag and source id; with the defaults, initData
         * sees enabled true and a null sourceId, the same values it uses when those extras are
         * missing.
         */
        fun startWithOptions(
            activity: Activity,
            materialType: Int,
            requestCode: Int,
            enabled: Boolean = true,
            sourceId: String? = null
        ) {
            val intent = Intent().apply {
                putExtra(StringDecoder.decode("", ""), materialType)
                putExtra(StringDecoder.decode("", ""), enabled)
                putExtra(StringDecoder.decode("", ""), sourceId)
                setClass(activity, SelectMaterialActivity::class.java)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 适配器
     */
    private val adapter by lazy {
        SelectMaterialAdapter()
    }

    /**
     * 文件夹弹窗
     */
    private val folderPopupWindow by lazy {
        ListPopupWindow(this).apply {
            // When the session should show ads, the popup's window gets FLAG_SECURE, which keeps
            // its content out of screenshots and screen recordings.
            if (UserSessionManager.shouldShowAds()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    /**
     * Shared by grid taps and camera results: each compressed image that exists as a regular file
     * is wrapped in a LocalFile with its path, size and modification time and passed to
     * selectTemplate.
     */
    private val compressListener = object : OnCompressListener {
        override fun onStart() {}
        override fun onSuccess(file: File) {
            if (file.exists() && file.isFile) {
                selectTemplate(LocalFile(file.absolutePath, file.length(), file.lastModified()))
            }
        }

        override fun onError(e: Throwable) {

        }
    }


    override fun initData() {
        //读取启动参数
        viewModel.apply {
            // Missing extras fall back to material type 0, enabled true and a null source id.
            materialType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            enabled = intent.getBooleanExtra(EXTRA_ENABLED_FLAG, true)
            sourceId = intent.getStringExtra(EXTRA_SOURCE_ID)
        }
        //初始化适配器
        binding.rvList.adapter = adapter
        //获取文件夹下的文件列表数据
        viewModel.refresh()
        loadAd()
    }

    /**
     * Builds an AdLoader3 for the AdProductIdConst.W7C_4 slot with binding.flAdContainer as its
     * container. The listener shows the ad on load, hides the container on close and reports
     * failures through trackTemplateEvent.
     */
    private fun loadAd() {
        adController = AdLoader3(
            this@SelectMaterialActivity,
            AdRequest(AdProductIdConst.W7C_4.QNgX()),
            AdCallback().apply {
                setContainer(binding.flAdContainer)
            },
            object : AdListener {
                override fun onAdLoaded() {
                    // Clears the container first so no earlier ad view stays next to the new one.
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.VISIBLE
                    adController?.showAd(this@SelectMaterialActivity)
                }

                override fun onAdFailed(error: String?) {
                    trackTemplateEvent(StringDecoder.decode("", ""), error)
                }

                override fun onAdError(error: AdError?) {
                    trackTemplateEvent(
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${error?.code}${StringDecoder.decode("", "")}${error?.message}"
                    )
                }

                override fun onAdClosed() {
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.GONE
                }
            })
        // Calls load, then resume, then sends a tracking event, in that order on each call.
        adController?.load()
        adController?.resume()
        trackTemplateEvent(StringDecoder.decode("", ""))
    }

    /**
     * 广告相关点位统一追踪
     */
    private fun trackTemplateEvent(eventName: String, extra: String? = null) {
        // Each event carries the current track info's template type and template, or null for both
        // when there is no track info, plus the ad slot id and the optional extra text.
        TrackHelper.trackEvent(
            eventName,
            TrackHelper.getTrackInfo()?.templateType,
            TrackHelper.getTrackInfo()?.template,
            AdProductIdConst.W7C_4.QNgX(),
            extra
        )
    }

    override fun initView() {
        setupLoadingAnimator()
        binding.ivClose.setOnClickListener(this)
        binding.tvSelectedFolder.setOnClickListener(this)
        adapter.setOnItemChildClickListener(this)
        //文件夹点击的回调
        folderPopupWindow.setOnItemClickListener(this)
        //文件夹弹窗消失时的回调
        folderPopupWindow.setOnDismissListener {
            ViewUtils.setRightDrawable(
                this,
                R.mipmap.ic_add_template_close_down,
                binding.tvSelectedFolder
            )
        }
        //数据观察
        viewModel.run {
            //文件夹数据
            folderLiveData.observe(this@SelectMaterialActivity) { folders ->
                //设置文件夹数据
                folderAdapter = FolderAdapter(this@SelectMaterialActivity, folders)
                //设置为模态弹窗
                folderPopupWindow.isModal = true
                //设置popupwindow的宽度为屏幕宽度
                folderPopupWindow.setContentWidth(DensityUtil.getScreenWidth())
                //设置高度
                folderPopupWindow.height =
                    DensityUtil.getScreenHeight() - DensityUtil.dp2px(217f) - DensityUtil.getStatusBarHeight()

                //设置锚点
                folderPopupWindow.anchorView = binding.clTop
                //设置文件夹数据
                folderPopupWindow.setAdapter(folderAdapter)
                //设置弹窗动画
                folderPopupWindow.animationStyle =
                    R.style.PopupAnimation
                //设置弹窗背景
                folderPopupWindow.setBackgroundDrawable(ColorDrawable())
                //文件列表：三个空占位项加当前文件夹的文件
                val fileList = ArrayList<LocalFile>().apply {
                    // The initial list puts three empty LocalFile entries ahead of the current
                    // folder's files, so 10 files give 13 items and file positions start at 3.
                    // onItemClick uses a single leading entry instead.
                    addAll(listOf(LocalFile(), LocalFile(), LocalFile()))
                    addAll(folderAdapter!!.getCurrentFolder()?.localFiles!!)
                }

                //设置数据
                adapter.setNewData(fileList)
            }
            //loading状态观察
            loadingLiveData.observe(this@SelectMaterialActivity) { loading ->
                setLoadingVisible(loading)
            }
            //模板选择观察
            templateLiveData.observe(this@SelectMaterialActivity) {
                // Posting to the root view defers the toast to the view's message queue instead of
                // showing it inside the observer callback.
                binding.root.post { ToastUtils2.show(it, this@SelectMaterialActivity) }
                //素材类型为 12 或 13 时追加统计
                if (viewModel.materialType == 12
                    || viewModel.materialType == 13
                ) {
                    TrackHelper.getTrackInfo()?.let { info ->
                        TrackHelper.trackEffectClick(
                            StringDecoder.decode("", ""),
                            info,
                            it, viewModel.trackIndex
                        )
                    }
                }

            }
        }
    }

    private val loadingRotateAnimation by lazy {
        // Spins a full turn around the view's centre every 2 seconds at constant speed, restarting
        // without end.
        RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            .5f,
            RotateAnimation.RELATIVE_TO_SELF,
            .5f
        ).apply {
            duration = 2000
            repeatMode = RotateAnimation.RESTART
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //关闭
            com.quaronia.base.R.id.iv_close -> closePage()
            //文件夹列表
            R.id.tv_selected_folder -> {
                //操作限定
                if (viewModel.isBusy || isDestroyed || isFinishing) return
                // The same label both opens and closes the popup. The arrow icon flips back to
                // pointing down in the dismiss listener set in initView, however the popup closes.
                if (!folderPopupWindow.isShowing) {
                    folderPopupWindow.show()
                    //设置右侧图标
                    ViewUtils.setRightDrawable(
                        this,
                        R.mipmap.ic_add_template_close_up,
                        binding.tvSelectedFolder
                    )
                } else {
                    folderPopupWindow.dismiss()
                }
            }
        }
    }


    /**
     * Positions index the latest FolderAdapter; a position that yields no folder returns without
     * changing anything.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        //文件夹
        val folder = folderAdapter?.getItem(position) ?: return
        //设置选中的文件夹
        binding.tvSelectedFolder.text = folder.name
        //文件列表：一个空占位项加该文件夹的文件
        val fileList = ArrayList<LocalFile>().apply {
            add(LocalFile())
            addAll(folder.localFiles)
        }
        //设置数据
        adapter.setNewData(fileList)
        //关闭弹窗
        folderPopupWindow.dismiss()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter == null) return
        // The item is cast before the view id is checked, so every child click, the camera one
        // included, expects a LocalFile at that position.
        val localFile = adapter.getItem(position) as LocalFile
        when (adapter) {
            is SelectMaterialAdapter -> {
                when (view.id) {
                    //拍照
                    R.id.fl_camera -> {
                        // Each action returns early while viewModel.isBusy is true.
                        if (viewModel.isBusy) return
                        //请求拍照权限
                        PermissionHelper.requestPermissions(
                            this@SelectMaterialActivity,
                            listOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            onGranted = {
                                CameraHelper.getCameraFile()?.let {
                                    // Kept in cameraFile so onActivityResult can find the photo
                                    // when request code 1001 comes back.
                                    cameraFile = it
                                    CameraHelper.takePhoto(this@SelectMaterialActivity, it, 1001)
                                }
                            },
                            onDenied = { },
                            showSettingOnDeny = true
                        )
                    }

                    R.id.iv_preview -> {
                        if (viewModel.isBusy) return
                        // The dialog is built once and reused; its position, data, listener and
                        // file are set again on every opening.
                        if (previewDialog == null) {
                            previewDialog =
                                TemplatePreviewDialog(this)
                        }
                        previewDialog?.setPosition(position)
                        previewDialog?.setPreviewData(adapter.previewData(localFile))
                        previewDialog?.setOnTemplateSelectListener(object :
                            TemplatePreviewDialog.OnTemplateSelectListener {
                            override fun onTemplateSelect(
                                position: Int,
                                isRight: Boolean,
                                localFile: LocalFile?
                            ) {
                                localFile?.run {
                                    // Preview picks go straight to selectTemplate without passing
                                    // through ImageCompressor.
                                    selectTemplate(localFile)
                                }

                            }

                        })
                        previewDialog?.setFile(localFile)
                        previewDialog?.show()
                    }
                    else -> {
                        if (viewModel.isBusy) return
                        localFile.path?.let {
                            // Compression runs asynchronously, and selection continues in
                            // compressListener. The click is tracked right away, with a second
                            // event for material types 12 and 13.
                            ImageCompressor.compress(this, it, compressListener)
                            //增加点击事件统计
                            TrackHelper.getTrackInfo()?.let { info ->
                                TrackHelper.trackPlayEvent(
                                    StringDecoder.decode("", ""),
                                    info,
                                    viewModel.trackIndex
                                )
                            }
                            //素材类型为 12 或 13 时追加统计
                            if (viewModel.materialType == 12
                                || viewModel.materialType == 13
                            ) {
                                TrackHelper.getTrackInfo()?.let { info ->
                                    TrackHelper.trackPlayEvent(
                                        StringDecoder.decode("", ""),
                                        info,
                                        viewModel.trackIndex
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the camera request code is handled. resultCode is not checked, so whether a photo
        // arrived is judged by the file existing.
        if (requestCode == 1001) {
            cameraFile?.let {
                if (it.exists()) {
                    ImageCompressor.compress(this, it.absolutePath, compressListener)
                }
            }
        }
    }

    /**
     * Cancels any running check and tells the view model to end its loading state; closePage calls
     * this before setting the canceled result.
     */
    private fun releaseTemplateJob() {
        templateJob?.cancel()
        templateJob = null
        viewModel.cancelLoading()
    }

    /**
     * Returns the chosen LocalFile in the result intent with RESULT_OK and finishes the page.
     */
    private fun returnSelectedFile(localFile: LocalFile) {
        val intent = Intent().apply {
            putExtra(StringDecoder.decode("", ""), localFile)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 设置加载动画
     */
    private fun setupLoadingAnimator() {
        // Animates the progress bar from 0 to 9900 over 5 seconds. The label shows the value
        // divided by 100 with integer division, so 4950 shows 49% and the final 9900 shows 99%.
        loadingAnimator =
            ObjectAnimator.ofInt(binding.pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
                addUpdateListener { animation ->
                    binding.tvLoadingProgress.text = "${(animation.animatedValue as Int / 100)}%"
                }
                duration = 5000
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    /**
     * 关闭页面
     */
    override fun closePage() {
        // The pending check is cancelled first, so its coroutine cannot go on to set an OK result
        // after the canceled one.
        releaseTemplateJob()
        setResult(Activity.RESULT_CANCELED)
        super.closePage()
        TrackHelper.getTrackInfo()?.let { info ->
            TrackHelper.trackPlayEvent(
                StringDecoder.decode("", ""),
                info,
                viewModel.trackIndex
            )
        }
    }

    /**
     * 设置打开或关闭 loading
     */
    private fun setLoadingVisible(visible: Boolean) {
        // Each time loading turns on, the overlay shows and the progress animation starts again
        // from 0. Turning it off cancels the animator and hides the overlay.
        if (visible) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!visible) {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    /**
     * 校验所选素材，通过后返回结果
     */
    private fun selectTemplate(localFile: LocalFile) {
        // Only the latest selection is checked: an earlier check is cancelled before a new one
        // starts in lifecycleScope, which also cancels it when the activity is destroyed.
        templateJob?.let { job ->
            job.cancel()
        }
        templateJob = lifecycleScope.launch {
            if (viewModel.checkTemplate(localFile)) {
                returnSelectedFile(localFile)
            } else {
                // A failed check leaves the page open and only shows a toast, so the user can pick
                // another file.
                binding.root.post {
                    ToastUtils2.show(StringDecoder.decode("", ""), this@SelectMaterialActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad loader is released after the activity's own teardown.
        adController?.destroy()
    }

}
