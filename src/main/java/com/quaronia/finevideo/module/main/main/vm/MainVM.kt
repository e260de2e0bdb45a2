/*
 * Holds the main screen's state and runs its startup network work in the view model's coroutine
 * scope. Version checking, tab loading, user login or detail refresh, and font caching each launch
 * on the IO dispatcher and call RetrofitHelper.request with a success callback and an error
 * lambda. Results go back to the screen through LiveData fields that it observes via getters. Tab
 * lists fall back from the server, to a list cached in PreferenceStore with Gson, to a built-in
 * default. Ad and dialog decisions read the mutable counters and flags held here together with
 * values stored in preferences.
 */
package com.quaronia.finevideo.module.main.main.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.TextFontResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import com.quaronia.finevideo.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppSettings
import unnamed.DebugFlags
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.MoneyFormatter
import unnamed.PreferenceStore
import unnamed.RedirectParams
import unnamed.StringDecoder
import unnamed.UserSessionManager
import unnamed.isEmptyText
import unnamed.isNotEmptyText

class MainVM : ViewModel() {

    var userId: String? = null
    var guestToken: String? = null
    var isRewardEnabled: Boolean = false
    var cashAmount: Double = 0.0
    var adShownCount: Int = 0
    /**
     * Read once when the view model is built, so the preference write at the start of checkVersion
     * does not change it for this instance.
     */
    private val configFlag: Boolean = PreferenceStore.isEnabled(StringDecoder.decode("", ""))
    /**
     * Gets a value only when the server reports an update with a complete config; otherwise
     * checkVersion falls through to the login prompt instead.
     */
    private val versionConfigLiveData: MutableLiveData<CheckVersionResponse.Config> =
        MutableLiveData<CheckVersionResponse.Config>() // 版本信息
    private val tabListLiveData = MutableLiveData<List<TagIconResponse.TabItemBean>>() // Tab列表
    private val loginPromptLiveData = MutableLiveData<Boolean>()
    /**
     * Event channels are exposed through getters as ProtectedUnPeekLiveData, so the screen can
     * observe them but only this class posts to them.
     */
    private val refreshLiveData = UnPeekLiveData<Boolean>()
    private val messageLiveData = UnPeekLiveData<RedirectParams>()
    private val cashDialogLiveData =
        UnPeekLiveData<NewUserCashDialogProcessType>()
    private val tabIndexLiveData = UnPeekLiveData<Int>()
    private val signConfigLiveData = UnPeekLiveData<SignConfig>()
    private val tabNamesLiveData = UnPeekLiveData<ArrayList<String>>()
    private val showDialogLiveData = UnPeekLiveData<Boolean>()
    var versionChecked: Boolean = false
    var lastCheckedVersion: String? = null
    var newUserCashChecked: Boolean = false
    var adThreshold: Int = -1
    var tabCount: Int = -1
    var tabListChanged = false
    var tabsLoaded: Boolean = false
    var tabCacheKey: String? = null
    /**
     * Keyed by tabType and set to true the first time markTabShown sees that type; types never
     * marked read as false in isTabShown.
     */
    val tabShownMap = HashMap<Int, Boolean>()
    var newUserDialogPending = false
    var isFirstRun = true
    var adEnabledFlag = true
    var guestLoggedIn: Boolean = false
    var adLoaded = false

    /**
     * Starts the VIP status fetch as soon as the view model is created; being in viewModelScope,
     * it is cancelled if the view model is cleared first.
     */
    init {
        viewModelScope.launch {
            UserSessionManager.fetchVipStatus()
        }
    }

