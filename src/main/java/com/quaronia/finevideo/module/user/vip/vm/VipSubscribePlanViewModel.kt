/*
 * Holds the state of a VIP subscription screen. It fetches the plan list, tracks the chosen plan
 * and its pay channels, and starts a purchase through the service returned by ServiceManager.
 * Plans flow from requestPlanList into planList, and updateSelectedPlan then pushes that plan's
 * channels into payChannels. startPurchase needs selectedPlan and payType to be set first. It
 * saves the order into lastOrderInfo, which later feeds the purchase tracking event. After a
 * successful payment, the user data is reloaded one second later and an event with code 10002 is
 * posted on EventBus2.
 */
package com.quaronia.finevideo.module.user.vip.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.PayListRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.module.user.vip.bean.VipLastOrderInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.PayChannel
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.yao.guang.base.services.function.FunctionInnerBuy
import unnamed.EventMessage
import unnamed.EventBus2
import unnamed.HttpCallback
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.ThreadUtils
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.AppLogger
import unnamed.ServiceManager

/**
 * description: VIP订阅计划方案
 */
class VipSubscribePlanViewModel : ViewModel() {

    /**
     * Private writable source; observers only get the read-only planList view of it.
     */
    private var planListLiveData = UnPeekLiveData<VIPSubscribePlanResponse>()

    /**
     * Starts with an empty list, so observers see no channels until a plan is selected.
     */
    private val payChannelsLiveData = UnPeekLiveData<ArrayList<PayChannel>>(ArrayList())

    val planList: ProtectedUnPeekLiveData<VIPSubscribePlanResponse>
        get() = planListLiveData

    val payChannels: ProtectedUnPeekLiveData<ArrayList<PayChannel>>
        get() = payChannelsLiveData

    /**
     * Null until updateSelectedPlan receives a plan; startPurchase and reportSubscribeClick return
     * early while it is null.
     */
    private var selectedPlan: VIPSubscribePlanItem? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmField
        val SUBSCRIBE_EVENT: String = StringDecoder.decode("", "")

