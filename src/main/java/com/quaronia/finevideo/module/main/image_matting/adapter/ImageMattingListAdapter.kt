/*
 * Binds VideoItems in one of two layouts, chosen by itemType: content cards (types 1, 5 and 45)
 * share one layout, and ad slots (type 2) use another. Each content-card bind loads the cover,
 * sets the title, use count and make-button label, and sends a track event, so rebinding while
 * scrolling tracks again. Each ad slot gets an AdLoader3 stored in adCache under the holder's
 * layout position. The loader draws into the slot's FrameLayout when the ad loads, and an ad that
 * fails or is closed removes its list item.
 */
package com.quaronia.finevideo.module.main.image_matting.adapter

import android.app.Activity
import android.text.TextUtils
import android.util.LongSparseArray
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.noober.background.view.BLTextView
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AppLogger2
import unnamed.GlideImageLoader
import unnamed.NativeAdStyle1View
import unnamed.StringDecoder
import unnamed.TrackHelper

/**
 * categoryName is used only to build the track info for content cards.
 */
class ImageMattingListAdapter(data: MutableList<VideoItem>, val categoryName:String) :
    BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(data) {

    companion object {
        const val TYPE_AD = 2 //广告
        const val TYPE_IMAGE = 5
        const val TYPE_TEMPLATE = 45 //模板tab跳转
    }

    init {
        addItemType(1, R.layout.item_image_matting)
        addItemType(TYPE_IMAGE, R.layout.item_image_matting)
        addItemType(TYPE_TEMPLATE, R.layout.item_image_matting)
        addItemType(TYPE_AD, R.layout.item_image_matting_list_ad)
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        when (item.itemType) {
            1, TYPE_IMAGE, TYPE_TEMPLATE -> {
                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                GlideImageLoader.loadAutoDetectGifOrImage(
                    holder.itemView.context,
                    0,
                    item.coverUrl,
                    item.coverGifUrl,
                    ivCover
                )
                holder.setText(com.quaronia.base.R.id.tv_title, item.name)
                // The numeric visitCount is shown only when visitCountStr is empty and videoType
                // is not 2. Otherwise the string is shown, even if empty.
                if(TextUtils.isEmpty(item.visitCountStr) && item.videoType != 2){
                    holder.setText(R.id.tv_use_count, item.visitCount.toString())
                }else{
                    holder.setText(R.id.tv_use_count, item.visitCountStr)
                }
                // videoType (not itemType) decides hiding, so any card with videoType 2 loses its
                // use count.
                if(item.videoType == 2){
                    holder.setVisible(R.id.tv_use_count, false)
                }
                val trackInfo = VideoEffectTrackInfo(
                    templateLockType = item.templateLockType,
                    pageType = StringDecoder.decode("", ""),
                    topTabName = categoryName,
                    secondTabName = item.name ?: "",
                    attributeName = "$categoryName-${item.name}",
                    templateGroupCode = item.id ?: ""
                )
                TrackHelper.trackEvent(StringDecoder.decode("", ""), trackInfo)

                val btnMake = holder.getView<BLTextView>(R.id.tv_make)

                // Only itemType 1 gets the first label. Types 5 and 45 share the second.
                btnMake.setText(when(item.itemType){
                    1 -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                })



            }
            TYPE_AD -> {
                // Throws if the item view's context is not an Activity.
                val activity = holder.itemView.context as Activity
                val flAd = holder.getView<FrameLayout>(com.syvivel.camera.R.id.fl_ad)
                // An ad is requested only when no non-null loader is cached for this position, so
                // rebinding the same position does not reload it.
                if (adCache.indexOfKey(holder.layoutPosition.toLong()) < 0 || adCache.get(holder.layoutPosition.toLong()) == null) {
                    loadAd(activity, holder, item, flAd)
                }
                holder.getView<TextView>(R.id.tv_make)
            }
        }
    }

    /**
     * Keyed by adapter layout position as a Long, not by item identity.
     */
    private val adCache = LongSparseArray<AdLoader3>()

    /**
     * templateType and template come from the global track info and are null when none has been
     * set.
     */
    private fun trackEvent(event: String, adid: String, reason: String? = null) {
        TrackHelper.trackAd(
            event,
            TrackHelper.getTrackInfo()?.templateType,
            TrackHelper.getTrackInfo()?.template,
            adid, reason
        )
    }

    private fun loadAd(
        activity: Activity,
        holder: BaseViewHolder,
        item: VideoItem,
        flAd: FrameLayout
    ) {
        // For ad items, redirectUrl carries the ad id. It becomes an empty string when missing.
        val adid = item.redirectUrl ?: ""
        val callback = AdCallback()
        // A view is built only for placement 51. For any other placement the factory returns null.
        callback.setAdViewFactory { placementId, context, container, adCallbackWrapper ->
            if (placementId == 51) NativeAdStyle1View(context, container) else null
        }
        callback.setAdContainer(flAd)
        val loader =
            AdLoader3(activity, AdRequest(adid), callback, object : AdListener {
                override fun onAdLoaded() {
                    AppLogger2.log(StringDecoder.decode("", ""))
                    // The loader is looked up by the holder's position at callback time. If
                    // nothing is cached there, nothing is shown.
                    val adLoader = adCache.get(holder.layoutPosition.toLong())
                    adLoader?.let {
                        flAd.removeAllViews()
                        it.show(activity)
                    }
                }

                override fun onAdError(error: AdError?) {
                    trackEvent(
                        StringDecoder.decode("", ""),
                        adid,
                        "${StringDecoder.decode("", "")}${error?.code}${StringDecoder.decode("", "")}${error?.message}"
                    )
                }

                override fun onAdFailed(reason: String?) {
                    AppLogger2.log(StringDecoder.decode("", "") + reason + StringDecoder.decode("", "") + adid)
                    trackEvent(StringDecoder.decode("", ""), adid, reason)
                    // layoutPosition is -1 when the holder is not laid out, so the bounds check
                    // skips removal for detached holders.
                    if (holder.layoutPosition >= 0 && holder.layoutPosition < itemCount) {
                        remove(holder.layoutPosition)
                    }
                }

                override fun onAdClosed() {
                    if (holder.layoutPosition >= 0 && holder.layoutPosition < itemCount) {
                        remove(holder.layoutPosition)
                        // The whole cache is cleared after removal, so every ad slot loads again
                        // when it is next bound.
                        adCache.clear()
                    }
                }

            })
        // Cached before load so that onAdLoaded can find this loader.
        adCache.put(holder.layoutPosition.toLong(), loader)
        loader.prepare()
        loader.load()
        trackEvent(StringDecoder.decode("", ""), adid)
    }
}
