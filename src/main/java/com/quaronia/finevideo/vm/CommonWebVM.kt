/*
 * Holds the URL of a web page, adds device parameters to URLs that ask for them, and reports a
 * popup tracking event when the page URL contains the address from AppUrls.getWebimUrl.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import unnamed.AppUrls
import unnamed.DeviceIdProvider
import unnamed.TrackHelper

class CommonWebVM : ViewModel() {

    var url: String? = ""

    fun appendPhoneParams(url: String?) : String? {
        // Append phone id and product id when the url asks for them
        return if (url?.contains("needPhead=true") == true) {
            "$url&phoneid=${DeviceIdProvider.getPhoneId()}&realPrdid=${1410144}"
        } else {
            url
        }
    }

    fun showServiceDialog() {
        if (url?.contains(AppUrls.getWebimUrl()) == true) {
            TrackHelper.trackPopupEvent("客服弹窗", "关闭", null)
        }
    }
}