        @JvmField
        val PAGE_NAME: String = StringDecoder.decode("", "")
    }

    /**
     * Set only through setVipState; together with isRenewal it picks the promotion tag, and isVip
     * wins when both are true.
     */
    private var isVip: Boolean = false
    private var isRenewal: Boolean = false

    /**
     * Written by saveLastOrder before each purchase attempt and read by trackPurchaseEvent, so a
     * result event describes the most recent saved order.
     */
    private var lastOrderInfo: VipLastOrderInfo? = null

    /**
     * Read once when the view model is created; when true, isPlanAvailable returns true whatever
     * plan is selected.
     */
    val propertyCheckSwitch = PreferenceStore.isAppSettingsEnabled(StringDecoder.decode("", ""))

    /**
     * False when no plan is selected and the switch is off, because the null-safe property is then
     * compared as null.
     */
    fun isPlanAvailable() =
        propertyCheckSwitch || selectedPlan?.commodityProperty == StringDecoder.decode("", "")

    fun setVipState(vip: Boolean, renewal: Boolean) {
        this.isVip = vip
        this.isRenewal = renewal
    }

    var loadingLiveData: UnPeekLiveData<Boolean> = UnPeekLiveData(false)

    /**
     * Chooses the branch in startPurchase: 1 and 2 start a purchase, while any other value,
     * including the default -1, does nothing. In reportSubscribeClick, 2 selects one channel label
     * and every other value selects the other.
     */
    var payType: Int = -1
    private var sourcePage: String = ""
    private var channel: String = StringDecoder.decode("", "")

    /**
     * Passing null clears the selection but leaves payChannels at its last value.
     */
    fun updateSelectedPlan(plan: VIPSubscribePlanItem?) {
        this.selectedPlan = plan
        plan?.let {
            payChannelsLiveData.postValue(it.payChannel as ArrayList<PayChannel>?)
        }
    }

    var mode: Int = 0

    fun getSelectedPlan(): VIPSubscribePlanItem? {
        return selectedPlan
    }

    fun setTrackInfoAndSource(trackInfo: VideoEffectTrackInfo?, source: String) {
        trackInfo?.let { TrackHelper.setTrackInfo(it) }
        sourcePage = source
    }

    /**
     * Returns null when neither flag is set; for example, isVip false with isRenewal true gives
     * the second tag.
     */
    private fun getPromotionTag(): String? {
        return when {
            isVip -> StringDecoder.decode("", "")
            isRenewal -> StringDecoder.decode("", "")
            else -> null
        }
    }

    /**
     * Runs the request inside the scope given by scopeLife.
     */
    fun launchFetchPlans() = scopeLife {
        requestPlanList()
    }

    private fun requestPlanList() {
        // Becomes 1 if a fixed package is installed, otherwise 0, and is sent as the first field
        // of PayListRequest.
        val extParams =
            if (AppUtils.isAppInstalled(StringDecoder.decode("", ""))) 1 else 0
        RetrofitHelper.sendVIPProductListPost(
            StringDecoder.decode("", ""),
            PayListRequest(extParams, 0),
            object : HttpCallback<HttpResult<VIPSubscribePlanResponse>>() {
                override fun onSuccess(result: HttpResult<VIPSubscribePlanResponse>) {
                    val data = result.data
                    // An empty response is only logged and not posted, so planList keeps its
                    // previous value.
                    if (data.isEmpty()) {
                        AppLogger.warn(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            null
                        )
                        return
                    }
                    planListLiveData.postValue(data)
                }
            }) {
            // The failure lambda only prints the stack trace, so observers get no update.
            it.printStackTrace()
        }
    }

    fun startPurchase() {
        // The snapshot supplies the price, name and id saved with the order.
        val planSnapshot = selectedPlan ?: return
        when (payType) {
            1 -> {
                saveLastOrder(
                    planSnapshot.unitPrice,
                    StringDecoder.decode("", ""),
                    planSnapshot.commodityName, planSnapshot.commodityId
                )
                // Branches 1 and 2 build the same purchase object from the commodity id. They
                // differ in the second argument passed to wDyB and in branch 2's install check.
                val wx = FunctionInnerBuy.Wi8()
                wx.F0Y(selectedPlan?.commodityId)
                wx.k01(1)
                AppLogger.debug(TAG, StringDecoder.decode("", "") + wx.Wi8())
                val wxService = ServiceManager.getWxService()
                wxService?.wDyB(ActivityUtils.getTopActivity(), 1, wx,
                    {
                        // On success, tracks a successful purchase, shows loading and schedules
                        // the user reload.
                        delayRefreshSubscribeInfo()
                        AppLogger.debug(TAG, StringDecoder.decode("", "") + wx.Wi8())
                    },
                    { failure ->
                        loadingLiveData.postValue(false)
                        // On failure, hides loading and tracks the failure with the returned error
                        // code.
                        trackPurchaseEvent(false, failure.errorCode)
                        AppLogger.error(
                            TAG, StringDecoder.decode("", "") + wx.Wi8() +
                                    StringDecoder.decode("", "") + failure.errorCode
                        )
                    })
            }

            2 -> {
                saveLastOrder(
                    planSnapshot.unitPrice,
                    StringDecoder.decode("", ""),
                    planSnapshot.commodityName,
                    planSnapshot.commodityId
                )
                // The order is saved before this check. A missing package therefore still yields a
                // failure event carrying the order details, and no payment is started.
                if (!AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        ActivityUtils.getTopActivity()
                    )
                    trackPurchaseEvent(false, StringDecoder.decode("", ""))
                    return
                }
                val wx = FunctionInnerBuy.Wi8()
                wx.F0Y(selectedPlan?.commodityId)
                wx.k01(1)
                AppLogger.debug(
                    TAG,
                    StringDecoder.decode("", "") + wx.Wi8()
                )
                val wxService = ServiceManager.getWxService()

                wxService?.wDyB(ActivityUtils.getTopActivity(), 2, wx,
                    {
                        delayRefreshSubscribeInfo()
                        AppLogger.debug(TAG, StringDecoder.decode("", "") + wx.Wi8())
                    },
                    { failure ->
                        loadingLiveData.postValue(false)
                        trackPurchaseEvent(false, failure.errorCode)
                        AppLogger.error(
                            TAG, StringDecoder.decode("", "") + wx.Wi8() +
                                    StringDecoder.decode("", "") + failure.errorCode
                        )
                    })
            }
        }
    }

    /**
     * Reads lastOrderInfo, so it must run after saveLastOrder. Missing fields fall back to 0 or
     * empty strings. payChannel comes from setChannel, while isAgreementPay gets the paidType
     * saved with the order.
     */
    private fun trackPurchaseEvent(success: Boolean, errCode: String? = null) {
        val trackInfo = VideoEffectTrackInfo(
            lastOrderInfo?.lockType ?: 0,
            lastOrderInfo?.templateType ?: "",
            lastOrderInfo?.templateCategory ?: "",
            lastOrderInfo?.templateName ?: "",
            lastOrderInfo?.template ?: "",
            lastOrderInfo?.templateId ?: "",
        )

        TrackHelper.trackPurchase(
            success = if (success) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
            price = lastOrderInfo?.price,
            orderType = lastOrderInfo?.orderType,
            payChannel = channel,
            promotionTag = getPromotionTag(),
            isAgreementPay = lastOrderInfo?.paidType,
            trackInfo = trackInfo,
            errorCode = errCode
        )
    }

    private fun saveLastOrder(
        price: Double,
        payChannel: String,
        productName: String,
        productId: String
    ) {

        // Joins the name and id with a dash; for example, "Monthly" and "42" give "Monthly-42".
        val orderType = StringBuilder().apply {
            append(productName)
            append("-")
            append(productId)
        }.toString()
        // Tracks the order before lastOrderInfo is replaced, using the same promotion tag and
        // track info.
        TrackHelper.trackSaveOrder(
            price,
            payChannel,
            channel,
            getPromotionTag(),
            TrackHelper.getTrackInfo(),
            orderType
        )
        // Each template field is copied from the current TrackHelper info set by
        // setTrackInfoAndSource, and is null when none is set.
        lastOrderInfo = VipLastOrderInfo(
            price = price,
            paidType = payChannel,
            templateType = TrackHelper.getTrackInfo()?.templateType,
            templateCategory = TrackHelper.getTrackInfo()?.templateCategory,
            templateName = TrackHelper.getTrackInfo()?.templateName,
            template = TrackHelper.getTrackInfo()?.template,
            templateId = TrackHelper.getTrackInfo()?.templateId,
            lockType = TrackHelper.getTrackInfo()?.lockType,
            orderType = orderType
        )
    }

    /**
     * Fires at click time, before any payment result, so success is always sent as false.
     */
    fun reportSubscribeClick() {
        val planSnapshot = selectedPlan ?: return
        val payChannel = if (payType == 2)
            StringDecoder.decode("", "") else StringDecoder.decode("", "")
        // productId is name-id followed by a fixed suffix.
        TrackHelper.trackSubscribeClick(
            eventName = SUBSCRIBE_EVENT,
            productId = planSnapshot.commodityName + "-" + planSnapshot.commodityId +
                    StringDecoder.decode("", ""),
            success = false,
            payChannel = payChannel,
            sourcePage = sourcePage,
            entranceInfo = TrackHelper.getTrackInfo()
        )
    }

    /**
     * The steps run in order: success event, loading shown, then the user reload on the main
     * thread after 1000 ms.
     */
    private fun delayRefreshSubscribeInfo() {
        trackPurchaseEvent(true)
        loadingLiveData.postValue(true)
        ThreadUtils.postMainDelayed({
            loginWithCachedToken()
        }, 1000L)
    }

    private fun loginWithCachedToken() {
        // The stored user id is sent as the token. Nothing is requested when it is null or empty,
        // since TextUtils.isEmpty is true for both.
        val token = UserSessionManager.getUserId()
        if (!TextUtils.isEmpty(token)) {
            loginWithToken(token)
        }
    }



    /**
     * Saves the returned login data into UserSessionManager, then posts EventMessage 10002 so
     * listeners know the user data changed. Errors are handled by the lambda passed in
     * loginWithToken.
     */
    private class UserDeCallback : HttpCallback<HttpResult<LoginResponse>>() {
        override fun onSuccess(result: HttpResult<LoginResponse>) {
            UserSessionManager.saveLoginResponse(result.data)
            EventBus2.getDefault().post(EventMessage<Any>(10002))
        }
    }

    private fun loginWithToken(token: String) {
        val userDeRequest = UserDeRequest(
            t = token,
        )
        // A failed request only logs a warning with the error.
        RetrofitHelper.getLoginData(
            StringDecoder.decode("", ""),
            userDeRequest,
            UserDeCallback()
        ) { AppLogger.warn(TAG, StringDecoder.decode("", ""), it) }
    }

    /**
     * Sets the channel label used in tracking; until it is called, the field keeps its fixed
     * initial value.
     */
    fun setChannel(channel: String) {
        this.channel = channel
    }

}
