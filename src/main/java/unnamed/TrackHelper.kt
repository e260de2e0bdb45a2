package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** The app's analytics events, sent through the Sensors Analytics SDK. */
object TrackHelper {

    private fun send(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) json.put(key, value)
        }
        SensorsDataAPI.sharedInstance().track(event, json)
    }

    @JvmStatic
    fun track(event: String, value: String, id: Int, timestamp: Long) =
        send(event, "value" to value, "id" to id, "timestamp" to timestamp)

    @JvmStatic
    fun trackAd(event: String, adType: String?, adSource: String?, adId: String?, reason: String?) =
        send(event, "ad_type" to adType, "ad_source" to adSource, "ad_id" to adId, "reason" to reason)

    @JvmStatic
    fun trackClick(page: String, element: String, extra: String?) =
        send("click", "page" to page, "element" to element, "extra" to extra)

    @JvmStatic
    fun trackExposure(page: String, extra: String) = send("exposure", "page" to page, "extra" to extra)

    @JvmStatic
    fun trackEvent(event: String) = send(event)

    @JvmStatic
    fun trackEvent(page: String, element: String, position: Int, action: String, index: Int) =
        send(action, "page" to page, "element" to element, "position" to position, "index" to index)

    @JvmStatic
    fun trackEventWithValue(event: String, value: Any?) = send(event, "value" to value)

    @JvmStatic
    fun trackPrivacyPrompt() = send("privacy_prompt")

    @JvmStatic
    fun trackPrivacyResult(agreed: Boolean) = send("privacy_result", "agreed" to agreed)

    @JvmStatic
    fun trackSplashAction(action: String) = send("splash_action", "action" to action)

    @JvmStatic
    fun trackSplashEvent(event: String) = send("splash_event", "event" to event)

    @JvmStatic
    fun trackSplashEnd(reason: String) = send("splash_end", "reason" to reason)

    @JvmStatic
    fun trackSplashVideoResult(played: Boolean) = send("splash_video", "played" to played)

    /** This helper, as callers that hold it reach it. */
    @JvmStatic
    val track: TrackHelper
        get() = this


    @JvmStatic
    fun trackClick(page: String, element: String, extra: String?, source: String?) =
        send("click", "page" to page, "element" to element, "extra" to extra, "source" to source)


    @JvmStatic
    fun trackEvent(page: String, element: String) = send("event", "page" to page, "element" to element)
    // region the forms the mine, settings, log-in, push and wallpaper pages call
    @JvmStatic
    fun trackPopupEvent(popup: String, action: String, extra: String?) =
        send("popup_event", "popup" to popup, "action" to action, "extra" to extra)

    val instance: TrackHelper
        get() = this

    /** The page the last page view was tracked for ("" before any). */
    private var currentPageName = ""

    @JvmStatic
    fun currentPage(): String = currentPageName

    @JvmStatic
    fun getCurrentTrackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    @JvmStatic
    fun trackPageShow(page: String) = send("page_show", "page" to page)

    @JvmStatic
    fun trackPageView(page: String) {
        currentPageName = page
        send("page_view", "page" to page)
    }

    @JvmStatic
    fun trackPageView(page: String, extra: String, source: String) {
        currentPageName = page
        send("page_view", "page" to page, "extra" to extra, "source" to source)
    }

    @JvmStatic
    fun trackClick(page: String, element: String) = send("click", "page" to page, "element" to element)

    @JvmStatic
    fun trackEvent(page: String, element: String, extra: Any?) =
        if (extra is VideoEffectTrackInfo) send("event", "page" to page, "element" to element, *extra.properties())
        else send("event", "page" to page, "element" to element, "extra" to extra?.toString())

    @JvmStatic
    fun trackShow(page: String, source: String?) = send("popup_show", "page" to page, "source" to source)

    @JvmStatic
    fun trackShow(page: String, source: String?, day: Int) =
        send("popup_show", "page" to page, "source" to source, "day" to day)

    @JvmStatic
    fun trackShow(phone: String?) = send("login_page_show", "phone" to phone)

    @JvmStatic
    fun trackDismiss(page: String, source: String?) = send("popup_dismiss", "page" to page, "source" to source)

    @JvmStatic
    fun trackPopup(page: String, source: String?) = send("popup", "page" to page, "source" to source)

    @JvmStatic
    fun trackExpose(page: String, element: String?, extra: String?) =
        send("exposure", "page" to page, "element" to element, "extra" to extra)


    @JvmStatic
    fun trackError(message: String) = send("error", "message" to message)

    @JvmStatic
    fun trackGetCode(phone: String?, element: String) = send("get_code", "phone" to phone, "element" to element)

    @JvmStatic
    fun trackLoginSuccess(loginType: Int, flag: Any?) =
        send("login_success", "login_type" to loginType, "flag" to flag?.toString())

    @JvmStatic
    fun trackRewardName(name: String) = send("wheel_reward", "name" to name)

    @JvmStatic
    fun reportEvent(page: String, element: String?, source: String?, extra: String?) =
        send("event", "page" to page, "element" to element, "source" to source, "extra" to extra)

    @JvmStatic
    fun reportEvent(event: String, templateType: String?, template: String?, position: String?, errorCode: String?) =
        send(event, "template_type" to templateType, "template" to template, "position" to position, "error_code" to errorCode)

    @JvmStatic
    fun trackAdFocusedUserWheelResultDialogShow(page: String, source: String?) =
        send("wheel_result_show", "page" to page, "source" to source)

    @JvmStatic
    fun trackAdFocusedUserWheelResultDialogClick(page: String, element: String, source: String?, drawTimes: Int) =
        send("wheel_result_click", "page" to page, "element" to element, "source" to source, "draw_times" to drawTimes)

    @JvmStatic
    fun trackSaveOrder(
        price: Double,
        payChannel: String?,
        channel: String?,
        promotionTag: String?,
        info: VideoEffectTrackInfo?,
        orderType: String?,
    ) = send(
        "save_order", "price" to price, "pay_channel" to payChannel, "channel" to channel,
        "promotion_tag" to promotionTag, "order_type" to orderType, *info.properties()
    )

    @JvmStatic
    fun trackPurchase(
        success: String,
        price: Double?,
        orderType: String?,
        payChannel: String?,
        promotionTag: String?,
        isAgreementPay: Any?,
        trackInfo: VideoEffectTrackInfo?,
        errorCode: String?,
    ) = send(
        "purchase", "success" to success, "price" to price, "order_type" to orderType, "pay_channel" to payChannel,
        "promotion_tag" to promotionTag, "agreement_pay" to isAgreementPay?.toString(), "error_code" to errorCode,
        *trackInfo.properties()
    )

    @JvmStatic
    fun trackSubscribeClick(
        eventName: String,
        productId: String,
        success: Boolean,
        payChannel: String?,
        sourcePage: String?,
        entranceInfo: VideoEffectTrackInfo?,
    ) = send(
        eventName, "product_id" to productId, "success" to success, "pay_channel" to payChannel,
        "source_page" to sourcePage, *entranceInfo.properties()
    )
    fun trackSuccess(event: String) = send("success", "event" to event)
    // endregion

    // region the template pages (the cut-out list, guide and detail): their events carry the template's track info
    private var templateTrackInfo: VideoEffectTrackInfo? = null

    private fun VideoEffectTrackInfo?.properties(): Array<Pair<String, Any?>> = if (this == null) emptyArray() else arrayOf(
        "lock_type" to lockType,
        "template_type" to templateType,
        "template_category" to templateCategory,
        "template_name" to templateName,
        "template" to template,
        "template_id" to templateId,
        "from" to from,
    )

    /** The template the user opened last; the template pages' events carry it. */
    @JvmStatic
    fun setTrackInfo(info: VideoEffectTrackInfo?) {
        templateTrackInfo = info
    }

    @JvmStatic
    fun getTrackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    @JvmStatic
    fun currentTrackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    /** The page the current template was opened from. */
    @JvmStatic
    fun getTrackTemplateSource(): String? = templateTrackInfo?.from

    fun trackPage(page: String) = send("page_view", "page" to page).also { currentPageName = page }

    fun trackClick(element: String) = send("click", "element" to element)

    fun trackClick(page: String, element: String, position: Any?, extra: String, info: VideoEffectTrackInfo?) =
        send("click", "page" to page, "element" to element, "position" to position, "extra" to extra, *info.properties())

    fun trackEvent(event: String, element: String, info: VideoEffectTrackInfo) =
        send(event, "element" to element, *info.properties())

    fun trackPageShow(page: String, extra: String, info: VideoEffectTrackInfo?) =
        send("page_show", "page" to page, "extra" to extra, *info.properties())

    fun trackPageView(page: String, element: String, position: Any?, extra: String) =
        send("page_view", "page" to page, "element" to element, "position" to position, "extra" to extra)
            .also { currentPageName = page }

    fun trackError(event: String, info: VideoEffectTrackInfo, reason: String) =
        send(event, "reason" to reason, *info.properties())

    fun track(event: String, templateType: String?, template: String?, productId: String?, subName: String?) =
        send(event, "template_type" to templateType, "template" to template, "product_id" to productId, "sub_name" to subName)

    fun trackWithInfo(event: String, info: VideoEffectTrackInfo, reason: String, subName: String?) =
        send(event, "reason" to reason, "sub_name" to subName, *info.properties())

    fun showFreeTemplateCollectPage(page: String, from: String) = send("free_template_collect_show", "page" to page, "from" to from)

    fun clickBack(page: String, element: String, extra: Any?) = send("click_back", "page" to page, "element" to element, "extra" to extra)

    fun enterFreeTemplateDetail(info: VideoEffectTrackInfo) = send("free_template_detail_enter", *info.properties())

    fun clickBackPressed(page: String, element: String, position: Any?, extra: Any?, source: String?) =
        send("click_back", "page" to page, "element" to element, "position" to position, "extra" to extra, "source" to source)
    // endregion

    // region the face-swap, face-fusion and special-effects pages
    @JvmStatic
    fun currentInfo(): VideoEffectTrackInfo? = templateTrackInfo

    @JvmStatic
    fun trackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    fun track(event: String) = send(event)

    fun track(event: String, info: VideoEffectTrackInfo?) = send(event, *info.properties())

    fun onEvent(event: String) = send(event)

    fun view(page: String, extra: String) = send("page_view", "page" to page, "extra" to extra).also { currentPageName = page }

    fun pageStart(page: String) = send("page_start", "page" to page)

    fun click(page: String, element: String, position: Any?, extra: Any?) =
        send("click", "page" to page, "element" to element, "position" to position, "extra" to extra)

    fun trackClick(element: String, info: VideoEffectTrackInfo?) = send("click", "element" to element, *info.properties())

    fun trackClickEvent(page: String, element: String, position: Any?, extra: String, info: VideoEffectTrackInfo?) =
        trackClick(page, element, position, extra, info)

    fun trackClose(page: String, extra: String) = send("close", "page" to page, "extra" to extra)

    fun trackEvent(event: String, templateType: String?, template: String?, productId: String?, reason: String?) =
        send(event, "template_type" to templateType, "template" to template, "product_id" to productId, "reason" to reason)

    fun logTrack(action: String, info: VideoEffectTrackInfo, source: String) =
        send(action, "source" to source, *info.properties())

    fun sendEvent(page: String, element: String, info: VideoEffectTrackInfo?) =
        send("page_event", "page" to page, "element" to element, *info.properties())

    fun trackShareEvent(event: String, info: VideoEffectTrackInfo, shareType: String?) =
        send(event, "share_type" to shareType, *info.properties())

    fun trackTemplateClick(info: VideoEffectTrackInfo) = send("template_click", *info.properties())

    fun trackShowDialogEvent(event: String, source: String, videoEffectTrackInfo: VideoEffectTrackInfo?) =
        send(event, "source" to source, *videoEffectTrackInfo.properties())

    fun trackClickBtnEvent(
        event: String,
        btnName: String,
        extraMap: Map<String, Any?>?,
        source: String,
        videoEffectTrackInfo: VideoEffectTrackInfo?,
    ) = send(event, "button" to btnName, "source" to source, *(extraMap?.toList()?.toTypedArray() ?: emptyArray()), *videoEffectTrackInfo.properties())
    // endregion

    // region the templates, making and result pages
    @JvmStatic
    fun getVideoEffectTrackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    fun trackEffectEvent(event: String, info: VideoEffectTrackInfo?, page: String) =
        send(event, "page" to page, *info.properties())

    fun trackExportEvent(shareText: String, page: String, position: Any?, title: String, info: VideoEffectTrackInfo?) =
        send("export", "share_text" to shareText, "page" to page, "position" to position, "title" to title, *info.properties())

    fun trackEvent(page: String, element: String, event: String, info: VideoEffectTrackInfo?) =
        send(event, "page" to page, "element" to element, *info.properties())

    fun trackTemplateUsage(status: String, templateType: String?, templateId: String?, productId: String?, description: String?) =
        send("template_usage", "status" to status, "template_type" to templateType, "template" to templateId,
            "product_id" to productId, "description" to description)
    fun trackBack(page: String, extra: String) = send("click_back", "page" to page, "extra" to extra)
    // endregion

    /** An event of a template or effect page, with the page's track info. */
    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo?) =
        send(event, *trackProperties(info))

    /** An event of a template or effect page with its properties (see VideoEffectTrackInfo.toTrackProperties). */
    @JvmStatic
    fun trackEvent(event: String, properties: Map<String, Any?>?, extra: String?) =
        send(event, *(properties ?: emptyMap()).toList().toTypedArray(), "extra" to extra)

    /** The result of an effect (made, saved…) with the reason it failed, if it did. */
    @JvmStatic
    fun trackResultEvent(event: String, info: VideoEffectTrackInfo?, failReason: String?) =
        send(event, *trackProperties(info), "fail_reason" to failReason)

    /** An effect page was opened with [info]. */
    @JvmStatic
    fun trackVideoEffect(info: VideoEffectTrackInfo?) = trackEvent("video_effect", info)

    private fun trackProperties(info: VideoEffectTrackInfo?): Array<Pair<String, Any?>> =
        VideoEffectTrackInfo.toTrackProperties(info).toList().toTypedArray()

    /** Sets the track info of the template or effect page the user is on. */
    @JvmStatic
    fun setCurrentTrackInfo(info: VideoEffectTrackInfo?) {
        templateTrackInfo = info
    }

    @JvmStatic
    fun getCurrentInfo(): VideoEffectTrackInfo? = templateTrackInfo

    /** An event of a page with the page's track info and [args]. */
    @JvmStatic
    fun track(event: String, info: VideoEffectTrackInfo?, args: String = "") =
        send(event, *trackProperties(info), "args" to args)


    /** An effect was applied ([imageName]; [previewName] the preview or the error) on a page with [info]. */
    @JvmStatic
    fun trackApplyEffect(imageName: String, info: VideoEffectTrackInfo?, previewName: String) =
        send("apply_effect", *trackProperties(info), "image" to imageName, "preview" to previewName)

    /** An event of a page with its track info and an [extra] value. */
    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo?, extra: String?) =
        send(event, *trackProperties(info), "extra" to extra)

    /** Reports the end of a page with its track info. */
    @JvmStatic
    fun report(event: String, info: VideoEffectTrackInfo?) = trackEvent(event, info)

    /** An event of a page with its track info and why it failed, if it did. */
    @JvmStatic
    fun trackWithReason(event: String, info: VideoEffectTrackInfo?, reason: String?) =
        send(event, *trackProperties(info), "fail_reason" to reason)

    /** A click on [element] of [page], with the page's track info. */
    @JvmStatic
    fun trackClick(page: String, element: String, info: VideoEffectTrackInfo) =
        send("click", "page" to page, "element" to element, *trackProperties(info))

    /** A click on [element] with the page's track info and an [extra] value. */
    @JvmStatic
    fun trackClick(element: String, info: VideoEffectTrackInfo, extra: String?) =
        send("click", "element" to element, *trackProperties(info), "extra" to extra)

    /** The template the user opened last, as a property. */
    var trackInfo: VideoEffectTrackInfo?
        @JvmName("trackInfoValue") get() = templateTrackInfo
        @JvmName("trackInfoAssign") set(value) {
            templateTrackInfo = value
        }

    @JvmStatic
    fun getTemplateTrackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    /** An event of a template list with the template's track info. */
    @JvmStatic
    fun trackTemplateEvent(event: String, info: VideoEffectTrackInfo?) = send(event, *trackProperties(info))

    /** An event of a page's element with the template's track info. */
    @JvmStatic
    fun trackEventWithInfo(event: String, element: String, info: VideoEffectTrackInfo?) =
        send(event, "element" to element, *trackProperties(info))

    /** An ad event of a template list: the template, the ad's product and the error, if any. */
    @JvmStatic
    fun trackAdEvent(event: String, templateType: String?, template: String?, productId: String?, errorMsg: String?) =
        send(event, "template_type" to templateType, "template" to template, "product_id" to productId, "error" to errorMsg)

    /** The same as [trackAdEvent], under the names the list adapters give the values. */
    @JvmStatic
    fun dataReportEvent(event: String?, first: String?, second: String?, productID: String?, paramsJson: String?) =
        trackAdEvent(event ?: "", first, second, productID, paramsJson)

    /** Records [source] as the page the current template was opened from. */
    @JvmStatic
    fun setSource(source: String) {
        templateTrackInfo?.from = source
    }

    /** The page being shown now. */
    @JvmStatic
    fun setCurrentPage(page: String) {
        currentPageName = page
    }

    /** A page's event with the template's track info. */
    @JvmStatic
    fun trackPage(page: String, info: VideoEffectTrackInfo?) =
        send("page_view", "page" to page, *trackProperties(info)).also { currentPageName = page }

    /** Leaving a page: how, where to and the template's track info. */
    @JvmStatic
    fun trackExit(page: String, element: String, position: Any?, extra: String, info: VideoEffectTrackInfo?) =
        send("exit", "page" to page, "element" to element, "position" to position, "extra" to extra, *trackProperties(info))

    /** An action on a made video (e.g. a share) with the template's track info. */
    @JvmStatic
    fun trackAction(event: String, info: VideoEffectTrackInfo?, action: String) =
        send(event, "action" to action, *trackProperties(info))

    /** The template being made, as the page's tracking properties. */
    fun getPageParams(): VideoEffectTrackInfo? = templateTrackInfo

    fun getVideoTrackInfo(): VideoEffectTrackInfo? = templateTrackInfo

    fun trackVipEvent(event: String, info: VideoEffectTrackInfo) = send(event, *info.properties())

    /** An effect's event ([effectName]: the share channel or action) with the template's track info. */
    @JvmStatic
    fun trackEffect(event: String, info: VideoEffectTrackInfo?, effectName: String) =
        send(event, *trackProperties(info), "effect" to effectName)

    /** An export event with the template's track info and an [extra] value. */
    @JvmStatic
    fun trackExport(event: String, info: VideoEffectTrackInfo?, extra: String) =
        send(event, *trackProperties(info), "extra" to extra)

    /** A work saved to [targetDir] ([dirName] the folder shown), with the template's track info. */
    @JvmStatic
    fun trackSave(targetDir: String, dirName: String, position: Any?, extra: String, info: VideoEffectTrackInfo?) =
        send("save", "target" to targetDir, "dir" to dirName, "position" to position, "extra" to extra, *trackProperties(info))

    /** An event of a page with the template's track info and, if any, a [reason]. */
    @JvmStatic
    fun trackWithInfo(eventId: String, trackInfo: VideoEffectTrackInfo, reason: String? = null) =
        send(eventId, *trackProperties(trackInfo), "reason" to reason)

    /** An event of [page] with the template's track info. */
    @JvmStatic
    fun trackEffectEvent(event: String, page: String, info: VideoEffectTrackInfo?) =
        send(event, "page" to page, *trackProperties(info))

    /** A work set as wallpaper from [dir]. */
    @JvmStatic
    fun addWallpaperRecord(dir: String) = send("wallpaper_set", "dir" to dir)

    /** An event of a page with the template's track info and an [extra] value. */
    @JvmStatic
    fun trackPageEvent(event: String, info: VideoEffectTrackInfo, extra: String?) =
        send(event, *trackProperties(info), "extra" to extra)

    /** A face found by the AI face check: the page's track info and the face's topic, age, gender and count. */
    @JvmStatic
    fun trackAiFaceEvent(
        eventName: String,
        trackInfo: VideoEffectTrackInfo,
        ai_topic_idx: Int?,
        ai_topic_name: String?,
        age: Int,
        gender: String,
        face_num: Int,
    ) = send(
        eventName, *trackProperties(trackInfo), "ai_topic_idx" to ai_topic_idx, "ai_topic_name" to ai_topic_name,
        "age" to age, "gender" to gender, "face_num" to face_num
    )

    /** The share panel of a result shown: its text, its title and the template's track info. */
    @JvmStatic
    fun trackSharePanel(shareText: String, title: String, info: VideoEffectTrackInfo?) =
        send("share_panel_show", "share_text" to shareText, "title" to title, *trackProperties(info))

    /** A result set as the wallpaper. */
    @JvmStatic
    fun trackWallpaperSet(shareText: String) = send("wallpaper_set", "share_text" to shareText)

    /** A template's detail page opened from a list. */
    @JvmStatic
    fun trackDetailEntry(info: VideoEffectTrackInfo) = send("detail_entry", *trackProperties(info))

    /** The page the user is on, with its track info. */
    @JvmStatic
    fun setPageInfo(pageId: String, extra: String, info: VideoEffectTrackInfo?) =
        send("page_view", "page" to pageId, "extra" to extra, *trackProperties(info)).also { currentPageName = pageId }

    /** A page's work done (a wallpaper set and the like). */
    @JvmStatic
    fun reportPageId(pageId: String) = send("page_done", "page" to pageId)

    /** An action on a page: its description, position and extra, with the template's track info. */
    @JvmStatic
    fun trackPage(page: String, element: String, position: Any?, extra: String, info: VideoEffectTrackInfo?) =
        send("page_action", "page" to page, "element" to element, "position" to position, "extra" to extra, *trackProperties(info))


    /** An export of a result ([desc]: how) with the template's track info. */
    @JvmStatic
    fun trackWithExtra(desc: String, info: VideoEffectTrackInfo, extra: String) =
        send("export", "desc" to desc, "extra" to extra, *trackProperties(info))

    /** An action of the material picker with the template's track info and the picked item's index. */
    @JvmStatic
    fun trackPlayEvent(event: String, info: VideoEffectTrackInfo, index: Int) =
        send(event, *trackProperties(info), "index" to index)

    /** An effect picked in the material picker: the effect's name and index with the template's track info. */
    @JvmStatic
    fun trackEffectClick(event: String, info: VideoEffectTrackInfo, name: String, index: Int) =
        send(event, *trackProperties(info), "name" to name, "index" to index)
}
