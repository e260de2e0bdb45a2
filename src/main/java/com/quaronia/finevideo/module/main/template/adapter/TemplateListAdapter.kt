/*
 * Binds a mixed list of AIEffectClassifyInfoItem rows into four registered view types: three share
 * cover, title and VIP-tag binding and send a one-time exposure event per adapter position, while
 * ad rows load an ad into their FrameLayout. convert dispatches on itemType_2; for ad rows it
 * calls loadAd, which creates an AdLoader3, stores it in adLoaders under the row's layout position
 * and starts loading. The loader's listener shows the ad once loaded, reports failures and errors
 * through reportEvent, and removes the ad row on failure or close. Both trackedPositions and
 * adLoaders are keyed by adapter position rather than by item.
 */
package com.quaronia.finevideo.module.main.template.adapter

import android.app.Activity
import android.util.LongSparseArray
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AppLogger2
import unnamed.CardAdView
import unnamed.GlideImageLoader
import unnamed.StringCipher
import unnamed.TrackHelper

class TemplateListAdapter(
    data: List<AIEffectClassifyInfoItem>
) : BaseMultiItemQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(data) {

    /**
     * Values compared against item.itemType_2; an item whose type matches none of these is left
     * unbound by convert.
     */
    companion object {
        const val ITEM_TYPE_TEMPLATE = 0
        const val ITEM_TYPE_TEMPLATE_SECONDARY = 45
        const val ITEM_TYPE_AD = 2
        const val ITEM_TYPE_EXAMPLE = 46
    }

    /**
     * Positions whose exposure event has already been sent; only the presence of a key is checked,
     * and the stored value is always true.
     */
    var trackedPositions: LongSparseArray<Boolean> = LongSparseArray()


    /**
     * TEMPLATE and TEMPLATE_SECONDARY share one layout, so they render identically; each layout
     * must contain the view IDs that convert looks up for its type.
     */
    init {
        addItemType(ITEM_TYPE_TEMPLATE, R.layout.item_template_list)
        addItemType(ITEM_TYPE_TEMPLATE_SECONDARY, R.layout.item_template_list)
        addItemType(ITEM_TYPE_AD, R.layout.item_template_list_ad)
        addItemType(ITEM_TYPE_EXAMPLE, R.layout.item_template_list_example)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: AIEffectClassifyInfoItem,
    ) {
        when (item.itemType_2) {
            ITEM_TYPE_TEMPLATE, ITEM_TYPE_TEMPLATE_SECONDARY, ITEM_TYPE_EXAMPLE -> {
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                GlideImageLoader.loadAutoDetectGifOrImage(
                    holder.itemView.context,
                    0,
                    item.bgUrlSmall,
                    item.bgUrlSmall,
                    ivCover
                )
                holder.setText(com.quaronia.base.R.id.tv_title, item.name)
                holder.setVisible(
                    R.id.iv_tag_vip,
                    item.lockType == 2 || item.lockType == 4
                )
                // Checking before putting limits the exposure event to one per position for the
                // adapter's lifetime; for example, position 3 scrolled away and back is rebound,
                // finds key 3 and skips tracking.
                val alreadyReported = trackedPositions.indexOfKey(holder.layoutPosition.toLong()) >= 0
                if (!alreadyReported) {
                    TrackHelper.track(
                        StringCipher.decrypt("", ""),
                        VideoEffectTrackInfo.fromCategory(item)
                    )
                    trackedPositions.put(holder.layoutPosition.toLong(), true)
                }
            }
            ITEM_TYPE_AD -> {
                // Requires the list to be hosted in an Activity context; any other context makes
                // this cast throw.
                val activity: Activity = holder.itemView.context as Activity
                val flAd = holder.getView<FrameLayout>(com.syvivel.camera.R.id.fl_ad)
                // A position with no entry, or with a null entry, starts a load; a position that
                // already has a loader is not reloaded on rebind.
                if (adLoaders.indexOfKey(holder.layoutPosition.toLong()) < 0 || adLoaders[holder.layoutPosition.toLong()] == null) {
                    loadAd(
                        activity,
                        holder,
                        item,
                        flAd
                    )
                }

            }
        }
    }

    /**
     * templateType and template come from TrackHelper.getTemplateTrackInfo() and are each null
     * when that info is null; extra is passed as paramsJson.
     */
    private fun reportEvent(
        eventName: String?,
        pageName: String?,
        extra: String? = null,
    ) {
        TrackHelper.dataReportEvent(
            event = eventName,
            first = TrackHelper.getTemplateTrackInfo()?.templateType,
            second = TrackHelper.getTemplateTrackInfo()?.template,
            productID = AdProductIdConst.NORMAL_AD_PRODUCT_ID,
            paramsJson = extra
        )
    }


    /**
     * One loader per ad row position, held so onAdLoaded can find and show it; onAdClosed empties
     * the whole map.
     */
    private val adLoaders = LongSparseArray<AdLoader3?>()

    /**
     * redirectUrl supplies the ad request id, with a fallback when it is null; a request event is
     * reported after load is started.
     */
    private fun loadAd(
        activity: Activity,
        holder: BaseViewHolder,
        item: AIEffectClassifyInfoItem,
        layout: FrameLayout,
    ) {
        val pid = item.redirectUrl ?: ""
        val adCallback = AdCallback()
        // Only view type 51 gets a CardAdView; every other type returns null.
        adCallback.setAdViewCreator { viewType, context, layout, adCallback ->
            return@setAdViewCreator when (viewType) {
                51 -> {
                    CardAdView(context, layout)
                }
                else -> null
            }
        }
        adCallback.setAdContainer(layout)
        var adLoader = AdLoader3(activity, AdRequest(pid), adCallback, object : AdListener {

            // Looks the loader up by the holder's current position, so nothing is shown if no
            // loader is stored at that key; the container is cleared first so earlier content does
            // not stay under the new ad.
            override fun onAdLoaded() {
                AppLogger2.debug(StringCipher.decrypt("", ""))
                adLoaders[holder.layoutPosition.toLong()]?.run {
                    layout.removeAllViews()
                    show(activity)
                }
            }

            // A failed load removes the ad row from the list; the range check skips removal when
            // the holder's position is outside the current items, such as the -1 RecyclerView
            // reports for a detached holder.
            override fun onAdFailed(error: String?) {
                AppLogger2.debug("${StringCipher.decrypt("", "")}${error}${StringCipher.decrypt("", "")}$pid")
                reportEvent(
                    StringCipher.decrypt("", ""),
                    pid,
                    error
                )
                val layoutPosition = holder.layoutPosition
                if (layoutPosition in 0 until itemCount) {
                    remove(holder.layoutPosition)
                }
            }

            // Only reports the error code and message; unlike onAdFailed, the row stays in the
            // list.
            override fun onAdError(error: AdError?) {
                reportEvent(
                    StringCipher.decrypt("", ""),
                    pid,
                    "${StringCipher.decrypt("", "")}${error?.code()}${StringCipher.decrypt("", "")}${error?.message()}"
                )
            }

            // Removing a row shifts every later position, so clearing all loaders lets any ad row
            // at a new position load again on its next bind.
            override fun onAdClosed() {
                //广告关闭，移除广告位
                val layoutPosition = holder.layoutPosition
                if (layoutPosition in 0 until itemCount) {
                    remove(holder.layoutPosition)
                    adLoaders.clear()
                }
            }


        })
        // The loader is stored before load() so the onAdLoaded lookup by position can find it.
        adLoaders.put(holder.layoutPosition.toLong(), adLoader)
        adLoader.prepare()
        adLoader.load()
        reportEvent(StringCipher.decrypt("", ""), pid)
    }


}
