/*
 * Receives the result of a third-party authorisation started by SettingActivity.shareAuthorize and
 * turns it into a bind request. On success it reads the uid, openid, unionId, gender and avatar
 * entries from the returned map and maps the gender value to one of three strings. It then calls
 * personEdPresenter.bindThirdParty with type 4 for QQ and 3 for any other platform, and the
 * presenter's reply reaches SettingActivity.onHttpResult. Failure shows a toast.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.R
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.StringCipher

class ShareAuthListener // 保存目标平台信息
    (private val targetMedia: SHARE_MEDIA,
     private val activity: SettingActivity) : UMAuthListener {
    /**
     * @desc 授权开始的回调
     * @param platform
     */
    override fun onStart(platform: SHARE_MEDIA) {}

    /**
     * @desc 授权成功的回调
     * @param platform
     * @param action
     */
    override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
        // A missing key yields null, which is passed on to the presenter unchanged.
        val uid = data[StringCipher.decode("", "")]
        val openid = data[StringCipher.decode("", "")]
        val unionId = data[StringCipher.decode("", "")]
        val genderValue = data[StringCipher.decode("", "")]
        val headImgUrl = data[StringCipher.decode("", "")]
        val gender: String?
        gender = if (genderValue == StringCipher.decode("", "")) {
            StringCipher.decode("", "")
        } else if (genderValue == StringCipher.decode("", "")) {
            StringCipher.decode("", "")
        } else {
            StringCipher.decode("", "")
        }
        // Branches on the platform given at construction, not on the callback's platform argument.
        if (targetMedia === SHARE_MEDIA.QQ) {
            activity.personEdPresenter.bindThirdParty(
                4,
                uid,
                unionId,
                openid,
                gender,
                headImgUrl
            )
        } else {
            activity.personEdPresenter.bindThirdParty(
                3,
                uid,
                unionId,
                openid,
                gender,
                headImgUrl
            )
        }
    }

    /**
     * @desc 授权失败的回调
     * @param platform
     * @param action
     * @param t
     */
    override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
        activity.showToast(activity.getString(R.string.toast_authorization_fail))
    }

    /**
     * @desc 授权取消的回调
     * @param platform
     * @param action
     */
    override fun onCancel(platform: SHARE_MEDIA, action: Int) {
    }

}
