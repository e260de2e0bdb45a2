/*
 * Shows a finished image or expression creation passed in through the launching intent, and lets
 * the user export it, share it, edit it again or delete it. initData reads the intent extras into
 * the shared fields (creation, mediaType, fromList, source) before any click handler runs, and
 * every handler reads those fields. Exporting and sharing both first go through updateExportPath,
 * which finds the saved LocalCreation row, copies the file to the save directory once and leaves
 * the result in shareFilePath for the share calls. A once-per-day record is kept by asking the
 * presenter to searchByTag; its onResult callback then writes today's date into PreferenceStore.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.presenter.VideoMakeCompletedPresenter
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File

import org.litepal.LitePal

import unnamed.Logger
import unnamed.PageNavigator
import unnamed.PermissionManager
import unnamed.PreferenceStore
import unnamed.SensorsEventReporter
import unnamed.ShareHelper
import unnamed.StringCipher
import unnamed.VideoListContract
import unnamed.GlideImageLoader
import unnamed.DensityUtil

/**
 * 照片制作完成页面
 */
class ImageMakeCompletedActivity : BaseActivity(), View.OnClickListener,
    VideoListContract.View2 {
    /**
     * The creation being shown, read from the intent's serializable extra in initData; it is null
     * until then, or if that extra is absent.
     */
    var creation: LocalCreation? = null
    /**
     * Stays 0 until initData overwrites it from the intent, where the default is 1; it is reported
     * with the template-open event in onEditClick.
     */
    var source: Int = 0
    /**
     * Path of the exported copy; it is set only by updateExportPath and only when a matching
     * database row exists, so it can stay null and every share branch is skipped then.
     */
    var shareFilePath: String? = null
    /**
     * True when the page was opened from a list; it decides whether editing reopens an editor or
     * just finishes, and it suppresses the daily record on open.
     */
    var fromList: Boolean = false
    /**
     * Set in initData and needed by every image share and by the share results forwarded in
     * onActivityResult.
     */
    lateinit var shareApi: UMShareAPI
    /**
     * Created on first use; initData attaches this activity as its view before any searchByTag
     * call, so results come back through onResult.
     */
    private val mCompletedPresenter by lazy { VideoMakeCompletedPresenter() }
    // 1：图片，2：表情
    var mediaType = 1
    /**
     * Remembers which branch started the pending searchByTag, so onResult knows which preference
     * key to write when the result arrives.
     */
    private var pendingDate: String? = null
    /**
     * Any mediaType other than 1 is reported with the expression event id; getSensorTitle below
     * uses the same split.
     */
    override fun getSensorEventId(): String {
        return if (mediaType == 1) {
            getString(R.string.sensor_event_id_image_completed)
        } else {
            getString(R.string.sensor_event_id_expression_completed)
        }
    }

    override fun getSensorTitle(): String {
        return if (mediaType == 1) {
            getString(R.string.sensor_title_image_completed)
        } else {
            getString(R.string.sensor_title_expression_completed)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_image_make_completed

    override fun getTitleText(): String? = null

    /**
     * Binds click handlers, reads the intent extras and loads a rounded preview (4dp corner
     * radius) when the creation has a file path.
     */
    override fun initData(bundle: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_toolbar_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_export).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_wechat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_pyq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_qq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_weibo).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share_more).setOnClickListener(this)
        // The presenter must be attached here, before updateDailyRecord below can fire a request.
        mCompletedPresenter.attachView(this)
        shareApi = UMShareAPI.get(this)
        // mediaType falls back to 1 (image) and fromList to false when the extras are missing.
        fromList = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        mediaType = intent.getIntExtra(
            StringCipher.decrypt("", ""),
            1
        )
        source = intent.getIntExtra(StringCipher.decrypt("", ""), 1)
        // The extra must be both present and non-null; otherwise the page cannot show anything.
        if (intent.hasExtra(StringCipher.decrypt("", ""))
            && intent.getSerializableExtra(StringCipher.decrypt("", "")) != null
        ) {
            creation = intent.getSerializableExtra(StringCipher.decrypt("", "")) as LocalCreation?
            if (isTextNotEmpty(creation?.filePath)) {
                GlideImageLoader.loadRoundedImage(
                    getPageContext(),
                    creation?.filePath,
                    findViewById<ImageView>(R.id.iv_make_completed),
                    DensityUtil.dp2px(4f),
                    0
                )
            }
        } else {
            // finish() does not return, so the code below still runs before the activity closes.
            showToast(R.string.toast_material_json_error)
            finish()
        }
        // The daily record is attempted on open only for new images, not for expressions or items
        // reopened from a list.
        if (mediaType == 1 && !fromList) {
            updateDailyRecord()
        }
    }

    /**
     * 每天只提交一次记录
     */
    private fun updateDailyRecord() {
        // Today's date in the yyyyMMdd_zh format is compared as a string with the stored date; the
        // same format is written back in onResult, so an equal string means today has already been
        // recorded.
        val curDate = DateTimeUtils.formatTime(
            DateTimeUtils.getCurrentTime(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val lastRecordShareDate =
            PreferenceStore.getString(StringCipher.decrypt("", ""))
        // No stored date at all, or a date that differs from today, both set pendingDate and start
        // a presenter request; only an exact match skips the request and just logs.
        if (TextUtils.isEmpty(lastRecordShareDate)) {
            pendingDate = StringCipher.decrypt("", "")
            mCompletedPresenter.searchByTag(StringCipher.decrypt("", ""))
        } else if (lastRecordShareDate == curDate) {
            Logger.d(StringCipher.decrypt("", "") + curDate)
        } else {
            pendingDate = StringCipher.decrypt("", "")
            mCompletedPresenter.searchByTag(StringCipher.decrypt("", ""))
        }
    }

    /**
     * 分享时每天只提交一次记录
     */
    private fun updateDailyRecordAgain() {
        // Uses the same date comparison and the same presenter request as updateDailyRecord; every
        // share button calls it before sharing.
        val curDate = DateTimeUtils.formatTime(
            DateTimeUtils.getCurrentTime(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val lastRecordShareDate =
            PreferenceStore.getString(StringCipher.decrypt("", ""))
        if (TextUtils.isEmpty(lastRecordShareDate)) {
            pendingDate = StringCipher.decrypt("", "")
            mCompletedPresenter.searchByTag(StringCipher.decrypt("", ""))
        } else if (lastRecordShareDate == curDate) {
            Logger.d(StringCipher.decrypt("", "") + curDate)
        } else {
            pendingDate = StringCipher.decrypt("", "")
            mCompletedPresenter.searchByTag(StringCipher.decrypt("", ""))
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_1c1924)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Copies the creation into the save directory under a timestamp name and broadcasts the new
     * path so the system can index it; it returns the destination path.
     */
    private fun saveFileToGallery(filePath: String?): String {
        // The suffix is picked by what the source path ends with, so the copy keeps a matching
        // extension.
        val suffix = if (filePath != null && filePath.endsWith(StringCipher.decrypt("", ""))) {
            StringCipher.decrypt("", "")
        } else {
            StringCipher.decrypt("", "")
        }
        // For example, a save directory "/s" and a current time of 12345 ms give "/s/12345"
        // followed by the suffix; names only collide if two copies happen within the same
        // millisecond.
        val dstPath = FileUtils.getSaveDirPath() +
                File.separator + System.currentTimeMillis() + suffix
        FileUtils.copyFile(File(filePath), dstPath)
        // The broadcast carries the new file as a URI built from a prefix and the absolute
        // destination path.
        val uri = Uri.parse(StringCipher.decrypt("", "") + dstPath)
        val intent = Intent(StringCipher.decrypt("", ""))
        intent.data = uri
        sendBroadcast(intent)
        return dstPath
    }

    /**
     * Exports at most once per row: a stored exportPath that still exists on disk is reused, and a
     * copy is made only when it is empty or the file is gone.
     */
    private fun updateExportPath(filePath: String?) {
        val localCreation = queryCreation()
        localCreation?.apply {
            if (isTextEmpty(exportPath) || !File(exportPath).exists()) {
                exportPath = saveFileToGallery(filePath)
                // Saving the row keeps the export path for later visits, so later shares reuse the
                // same copy instead of making a new one.
                save()
            }
            // Only reached when a row was found; with no row, shareFilePath keeps its earlier
            // value.
            shareFilePath = exportPath
        }
    }

    /**
     * Looks up the LocalCreation rows whose column matches the shown creation's file path, ordered
     * by a column, and returns the first one or null when there is none.
     */
    private fun queryCreation(): LocalCreation? {
        val localCreations =
            LitePal.where(StringCipher.decrypt("", ""), creation?.filePath).order(
                StringCipher.decrypt("", "")
            )
                .find(LocalCreation::class.java)
        if (localCreations.isNotEmpty()) {
            return localCreations[0]
        }
        return null
    }

    /**
     * Platform codes: 2001 and 2002 go to WEIXIN and WEIXIN_CIRCLE, 2005 to QQ, 2007 to SINA and
     * 2008 to the system chooser; any other code does nothing.
     */
    private fun shareToPlatform(platform: Int) {
        // The export runs before the switch so that shareFilePath is filled in before any branch
        // reads it.
        updateExportPath(creation?.filePath)
        when (platform) {
            2001 -> {
                updateDailyRecordAgain()
                shareFilePath?.let {
                    // Expressions shared with code 2001 go out as an emoji with a title instead of
                    // as a file image.
                    if (mediaType == 2) {
                        var shareTitle = creation?.title
                        // An empty creation title falls back to the app name, so a title is always
                        // assigned before the non-null assertion below.
                        if (isTextEmpty(shareTitle)) {
                            shareTitle = getString(R.string.app_name)
                        }
                        ShareHelper.shareEmojiToWeChat(
                            this,
                            it,
                            getString(R.string.app_name),
                            shareTitle!!
                        )
                    } else {
                        ShareHelper.shareFileImage(
                            this, shareApi, SHARE_MEDIA.WEIXIN, File(it)
                        )
                    }
                }
            }
            2002 -> {
                updateDailyRecordAgain()
                shareFilePath?.let {
                    ShareHelper.shareFileImage(
                        this, shareApi, SHARE_MEDIA.WEIXIN_CIRCLE, File(
                            it
                        )
                    )
                }
            }
            2005 -> {
                updateDailyRecordAgain()
                shareFilePath?.let {
                    ShareHelper.shareFileImage(
                        this, shareApi, SHARE_MEDIA.QQ, File(
                            it
                        )
                    )
                }
            }
            2007 -> {
                updateDailyRecordAgain()
                shareFilePath?.let {
                    ShareHelper.shareFileImage(
                        this, shareApi, SHARE_MEDIA.SINA, File(
                            it
                        )
                    )
                }
            }
            2008 -> {
                updateDailyRecordAgain()
                shareFilePath?.let {
                    ShareHelper.shareFileToChooser(this, it, getString(R.string.text_share_video))
                }
            }
        }
    }

    /**
     * 显示保存路径提示
     */
    private fun showFilePathTips() {
        val builder = AlertDialog.Builder(this, R.style.SystemShareTipsDialog)
        val dialogView =
            View.inflate(AppContext.getAppContext(), R.layout.dialog_completed_filepath_tips, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
        val titleTv = dialogView.findViewById<TextView>(R.id.tv_title)
        val contentTv = dialogView.findViewById<TextView>(R.id.tv_content)
        val confirmTv = dialogView.findViewById<TextView>(R.id.tv_comfirm)
        titleTv.text =
            getString(if (mediaType == 1) R.string.text_image_filepath_title else R.string.text_emoji_filepath_title)
        contentTv.text = getString(R.string.text_creation_filepath)
        confirmTv.setOnClickListener { view ->
            dismissDialog(dialog, view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1017 with RESULT_OK sends the user to the create page and returns, so that
        // result is not passed on to the share SDK.
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            PageNavigator.navigateToCreate(this)
            return
        }
        // All other results go to UMShareAPI so that its share callbacks receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Each branch does its action first and then reports the event; the auto-track call after
        // the switch runs for every click, including ids that match no branch.
        when (v.id) {
            R.id.iv_back -> {
                // The result is set and finish is requested before the report; the report still
                // runs because finishing does not stop this method.
                finishWithResult()
                val isImage = mediaType == 1
                SensorsEventReporter.trackTemplateUsed(
                    if (isImage) StringCipher.decrypt("", "")
                    else StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), ""
                )
            }
            R.id.iv_export -> {
                updateExportPath(creation?.filePath)
                ToastUtils.showLong(R.string.toast_export_video_success)
                // Reads exportPath from the intent's copy of the creation, not from the database
                // row that updateExportPath just saved.
                val isCollect = isTextEmpty(creation?.exportPath)
                SensorsEventReporter.trackExportTemplateDefaults(
                    "",
                    creation?.templateId,
                    4,
                    creation?.title,
                    isCollect,
                    true,
                    creation?.templateLockType ?: 0
                )
                SensorsEventReporter.trackTemplateUsed(
                    if (mediaType == 1) StringCipher.decrypt("", "") else StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""),
                    ""
                )
            }
            // Opens a popup whose three actions call the companion helpers for edit, delete and
            // open-page, each given this activity.
            R.id.iv_toolbar_more -> {
                PermissionManager.getInstance().showMorePopup(this, v, true,
                    { view -> onEditClick(this@ImageMakeCompletedActivity, view) },
                    { view -> showDeleteDialog(this@ImageMakeCompletedActivity, view) },
                    { view -> openSimpleActivity(this@ImageMakeCompletedActivity, view) })
            }
            R.id.iv_share_wechat -> {
                shareToPlatform(2001)
                SensorsEventReporter.trackExportDefaults(
                    if (mediaType == 1) StringCipher.decrypt("", "")
                    else StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                    "",
                    creation?.templateId,
                    if (mediaType == 1) 4 else 5,
                    creation?.title,
                    creation?.categoryName,
                    2,
                    1
                )
            }
            R.id.iv_share_pyq -> {
                shareToPlatform(2002)
                SensorsEventReporter.trackExportDefaults(
                    if (mediaType == 1) StringCipher.decrypt("", "")
                    else StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                    "",
                    creation?.templateId,
                    if (mediaType == 1) 4 else 5,
                    creation?.title,
                    creation?.categoryName,
                    2,
                    1
                )
            }
            R.id.iv_share_qq -> {
                shareToPlatform(2005)
                SensorsEventReporter.trackExportDefaults(
                    if (mediaType == 1) StringCipher.decrypt("", "")
                    else StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                    "",
                    creation?.templateId,
                    if (mediaType == 1) 4 else 5,
                    creation?.title,
                    creation?.categoryName,
                    2,
                    1
                )
            }
            R.id.iv_share_weibo -> {
                shareToPlatform(2007)
                SensorsEventReporter.trackExportDefaults(
                    if (mediaType == 1) StringCipher.decrypt("", "")
                    else StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                    "",
                    creation?.templateId,
                    if (mediaType == 1) 4 else 5,
                    creation?.title,
                    creation?.categoryName,
                    2,
                    1
                )
            }
            R.id.iv_share_more -> {
                shareToPlatform(2008)
                SensorsEventReporter.trackExportDefaults(
                    if (mediaType == 1) StringCipher.decrypt("", "")
                    else StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                    "",
                    creation?.templateId,
                    if (mediaType == 1) 4 else 5,
                    creation?.title,
                    creation?.categoryName,
                    2,
                    1
                )
            }
        }
        // Required by the SensorsDataInstrumented annotation so that the click is recorded after
        // the handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onComplete() {
    }

    /**
     * Only code 9 is handled; the date is written only when the request finishes, so a request
     * that never returns leaves the day unrecorded and the next open or share tries again.
     */
    override fun onResult(code: Int, result: HttpResult<*>) {
        // pendingDate chooses between two preference keys; both branches store today's date in the
        // same format that updateDailyRecord compares against.
        if (code == 9) {
            if (pendingDate == StringCipher.decrypt("", "")) {
                val curDate = DateTimeUtils.formatTime(
                    DateTimeUtils.getCurrentTime(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                )
                PreferenceStore.putString(StringCipher.decrypt("", ""), curDate)
                Logger.d(StringCipher.decrypt("", "") + curDate)
            } else {
                val curDate = DateTimeUtils.formatTime(
                    DateTimeUtils.getCurrentTime(), DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                )
                PreferenceStore.putString(StringCipher.decrypt("", ""), curDate)
            }
        }
    }

    /**
     * Expressions return RESULT_OK to the caller before finishing; images keep whatever result was
     * set before.
     */
    override fun finishWithResult() {
        if (mediaType == 2) {
            setResult(Activity.RESULT_OK)
        }
        super.finishWithResult()
    }

    /**
     * The helpers take the activity as a parameter because they are popup callbacks; being nested
     * in the class lets them call the private queryCreation.
     */
    companion object {
        @SensorsDataInstrumented
        private fun showDeleteDialog(activity: ImageMakeCompletedActivity, view: View) {
            // Confirming looks the row up again, deletes the file and the row, reports with
            // content type 4 for images or 5 otherwise, and closes the page; if no row is found,
            // the dialog does nothing and the page stays open.
            activity.showConfirmDialog(
                StringCipher.decrypt("", ""),
                activity.getString(R.string.confirm),
                DialogInterface.OnClickListener { _, _ ->
                    val creation = activity.queryCreation()
                    if (creation != null) {
                        val title = creation.title
                        val contentType = if (activity.mediaType == 1) 4 else 5
                        FileUtils.deleteFile(creation.filePath)
                        creation.delete()
                        SensorsEventReporter.trackPushClick(creation.templateId, contentType, title, 2)
                        activity.finish()
                    }
                },
                activity.getString(R.string.cancel),
                null
            )
            // The popup is dismissed right after the dialog is shown, before the user picks
            // confirm or cancel.
            PermissionManager.getInstance().dismissPopup()
            SensorsEventReporter.trackTemplateUsed(
                if (activity.mediaType == 1) StringCipher.decrypt("", "") else StringCipher.decrypt("", ""),
                StringCipher.decrypt("", ""),
                ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun openSimpleActivity(activity: ImageMakeCompletedActivity, view: View) {
            val intent = Intent(activity, SimpleActivity::class.java)
            intent.putExtra(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "")
            )
            activity.openActivity(intent)
            PermissionManager.getInstance().dismissPopup()
            SensorsEventReporter.trackTemplateUsed(
                if (activity.mediaType == 1) StringCipher.decrypt("", "") else StringCipher.decrypt("", ""),
                StringCipher.decrypt("", ""),
                ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onEditClick(activity: ImageMakeCompletedActivity, view: View) {
            PermissionManager.getInstance().dismissPopup()
            // Nothing happens unless the creation exists and has both a template id and a title.
            activity.creation?.let {
                if (activity.isTextNotEmpty(it.templateId) && activity.isTextNotEmpty(it.title)) {
                    // Items from a list reopen the matching editor, with the image or emoji
                    // extras; otherwise the page just finishes.
                    if (activity.fromList) {
                        if (activity.mediaType == 1) {
                            val editIntent = Intent(activity, ImageEditActivity::class.java)
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""),
                                activity.creation?.templateId
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), activity.creation?.title
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), 3
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""),
                                1
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), activity.creation?.categoryName
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), activity.creation?.templateIndex
                            )
                            activity.startPage(editIntent, true)
                        } else if (activity.mediaType == 2) {
                            val editIntent = Intent(activity, EmojiEditActivity::class.java)
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""),
                                activity.creation?.templateId
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), activity.creation?.title
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), 4
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""),
                                15
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), activity.creation?.categoryName
                            )
                            editIntent.putExtra(
                                StringCipher.decrypt("", ""), activity.creation?.templateIndex
                            )
                            activity.startPage(editIntent, true)
                        }
                    } else {
                        activity.finish()
                    }
                }
            }
            // The template-open event is reported even when the checks above did nothing, with
            // content type fixed at 4 whatever the mediaType.
            SensorsEventReporter.trackTemplateOpen(
                activity.creation?.templateId,
                4,
                activity.creation?.title,
                activity.source
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun dismissDialog(dialog: AlertDialog, view: View) {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
