/*
 * Holds home-screen data for a screen and parses redirect JSON. Creating the view model starts the
 * home request at once on the IO dispatcher. The result reaches observers through homeInfo: the
 * response data on success, or null on error. The two parsing helpers stand apart from the request
 * and absorb their own failures, returning null or an empty string.
 */
package com.quaronia.finevideo.module.main.play_ways.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.DebugConfig
import unnamed.HttpCallback
import unnamed.StringDecoder

class PlayWaysVM : ViewModel() {

    val logTag = StringDecoder.decode("", "")
    /**
     * A posted null means either the error lambda ran or the successful result carried null data.
     */
    val homeInfo = MutableLiveData<HomeResponse?>()

    init {
        getHomeInfo()
    }

    /**
     * Malformed JSON returns null instead of throwing, and Gson also gives null for empty input,
     * so callers must handle a null result.
     */
    fun parseRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? {
        return try {
            Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
        } catch (ignored: Exception) {
            null
        }
    }

    fun extractRedirectUrl(redirectJson: String?): String {
        return try {
            // A null argument becomes an empty string, which JSONObject rejects, so null input
            // lands in the catch. A missing key also makes getString throw. Both cases return an
            // empty string.
            JSONObject(redirectJson.orEmpty()).getString(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            // 仅在调试模式下输出解析失败的日志
            if (DebugConfig.isDebug()) {
                AppLogger.log(logTag, StringDecoder.decode("", "") + redirectJson + StringDecoder.decode("", ""))
            }
            ""
        }
    }

    /**
     * The callbacks may run off the main thread, so values go out with postValue. The returned Job
     * can cancel the request.
     */
    fun getHomeInfo() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""), BaseRequestData(),
            object : HttpCallback<HttpResult<HomeResponse>>() {
                override fun onSuccess(result: HttpResult<HomeResponse>) {
                    homeInfo.postValue(result.data)
                }
            }, {
                homeInfo.postValue(null)
            })
    }
}
