package com.quaronia.finevideo.ui.widget.paly;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

import unnamed.GlideImageLoader;

/**
 * The full-screen player of a video: the video with its cover until it plays, a top bar (back and options),
 * a bottom bar (with its full-screen button) and a thin progress bar. A local file plays in a VideoView; a
 * backend video is played by the Aliyun player, which stands in here (see README): its credential is kept
 * and nothing is drawn.
 */
public class DesPlayView extends FrameLayout {

    /** How the player takes the screen. */
    public enum ScreenMode {
        Small, Full
    }

    /** The top bar: the back button and the options. */
    public static class DesTopView extends LinearLayout {
        private final TextView backView;
        private final TextView optionsView;

        public DesTopView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            backView = new TextView(context);
            backView.setText("<");
            backView.setTextColor(0xFFFFFFFF);
            backView.setPadding(32, 32, 32, 32);
            addView(backView);
            optionsView = new TextView(context);
            optionsView.setText("...");
            optionsView.setTextColor(0xFFFFFFFF);
            optionsView.setPadding(32, 32, 32, 32);
            addView(optionsView);
        }

        /** What the back button does. */
        public void setClickListener(View.OnClickListener listener) {
            backView.setOnClickListener(listener);
        }

        public void setOptionsVisible(boolean visible) {
            optionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The bottom bar with the full-screen button. */
    public static class DesBottomView extends LinearLayout {
        private final TextView mFullStateBtn;

        public DesBottomView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.END);
            mFullStateBtn = new TextView(context);
            mFullStateBtn.setText("[ ]");
            mFullStateBtn.setTextColor(0xFFFFFFFF);
            mFullStateBtn.setPadding(32, 32, 32, 32);
            addView(mFullStateBtn);
        }

        public View getMFullStateBtn() {
            return mFullStateBtn;
        }
    }

    private final VideoView videoView;
    private final ImageView coverView;
    private final DesTopView mDesTopView;
    private final DesBottomView mBottomView;
    private final ProgressBar mBottomProgress;
    private ScreenMode mCurrentScreenMode = ScreenMode.Small;
    private boolean autoPlay;
    private boolean cacheEnabled;
    private String cacheDir;
    private AliyunPlayAuth playAuth;
    private String localPath;

    public DesPlayView(Context context) {
        this(context, null);
    }

    public DesPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDesTopView = new DesTopView(context);
        addView(mDesTopView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mBottomView = new DesBottomView(context);
        addView(mBottomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgress, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, Gravity.BOTTOM));
        videoView.setOnPreparedListener(player -> {
            coverView.setVisibility(View.GONE);
            mBottomProgress.setMax(Math.max(player.getDuration(), 0));
        });
    }

    public DesTopView getMDesTopView() {
        return mDesTopView;
    }

    public DesBottomView getMBottomView() {
        return mBottomView;
    }

    public ProgressBar getMBottomProgress() {
        return mBottomProgress;
    }

    public void setMCurrentScreenMode(ScreenMode mode) {
        mCurrentScreenMode = mode;
    }

    /** Whether played videos are cached in [dir], for at most [maxDurationSeconds] and [maxSizeMb]. */
    public void setPlayingCache(boolean enabled, String dir, int maxDurationSeconds, long maxSizeMb) {
        cacheEnabled = enabled;
        cacheDir = dir;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Shows the cover until the video plays. */
    public void setCoverUrl(String url) {
        if (url != null && !url.isEmpty()) {
            GlideImageLoader.INSTANCE.loadImage(getContext(), url, coverView, 0);
        }
    }

    /** Plays a backend video with its play credential (the Aliyun player stand-in keeps it). */
    public void playWithAuth(AliyunPlayAuth auth) {
        playAuth = auth;
        localPath = null;
    }

    /** The credential of the backend video being played, if any. */
    public AliyunPlayAuth getPlayAuth() {
        return playAuth;
    }

    /** Plays a file of the device. */
    public void playLocalFile(String path) {
        localPath = path;
        playAuth = null;
        videoView.setVideoURI(Uri.parse(path));
        if (autoPlay) {
            videoView.start();
        }
    }

    public void pausePlayer() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void releasePlayer() {
        videoView.stopPlayback();
        playAuth = null;
        localPath = null;
    }
}
