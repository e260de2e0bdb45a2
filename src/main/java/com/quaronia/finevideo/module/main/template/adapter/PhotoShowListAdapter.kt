/*
 * Binds a list of VideoItem rows of several view types. Photo and template rows get a cover, a
 * title, a VIP tag and a tracking event each time they are bound. Ad rows start an AdLoader3 load,
 * stored in adLoaders under the row's layout position, so each position starts its load only once.
 * The listener puts the ad into the row's container when it loads. It removes the row when the ad
 * is closed or fails.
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
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.GlideImageLoader
import unnamed.Logger
import unnamed.NativeAdView
import unnamed.StringDecoder
import unnamed.TrackHelper

/**
 * categoryName goes into every template tracking record built in convert.
 */
class PhotoShowListAdapter(data: List<VideoItem> , val categoryName: String) :
    BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(data) {

    companion object {
        /**
         * 广告
         */
        const val TYPE_AD = 2
        /**
         * 模板运营位
         */
        const val TYPE_TEMPLATE_SHOW = 45

        /**
         * 图片运营位行
         */
        const val TYPE_PHOTO_SHOW = 3
    }


    /**
     * Types 1, 3 and 45 share one layout. convert has no branch for type 1, so those rows are
     * inflated but not bound.
     */
    init {
        addItemType(1, R.layout.item_photo_show_list)
        addItemType(TYPE_PHOTO_SHOW, R.layout.item_photo_show_list)
        addItemType(TYPE_TEMPLATE_SHOW, R.layout.item_photo_show_list)
        addItemType(TYPE_AD, R.layout.item_template_list_ad)
    }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {

        when (item.itemType) {
            TYPE_AD -> {
                // The row's context must be an Activity, or this cast throws.
                val activity = holder.itemView.context as Activity
                val flAdContainer = holder.getView<FrameLayout>(com.syvivel.camera.R.id.fl_ad)
                //广告加载一次
                if (adLoaders.indexOfKey(holder.layoutPosition.toLong()) < 0 || adLoaders.get(holder.layoutPosition.toLong()) == null) {
                    loadAd(activity, holder, item, flAdContainer)
                }
            }
            TYPE_PHOTO_SHOW,TYPE_TEMPLATE_SHOW -> {
                val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
                GlideImageLoader.loadAutoDetectGifOrImage(
                    holder.itemView.context, 0, item.coverUrl, item.coverGifUrl, iv_cover
                )
                holder.setText(com.quaronia.base.R.id.tv_title, item.name)
                // The VIP tag shows only for lock types 2 and 4.
                holder.setVisible(
                    R.id.iv_tag_vip,
                    item.templateLockType == 2 || item.templateLockType == 4
                )
                // Built on every bind, so a row scrolled back into view is tracked again. For
                // category "Pets" and name "Dog", the combined field is "Pets-Dog".
                val info = VideoEffectTrackInfo(
                    item.templateLockType,
                    StringDecoder.decode("", ""),
                    categoryName,
                    item.name ?: "",
                    "${categoryName}-${item.name}",
                    item.id ?: "",
                )
                TrackHelper.trackTemplateEvent(
                    StringDecoder.decode("", ""),info)
            }
        }
    }

    /**
     * The template fields come from TrackHelper's current track info, which the last click in
     * TemplateListFragment sets. So ad events carry that template, or null if none is set.
     */
    fun sendTrackEvent(eventId: String, adId: String, errorMsg: String? = null){
        TrackHelper.trackAdEvent(
            eventId,
            TrackHelper.getCurrentTrackInfo()?.templateType,
            TrackHelper.getCurrentTrackInfo()?.template,
            AdProductIdConst.getAdProductId(),
            errorMsg
        )
    }

    /**
     * 加载广告，关闭、回调失败之后移除此广告
     */
    fun loadAd(activity: Activity, holder: BaseViewHolder, item: VideoItem, flAdContainer: FrameLayout) {
        // The ad id is the item's redirectUrl, or an empty string if it is null.
        val AD_ID = item.redirectUrl ?: ""
        val builder = AdCallback()
        // The factory makes a NativeAdView only for view type 51 and returns null for any other
        // type.
        builder.setAdViewFactory { templateItemViewType, context, parent, _ ->
            if (templateItemViewType == 51) NativeAdView(context, parent) else null
        }

        builder.setAdContainer(flAdContainer)
        val adLoader3 = AdLoader3(activity,
            AdRequest(AD_ID), builder, object: AdListener {
                // Removing a row shifts the positions after it, so every stored key is cleared.
                // Any ad row bound after this starts a new load.
                override fun onAdClosed() {
                    if (holder.layoutPosition >= 0 && holder.layoutPosition < this@PhotoShowListAdapter.itemCount) {
                        remove(holder.layoutPosition)
                        adLoaders.clear()
                    }
                }

                // A failure is logged and tracked, then the row is removed. Unlike close, the
                // stored loaders are kept.
                override fun onAdFailed(message: String?) {
                    Logger.log(StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + AD_ID)
                    sendTrackEvent(StringDecoder.decode("", ""), AD_ID,  message)
                    if (holder.layoutPosition >= 0 && holder.layoutPosition < this@PhotoShowListAdapter.itemCount) {
                        remove(holder.layoutPosition)
                    }
                }

                // Looks up the loader under the holder's current position. If adLoaders was
                // cleared in the meantime, nothing is shown. The container is emptied before show.
                override fun onAdLoaded() {
                    Logger.log(StringDecoder.decode("", ""))
                    val adLoader3: AdLoader3? = adLoaders.get(holder.layoutPosition.toLong())
                    if (adLoader3 != null) {
                        flAdContainer.removeAllViews()
                        adLoader3.show(activity)
                    }
                }

                // A load error is only tracked; the row stays in the list.
                override fun onLoadError(loadError: AdError?) {
                    sendTrackEvent(
                        StringDecoder.decode("", ""),
                        AD_ID,
                        StringDecoder.decode("", "") + loadError?.errorCode() +
                            StringDecoder.decode("", "") + loadError?.errorMessage()
                    )
                }
            })



        // The loader is stored before load, because onAdLoaded finds it through adLoaders under
        // the same position.
        adLoaders.put(holder.layoutPosition.toLong(), adLoader3)
        adLoader3.prepare()
        adLoader3.load()
        sendTrackEvent(StringDecoder.decode("", ""), AD_ID)
    }

    /**
     * Maps a layout position, as a Long, to the loader started for that row.
     */
    private var adLoaders: LongSparseArray<AdLoader3> = LongSparseArray<AdLoader3>()
}
