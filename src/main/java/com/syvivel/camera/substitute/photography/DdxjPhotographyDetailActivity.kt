/*
 * Shows one photography group as a titled list of its images and lets the user save them. The
 * group arrives as a Serializable intent extra set by start and is stored on the view model. From
 * there it fills both the adapter and the title. A save click first passes a storage-permission
 * gate. Without permission, the first click only shows an explanatory dialog, and a later click
 * asks for the permission and suspends until the request reports back. The view model's saveStatus
 * decides whether a save starts, and its saveState LiveData drives the result toast.
 */
package com.syvivel.camera.substitute.photography

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syvivel.camera.substitute.databinding.DdxjActivityPhotographyDetailBinding
import com.syvivel.camera.substitute.photography.adapter.DdxjPhotographyDetailItemAdapter
import com.syvivel.camera.substitute.photography.vm.DdxjPhotographyDetailVM
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.R
import com.quaronia.substitute.base.BaseSubstituteActivity
import com.quaronia.substitute.common.permission.PermissionPreTipsDialog
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.DensityUtils
import unnamed.PermissionHelper
import unnamed.ToastHelper

/**
 * 摄影列表详情页
 */
class DdxjPhotographyDetailActivity : BaseSubstituteActivity<DdxjActivityPhotographyDetailBinding>() {

    companion object {
        const val EXTRA_GROUP_INFO = "groupInfo"

        /**
         * Puts groupInfo under EXTRA_GROUP_INFO as a Serializable, and initView reads it back with
         * the same key.
         */
        fun start(context: Context, groupInfo: DdxjPhotographyGroupInfo) {
            context.startActivity(
                Intent(
                    context,
                    DdxjPhotographyDetailActivity::class.java
                ).apply {
                    putExtra(EXTRA_GROUP_INFO, groupInfo)
                })
        }
    }

    private lateinit var viewModel: DdxjPhotographyDetailVM

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = createViewModel(DdxjPhotographyDetailVM::class.java)
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black).statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
        getBinding().ivBtnBack.setOnClickListener { onBackClicked(it) }
        // The extra must be present, because a null result fails the non-null cast and throws
        // before the list is built.
        viewModel.groupInfo = intent.getSerializableExtra(EXTRA_GROUP_INFO) as DdxjPhotographyGroupInfo
        getBinding().rvList.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only the bottom offset is set, so each item gets the pixel value of dp2px(8)
                    // below it and no other spacing.
                    outRect.bottom = DensityUtils.dp2px(8, this@DdxjPhotographyDetailActivity)
                }
            })
            adapter = DdxjPhotographyDetailItemAdapter()
        }.let {
            // apply returns the RecyclerView, so here it is rvList; the list gets the group's
            // resource IDs and the title gets its name.
            viewModel.groupInfo?.let { info ->
                (it.adapter as? DdxjPhotographyDetailItemAdapter)?.setNewData(info.resIdList)
                getBinding().tvTitle.text = info.groupName
            }
        }
        getBinding().ivBtnSave.setOnClickListener { onSaveClicked(it) }
        viewModel.saveState.observe(this, Observer { onSaveSuccess(it) })
    }

    /**
     * This is a plain field, so it starts as false again in every new instance of this activity.
     */
    private var permissionTipsShown = false

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveClicked(view: View) {
        if (PermissionHelper.hasPermissions(listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            saveImage()
        } else {
            lifecycleScope.launch {
                // 首次点击仅展示权限说明弹窗
                if (!permissionTipsShown) {
                    PermissionPreTipsDialog.show(this@DdxjPhotographyDetailActivity, "权限仅用于保存图片到您的相册, 请知悉") {}
                    permissionTipsShown = true
                } else if (checkPermission()) {
                    saveImage()
                }
            }
        }
    }

    private suspend fun checkPermission(): Boolean {
        if (PermissionHelper.hasPermissions(listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            return true
        }
        // Turns the callback-based request into a suspending call: the grant callback resumes with
        // true and the denial callback with false, so the caller waits until one of them fires.
        return suspendCoroutine<Boolean> { continuation ->
            PermissionHelper.requestPermissions(this@DdxjPhotographyDetailActivity, listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                "权限仅用于保存图片到您的相册, 请知悉",
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true)
        }
    }

    private fun saveImage() {
        // -1 starts a save, while 0 (save in progress) and 1 (already saved) only show a toast;
        // any other value does nothing.
        when (viewModel.saveStatus) {
            -1 -> {
                viewModel.save(this, viewModel.groupInfo)
            }
            0 -> {
                ToastHelper.showToast("正在保存中, 请稍候...", this)
            }
            1 -> {
                ToastHelper.showToast("已保存过, 请勿重复保存", this)
            }
        }
    }

    private fun onSaveSuccess(saved: Boolean?) {
        // Only an explicit false counts as failure, so both true and null show the success toast.
        if (saved == false) {
            ToastHelper.showToast("保存失败", this)
        } else {
            ToastHelper.showToast("保存成功, 请到相册查看!", this)
        }
    }
}
