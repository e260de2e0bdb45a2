/*
 * Shows a video full-screen in a player view and picks the source from intent extras. When one id
 * extra is present, it requests play credentials over the network and plays with them. Otherwise
 * it looks up a locally recorded upload by another id and plays that file path. The request's
 * Disposable is kept in a field so onDestroy can cancel it before releasing the player, and
 * onPause pauses playback.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.actvity_full_start.*
import org.litepal.LitePal
import unnamed.ResponseSubscriber
import unnamed.StringCipher

class FullPlayActivity : com.quaronia.finevideo.base.BaseActivity() {

    companion object {
        @JvmField
        val TAG = StringCipher.decrypt("", "")
    }

    /**
     * Held so an in-flight play request can be disposed in onDestroy; it stays null on the local
     * playback path.
     */
    var disposable: Disposable? = null

    override fun getLayoutId(): Int =
        R.layout.actvity_full_start

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_my_play_full)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_my_play_full)
    }

    override fun getSensorPageTitle(): String? {
        return null
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset()
            .flymeOSStatusBarFontColor(com.quaronia.finevideo.R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Caching and auto-play are configured before either play call below.
        video_view.setPlayingCache(true, FileUtils.getPlayCacheDir(), 3600, 50L)
        video_view.setAutoPlay(true)
        val idVideo = intent.getStringExtra(StringCipher.decrypt("", ""))
        val cover = intent.getStringExtra(StringCipher.decrypt("", ""))
        val videoId = intent.getStringExtra(StringCipher.decrypt("", ""))
        // A click on the top bar closes the activity.
        video_view.getMDesTopView()?.setClickListener(View.OnClickListener {
            finish()
        })
        // The mode is fixed to full, so the full-screen toggle and bottom progress bar are hidden
        // while the bottom controls stay visible.
        video_view.setMCurrentScreenMode(DesPlayView.ScreenMode.Full)
        video_view.getMBottomView()?.getMFullStateBtn()?.visibility = View.GONE
        video_view.getMBottomProgress()?.visibility = View.GONE
        video_view.getMBottomView()?.visibility = View.VISIBLE
        video_view.getMDesTopView()?.setOptionsVisible(false)
        video_view.setCoverUrl(cover)
        // The presence of this extra selects network playback; videoId and the value 2 are sent
        // with it in the request.
        if (idVideo != null) {
            //vid播放
            disposable = RetrofitHelper.executeRequest(
                StringCipher.decrypt("", ""),
                PlayRequest(idVideo, videoId, 2),
                object : ResponseSubscriber<HttpResult<PlayResponse>>() {
                    override fun onSuccess(t: HttpResult<PlayResponse>) {
                        val aliyunPlayAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                        // Playback uses the vid from the response's meta rather than the intent
                        // extra.
                        aliyunPlayAuthBuilder.setVid(t.data.videoMeta.videoId)
                        aliyunPlayAuthBuilder.setPlayAuth(t.data.playAuth)

                        video_view.playWithAuth(aliyunPlayAuthBuilder.build())
                    }
                })
        } else {
            // If there is no network id and videoId is null or empty, nothing is played and the
            // activity stays open showing only the cover.
            if (!TextUtils.isEmpty(videoId)) {
                //本地播放
                val videoList = LitePal.where(
                    StringCipher.decrypt("", ""),
                    videoId
                ).find(UploadVideo::class.java)
                // When several records match, only the first is used; when none match, the user is
                // told and the screen closes.
                if (videoList.isNotEmpty()) {
                    video_view.playLocalFile(videoList[0].filePath)
                } else {
                    showToast(R.string.toast_video_no_upload)
                    finish()
                }
            }
        }
    }


    override fun onDestroy() {
        // Disposing first keeps the success callback from calling playWithAuth on a player already
        // released below.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        video_view.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        video_view.pausePlayer()
        super.onPause()
    }

}
