/*
 * Shows a freshly produced video: it plays the output file, offers export and sharing, and lists
 * recommended videos beneath the player. setupViews reads the VideoDetailModel and source type
 * from the intent and configures the player. It then posts adjustVideoLayout, which sizes the
 * player and chains into updateWaterMark and showExportProgress, and it attaches
 * VideoMakeCompletedPresenter and requests the first recommendation page. Share and export taps go
 * through dispatchShareClick to startExport; the presenter's album-copy callback reaches
 * onExportResult and handleShareAction, which picks a ShareHelper route by opcode. Presenter
 * replies return through onResult keyed by tag 7, 8 or 9, and the local UploadVideo row matching
 * the output path is the record that edit, delete, share and work-id saving all look up.
 */
package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CompletedNotifyResponse
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.SaveGroupRequest
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.EventBusClose
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.mvp.presenter.VideoMakeCompletedPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.ScrollViewHasListener
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.UMShareAPI

import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.activity_video_make_completed.*

import org.litepal.LitePal

import unnamed.AdLoader3
import unnamed.AppConstants
import unnamed.BitmapScaler
import unnamed.ClickUtils
import unnamed.CountdownTimer
import unnamed.DensityUtil
import unnamed.DensityUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.FeatureFlags
import unnamed.LoadMoreListener
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.PageNavigator
import unnamed.PermissionManager
import unnamed.PreferenceStore
import unnamed.RefreshLayout
import unnamed.RouteHelper
import unnamed.ShareHelper
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.ViewUtils
import unnamed.VideoListContract
import unnamed.StringCipher

/**
 * One instance serves as the click handler, scroll listener, app-bar offset listener, load-more
 * listener and adapter item listener; setupViews, setupRecyclerView and setupRefreshLayout
 * register it for each role.
 */
