/*
 * Holds the VIP page's state between the activity and the backend: the page calls parseIntent
 * first, and the values it reads decide whether the exit dialog and the out-of-trial mode apply.
 * The request methods start network calls, and each success callback posts its result to a
 * LiveData through postValue, so the callback's thread does not matter. Failures only print their
 * stack trace. The selection, pay channel, video and subtitle fields are set by the page and read
 * back through matching getters. Each tracking call is tagged with positionId.
 */
package com.quaronia.finevideo.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.PayListRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.bean.VipEvaluationListRequest
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecryptor
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * The VIP page's state: where it was opened from (the intent), the plans, the selected plan and pay
 * channel, the recent purchases, the reviews, the background video's position and the page's events.
 */
class VipVM : ViewModel() {

    /**
     * These backing fields stay private; the page sees them only as read-only LiveData through the
     * getters below.
     */
    private val planLiveData = MutableLiveData<VIPSubscribePlanResponse>()
    private val recentVipRecordLiveData = MutableLiveData<RecentVipRecordResponse?>()
    private val evaluationLiveData = MutableLiveData<List<VipSubscribeEvaluationItem>>()
    private val versionConfigLiveData = MutableLiveData<CheckVersionResponse.Config>()

    /**
     * Stays null until the page sets a plan, and while it is null isAgreementCheckRequired returns
     * false.
     */
    private var selectedPlan: VIPSubscribePlanItem? = null
    private var selectedPlanIndex = 0
    private var payChannel = 1
    private var singlePayChannel = false
    private var videoPosition = 0
    /**
     * This is the first argument of every tracking call in this class, and setPositionId replaces
     * it.
     */
    private var positionId: String = StringDecryptor.decrypt("", "")
    private var subtitleIndex = 0
    private var purchaseClicked = false
    /**
     * Set only in the plan request's success callback and never reset, so it stays false after a
     * failed request.
     */
    private var plansLoaded = false

    private var fromType = -1
    private var source: String = ""
    private var title: String? = null
    private var showExitDialog = false
    private var outOfTrialMode = false

    /** Reads where the page was opened from, under the extras' keys VipActivity puts them with. */
    fun parseIntent(intent: Intent?) {
        // With a null intent every field keeps its default: fromType -1, an empty source, a null
        // title and both flags false.
        intent ?: return
        fromType = intent.getIntExtra(StringDecryptor.decrypt("", ""), -1)
        source = intent.getStringExtra(StringDecryptor.decrypt("", "")) ?: ""
        title = intent.getStringExtra(StringDecryptor.decrypt("", ""))
        // Only whether the extra exists is checked, not its value, and fromType 104 also turns the
        // exit dialog on.
        showExitDialog = intent.hasExtra(StringDecryptor.decrypt("", "")) || fromType == 104
        // The out-of-trial mode comes only from fromType 8.
        outOfTrialMode = fromType == 8
    }

    fun getFromType(): Int = fromType

    fun needShowExitDialog(): Boolean = showExitDialog

    /** Opened because the free trial is used up (or the content is for VIP only). */
    fun isOutOfTrialMode(): Boolean = outOfTrialMode

    /** An auto-renewing plan needs the agreement ticked before paying. */
    fun isAgreementCheckRequired(): Boolean = selectedPlan?.commodityProperty?.isNotEmpty() == true

    fun getPlanLiveData(): LiveData<VIPSubscribePlanResponse> = planLiveData

    fun getRecentVipRecordLiveData(): LiveData<RecentVipRecordResponse?> = recentVipRecordLiveData

    fun getEvaluationLiveData(): LiveData<List<VipSubscribeEvaluationItem>> = evaluationLiveData

    fun getVersionConfigLiveData(): LiveData<CheckVersionResponse.Config> = versionConfigLiveData

    fun getVersionConfig(): CheckVersionResponse.Config? = versionConfigLiveData.value

    /** Asks the backend for the plans; the list (possibly empty) goes to the plan LiveData. */
    fun requestPlans() {
        // The flag is 1 when the named package is installed, else 0, and it becomes the first
        // field of PayListRequest.
        val alipayInstalled = if (AppUtils.isAppInstalled(StringDecryptor.decrypt("", ""))) 1 else 0
        // On failure nothing is posted and plansLoaded stays false, so needReloadPlans still
        // returns true while the LiveData holds no value.
        RetrofitHelper.sendVIPProductListPost(
            StringDecryptor.decrypt("", ""),
            PayListRequest(alipayInstalled, 0),
            object : HttpCallback<HttpResult<VIPSubscribePlanResponse>>() {
                override fun onSuccess(result: HttpResult<VIPSubscribePlanResponse>) {
                    // A success with null data still counts as loaded, and an empty response is
                    // posted in its place, so the page gets a value either way.
                    plansLoaded = true
                    planLiveData.postValue(result.data ?: VIPSubscribePlanResponse())
                }
            }) { it.printStackTrace() }
    }

    /** The plans are asked for again when the first answer did not come. */
    fun needReloadPlans(): Boolean = !plansLoaded && planLiveData.value == null

