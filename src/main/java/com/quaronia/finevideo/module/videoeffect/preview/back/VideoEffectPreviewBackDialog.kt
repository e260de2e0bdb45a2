/*
 * Bottom sheet with options to save a draft, pick a new picture, quit the screen or cancel.
 * initView binds the layout, creates its view model, optionally hides the draft option, logs a
 * show event and then wires the buttons, each of which logs a click before acting. View lookups by
 * id are cached in a map that is cleared when the view is destroyed.
 */
package com.quaronia.finevideo.module.videoeffect.preview.back

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVideoEffectPreviewBackBinding
import unnamed.DensityUtil
import unnamed.TrackHelper
import unnamed.zl4

class VideoEffectPreviewBackDialog(
    override val layoutResId: Int,
    private val reselectCallback: (() -> Unit)?,
    private val disableDraftBtn: Boolean = false
) :
    BaseBottomSheetFragment() {

    private val viewCache = mutableMapOf<Int, View>()
    override fun initView() {
        // Throws if the content view does not exist yet, so initView must run after it is
        // inflated.
        binding = DialogVideoEffectPreviewBackBinding.bind(getContentView()!!)
        viewModel = ViewModelProvider(this)[VideoEffectPreviewBackVM::class.java]

        // The divider is hidden with the button so no stray line is left.
        if (disableDraftBtn) {
            binding.tvSaveToDraft.visibility = View.GONE
            binding.flDivideLine0.visibility = View.GONE
        }

        TrackHelper.run {
            getTrackInfo()?.let {
                trackShowDialogEvent(
                    zl4.W7C("", ""),
                    source = "",
                    videoEffectTrackInfo = it
                )
            }
        }
        initListeners()
    }


    private fun initListeners() {
        binding.tvSaveToDraft.setOnClickListener {
            if (disableDraftBtn) return@setOnClickListener
        }

        binding.tvReselectPicture.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            // The sheet is closed before the callback runs; with a null callback the button only
            // logs and closes.
            dismissAllowingStateLoss()
            reselectCallback?.invoke()
        }

        binding.tvQuit.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            // Ends the host activity, not just this sheet.
            requireActivity().finish()
        }

        binding.tvCancel.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            dismissAllowingStateLoss()
        }
    }

    override fun findViewById(resId: Int): View? {
        // The return inside the lambda makes findViewById return null, so ids that are not found
        // are never stored and are looked up again on the next call.
        return viewCache.getOrPut(resId) { getView()?.findViewById(resId) ?: return null }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    lateinit var binding: DialogVideoEffectPreviewBackBinding

    lateinit var viewModel: VideoEffectPreviewBackVM

    override fun getStyleResId() = DensityUtil.getBottomSheetStyle()

    private fun trackClick(btnName: String) {
        TrackHelper.run {
            getTrackInfo()?.let {
                trackClickBtnEvent(
                    zl4.W7C("", ""),
                    btnName, extraMap = null, source = "", videoEffectTrackInfo = it
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they are dropped here.
        clearViewCache()
    }

    override fun getPageId(): String? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }

    companion object Factory {
        /**
         * The layout is fixed here; only the callback and the draft flag vary.
         */
        fun create(reselectCallback: () -> Unit, disableDraftBtn: Boolean = false): VideoEffectPreviewBackDialog {
            return VideoEffectPreviewBackDialog(
                R.layout.dialog_video_effect_preview_back,
                reselectCallback,
                disableDraftBtn
            )
        }
    }
}