class VideoMakeCompletedActivity : BaseActivity(), VideoListContract.View2, View.OnClickListener,
    ScrollViewHasListener.OnScrollListener, AppBarLayout.OnOffsetChangedListener, LoadMoreListener,
    VideoListAdapter.OnItemClickListener {

    /**
     * Read from a boolean intent extra in setupViews. It selects the save-only tip text in
     * updateExportTips and adds an exit track event when the home button is tapped.
     */
    private var isSaveOnly = false
    /**
     * Required for almost every action: setupViews finishes the activity when the extra is
     * missing, and the export and player paths dereference outputPath with !!, so a null here
     * throws.
     */
    var videoDetail: VideoDetailModel? = null
    /**
     * Filled from the intent only while it is still 0. It is compared with AppConstants codes to
     * decide export-button visibility, the save entry in the more menu, the progress UI, and
     * whether back navigation posts EventBusClose.
     */
    private var sourceType = 0
    /**
     * These four loaders are destroyed in onDestroy through null-safe calls, so each one may stay
     * unset.
     */
    private var recommendRequest: AdLoader3? = null
    private var notifyRequest: AdLoader3? = null
    private var listRequest: AdLoader3? = null
    private var exportRequest: AdLoader3? = null
    /**
     * Holds the opcode most recently passed to startExport (2000 to 2008); handleShareAction sets
     * it again for 2001 and 2002.
     */
    var operationType = 0
    /**
     * Output path kept for the 2001 and 2002 share routes, written together with operationType in
     * handleShareAction.
     */
    var pendingOutputPath: String? = null

    // 标记是否需要在下次 onRestart 后检查弹窗
    private var pendingPopupCheck = false
    /**
     * True between onResume and onPause; checkPopupAfterRestart does nothing when the activity has
     * already resumed by the time its delayed run fires.
     */
    private var isResumed = false
    /**
     * Reset to false before the 2001 and 2002 exports start.
     */
    private var isShareInProgress = false
    /**
     * Set by the daily prompt checks just before searchByTag; onResult tag 9 compares it to choose
     * which branch records today's date.
     */
    var lastSyncDate: String? = null
    private var videoListAdapter: VideoListAdapter? = null

    // 是否显示水印
    var isWaterMarkEnabled = true
    /**
     * Source dimensions, overwritten from intent extras in setupViews; only their ratio matters to
     * adjustVideoLayout. With the defaults 544 x 960, the player is about 0.57 times as wide as it
     * is tall.
     */
    var videoWidth = 544
    var videoHeight = 960
    /**
     * One-based page number. Page 1 makes onResult clear existing data, onLoadMore increments it
     * before requesting, and a successful recharge resets it to 1.
     */
    private var pageIndex = 1
    /**
     * Backing list handed to the adapter; onItemClick indexes it by adapter position, so it has to
     * stay the same list the adapter fills.
     */
    private val videoItems = ArrayList<VideoItem>()
    /**
     * Holds, in feed order, only the items of itemType 1 or 3, converted to VideoTemplateItem;
     * openTemplateDetail passes this list to the detail page.
     */
    private var templateItems = ArrayList<VideoTemplateItem>()
    /**
     * Created on first use; setupViews calls attachView before issuing any request so that replies
     * can reach onResult.
     */
    private val completedPresenter by lazy { VideoMakeCompletedPresenter() }

    /**
     * A fast repeat click is still reported to the tracker but does nothing else; every other
     * click runs its branch and is then tracked at the end.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            // All seven share buttons go through dispatchShareClick, which turns the view id into
            // an export opcode.
            R.id.iv_share_wechat, R.id.iv_share_pyq, R.id.iv_share_douyin, R.id.iv_share_kuaishou, R.id.iv_share_qq, R.id.iv_share_weibo, R.id.iv_share_more -> dispatchShareClick(
                v
            )

            R.id.iv_back -> {
                goBack()
                trackBackEvent(StringCipher.decode("", ""))
            }

            // Opens the VIP page with REQUEST_CODE_RECHARGE_SUCCESS; onActivityResult refreshes
            // the watermark and reloads the list when that request returns RESULT_OK.
            R.id.iv_water_mark -> {
                VipActivity.LAUNCHER.startWithParams(
                    this,
                    null,
                    REQUEST_CODE_RECHARGE_SUCCESS,
                    extraType = StringCipher.decode("", "")
                )
                TrackHelper.getCurrentInfo()?.let {
                    TrackHelper.trackClick(
                        StringCipher.decode(
                            "",
                            ""
                        ), StringCipher.decode("", ""), it
                    )
                }
            }

            // Both "can't find creation" buttons open SimpleActivity with one string extra and
            // close any popup menu PermissionManager is showing.
            R.id.iv_cant_find_creation2, R.id.iv_cant_find_creation -> {
                val intent = Intent(this, SimpleActivity::class.java)
                intent.putExtra(StringCipher.decode("", ""), StringCipher.decode("", ""))
                launchIntent(intent)
                PermissionManager.getInstance().dismiss()
            }

            // Returns to MainActivity, posts event code 10025 and records a back event; in
            // save-only mode it also records an exit event.
            R.id.iv_call_home -> {
                AppContext.instance.backToActivity(MainActivity::class.java)
                EventBus2.getDefault().post(EventMessage<Any>(10025))
                trackBackEvent(StringCipher.decode("", ""))
                if (isSaveOnly) {
                    TrackHelper.trackExit(
                        StringCipher.decode("", ""),
                        StringCipher.decode("", ""), null, "", TrackHelper.getCurrentInfo()
                    )
                }
            }

            R.id.iv_export -> dispatchShareClick(v)

            // isBaseSecond is true when the int extra is absent or equals 2000, because 2000 is
            // also the default. The save entry is hidden for codeBaseThird. The three lambdas
            // become the edit, delete and export menu actions.
            R.id.iv_toolbar_more -> {
                val isBaseSecond =
                    intent.getIntExtra(
                        StringCipher.decode(
                            "",
                            ""
                        ), 2000
                    ) == 2000
                val showSave = sourceType != AppConstants.codeBaseThird
                PermissionManager.getInstance().showMoreMenu(
                    this, v,
                    isBaseSecond,
                    showSave,
                    { onEditClick(it) },
                    { onDeleteClick(it) },
                    { onExportShareClick(it) })
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Maps the same source int extra to an analytics event id: 2001, codeBaseFifth and
     * codeBaseFourthAlt each have their own string, and anything else, including a missing extra
     * (read as 2000), gets the generic one.
     */
    override fun getSensorEventId(): String? {
        val codeBase = intent.getIntExtra(
            StringCipher.decode(
                "",
                ""
            ), 2000
        )
        val resId = when (codeBase) {
            2001 -> R.string.sensor_event_id_camera_completed
            AppConstants.codeBaseFifth -> R.string.sensor_event_id_clip_completed
            AppConstants.codeBaseFourthAlt -> R.string.sensor_event_id_mv_clip_completed
            else -> R.string.sensor_event_id_video_completed
        }
        return getString(resId)
    }

    /**
     * Uses the same mapping as getSensorEventId but returns title strings; the two tables must
     * change together so that ids and titles stay paired.
     */
    override fun getSensorTitle(): String {
        val codeBase = intent.getIntExtra(
            StringCipher.decode(
                "",
                ""
            ), 2000
        )
        val resId = when (codeBase) {
            2001 -> R.string.sensor_title_camera_completed
            AppConstants.codeBaseFifth -> R.string.sensor_title_clip_completed
            AppConstants.codeBaseFourthAlt -> R.string.sensor_title_mv_clip_completed
            else -> R.string.sensor_title_video_completed
        }
        return getString(resId)
    }


    /**
     * Opcode 2000 makes handleShareAction show the export-success dialog once the album copy
     * finishes.
     */
    @SensorsDataInstrumented
    private fun onExportShareClick(view: View) {
        startExport(videoDetail?.outputPath!!, 2000)
        PermissionManager.getInstance().dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * Acts only when the database row exists and both its template id and title pass isValidText.
     * For codeBaseThird it rebuilds a single-item template list from the row and opens
     * VideoDetailActivity; for every other source it finishes, returning to the previous screen.
     */
    @SensorsDataInstrumented
    private fun onEditClick(view: View) {
        PermissionManager.getInstance().dismiss()
        val opType = intent.getIntExtra(
            StringCipher.decode("", ""),
            2000
        )
        val dbItem = queryUploadVideo()
        if (dbItem != null && isValidText(dbItem.templateId) && isValidText(dbItem.title)) {
            if (sourceType == AppConstants.codeBaseThird) {
                val item = VideoTemplateItem().apply {
                    this.templateId = dbItem.templateId
                    this.templateName = dbItem.title
                    this.coverUrl = dbItem.coverUrl
                    this.templateLockType = dbItem.templateLockType
                }
                val intent = Intent(this, VideoDetailActivity::class.java)
                intent.putExtra(StringCipher.decode("", ""), arrayListOf(item))
                intent.putExtra(StringCipher.decode("", ""), dbItem.categoryName)
                intent.putExtra(StringCipher.decode("", ""), 0)
                intent.putExtra(StringCipher.decode("", ""), 0)
                startPage(intent, true)
            } else {
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The confirm button runs deleteVideoFiles; the cancel button has no listener, so it only
     * closes the dialog.
     */
    @SensorsDataInstrumented
    private fun onDeleteClick(view: View) {
        showDialog(
            StringCipher.decode("", ""), getString(R.string.confirm),
            { dialog, which -> deleteVideoFiles(dialog, which) },
            getString(R.string.cancel), null
        )
        PermissionManager.getInstance().dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }



    /**
     * Maps view ids to opcodes: export 2000, more 2008, and the platform buttons 2001 to 2005 and
     * 2007. Only 2001 and 2002 check connectivity first; they show a toast and stop when offline.
     * A null view or an unknown id does nothing.
     */
    private fun dispatchShareClick(view: View?) {
        when (view?.id) {
            R.id.iv_export -> startExport(videoDetail?.outputPath!!, 2000)
            R.id.iv_share_more -> startExport(videoDetail?.outputPath!!, 2008)
            R.id.iv_share_wechat -> {
                if (!NetworkUtils.checker.isConnected(AppContext.instance)) {
                    showToast(R.string.toast_network_error)
                    return
                }
                isShareInProgress = false
                startExport(videoDetail?.outputPath!!, 2001)
            }

            R.id.iv_share_douyin -> startExport(videoDetail?.outputPath!!, 2003)
            R.id.iv_share_kuaishou -> startExport(videoDetail?.outputPath!!, 2004)
            R.id.iv_share_pyq -> {
                if (!NetworkUtils.checker.isConnected(AppContext.instance)) {
                    showToast(R.string.toast_network_error)
                    return
                }
                isShareInProgress = false
                startExport(videoDetail?.outputPath!!, 2002)
            }

            R.id.iv_share_qq -> startExport(videoDetail?.outputPath!!, 2005)

            R.id.iv_share_weibo -> startExport(videoDetail?.outputPath!!, 2007)
        }
    }


    /**
     * Records the opcode, pauses playback and reruns the daily prompt check before building the
     * export event. The same videoWidth is used for both material widths, and the flag set by
     * withDouyinWaterMark is true only for opcode 2003.
     */
    private fun startExport(filePath: String, opCode: Int) {
        operationType = opCode
        video_view.pause()
        refreshDailyExportPrompt()
        val event = VideoMakeCompletedPresenter.ExportEvent<String>()
            .withFilePath(filePath)
            .withCallbackType(opCode)
            .withDouyinWaterMark(2003 == opCode)
            .withSecondaryMaterialWidth(videoWidth)
            .withMaterialWidth(videoWidth)
            .withHasWaterMask(isWaterMarkEnabled)
        // The presenter hands the finished event back here, and the opcode captured in this lambda
        // is forwarded unchanged.
        completedPresenter.ensureAlbumCopy(event) {
            onExportResult(opCode, it)
        }
    }

    /**
     * Uses LitePal to find UploadVideo rows whose filter column matches the current output path,
     * sorted by the given order, and returns the first one. An empty result yields null, which
     * every caller treats as nothing to act on.
     */
    private fun queryUploadVideo(): UploadVideo? {
        val result = LitePal.where(
            StringCipher.decode("", ""),
            videoDetail?.outputPath
        )
            .order(StringCipher.decode("", ""))
            .find(UploadVideo::class.java)
        return if (result.isNotEmpty()) result[0] else null
    }

    /**
     * A material width of exactly 720 becomes 2 and any other value becomes 1; for example, the
     * default 544 gives 1. event.data must be the exported path String, and the !! and cast throw
     * otherwise.
     */
    private fun onExportResult(
        opCode: Int,
        event: VideoMakeCompletedPresenter.ExportEvent<*>
    ) {
        val materialWidth =
            if (event.materialWidth == 720) 2 else 1
        val filePath = event.data!! as String
        handleShareAction(filePath, opCode, materialWidth)
    }

    /**
     * Clears the restart popup flag and re-enables the player. Player exceptions are caught so
     * that a player failure only prints a stack trace.
     */
    override fun onResume() {
        super.onResume()
        pendingPopupCheck = false
        isResumed = true
        try {
            video_view.resume()
            video_view.setCanPlay(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResult(tag: Int, response: HttpResult<*>) {
        when (tag) {
            // Tag 7 is a recommendation page. The refresh state is settled from isHasNext before
            // the empty check, so the load-more spinner stops even when the page is empty and the
            // list is hidden. For example, one category holding items of types 1, 2 and 3 adds
            // three list items and two templates.
            7 -> {
                val result = response.data as RecommendVideoResponse
                finishRefreshState(result.isHasNext)
                if (!hasItems(result.videos)) {
                    rv_bottom.visibility = View.GONE
                    return
                }
                // On the first page the old templates and adapter rows are dropped, so a reload
                // after recharge does not append onto stale data.
                if (pageIndex == 1) {
                    templateItems.clear()
                    videoListAdapter?.setNewData(mutableListOf())
                }
                val items = ArrayList<VideoItem>()
                for (category in result.videos) {
                    if (!hasItems(category.videoTemplates)) continue
                    for (item in category.videoTemplates) {
                        items.add(item)
                        if (item.itemType == 1 || item.itemType == 3) {
                            val template = VideoTemplateItem().apply {
                                exchangeByVideoItem(item)
                            }
                            templateItems.add(template)
                        }
                    }
                }
                videoListAdapter?.addData(items)
                line_bottom.visibility = View.VISIBLE
                tv_like.visibility = View.VISIBLE
                rv_bottom.visibility = View.VISIBLE
            }

            // Tag 8 carries the work id. Only when that id passes isValidText are the id and popup
            // type stored on videoDetail for checkPopupAfterRestart, and the id is also saved to
            // the database row.
            8 -> {
                val info =
                    response.data as CompletedNotifyResponse
                if (isValidText(info.userWorkId)) {
                    videoDetail?.userWorkId = info.userWorkId
                    videoDetail?.popupType = info.popupType
                    saveUserWorkId(info.userWorkId!!)
                }
            }

            // Tag 9 answers the daily tag search. Both branches store today's date in yyyyMMdd_zh
            // form, so the daily check skips further searches until the date changes; the first
            // branch also logs it.
            9 -> {
                if (lastSyncDate == StringCipher.decode("", "")) {
                    val currentDateStr = DateTimeUtils.format(
                        DateTimeUtils.now(),
                        DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                    )
                    PreferenceStore.putString(
                        StringCipher.decode("", ""),
                        currentDateStr
                    )
                    Logger.log(StringCipher.decode("", "") + currentDateStr)
                } else {
                    val currentDateStr = DateTimeUtils.format(
                        DateTimeUtils.now(),
                        DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                    )
                    PreferenceStore.putString(
                        StringCipher.decode("", ""),
                        currentDateStr
                    )
                }
            }
        }
    }

    /**
     * selectPosition is the index in templateItems whose templateId equals the item id, or -1 when
     * none matches. position is an index in videoItems, so the two differ whenever type-2 items
     * come first: for items [type 2, type 1], tapping position 1 gives selectPosition 0.
     */
    private fun openTemplateDetail(item: VideoItem, position: Int) {
        var selectPosition = -1
        for (i in templateItems.indices) {
            if (templateItems[i].templateId == item.id) {
                selectPosition = i
                break
            }
        }
        item.name
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra(StringCipher.decode("", ""), templateItems)
        intent.putExtra(StringCipher.decode("", ""), 3)
        intent.putExtra(StringCipher.decode("", ""), StringCipher.decode("", ""))
        intent.putExtra(StringCipher.decode("", ""), position)
        intent.putExtra(StringCipher.decode("", ""), selectPosition)
        launchIntent(intent)
        // Track info is built from the tapped item and the current video's VIP flag, and that flag
        // also chooses which page name is tracked.
        TrackHelper.setTrackInfo(
            VideoEffectTrackInfo.fromItem(
                item,
                StringCipher.decode("", ""),
                isVideoTypeVip
            )
        )
        TrackHelper.getCurrentInfo()?.let {
            TrackHelper.trackPage(
                if (isVideoTypeVip) StringCipher.decode(
                    "",
                    ""
                ) else StringCipher.decode("", ""), it
            )
        }

    }

    /**
     * Returns silently when no database row exists. Otherwise it deletes the video file, deletes
     * the cover if it exists (a null cover path makes File throw, which is caught), deletes the
     * row, posts event 20018 and finishes the activity.
     */
    private fun deleteVideoFiles(
        dialog: DialogInterface?,
        which: Int
    ) {
        val item = videoDetail
        val current = queryUploadVideo() ?: return
        val folderName = item?.templateName
        FileUtils.deleteFile(current.filePath)
        try {
            val coverFile = File(current.coverUrl)
            if (coverFile.exists()) {
                FileUtils.deleteFile(current.coverUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        current.delete()
        EventBus2.getDefault().post(EventMessage<Any>(20018))
        finish()
    }

    /**
     * Inside the enabled branch, isVideoTypeVip is already false, so the badge is hidden exactly
     * when FeatureFlags.isEnabled() returns true and shown wobbling otherwise. A disabled
     * watermark always hides the badge and its tip.
     */
    private fun updateWaterMark() {
        isWaterMarkEnabled =
            !UserSessionManager.hasActiveVip() && !isVideoTypeVip
        if (isWaterMarkEnabled) {
            if (FeatureFlags.isEnabled() || isVideoTypeVip) {
                iv_water_mark?.run {
                    clearAnimation()
                    visibility = View.GONE
                }
                iv_water_mark_tip?.visibility = View.GONE
            } else {
                // Swings from -10 to +10 degrees about the view's centre in 400 ms, reversing
                // forever, so one full back-and-forth takes 800 ms.
                val rotateAnim = RotateAnimation(
                    -10f,
                    10f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnim.interpolator = LinearInterpolator()
                rotateAnim.duration = 400
                rotateAnim.repeatCount = -1
                rotateAnim.repeatMode = Animation.REVERSE
                iv_water_mark?.startAnimation(rotateAnim)
                iv_water_mark_tip?.visibility = View.VISIBLE
                iv_water_mark?.setImageResource(R.mipmap.ic_has_water_mask_new)
            }

        } else {
            iv_water_mark?.run {
                clearAnimation()
                visibility = View.GONE
            }
            iv_water_mark_tip?.visibility = View.GONE
        }
        // The player receives the final flag on every path, so its overlay matches what the export
        // will use.
        video_view.setWaterMark(isWaterMarkEnabled)
    }

    /**
     * The home arrow posts EventBusClose for three source types but never finishes the activity
     * here. It always returns true, so the menu event counts as handled.
     */
    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (sourceType == AppConstants.codeBaseFifth
                || sourceType == AppConstants.codeBaseFourthAlt
                || sourceType == AppConstants.codeBaseFourth
            ) {
                EventBus2.getDefault().post(EventBusClose())
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return true
    }

    /**
     * Pauses only when the player is not idle. setCanPlay(false) keeps it from playing until
     * onResume re-enables it.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        if (!video_view.isIdle()) {
            video_view.pause()
            video_view.setCanPlay(false)
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (pendingPopupCheck) {
            pendingPopupCheck = false
            // The 200 ms delay gives onResume time to run first; checkPopupAfterRestart then sees
            // isResumed and skips the popup request.
            video_view.postDelayed({ checkPopupAfterRestart() }, 200)
        }
    }

    /**
     * Asks the presenter for a work popup only when the work id and popup type from tag 8 are both
     * valid and the type matches one of two accepted values.
     */
    private fun checkPopupAfterRestart() {
        if (isResumed) return
        logEvent(StringCipher.decode("", ""))
        val workId = videoDetail?.userWorkId
        val popType = videoDetail?.popupType
        if (isValidText(workId) && isValidText(popType)) {
            if (popType == StringCipher.decode(
                    "",
                    ""
                ) || popType == StringCipher.decode("", "")
            ) {
                completedPresenter.requestWorkPopup(workId, popType)
            }
        }
    }

    /**
     * Cancelled in onDestroy when it has been set.
     */
    var countdownTimer: CountdownTimer? = null

    /**
     * Needs the database row for the current path and stops otherwise. 2000 shows the success
     * dialog, 2001 and 2002 also store the opcode and path before sharing, 2003 to 2007 share
     * directly, and 2008 opens the system chooser with the shared text. materialWidth is not read
     * here.
     */
    private fun handleShareAction(
        outputPath: String,
        opCode: Int,
        materialWidth: Int
    ) {
        queryUploadVideo() ?: return
        when (opCode) {
            2000 -> {
                hideLoading()
                showExportSuccessDialog()
            }

            2001 -> {
                hideLoading()
                operationType = opCode
                pendingOutputPath = outputPath
                shareToPlatform(
                    opCode,
                    outputPath
                )
            }

            2002 -> {
                operationType = opCode
                pendingOutputPath = outputPath
                shareToPlatform(
                    opCode,
                    outputPath
                )
            }

            2003, 2004, 2005, 2006, 2007 -> {
                hideLoading()
                shareToPlatform(
                    opCode,
                    outputPath
                )
            }

            2008 -> {
                hideLoading()
                val moreContent = getString(R.string.text_share_video)
                ShareHelper.shareFileToChooser(this, outputPath, moreContent)
                trackShareEvent(StringCipher.decode("", ""))
            }
        }
    }

    /**
     * Each platform opcode calls its ShareHelper route with the shared text resource and records a
     * share event. 2002 only launches the app without passing the file. 2003 also calls saveGroup
     * with the template id, or an empty id when none is set.
     */
    private fun shareToPlatform(opCode: Int, outputPath: String) {
        when (opCode) {
            2001 -> {
                val wechatContent = getString(R.string.text_share_video)
                ShareHelper.shareFileToWeChat(this, outputPath, wechatContent)
                trackShareEvent(StringCipher.decode("", ""))
            }

            2002 -> {
                ShareHelper.launchWeChat(this)
                trackShareEvent(StringCipher.decode("", ""))
            }

            2003 -> {
                val douyinContent = getString(R.string.text_share_video)
                ShareHelper.shareFileToFriends(this, outputPath, douyinContent)
                trackShareEvent(StringCipher.decode("", ""))
                RetrofitHelper.api.saveGroup(
                    StringCipher.decode(
                        "",
                        ""
                    ), SaveGroupRequest(videoDetail?.templateId ?: "")
                )
            }

            2004 -> {
                val kuaishouContent = getString(R.string.text_share_video)
                ShareHelper.shareFileToQzoneChannel(this, outputPath, kuaishouContent)
                trackShareEvent(StringCipher.decode("", ""))
            }

            2005 -> {
                val qqQzoneContent = getString(R.string.text_share_video)
                ShareHelper.shareFileToQqChannel(this, outputPath, qqQzoneContent)
                trackShareEvent(StringCipher.decode("", ""))
            }

            2007 -> {
                val weiboContent = getString(R.string.text_share_video)
                ShareHelper.shareFileToWeiboChannel(this, outputPath, weiboContent)
                trackShareEvent(StringCipher.decode("", ""))
            }
        }
    }

    /**
     * Share events are recorded only when TrackHelper has current page info; otherwise nothing is
     * sent.
     */
    private fun trackShareEvent(shareType: String) {
        val currentInfo = TrackHelper.getCurrentInfo()
        if (currentInfo != null) {
            TrackHelper.trackAction(StringCipher.decode("", ""), currentInfo, shareType)
        }
    }

    @SensorsDataInstrumented
    private fun onSuccessDialogConfirm(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }




    /**
     * Pauses once the scroll passes the player's bottom edge; a bottom of 0 means the player has
     * not been laid out yet and is ignored. For example, scrollY 900 with bottom 800 pauses.
     */
    override fun onScrollChanged(scrollY: Int) {
        val barHeight = video_view.bottom
        if (scrollY > barHeight && barHeight != 0) {
            video_view.pause()
        }
    }

    /**
     * Two-column grid with 16 dp spacing. Nested scrolling is turned off so the outer scroll
     * container moves the list, and the adapter is bound with load-more enabled and this activity
     * as the click listener.
     */
    private fun setupRecyclerView() {
        videoListAdapter = VideoListAdapter(
            R.layout.item_video_list, videoItems,
            StringCipher.decode("", ""),
            1
        )
        val layoutManager = GridLayoutManager(context, 2)
        rv_bottom.layoutManager = layoutManager
        val spaceDimen = DensityUtil.dpToPx(16f)
        val itemDecoration = VideoListItemDecoration(spaceDimen, spaceDimen, spaceDimen)
        itemDecoration.setDivider(DensityUtils.getSpacingDrawable(4, this))
        rv_bottom.addItemDecoration(itemDecoration)
        rv_bottom.setHasFixedSize(true)
        rv_bottom.isNestedScrollingEnabled = false
        videoListAdapter?.setShowLoadMore(true)
        videoListAdapter?.bindToRecyclerView(rv_bottom)
        videoListAdapter?.setItemClickListener(this)
    }

    /**
     * Pull-to-refresh is disabled and only automatic load-more at the bottom stays on, with this
     * activity receiving onLoadMore.
     */
    private fun setupRefreshLayout() {
        refresh_layout?.run {
            setEnableRefresh(false)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setNoMoreData(false)
            setOnLoadMoreListener(this@VideoMakeCompletedActivity)
        }
        ViewUtils.bindRefresh(this, refresh_layout, false)

    }

    /**
     * A page view is recorded each time the window gains focus while isWindowFocusHandled is
     * false.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isWindowFocusHandled) {
            recordPageView(StringCipher.decode("", ""))
        }
    }

    /**
     * finish() does not end this method, so setup continues after a missing detail; the !! on
     * outputPath inside the try block then throws, and the catch shows the toast and calls finish
     * again.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        isSaveOnly =
            intent.getBooleanExtra(StringCipher.decode("", ""), false)
        TrackHelper.setCurrentPage(StringCipher.decode("", ""))
        if (intent.hasExtra(StringCipher.decode("", "")) && intent.getSerializableExtra(
                StringCipher.decode("", "")
            ) != null
        ) {
            videoDetail =
                intent.getSerializableExtra(StringCipher.decode("", "")) as VideoDetailModel
        } else {
            showToast(R.string.toast_merge_video_faild)
            finish()
        }
        // The source type is taken from the intent only while it is still at its initial 0.
        if (sourceType == 0 && intent.hasExtra(
                StringCipher.decode(
                    "",
                    ""
                )
            )
        ) {
            sourceType = intent.getIntExtra(
                StringCipher.decode(
                    "",
                    ""
                ), 0
            )
        }
        // Scale-to-fit keeps the whole frame visible, and setCardView ties the player to its card
        // container before the path is set and autoplay starts.
        try {
            video_view.run {
                setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                setCardView(cv_make_completed)
                setVideoPath(videoDetail?.outputPath!!)
                setAutoPlay(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.toast_merge_video_faild)
            finish()
        }
        // Missing dimension extras fall back to 544 x 960, the same values as the field
        // initializers.
        videoWidth = intent.getIntExtra(
            StringCipher.decode("", ""),
            DEFAULT_VIDEO_WIDTH
        )
        videoHeight = intent.getIntExtra(
            StringCipher.decode("", ""),
            DEFAULT_VIDEO_HEIGHT
        )
        // Posted so that adjustVideoLayout runs after the container has been measured and
        // attached.
        cv_make_completed_container.post { adjustVideoLayout() }
        completedPresenter.attachView(this)
        // Uses the template id, or an empty keyword when there is none.
        completedPresenter.searchByKeyword(videoDetail?.templateId ?: "")
        // The save-to-local button is shown only for codeBaseThird sources.
        if (sourceType == AppConstants.codeBaseThird) {
            iv_export.visibility = View.VISIBLE
        } else {
            iv_export.visibility = View.GONE
        }
        setupRefreshLayout()
        setupRecyclerView()
        loadRecommendList()
        iv_back.setOnClickListener(this)
        iv_toolbar_more.setOnClickListener(this)//编辑
        iv_export.setOnClickListener(this)//保存到本地
        iv_share_wechat.setOnClickListener(this)
        iv_share_pyq.setOnClickListener(this)
        iv_share_douyin.setOnClickListener(this)
        iv_share_kuaishou.setOnClickListener(this)
        iv_share_qq.setOnClickListener(this)
        iv_share_weibo.setOnClickListener(this)
        iv_share_more.setOnClickListener(this)
        iv_water_mark.setOnClickListener(this)
        iv_cant_find_creation2.setOnClickListener(this)
        iv_call_home.setOnClickListener(this)
        app_layout.addOnOffsetChangedListener(this)
        iv_cant_find_creation.setOnClickListener(this)
        // The daily prompt check runs at startup only for sources other than codeBaseThird;
        // startExport reruns it for every source.
        if (sourceType != AppConstants.codeBaseThird) {
            checkDailyExportPrompt()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_video_make_completed
    }

    override fun getPageTitle(): String? {
        return null
    }

    /**
     * Makes the status bar transparent with light icons and lets the layout adjust for the
     * keyboard.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Releases the player, the Rx subscription, the timer, the four loaders and the share SDK.
     */
    public override fun onDestroy() {
        super.onDestroy()
        video_view.release()
        subscription?.dispose()
        countdownTimer?.cancel()
        recommendRequest?.destroy()
        notifyRequest?.destroy()
        listRequest?.destroy()
        exportRequest?.destroy()
        UMShareAPI.get(this).release()
    }

    private var isWindowFocusHandled = false

    private var subscription: Disposable? = null

    /**
     * A successful recharge refreshes the watermark, updates the tip and reloads the list from
     * page 1. Any other result, including non-OK results for the three known request codes, is
     * passed to UMShareAPI so that share SDK callbacks arrive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RECHARGE_SUCCESS && resultCode == RESULT_OK) {
            updateWaterMark()
            tv_export_save_tip.text = StringCipher.decode(
                "",
                ""
            )
            pageIndex = 1
            loadRecommendList()
        } else if (requestCode == REQUEST_CODE_SHARE_REPORT && resultCode == RESULT_OK) {
            showToast(R.string.toast_share_success)
        } else if (requestCode == REQUEST_CODE_PIP_PERMISSION && resultCode == RESULT_OK) {
            PageNavigator.navigateBack(this)
        } else {
            UMShareAPI.get(this)
                .onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyword(keyword: String) {
    }

    /**
     * verticalOffset is zero or negative while the app bar collapses, so its absolute value is
     * compared with the player's bottom. For example, an offset of -850 with bottom 800 pauses
     * playback, and a bottom of 0 (not yet laid out) is ignored.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val barHeight = video_view.bottom
        val offsetPx = Math.abs(verticalOffset)
        Logger.log(StringCipher.decode("", "") + offsetPx + StringCipher.decode("", "") + barHeight)
        if (offsetPx >= barHeight && barHeight != 0) {
            video_view.pause()
        }
    }

    /**
     * True only for videoType 2 or 3, and false when there is no video detail.
     */
    private val isVideoTypeVip: Boolean
        get() = if (videoDetail != null && (videoDetail!!.videoType == 2
                    || videoDetail!!.videoType == 3)
        ) {
            true
        } else false

    /**
     * For sources other than codeBaseThird it swaps the more menu for the home button, spins the
     * loading indicator and asks the presenter to save the watermarked output; the callback stops
     * the spinner and shows the export tips. codeBaseThird sources get no spinner and keep the
     * more menu.
     */
    private fun showExportProgress(videoHeight: Int) {
        if (sourceType != AppConstants.codeBaseThird) {
            iv_toolbar_more.visibility = View.GONE
            iv_call_home.visibility = View.VISIBLE
            val loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
            loadingAnimation.interpolator = LinearInterpolator()
            gv_dialog_process.visibility = View.VISIBLE
            tv_export_save_tip.text = StringCipher.decode(
                "",
                ""
            )
            gv_dialog_process.startAnimation(loadingAnimation)
            completedPresenter.scheduleWatermarkSave(videoDetail?.outputPath) {
                gv_dialog_process.clearAnimation()
                gv_dialog_process.visibility = View.GONE
                tv_export_tip.visibility = View.VISIBLE
                updateExportTips()
            }
        } else {
            gv_dialog_process.visibility = View.GONE
            iv_toolbar_more.visibility = View.VISIBLE
            iv_call_home.visibility = View.GONE
        }
    }

    /**
     * The template id serves as the category id, with 10 items per page at the current pageIndex.
     */
    private fun loadRecommendList() {
        val categoryId = videoDetail?.templateId ?: ""
        val request = VideoListRequest(pageIndex, DEFAULT_RECOMMEND_PAGE_SIZE, categoryId)
        completedPresenter.requestVideoList(request)
    }

    /**
     * isSaveOnly takes precedence over VIP status, and only the VIP case also changes
     * tv_export_tip.
     */
    private fun updateExportTips() {
        when {
            isSaveOnly -> {
                tv_export_save_tip.text = StringCipher.decode(
                    "",
                    ""
                )
            }

            UserSessionManager.hasActiveVip() -> {
                tv_export_tip.text = StringCipher.decode(
                    "",
                    ""
                )
                tv_export_save_tip.text =
                    StringCipher.decode(
                        "",
                        "",
                    )
            }

            else -> {
                tv_export_save_tip.text = StringCipher.decode(
                    "",
                    ""
                )
            }
        }
    }

    /**
     * The single button only dismisses the dialog and records the tap.
     */
    private fun showExportSuccessDialog() {
        showOneButtonDialog(
            getString(R.string.toast_export_video_success),
            getString(R.string.confirm),
            { dialog, which ->
                onSuccessDialogConfirm(
                    dialog,
                    which
                )
            })
    }

    /**
     * The player height is 47% of the screen height, and its width follows the source aspect
     * ratio. For example, a 2000 px screen gives a height of 940 and a width of 940*544/960 = 532
     * with integer division; videoHeight must be nonzero. The watermark logo size is scaled by the
     * displayed-to-source ratios before updateWaterMark and showExportProgress run.
     */
    private fun adjustVideoLayout() {
        val viewHeight = (DensityUtil.getScreenHeight() * 0.47).toInt()
        val viewWidth = viewHeight * videoWidth / videoHeight
        val containerParams =
            cv_make_completed_container.layoutParams as AppBarLayout.LayoutParams
        val videoParams =
            cv_make_completed.layoutParams as RelativeLayout.LayoutParams
        containerParams.height = viewHeight
        videoParams.height = viewHeight
        videoParams.width = viewWidth
        val widthRatio =
            ArithHelper.divide(viewWidth, videoWidth, 2).toFloat()
        val heightRatio =
            ArithHelper.divide(viewHeight, videoHeight, 2).toFloat()
        val waterMarkSize = BitmapScaler.getBitmapSize(R.drawable.ic_video_mark_logo)
        video_view.setVideoSize(
            ArithHelper.multiply(waterMarkSize[0], widthRatio).toInt(),
            ArithHelper.multiply(waterMarkSize[1], heightRatio).toInt()
        )
        updateWaterMark()
        showExportProgress(viewHeight)
    }

    /**
     * Increments the page before requesting, so the first load-more asks for page 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        loadRecommendList()
        refresh_layout?.setEnableLoadMore(true)
    }

    /**
     * 完成列表加载
     */
    override fun onComplete() {
        refresh_layout?.finishRefresh()
        refresh_layout?.finishLoadMore()
    }

    /**
     * A false hasNext marks the last page, so further load-more attempts stop until
     * setNoMoreData(false) is called.
     */
    private fun finishRefreshState(result: Boolean) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (!result) {
            // 最后一页
            refresh_layout.finishLoadMore(true)
            refresh_layout.finishLoadMoreWithNoMoreData()
            refresh_layout.setNoMoreData(true)
        } else {
            refresh_layout.setNoMoreData(false)
        }
    }

    /**
     * Positions outside videoItems are ignored. Type 1 opens the template detail and type 2
     * follows the item's route; other types, including 3, do nothing.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (position < 0 || position >= videoItems.size) return
        val item = videoItems[position]
        when (item.itemType) {
            1 -> openTemplateDetail(item, position)
            2 -> onRecommendItemClick(item, position)
        }
    }

    /**
     * Navigation depends only on what RouteHelper.resolve derives from the item.
     */
    private fun onRecommendItemClick(item: VideoItem, position: Int) {
        val extData = item.id
        val path = item.redirectUrl
        handleRoute(RouteHelper.resolve(item))
    }

    /**
     * Back does nothing while the player is fullscreen. The close event covers four source types,
     * one more than onOptionsItemSelected (codeBaseSixth).
     */
    override fun goBack() {
        if (video_view.isFullScreen()) return
        if (sourceType == AppConstants.codeBaseFifth
            || sourceType == AppConstants.codeBaseFourthAlt
            || sourceType == AppConstants.codeBaseFourth
            || sourceType == AppConstants.codeBaseSixth
        ) {
            EventBus2.getDefault().post(EventBusClose())
        }
        super.goBack()
    }

    /**
     * The back event is sent only when TrackHelper has current page info.
     */
    private fun trackBackEvent(exitType: String) {
        TrackHelper.getCurrentInfo()?.let {
            TrackHelper.trackPage(exitType, it)
        }
    }

    /**
     * Triggers the tag search when no date is stored or the stored date differs from today,
     * setting lastSyncDate so that tag 9 knows which case it answered; on the same day it only
     * logs. The tag 9 reply then stores today's date, so the search runs at most once per day
     * unless the reply never arrives.
     */
    private fun checkDailyExportPrompt() {
        val currentDateStr = DateTimeUtils.format(
            DateTimeUtils.now(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val storedDateStr =
            PreferenceStore.getString(StringCipher.decode("", ""))
        if (TextUtils.isEmpty(storedDateStr)) {
            lastSyncDate = StringCipher.decode("", "")
            completedPresenter.searchByTag(StringCipher.decode("", ""))
        } else {
            if (storedDateStr == currentDateStr) {
                Logger.log(StringCipher.decode("", "") + currentDateStr)
            } else {
                lastSyncDate = StringCipher.decode("", "")
                completedPresenter.searchByTag(StringCipher.decode("", ""))
            }
        }
    }

    /**
     * Attaches the work id from tag 8 to the database row for this output and saves it; it does
     * nothing when no row exists.
     */
    private fun saveUserWorkId(workId: String) {
        val item = queryUploadVideo() ?: return
        item.userWorkId = workId
        item.save()
    }

    /**
     * Runs the same steps as checkDailyExportPrompt, called from startExport before each export,
     * so the two should stay identical.
     */
    private fun refreshDailyExportPrompt() {
        val currentDateStr = DateTimeUtils.format(
            DateTimeUtils.now(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val storedDateStr =
            PreferenceStore.getString(StringCipher.decode("", ""))
        if (TextUtils.isEmpty(storedDateStr)) {
            lastSyncDate = StringCipher.decode("", "")
            completedPresenter.searchByTag(StringCipher.decode("", ""))
        } else {
            if (storedDateStr == currentDateStr) {
                Logger.log(StringCipher.decode("", "") + currentDateStr)
            } else {
                lastSyncDate = StringCipher.decode("", "")
                completedPresenter.searchByTag(StringCipher.decode("", ""))
            }
        }
    }

    /**
     * The request codes are the ones onActivityResult matches, and the default dimensions equal
     * the initial videoWidth and videoHeight values.
     */
    companion object {
        private const val REQUEST_CODE_RECHARGE_SUCCESS = 1009
        private const val REQUEST_CODE_SHARE_REPORT = 1012
        private const val REQUEST_CODE_PIP_PERMISSION = 1007
        private const val DEFAULT_RECOMMEND_PAGE_SIZE = 10
        private const val DEFAULT_VIDEO_WIDTH = 544
        private const val DEFAULT_VIDEO_HEIGHT = 960
    }
}
