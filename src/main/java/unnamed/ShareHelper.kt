/*
 * Sends content from the app to other apps in three ways. The first is Umeng's ShareAction
 * pipeline, which checks install with UMShareAPI.isInstall and then builds media and shares it.
 * The second is the Tencent WeChat open SDK, which sends requests straight through an IWXAPI. The
 * third is plain Android intents wrapped in a chooser, either open to any app or pinned to one
 * package and activity. Package, activity and MIME constants are resolved through StringDecoder
 * once, when the object initializes. File sharing funnels into shareFileToApp, and the many short
 * wrappers at the end only pick a package/activity pair and one of two MIME types.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.syvivel.camera.R
import com.quaronia.finevideo.utils.FileUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Helpers for sharing text, images, files, emoji and mini programs to third-party apps.
 */
object ShareHelper {

    /**
     * Lets a caller replace the not-installed toast. shareImageToWeChatCircle and shareImageToSina
     * always call it, and shareBitmapToWeChatCircle calls it only when one is passed.
     */
    interface ShareCallback {
        fun onNotInstalled()
    }

    // Platform package names
    @JvmField
    val WECHAT_PACKAGE: String = StringDecoder.decode("", "")
    /**
     * Each package constant serves both isAppInstalled and the intent target in shareFileToApp, so
     * a value that does not match the installed app turns every share to it into the not-installed
     * toast.
     */
    @JvmField
    val FIRST_PLATFORM_PACKAGE: String = StringDecoder.decode("", "")
    @JvmField
    val SECOND_PLATFORM_PACKAGE: String = StringDecoder.decode("", "")
    @JvmField
    val THIRD_PLATFORM_PACKAGE: String = StringDecoder.decode("", "")
    @JvmField
    val FOURTH_PLATFORM_PACKAGE: String = StringDecoder.decode("", "")

    // Entry activities
    @JvmField
    val WECHAT_ENTRY_ACTIVITY: String = StringDecoder.decode("", "")
    /**
     * Each activity constant is paired with its package in a ComponentName, which takes the class
     * name as given, so it must be the full class name inside that package.
     */
    @JvmField
    val FIRST_PLATFORM_ACTIVITY: String = StringDecoder.decode("", "")
    @JvmField
    val SECOND_PLATFORM_ACTIVITY: String = StringDecoder.decode("", "")
    @JvmField
    val THIRD_PLATFORM_ACTIVITY: String = StringDecoder.decode("", "")
    @JvmField
    val FOURTH_PLATFORM_ACTIVITY: String = StringDecoder.decode("", "")

    /**
     * A second WeChat activity, reached through shareFileToWeChatSecondary and the aliases that
     * route to it.
     */
    @JvmField
    val WECHAT_SECONDARY_ACTIVITY: String = StringDecoder.decode("", "")
    /**
     * Side length in pixels of the square thumbnail that shareEmojiToWeChat makes from the
     * launcher icon.
     */
    const val THUMB_SIZE = 100

    // MIME types
    @JvmField
    val DEFAULT_MIME_TYPE: String = StringDecoder.decode("", "")
    /**
     * DEFAULT_MIME_TYPE is used by shareFileViaChooser and shareFileToPackage, and
     * ALTERNATE_MIME_TYPE by shareFileToChooser and shareFileWithType; this choice is the only
     * difference between the paired per-platform file wrappers below.
     */
    @JvmField
    val ALTERNATE_MIME_TYPE: String = StringDecoder.decode("", "")

