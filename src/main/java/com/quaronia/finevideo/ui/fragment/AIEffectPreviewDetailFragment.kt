/*
 * Shows one effect read from the fragment's arguments and routes a tap on tvUse by VIP status and
 * lockType. On the reward ad path, an AdLoader3 is created whose listener shows the ad once it
 * loads and records a finish or a skip in rewardAdState. When the ad closes, the listener either
 * opens the photo picker or shows a toast. The picker is started on the host activity, so its
 * result reaches this fragment's onActivityResult only if the activity passes it on. There the
 * returned LocalFile becomes a launch of the effect editor with tracking info.
 */
package com.quaronia.finevideo.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.FragmentAiEffectPreviewDetailBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import unnamed.AIEffectLauncher
import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserSessionManager

/**
 * One page of the AI effect preview pager: the effect's example image and name, and the button that uses it.
 * A free effect (or any effect for a VIP) picks a photo at once; an ad-locked one after its reward ad was
 * watched to the end; a VIP-locked one opens the VIP page. The picked photo opens the effect's edit page.
 */
class AIEffectPreviewDetailFragment : Fragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the view hierarchy after the view is
     * gone.
     */
    private var binding: FragmentAiEffectPreviewDetailBinding? = null
    /**
     * Only one loader is kept at a time; a new request destroys the previous one first.
     */
    private var rewardAd: AdLoader3? = null
    /**
     * Carries the reward ad's progress across the listener callbacks; onAdClosed reads it to
     * decide whether the effect may be used.
     */
    private val rewardAdState = AdStateHolder()

    /**
     * Read from the arguments on every access, so it survives recreation of the fragment, which
     * restores its arguments. It is null when the fragment was created without newInstance.
     */
    val item: AIEffectClassifyInfoItem?
        get() = arguments?.getParcelable(ARG_ITEM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentAiEffectPreviewDetailBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an item or a binding nothing is shown, and the use button gets no listener.
        val effect = item ?: return
        val viewBinding = binding ?: return
        viewBinding.tvName.text = effect.name
        // Falls back to the background image when exampleUrl is empty; when both are empty, no
        // image is loaded.
        val image = effect.exampleUrl.ifEmpty { effect.bgUrl }
        if (image.isNotEmpty()) {
            Glide.with(this).load(image).into(viewBinding.ivPreview)
        }
        viewBinding.tvUse.setOnClickListener { useEffect(effect) }
    }

    private fun useEffect(effect: AIEffectClassifyInfoItem) {
        // VIP status is checked first, so a VIP skips both the ad and the VIP page whatever
        // lockType says.
        if (UserSessionManager.isVip() || effect.lockType == 0) {
            pickPhoto()
            return
        }
        if (effect.lockType == 1) {
            showRewardAd()
            return
        }
        // Every lockType other than 0 and 1 ends here, with the effect's name passed to the VIP
        // page as the source.
        startActivity(
            Intent().setClassName(requireContext(), AIEffectCommonEditActivity.VIP_PAGE)
                .putExtra(AIEffectCommonEditActivity.EXTRA_VIP_SOURCE, effect.name)
        )
    }

    /** The photo picker; its answer comes back through the host page's onActivityResult. */
    private fun pickPhoto() {
        val effect = item ?: return
        // Started on the activity rather than the fragment, so REQUEST_PICK_PHOTO reaches the
        // activity unchanged; the effect's action type travels as an extra.
        requireActivity().startActivityForResult(
            Intent().setClassName(requireContext(), PHOTO_PICKER)
                .putExtra(StringDecoder.decode("", ""), effect.actionType),
            REQUEST_PICK_PHOTO
        )
    }

    private fun showRewardAd() {
        // Releases a loader left over from an earlier tap before it is replaced.
        rewardAd?.destroy()
        rewardAdState.setState(com.quaronia.finevideo.common.ad.AdState.LOADING)
        rewardAd = AdLoader3(
            requireContext(),
            AdRequest(AdProductIdConst.rewardVideoAdId()),
            AdCallback(),
            object : AdListener {
                override fun onAdLoaded() {
                    // The ad is shown as soon as it loads; there is no separate show step.
                    rewardAd?.show(requireActivity())
                }

                override fun onAdFailed(message: String?) {
                    // Only a toast is shown; the loader is not retried here, and the state is left
                    // as it was.
                    ToastUtils2.show(getString(R.string.ad_load_failed_reloading_plz_wait), requireContext())
                }

                override fun onRewardFinish() {
                    // This is the one callback that moves the state to VIDEO_FINISHED, which
                    // onAdClosed later checks.
                    rewardAdState.setState(com.quaronia.finevideo.common.ad.AdState.VIDEO_FINISHED)
                }

                override fun onSkippedVideo() {
                    rewardAdState.markSkipped(true)
                }

                override fun onAdClosed() {
                    // The picker opens only when hasWatched holds and isPending does not; any
                    // other close shows the not-finished toast.
                    if (rewardAdState.hasWatched() && !rewardAdState.isPending()) {
                        pickPhoto()
                    } else {
                        ToastUtils2.show(getString(R.string.ad_has_not_watch_finished_cannot_use), requireContext())
                    }
                }
            }
        )
        // Loading is asynchronous, and everything after it is driven by the listener above.
        rewardAd?.load()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests, and a cancelled pick, are ignored.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK) return
        val effect = item ?: return
        // A missing extra, or one that is not a LocalFile, ends here without any feedback.
        val localFile = data?.getSerializableExtra(StringDecoder.decode("", "")) as? LocalFile ?: return
        // The category name builds the tracking label as "category-name", so category "Cartoon"
        // with name "Sketch" gives "Cartoon-Sketch".
        val category = AIEffectCommonViewModel.getActionName(effect.actionType)
        // The editor receives the effect as a one-item list, together with its classifyUrl.
        AIEffectLauncher.launch(
            requireActivity(),
            effect.actionType,
            localFile,
            AIEffectTrackInfo(effect.lockType, "$category-${effect.name}", category, effect.name),
            listOf(effect),
            effect.classifyUrl
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad loader is released with the view, since its callbacks call requireContext and
        // requireActivity.
        rewardAd?.destroy()
        binding = null
    }

    companion object {
        private const val ARG_ITEM = "ai_effect_item"
        /**
         * Public so the host activity can recognise the picker's result.
         */
        const val REQUEST_PICK_PHOTO = 1028

        /** The app's photo picker (the material selection page), opened by name. */
        const val PHOTO_PICKER = "com.quaronia.finevideo.ui.activity.SelectMaterialActivity"

        /**
         * The item goes into the arguments rather than a field, so it survives the fragment being
         * recreated.
         */
        fun newInstance(item: AIEffectClassifyInfoItem): AIEffectPreviewDetailFragment =
            AIEffectPreviewDetailFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_ITEM, item) }
            }
    }
}