    /**
     * Every path that does not post a version config leads to showLoginPromptIfNeeded: configFlag
     * being set, a response without an update or with an incomplete config, and a failed request.
     * The screen therefore gets either a version config or a possible login prompt.
     */
    fun checkVersion(): Job = viewModelScope.launch(Dispatchers.IO) {
        PreferenceStore.putBoolean(StringDecoder.decode("", ""), false)
        if (!configFlag) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                BaseRequestData(),
                object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                    override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                        result.data.run {
                            // All five conditions must hold; a missing or empty download URL,
                            // version name or size counts as no update.
                            if (isUpdateFlag && config != null && config.downUrl.isNotEmptyText() && config.versionName.isNotEmptyText() && config.size.isNotEmptyText()) {
                                versionConfigLiveData.postValue(config)
                            } else {
                                showLoginPromptIfNeeded()
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                    showLoginPromptIfNeeded()
                }
            )
        } else {
            showLoginPromptIfNeeded()
        }
    }

    /**
     * Posts only true, and only outside debug mode when hasActiveVip is true; in every other case
     * nothing is posted, so observers never receive false from here.
     */
    fun showLoginPromptIfNeeded() {
        if (DebugFlags.isDebugMode()) return
        if (UserSessionManager.hasActiveVip()) {
            loginPromptLiveData.postValue(true)
        }
    }

    /**
     * MoneyFormatter.fetchConfig is called before the tab request inside the same coroutine. A
     * non-empty server list is posted and then cached. An empty list or a failed request posts the
     * cached or default list, so the tab list always receives a value.
     */
    fun fetchTabInfoFromServer(): Job = viewModelScope.launch(Dispatchers.IO) {
        MoneyFormatter.fetchConfig()
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ),
            BaseRequestData(),
            object : HttpCallback<HttpResult<TagIconResponse>>() {
                override fun onSuccess(result: HttpResult<TagIconResponse>) {
                    result.data.list.run {
                        if (this.isNotEmpty()) {
                            tabListLiveData.postValue(this)
                            // Caching launches its own coroutine, so the list is posted without
                            // waiting for the preference write.
                            cacheLatestTabList(this)
                        } else {
                            tabListLiveData.postValue(loadCachedTabList())
                        }
                    }
                }
            }, {
                tabListLiveData.postValue(loadCachedTabList())
            }
        )
    }

    fun markTabShown(tabType: Int) {
        // Repeat calls for the same tabType return here, so the index event and the log fire at
        // most once per type for this view model.
        if (tabShownMap[tabType] == true) return
        tabShownMap[tabType] = true
        tabIndexLiveData.postValue(tabType)
        AppLogger.log(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode(
                "",
                ""
            ) + tabType + StringDecoder.decode(
                "",
                ""
            )
        )
    }

    fun getMessageLiveData(): ProtectedUnPeekLiveData<RedirectParams> = messageLiveData

    fun getTabIndexLiveData(): ProtectedUnPeekLiveData<Int> = tabIndexLiveData

    fun postSignConfig(signConfig: SignConfig) {
        signConfigLiveData.postValue(signConfig)
    }

    fun getSignConfigLiveData(): ProtectedUnPeekLiveData<SignConfig> = signConfigLiveData

    fun getRefreshLiveData(): ProtectedUnPeekLiveData<Boolean> = refreshLiveData

    fun postRefresh() {
        refreshLiveData.postValue(true)
    }

    fun postMessage(aq: RedirectParams) {
        messageLiveData.postValue(aq)
    }

    fun getLoginPromptLiveData(): MutableLiveData<Boolean> = loginPromptLiveData

    /**
     * Sets tabListChanged to true, and nothing in this class sets it back to false.
     */
    fun updateTabNames(titles: ArrayList<String>) {
        tabListChanged = true
        tabNamesLiveData.postValue(titles)
    }

    fun getTabNamesLiveData(): ProtectedUnPeekLiveData<ArrayList<String>> = tabNamesLiveData

    fun getShowDialogLiveData(): ProtectedUnPeekLiveData<Boolean> = showDialogLiveData

    fun getVersionConfigLiveData(): MutableLiveData<CheckVersionResponse.Config> = versionConfigLiveData

    fun getTabListLiveData(): MutableLiveData<List<TagIconResponse.TabItemBean>> = tabListLiveData

    fun getCashDialogLiveData(): ProtectedUnPeekLiveData<NewUserCashDialogProcessType> = cashDialogLiveData

    /**
     * The TypeToken keeps the element type of the list in the JSON; loadCachedTabList parses with
     * the same TypeToken.
     */
    fun cacheLatestTabList(tabList: List<TagIconResponse.TabItemBean>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val tabListString = Gson().toJson(
                tabList, object : TypeToken<List<TagIconResponse.TabItemBean>>() {}.type
            )
            PreferenceStore.putString(
                StringDecoder.decode(
                    "",
                    ""
                ),
                tabListString
            )
        }

    /**
     * Builds two tabs, tabType 2 (sort 0) and tabType 4 (sort 1). Outside debug mode a third tab,
     * tabType 14 (sort 2), is appended, giving three tabs instead of two.
     */
    private fun buildDefaultTabList(): List<TagIconResponse.TabItemBean> {
        val tabList = mutableListOf(
            TagIconResponse.TabItemBean().apply {
                tabType = 2
                sort = 0
                tabName = StringDecoder.decode(
                    "",
                    ""
                )
                beforeTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                afterTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                isHidden = 0
                composeName = StringDecoder.decode(
                    "",
                    ""
                )
            },
            TagIconResponse.TabItemBean().apply {
                tabType = 4
                sort = 1
                tabName = StringDecoder.decode(
                    "",
                    ""
                )
                beforeTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                afterTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                isHidden = 0
                composeName = StringDecoder.decode(
                    "",
                    ""
                )
            }
        )
        if (!DebugFlags.isDebugMode()) {
            val vipTab = TagIconResponse.TabItemBean().apply {
                tabType = 14
                sort = 2
                tabName = StringDecoder.decode(
                    "",
                    ""
                )
                beforeTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                afterTabIcon = StringDecoder.decode(
                    "",
                    ""
                )
                isHidden = 0
                // Unlike the other two default tabs, this one sets composeName to an empty string
                // rather than a decoded value.
                composeName = ""
            }
            tabList.add(vipTab)
        }
        return tabList
    }

    /**
     * Falls back to the built-in default list when nothing is stored, and also when Gson throws
     * while parsing the stored text.
     */
    private fun loadCachedTabList(): List<TagIconResponse.TabItemBean> {
        val json = PreferenceStore.getString(
            StringDecoder.decode(
                "",
                ""
            ), ""
        )
        if (json.isEmptyText()) {
            return buildDefaultTabList()
        } else {
            return try {
                Gson().fromJson(
                    json, object : TypeToken<List<TagIconResponse.TabItemBean>>() {}.type
                )
            } catch (e: Exception) {
                buildDefaultTabList()
            }
        }
    }

    fun isTabShown(tabType: Int): Boolean {
        return tabShownMap[tabType] ?: false
    }

    /**
     * adEnabledFlag starts as true, so the first call returns the decoded id. Each
     * toggleAdEnabledFlag call switches the result between that id and AdProductIdConst.id.
     */
    fun getAdProductId(): String = if (adEnabledFlag) {
        StringDecoder.decode(
            "",
            ""
        )
    } else {
        AdProductIdConst.id
    }

    fun toggleAdEnabledFlag() {
        adEnabledFlag = !adEnabledFlag
    }

    /**
     * With no cached config this returns true. With a config, the return inside apply exits the
     * function: 4 completed tasks gives true, and 5 or more gives false.
     */
    fun getAdThresholdIsSet(): Boolean {
        val allowed = 5
        NewUserCashActivityMgr.getCachedConfig()?.apply {
            return userCompleteTaskNum < allowed
        }
        return true
    }

    /**
     * A cached indexCashStatus other than 1 posts AD_AT_START and returns without setting
     * newUserCashChecked. A status of 1, or no config or status at all, goes on to the checks
     * below.
     */
    fun checkNewUserCash() {
        NewUserCashActivityMgr.getCachedConfig()?.indexCashStatus?.run {
            if (this != 1) {
                cashDialogLiveData.postValue(NewUserCashDialogProcessType.AD_AT_START)
                return
            }
        }
        newUserCashChecked = true
        // The dialog is shown only for a user who is not new and has no pending new-user dialog.
        // Showing it also clears isFirstRun, which is the first condition shouldShowAd needs.
        if (!MoneyFormatter.isNewUser() && !newUserDialogPending) {
            showDialogLiveData.postValue(true)
            isFirstRun = false
        } else {
            cashDialogLiveData.postValue(NewUserCashDialogProcessType.CANT_SHOW)
        }
    }

    /**
     * Chooses detail fetch when isLoginStateCleared is true and guest login otherwise. Both
     * helpers launch their own coroutines, so the returned Job completes without waiting for
     * either request.
     */
    fun requestUserInfo(): Job = viewModelScope.launch(Dispatchers.IO) {
        if (UserSessionManager.isLoginStateCleared()) {
            fetchUserDetail()
        } else {
            loginForGuest()
        }
    }

    /**
     * Makes no request when the stored user id is empty. A failure is only printed, and the
     * existing session data is left as it was.
     */
    fun fetchUserDetail(): Job = viewModelScope.launch(Dispatchers.IO) {
        val id = UserSessionManager.getUserId()
        if (!TextUtils.isEmpty(id)) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ),
                UserDeRequest(id),
                object : HttpCallback<HttpResult<LoginResponse>>() {
                    override fun onSuccess(result: HttpResult<LoginResponse>) {
                        UserSessionManager.saveLoginResponse(
                            result.data
                        )
                    }
                }, {
                    it.printStackTrace()
                }
            )
        }
    }

    /**
     * Requests fonts when no day is stored, when the stored day differs from today's yyyyMMdd
     * string, or when no font object is cached. A day stored as yesterday therefore triggers one
     * request, and later calls on the same day skip it.
     */
    fun fetchTextFont(): Job = viewModelScope.launch(Dispatchers.IO) {
        val lastCacheDay = PreferenceStore.getDate(
            StringDecoder.decode(
                "",
                ""
            )
        )
        val cache = PreferenceStore.getRaw(
            StringDecoder.decode(
                "",
                ""
            )
        )
        val currentDay = DateTimeUtils.format(
            System.currentTimeMillis(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_en
        )
        if (lastCacheDay.isEmptyText() || lastCacheDay != currentDay || cache == null) {
            RetrofitHelper.request(
                StringDecoder.decode(
                    "",
                    ""
                ), BaseRequestData(), object : HttpCallback<HttpResult<TextFontResponse>>() {
                    override fun onSuccess(result: HttpResult<TextFontResponse>) {
                        // The object and the day stamp are written only for a non-empty font list,
                        // so an empty response leaves the old day and the next call asks again.
                        if (result.data.fontInfoList.isNotEmpty()) {
                            PreferenceStore.putObject(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), result.data
                            )
                            PreferenceStore.putString(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ),
                                DateTimeUtils.format(
                                    System.currentTimeMillis(),
                                    DateTimeUtils.FormatTimeType.yyyyMMdd_en
                                )
                            )
                        }
                    }
                }, {
                    it.printStackTrace()
                }
            )
        }
    }

    /**
     * On success the response is saved with both extra flags set to true, its registerType is
     * stored, and event 10002 is posted so other listeners can react to the new guest session.
     */
    private fun loginForGuest(): Job = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode(
                "",
                ""
            ), LoginRequest(0), object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    UserSessionManager.saveLoginResponse(result.data, true, true)
                    PreferenceStore.putInt(
                        StringDecoder.decode(
                            "",
                            ""
                        ), result.data.registerType
                    )
                    // 游客登录成功后发出事件通知
                    EventBus2.getInstance().post(
                        EventMessage<Any>(10002)
                    )
                }
            }, {
                it.printStackTrace()
            }
        )
    }

    /**
     * Returns true only when isFirstRun is false, adShownCount has reached the threshold and the
     * user is logged in. This method does not change adShownCount; it only reads it.
     */
    fun shouldShowAd(): Boolean {
        // 未配置时默认90
        var adShowThreshold = PreferenceStore.getInt(
            StringDecoder.decode(
                "",
                ""
            )
        )
        // A stored value of 0 or below uses 90. For example, with nothing stored and material
        // still locked, adShownCount 89 gives false and 90 gives true, given the other two
        // conditions hold.
        if (adShowThreshold <= 0) adShowThreshold = 90
        // 必须满足广告显示阈值
        val signCount = UserSessionManager.getSignCount()
        if (UserSessionManager.isMaterialUnlocked()) {
            AppLogger.log(
                StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode(
                    "",
                    ""
                ) + signCount
            )
            // Replaces the threshold even when signCount is smaller, so a signCount of 3 lets ads
            // show once adShownCount reaches 3, and 0 removes the count requirement.
            adShowThreshold = signCount
        }
        // 必须要登录用户
        val isLoggedIn = AppSettings.isLoggedIn()
        AppLogger.log(
            StringDecoder.decode(
                "",
                ""
            ),
            StringDecoder.decode(
                "",
                ""
            ) + (!isFirstRun && adShownCount >= adShowThreshold && isLoggedIn) + StringDecoder.decode(
                "",
                ""
            ) + isFirstRun + StringDecoder.decode("", "") + adShownCount + StringDecoder.decode(
                "",
                ""
            ) + adShowThreshold + StringDecoder.decode(
                "",
                ""
            ) + isLoggedIn
        )
        // Repeats the expression already written to the log above, so the logged result matches
        // the returned one.
        return !isFirstRun && adShownCount >= adShowThreshold && isLoggedIn
    }
}