    /**
     * A package counts as installed exactly when getPackageInfo returns without throwing
     * NameNotFoundException; a missing package only prints the stack trace and yields false.
     */
    fun isAppInstalled(activity: Activity, pkgName: String?): Boolean {
        val pkgInfo: PackageInfo? = try {
            activity.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return pkgInfo != null
    }

    /**
     * Appends the current epoch milliseconds to the prefix: prefix "a" at time 12345 gives
     * "a12345", and a null prefix gives "12345". Two calls in the same millisecond return equal
     * ids.
     */
    fun generateTransactionId(prefix: String?): String {
        val time = System.currentTimeMillis()
        return if (prefix == null) time.toString() else "$prefix$time"
    }


    /**
     * PNG is lossless, so the quality of 100 is ignored. The bitmap is recycled only after
     * compress has written its pixels to the stream, and callers passing true must not touch src
     * afterward. Closing a ByteArrayOutputStream has no effect, so the bytes taken before close
     * stay valid.
     */
    fun compressBitmap(src: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        src.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            src.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Shares the prepared image to WEIXIN_CIRCLE with listener receiving the result. When Umeng
     * reports the platform missing, only callback runs, with no toast.
     */
    fun shareImageToWeChatCircle(activity: Activity, umShareAPI: UMShareAPI, image: UMImage, listener: UMShareListener, callback: ShareCallback) {
        val platform = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareAPI.isInstall(activity, platform)) {
            val action = ShareAction(activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(listener)
            action.share()
        } else callback.onNotInstalled()
    }

    /**
     * Same flow for SINA, except the share text is taken from the image's own description so both
     * are sent together.
     */
    fun shareImageToSina(activity: Activity, shareAPI: UMShareAPI, umImage: UMImage, listener: UMShareListener, callback: ShareCallback) {
        val platform = SHARE_MEDIA.SINA
        if (shareAPI.isInstall(activity, platform)) {
            val action = ShareAction(activity)
                .setPlatform(platform)
                .withText(umImage.description)
                .withMedia(umImage)
                .setCallback(listener)
            action.share()
        } else callback.onNotInstalled()
    }

    /**
     * Wraps the bitmap in a UMImage that is also its own thumbnail. When the platform is missing,
     * the callback wins if present and the toast is only the fallback.
     */
    fun shareBitmapToWeChatCircle(context: Activity, umShareAPI: UMShareAPI, bmp: Bitmap, listener: UMShareListener, callbackIfNoInstalled: ShareCallback?) {
        val platform = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareAPI.isInstall(context, platform)) {
            val image = UMImage(context, bmp)
            image.setThumb(image)
            ShareAction(context).setPlatform(platform)
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else if (callbackIfNoInstalled != null) {
            callbackIfNoInstalled.onNotInstalled()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Builds the UMImage before the install check. There is no callback parameter, so a missing
     * platform always ends in the toast.
     */
    fun shareFileImageToWeChatCircle(activity: Activity, image: File, umShareAPI: UMShareAPI, listener: UMShareListener) {
        val drawable = UMImage(activity, image)
        drawable.setThumb(drawable)
        val platform = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareAPI.isInstall(activity, platform)) {
            ShareAction(activity).setPlatform(platform)
                .withMedia(drawable)
                .setCallback(listener)
                .share()
        } else ToastUtils.showShort(R.string.toast_platform_not_install)
    }

    /**
     * The string argument becomes the UMImage source and the share text is empty. No listener is
     * attached, so the caller gets no result callback.
     */
    fun shareTextAndImage(activity: Activity, umShareAPI: UMShareAPI, share_media: SHARE_MEDIA, contentForImage: String) {
        val image = UMImage(activity, contentForImage)
        if (umShareAPI.isInstall(activity, share_media)) {
            ShareAction(activity).setPlatform(share_media)
                .withText("")
                .withMedia(image)
                .share()
        } else ToastUtils.showShort(R.string.toast_platform_not_install)
    }

    /**
     * listener defaults to null so callers may omit it; the image doubles as its own thumbnail, as
     * in shareBitmapToWeChatCircle.
     */
    fun shareFileImage(activity: Activity, umShareAPI: UMShareAPI, platform: SHARE_MEDIA, file: File, listener: UMShareListener? = null) {
        if (umShareAPI.isInstall(activity, platform)) {
            val image = UMImage(activity, file)
            image.setThumb(image)
            ShareAction(activity).setPlatform(platform)
                .withText("")
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else ToastUtils.showShort(R.string.toast_platform_not_install)
    }

    /**
     * This wrapper and the three after it only fix the platform; their text argument fills the
     * contentForImage role in shareTextAndImage.
     */
    fun shareTextToSina(activity: Activity, umShareAPI: UMShareAPI, text: String) {
        shareTextAndImage(activity, umShareAPI, SHARE_MEDIA.SINA, text)
    }

    fun shareTextToWeChat(activity: Activity, umShareAPI: UMShareAPI, text: String) {
        shareTextAndImage(activity, umShareAPI, SHARE_MEDIA.WEIXIN, text)
    }

    fun shareTextToWeChatCircle(activity: Activity, umShareAPI: UMShareAPI, text: String) {
        shareTextAndImage(activity, umShareAPI, SHARE_MEDIA.WEIXIN_CIRCLE, text)
    }

    fun shareTextToQq(activity: Activity, umShareAPI: UMShareAPI, text: String) {
        shareTextAndImage(activity, umShareAPI, SHARE_MEDIA.QQ, text)
    }

    /**
     * Forwards with hasTitle false, so the mini program title comes from the decoded constant
     * rather than shareUrl.
     */
    fun shareWebPageWithoutTitle(context: Context, thumbUrl: String, shareUrl: String, shareContent: String, icon: String, pagePath: String?,
                                 originalId: String, listener: UMShareListener?) {
        shareMiniProgramWebPage(context, thumbUrl, shareUrl, false, shareContent, icon, pagePath, originalId, listener)
    }
    /**
     * The arguments shift roles here: shareUrl becomes the title only when hasTitle is true, icon
     * becomes the description, and originalId becomes the mini program user name. A null pagePath
     * is treated as an empty path.
     */
    fun shareMiniProgramWebPage(context: Context, thumbUrl: String, shareUrl: String, hasTitle: Boolean, shareContent: String, icon: String, pagePath: String?,
                                originalId: String, listener: UMShareListener?) {
        val path = pagePath ?: ""
        val weChatShareObject = UMMin(shareContent)
        weChatShareObject.setThumb(UMImage(context, thumbUrl))
        if (hasTitle) {
            weChatShareObject.setTitle(shareUrl)
        } else {
            weChatShareObject.setTitle(StringDecoder.decode("", ""))
        }
        weChatShareObject.setDescription(icon)
        // Trimming every char at or below ' ' strips spaces and control characters at both ends: "
        // pages/home\n" becomes "pages/home".
        weChatShareObject.setPath(path.trim { it <= ' ' })
        weChatShareObject.setUserName(originalId)
        // Config.setMiniPreView is a global Umeng setting, and nothing in this method turns it off
        // again, so it also applies to later shares.
        if (TestFlags.isMiniPreViewEnabled()) {
            Config.setMiniPreView()
        }
        // ShareAction needs an Activity, so a plain Context here makes the cast throw
        // ClassCastException.
        ShareAction(context as Activity)
            .withMedia(weChatShareObject)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(listener)
            .share()
    }


    /**
     * Sends the file at path s, converted to a content Uri by UriUtils.file2Uri, under the decoded
     * extra key with ALTERNATE_MIME_TYPE. The chooser titled s1 is started with request code 1015,
     * which the caller's onActivityResult receives.
     */
    fun shareFileToChooser(activity: Activity, s: String, s1: String) {

        val share = Intent(StringDecoder.decode("", ""))
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.setType(ALTERNATE_MIME_TYPE)
        share.putExtra(StringDecoder.decode("", ""), UriUtils.file2Uri(File(s)))

        val startIntent = Intent.createChooser(share, s1)
        activity.startActivityForResult(startIntent, 1015)
        // Queries the inner share intent, not the chooser, so the log lists each app that could
        // take the file directly. This runs after the chooser has started and does not change it.
        val resolveActivity: List<ResolveInfo> = activity.packageManager.queryIntentActivities(share, 0)
        if (resolveActivity.isNotEmpty()) {
            for (info: ResolveInfo in resolveActivity) {
                val activityInfo = info.activityInfo
                Logger.log(StringDecoder.decode("", "") + activityInfo.packageName + StringDecoder.decode("", "") + activityInfo.name + StringDecoder.decode("", "") + activityInfo.parentActivityName)
            }
        } else {
            Logger.log(StringDecoder.decode("", ""))
        }

    }

    /**
     * Same as shareFileToChooser but with DEFAULT_MIME_TYPE and no logging. It reuses request code
     * 1015, so results from the two cannot be told apart by code alone.
     */
    fun shareFileViaChooser(activity: Activity, s: String, s1: String) {
        val share = Intent(StringDecoder.decode("", ""))
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.setType(DEFAULT_MIME_TYPE)
        share.putExtra(StringDecoder.decode("", ""), UriUtils.file2Uri(File(s)))
        val startIntent = Intent.createChooser(share, s1)
        activity.startActivityForResult(startIntent, 1015)
    }


    /**
     * The app id is read from Umeng's WeChat PlatformConfig, so that platform must be configured
     * before this call. An empty userName or a type outside 0..2 makes the call return silently
     * without sending anything. The path is trimmed as in shareMiniProgramWebPage.
     */
    fun launchMiniProgram(context: Context, userName: String, path: String?, miniprogramType: Int = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE) {
        val appid: String = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).appid
        if (!TextUtils.isEmpty(userName) && (!TextUtils.isEmpty(userName) && (miniprogramType in 0..2))) {
            val pagePath = path ?: ""
            val api = WXAPIFactory.createWXAPI(context, appid)
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = pagePath.trim { it <= ' ' }
            req.miniprogramType = miniprogramType
            api.sendReq(req)
        }
    }

    /**
     * Checks installation before asking for the launch intent; launchWeChat and
     * launchSecondPlatformApp follow the same steps with their own package constant.
     */
    fun launchFirstPlatformApp(activity: Activity) {
        val pkgName = FIRST_PLATFORM_PACKAGE
        if (isAppInstalled(activity, pkgName)) {
            val intent = activity.packageManager.getLaunchIntentForPackage(pkgName)
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    fun launchWeChat(activity: Activity) {
        val pkgName = WECHAT_PACKAGE
        if (isAppInstalled(activity, pkgName)) {
            val intent = activity.packageManager.getLaunchIntentForPackage(pkgName)
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    fun launchSecondPlatformApp(activity: Activity) {
        val pkgName = SECOND_PLATFORM_PACKAGE
        if (isAppInstalled(activity, pkgName)) {
            val intent = activity.packageManager.getLaunchIntentForPackage(pkgName)
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Checks run in order, each toasting and returning before the SDK is touched: first the file
     * must exist, then WeChat must be installed. The API is created with the decoded app id and
     * signature checking on, then registered before use.
     */
    fun shareEmojiToWeChat(activity: Activity, path: String, title: String, desc: String) {
        val file = File(path)
        if (!file.exists()) {
            ToastUtils.showShort(R.string.toast_file_no_exists)
            return
        }
        val pkgName = WECHAT_PACKAGE
        if (!isAppInstalled(activity, pkgName)) {
            ToastUtils.showShort(R.string.toast_platform_not_install)
            return
        }
        val api = WXAPIFactory.createWXAPI(activity, StringDecoder.decode("", ""), true)
        api.registerApp(StringDecoder.decode("", ""))
        val emoji = WXEmojiObject()
        // Reads the whole file into memory as the emoji data. The length is narrowed with toInt,
        // which truncates lengths above Int.MAX_VALUE.
        emoji.emojiData = FileUtils.readFileBytes(path, 0, FileUtils.getFileLength(path).toInt())
        val msg = WXMediaMessage(emoji)
        msg.title = title
        msg.description = desc
        val raw = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
        // The thumbnail is forced to a THUMB_SIZE square, 100 by 100 pixels, whatever the icon's
        // aspect ratio, with bilinear filtering on.
        val scaled = Bitmap.createScaledBitmap(raw, THUMB_SIZE, THUMB_SIZE, true)
        raw.recycle()
        // Passing true makes compressBitmap recycle the scaled bitmap once it is encoded to PNG
        // bytes.
        msg.thumbData = compressBitmap(scaled, true)
        val req = SendMessageToWX.Req()
        req.transaction = generateTransactionId(StringDecoder.decode("", ""))
        req.message = msg
        // WXSceneSession sends the emoji to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
    /**
     * Every pinned file share ends here. Installation is checked first, then the intent gets the
     * package, the MIME type, an explicit ComponentName and the file Uri. It is wrapped in a
     * chooser and started with request code 1014, distinct from the 1015 of the open chooser
     * paths. A null path makes File(path) throw NullPointerException, and only after the install
     * check has passed.
     */
    fun shareFileToApp(activity: Activity, type: String?, path: String?, title: String?, packageName: String?, className: String?) {
        if (!isAppInstalled(activity, packageName)) {
            ToastUtils.showShort(R.string.toast_platform_not_install)
            return
        }
        val share = Intent(StringDecoder.decode("", ""))
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.setPackage(packageName)
        share.setType(type)
        share.setComponent(ComponentName(packageName, className))
        share.putExtra(StringDecoder.decode("", ""), UriUtils.file2Uri(File(path)))
        val startIntent = Intent.createChooser(share, title)
        activity.startActivityForResult(startIntent, 1014)
    }
    /**
     * A null description is replaced with an empty string before UMWeb is built. The thumbnail is
     * loaded from thumbUrl through UMImage, and listener receives the result.
     */
    fun shareWebPageToPlatform(activity: Activity, umShareAPI: UMShareAPI, platform: SHARE_MEDIA, webpageUrl: String, title: String, thumbUrl: String, description: String?, listener: UMShareListener) {
        var description = description
        if (description == null) {
            description = ""
        }
        if (umShareAPI.isInstall(activity, platform)) {
            val web = UMWeb(webpageUrl, title, description, UMImage(activity, thumbUrl))
            ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Goes through shareFileWithType and so sends ALTERNATE_MIME_TYPE; shareFileToThirdPlatform
     * sends the same target with DEFAULT_MIME_TYPE.
     */
    fun shareFileToThirdPlatformChannel(activity: Activity, path: String, title: String) {
        shareFileWithType(activity, path, title, THIRD_PLATFORM_PACKAGE, THIRD_PLATFORM_ACTIVITY)
    }

    /**
     * Sends to WeChat's entry activity with ALTERNATE_MIME_TYPE; shareFileToWeChatEntry reaches
     * the same activity with DEFAULT_MIME_TYPE.
     */
    fun shareFileToWeChat(activity: Activity, path: String, title: String) {
        shareFileWithType(activity, path, title, WECHAT_PACKAGE, WECHAT_ENTRY_ACTIVITY)
    }

    /**
     * Makes exactly the same call as shareFileToSecondPlatformApp.
     */
    fun shareFileToSecondPlatform(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, SECOND_PLATFORM_PACKAGE, SECOND_PLATFORM_ACTIVITY)
    }

    fun shareFileToFirstPlatform(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, FIRST_PLATFORM_PACKAGE, FIRST_PLATFORM_ACTIVITY)
    }

    fun shareFileToFourthPlatform(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, FOURTH_PLATFORM_PACKAGE, FOURTH_PLATFORM_ACTIVITY)
    }

    /**
     * Fixes the MIME type to DEFAULT_MIME_TYPE; the package, the activity and the install check
     * are all left to shareFileToApp.
     */
    fun shareFileToPackage(activity: Activity, path: String?, title: String?, packageName: String?, className: String?) {
        shareFileToApp(activity, DEFAULT_MIME_TYPE, path, title, packageName, className)
    }

    /**
     * Reaches WECHAT_SECONDARY_ACTIVITY with DEFAULT_MIME_TYPE. Both shareFileToWeChatMoments and
     * shareFileToFriends end up here.
     */
    fun shareFileToWeChatSecondary(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, WECHAT_PACKAGE, WECHAT_SECONDARY_ACTIVITY)
    }

    fun shareFileToWeChatEntry(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, WECHAT_PACKAGE, WECHAT_ENTRY_ACTIVITY)
    }

    fun shareFileToSecondPlatformApp(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, SECOND_PLATFORM_PACKAGE, SECOND_PLATFORM_ACTIVITY)
    }

    fun shareFileToFirstPlatformChannel(activity: Activity, path: String, title: String) {
        shareFileWithType(activity, path, title, FIRST_PLATFORM_PACKAGE, FIRST_PLATFORM_ACTIVITY)
    }

    fun shareFileToThirdPlatform(activity: Activity, path: String, title: String) {
        shareFileToPackage(activity, path, title, THIRD_PLATFORM_PACKAGE, THIRD_PLATFORM_ACTIVITY)
    }

    fun shareFileToFourthPlatformChannel(activity: Activity, path: String, title: String) {
        shareFileWithType(activity, path, title, FOURTH_PLATFORM_PACKAGE, FOURTH_PLATFORM_ACTIVITY)
    }

    /**
     * Fixes the MIME type to ALTERNATE_MIME_TYPE. This is the path taken by shareFileToWeChat and
     * the three *Channel wrappers that use it.
     */
    fun shareFileWithType(activity: Activity, path: String?, title: String?, packageName: String?, className: String?) {
        shareFileToApp(activity, ALTERNATE_MIME_TYPE, path, title, packageName, className)
    }

    // The share buttons' names, each on the platform call it stands for (platform names are hidden)
    fun shareFileToSystem(activity: Activity, path: String, title: String) = shareFileToChooser(activity, path, title)
    /**
     * Opens the chooser that any app can answer, using DEFAULT_MIME_TYPE and no package
     * restriction.
     */
    fun shareFileAsImage(activity: Activity, path: String, title: String) = shareFileViaChooser(activity, path, title)
    fun shareFileToWeChatFriends(activity: Activity, path: String, title: String) = shareFileToWeChat(activity, path, title)
    fun shareFileToWeChatMoments(activity: Activity, path: String, title: String) =
        shareFileToWeChatSecondary(activity, path, title)
    fun shareFileToFriends(activity: Activity, path: String, title: String) = shareFileToWeChatSecondary(activity, path, title)
    /**
     * The title becomes the message title and the description is empty. The file at path must
     * exist or only a toast appears.
     */
    fun shareFileToWeChatEmoji(activity: Activity, path: String, title: String) = shareEmojiToWeChat(activity, path, title, "")
    fun shareFileToDouyin(activity: Activity, path: String, title: String) = shareFileToFirstPlatform(activity, path, title)
    fun shareFileToDouyinChannel(activity: Activity, path: String, title: String) =
        shareFileToFirstPlatformChannel(activity, path, title)
    fun shareFileToKuaishou(activity: Activity, path: String, title: String) = shareFileToSecondPlatform(activity, path, title)
    fun shareFileToKuaishouChannel(activity: Activity, path: String, title: String) =
        shareFileToSecondPlatformApp(activity, path, title)
    fun shareFileToQq(activity: Activity, path: String, title: String) = shareFileToThirdPlatform(activity, path, title)
    fun shareFileToQqChannel(activity: Activity, path: String, title: String) = shareFileToThirdPlatformChannel(activity, path, title)
    /**
     * Makes the same call as shareFileToQq, and shareFileToQzoneChannel matches
     * shareFileToQqChannel in the same way.
     */
    fun shareFileToQzone(activity: Activity, path: String, title: String) = shareFileToThirdPlatform(activity, path, title)
    fun shareFileToQzoneChannel(activity: Activity, path: String, title: String) =
        shareFileToThirdPlatformChannel(activity, path, title)
    fun shareFileToWeibo(activity: Activity, path: String, title: String) = shareFileToFourthPlatform(activity, path, title)
    fun shareFileToWeiboChannel(activity: Activity, path: String, title: String) =
        shareFileToFourthPlatformChannel(activity, path, title)
}
