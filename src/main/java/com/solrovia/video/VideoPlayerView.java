package com.solrovia.video;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;

/**
 * 视频播放器：封面、标题、加载圈和中间播放按钮，画面由android.media.MediaPlayer播放。
 * 点击画面暂停或继续。
 */
public class VideoPlayerView extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private Activity hostActivity;
    private SurfaceView surfaceView;
    private ImageView thumbnailView;
    private TextView titleView;
    private ImageView centerPlayView;
    private ProgressBar loadingView;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private String videoUrl;
    private int scaleType = 0;//0:保持比例完整显示，其它:铺满
    private boolean hideCenterPlayer;
    private boolean autoPlay;//页面回到前台时自动继续播放
    private boolean startWhenPrepared;
    private boolean prepared;
    private boolean playStarted;
    /**
     * 0:进入后台（或被移交）时正在播放或准备好即播放，1:进入后台时没在播放
     */
    private int bgState = 0;

    public VideoPlayerView(Activity activity) {
        super(activity);
        hostActivity = activity;
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbnailView = new ImageView(activity);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(20, 10, 20, 10);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        centerPlayView = new ImageView(activity);
        centerPlayView.setImageResource(android.R.drawable.ic_media_play);
        addView(centerPlayView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    mediaPlayer.pause();
                    bgState = 1;
                    updateViews();
                } else {
                    play();
                }
            }
        });
        updateViews();
    }

    public VideoPlayerView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public VideoPlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * 横竖屏跟随宿主页面的配置变化（见onConfigurationChanged），不另做处理
     */
    public VideoPlayerView setProcessOrientation(int orientation) {
        return this;
    }

    // 本播放器没有码流、菜单、旋转和返回按钮，以下隐藏项无需处理
    public VideoPlayerView hideSteam(boolean hide) {
        return this;
    }

    public VideoPlayerView hideMenu(boolean hide) {
        return this;
    }

    public VideoPlayerView hideRotation(boolean hide) {
        return this;
    }

    public VideoPlayerView hideBack(boolean hide) {
        return this;
    }

    public VideoPlayerView hideCenterPlayer(boolean hide) {
        hideCenterPlayer = hide;
        updateViews();
        return this;
    }

    public VideoPlayerView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public VideoPlayerView showThumbnail(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(thumbnailView);
        return this;
    }

    public VideoPlayerView setPlaySource(String url) {
        videoUrl = url;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 被移交到其它页面后由新页面托管：旋转等窗口处理改用新页面
     */
    public void setHostActivity(Activity activity) {
        hostActivity = activity;
    }

    /**
     * 常驻页面的播放器，播放期间保持屏幕常亮
     */
    public void setSticky(boolean sticky) {
        setKeepScreenOn(sticky);
    }

    public int getBgState() {
        return bgState;
    }

    /**
     * 打开播放源；start为true时准备好即开始播放，否则停在准备好的状态
     */
    public void startPlay(boolean start) {
        releasePlayer();
        startWhenPrepared = start;
        bgState = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(videoUrl);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("Video", Log.getStackTraceString(e));
            releasePlayer();
        }
        updateViews();
    }

    /**
     * 已准备好则开始或继续播放，否则重新打开播放源并在准备好后播放
     */
    public void play() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            playStarted = true;
            bgState = 0;
            updateViews();
        } else if (mediaPlayer != null) {
            startWhenPrepared = true;
        } else {
            startPlay(true);
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
        }
        releasePlayer();
        updateViews();
    }

    public void release() {
        releasePlayer();
        updateViews();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playStarted = false;
        startWhenPrepared = false;
    }

    /**
     * 页面进入后台：记下是否正在播放（bgState）并暂停
     */
    public void onPause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            bgState = 0;
        } else if (prepared || mediaPlayer == null || !startWhenPrepared) {
            bgState = 1;
        } else {
            startWhenPrepared = false;
            bgState = 0;
        }
        updateViews();
    }

    /**
     * 页面回到前台：设置了自动播放且进入后台前在播放时继续播放
     */
    public void onResume() {
        if (autoPlay && bgState == 0 && mediaPlayer != null) {
            play();
        }
    }

    /**
     * 横屏时宿主页面全屏显示，竖屏时恢复状态栏
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (hostActivity == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlayStarted() {
        return playStarted;
    }

    private void updateViews() {
        boolean loading = mediaPlayer != null && !prepared;
        boolean playing = isPlaying();
        thumbnailView.setVisibility(playStarted ? GONE : VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        centerPlayView.setVisibility(!hideCenterPlayer && !loading && !playing ? VISIBLE : GONE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (startWhenPrepared) {
            play();
        }
        updateViews();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playStarted = false;
        bgState = 1;
        updateViews();
        Intent intent = new Intent();
        intent.putExtra("playState", VideoConstants.PLAY_STATE_COMPLETED);
        EventBus.fireEvent(EventType.VIDEO_PLAY_STATE, intent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("Video", "play error " + what + "," + extra + ": " + videoUrl);
        releasePlayer();
        updateViews();
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        if (scaleType == 0) {
            // 按比例缩放到完整放进播放区域
            float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
            params.width = (int) (width * scale);
            params.height = (int) (height * scale);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