    fun reloadPlans() = requestPlans()

    fun requestRecentVipRecords() {
        RetrofitHelper.request(
            StringDecryptor.decrypt("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<RecentVipRecordResponse>>() {
                override fun onSuccess(result: HttpResult<RecentVipRecordResponse>) {
                    // The data is posted as it came, null included, which this LiveData's type
                    // allows.
                    recentVipRecordLiveData.postValue(result.data)
                }
            }) { it.printStackTrace() }
    }

    fun requestEvaluations() {
        RetrofitHelper.request(
            StringDecryptor.decrypt("", ""),
            VipEvaluationListRequest(1, 20),
            object : HttpCallback<HttpResult<List<VipSubscribeEvaluationItem>>>() {
                override fun onSuccess(result: HttpResult<List<VipSubscribeEvaluationItem>>) {
                    // Null data becomes an empty list, so observers always get a list.
                    evaluationLiveData.postValue(result.data ?: emptyList())
                }
            }) { it.printStackTrace() }
    }

    fun getSelectedPlan(): VIPSubscribePlanItem? = selectedPlan

    fun setSelectedPlan(plan: VIPSubscribePlanItem?) {
        selectedPlan = plan
    }

    /**
     * The stored index is clamped into the loaded plans' range on read. With 3 plans, 5 reads as 2
     * and -1 as 0. With no plans yet, the size defaults to 1, the range is 0..0 and the result is
     * 0. An empty list gives -1, which is raised to 0.
     */
    fun getSelectedPlanIndex(): Int = selectedPlanIndex.coerceIn(0, ((planLiveData.value?.size ?: 1) - 1).coerceAtLeast(0))

    fun setSelectedPlanIndex(index: Int) {
        // The index is stored unclamped; getSelectedPlanIndex does the clamping.
        selectedPlanIndex = index
    }

    /** 1: WeChat pay, 2: Alipay. */
    fun getPayChannel(): Int = payChannel

    fun setPayChannel(channel: Int) {
        payChannel = channel
    }

    fun isSinglePayChannel(): Boolean = singlePayChannel

    fun setSinglePayChannel(single: Boolean) {
        singlePayChannel = single
    }

    /**
     * The commodity ids of all loaded plans are joined with commas, as in "a,b,c", and the result
     * is empty before the plans load; trackPurchaseClick reports this string.
     */
    fun getProductIds(): String = planLiveData.value?.joinToString(",") { it.commodityId } ?: ""

    fun getVideoPosition(): Int = videoPosition

    fun setVideoPosition(position: Int) {
        videoPosition = position
    }

    fun setPositionId(id: String) {
        positionId = id
    }

    /** The page's background video, when it has been downloaded to the app's files. */
    fun getBackgroundVideoPath(): String =
        java.io.File(com.quaronia.finevideo.AppContext.getContext().filesDir, "vip_background.mp4").absolutePath

    /**
     * Returns a list of one subtitle: the intent's title, or the decrypted default when no title
     * came.
     */
    fun getSubtitles(): List<String> = listOf(title ?: StringDecryptor.decrypt("", ""))

    fun getSubtitleIndex(): Int = subtitleIndex

    fun setSubtitleIndex(index: Int) {
        subtitleIndex = index
    }

    fun setPurchaseClicked(clicked: Boolean) {
        purchaseClicked = clicked
    }

    fun onTryoutAdClosed() {
        // The label is the source read from the intent.
        TrackHelper.trackClick(positionId, "tryout_ad_closed", source)
    }

    fun trackAdRequest(position: String) = TrackHelper.trackClick(positionId, "ad_request", position)

    fun trackPurchaseClick() = TrackHelper.trackClick(positionId, "purchase", getProductIds())

    fun reportAdError(position: String, message: String?) =
        TrackHelper.trackAd("ad_error", position, null, positionId, message)

    /**
     * The detail joins its fields with hyphens, e.g. name "Year", id "p1", price 98.0 and channel
     * "wx" give "Year-p1-98.0-wx".
     */
    fun reportOrder(price: Double, payChannelName: String, productName: String, productId: String) =
        TrackHelper.trackClick(positionId, "order", "$productName-$productId-$price-$payChannelName")

    /**
     * A null reason is tracked as an empty string.
     */
    fun reportPayResult(success: Boolean, reason: String?) =
        TrackHelper.trackClick(positionId, if (success) "pay_success" else "pay_fail", reason ?: "")

    /** Asks for the user's details again (after a purchase) and tells the app they changed. */
    fun refreshUserInfo(afterPurchase: Boolean) {
        val userId = UserSessionManager.getUserId()
        // Without a user id no request is made and no event is posted.
        if (userId.isEmpty()) return
        RetrofitHelper.getLoginData(
            StringDecryptor.decrypt("", ""),
            UserDeRequest(userId = userId),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    // The session is saved before the event is posted, so listeners reacting to
                    // 10002 read the new details.
                    UserSessionManager.saveLoginResponse(result.data)
                    if (afterPurchase) EventBus2.getDefault().post(EventMessage<Any>(10002))
                }
            }) { it.printStackTrace() }
    }
}
