/*
 * Drives the player view for the VideoLayout items of one activity. bindPlayButton makes a click
 * on a layout record that layout's indexes, start a new player inside it, and send a click event
 * for the chosen play type. playInLayout releases any earlier player, builds and configures a new
 * one in the layout, starts it and posts a play report using the values from setRequestParams.
 * When the visible range changes, onPositionChanged stops a player that has scrolled out of range,
 * and reattachPlayer moves the live player into a reused layout showing the same video. reset,
 * stopAndReset and destroy drop the player and layout; only destroy also detaches the activity.
 */
package com.solrovia.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dou361.ijkplayer.R;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.PlayReportRequestor;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoPlayController {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    private VideoPlayerView playerView;
    private Activity activity;
    private VideoLayout layout;
    private String activityName;

    /**
     * 0 means no analytics event on click. Only TYPE_FIRST and TYPE_SECOND send events.
     */
    private int clickType = 0;

    /**
     * -1 in both indexes means nothing is playing. playingSourceIndex takes the params' itemIndex
     * and playingItemIndex takes its sourceIndex. bindPlayButton, reattachPlayer and
     * onPositionChanged all follow this same mapping.
     */
    private int playingSourceIndex = -1;
    private int playingItemIndex = -1;
    /**
     * Passed to each player that initPlayer configures.
     */
    private boolean autoPlay = false;

    private String requestKey;//要跟统计一起上报的requestKey
    private int requestId;//要跟统计一起上报的requestId
    private int sourceId;//要跟统计一起上报的sourceId
    private int channelId;//要跟统计一起上报的channelId
    private int categoryId;//要跟统计一起上报的categoryId


    public VideoPlayController(Activity activity) {
        this.activity = activity;
        // Kept as the key that destroy passes to VideoPlayerManager.release.
        activityName = activity.getClass().getName();
    }

    /**
     * Becomes false once destroy has run.
     */
    public boolean isAttached() {
        return activity != null;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerView(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setLayout(VideoLayout layout) {
        this.layout = layout;
    }

    public VideoPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Hands the running player to another controller without releasing it. This controller keeps
     * its layout but has no player afterwards, and the receiving controller's layout is not
     * changed.
     */
    public void transferPlayer(VideoPlayController controller) {
        removeFromLayout();
        controller.setPlayerView(playerView);
        playerView = null;
    }

    /**
     * Only detaches the view. The player itself is not released.
     */
    private void removeFromLayout() {
        if (layout != null && playerView != null) {
            layout.removeView(playerView);
        }
    }

    /**
     * Releases and clears both the player and the layout, so the next initPlayer builds a new
     * view. The playing indexes are left unchanged.
     */
    private void releasePlayer() {
        removeFromLayout();
        if (playerView != null) {
            playerView.release();
        }
        layout = null;
        playerView = null;
    }

    /**
     * The fixed PLAYER_VIEW_ID lets reattachPlayer find the player inside a layout with
     * findViewById. The layout must already hold VideoParams, because its title, path and cover
     * are read from them here.
     */
    private void initPlayer(final VideoLayout layout) {
        if (playerView == null) {
            playerView = new VideoPlayerView(activity);
            playerView.setId(VideoConstants.PLAYER_VIEW_ID);
        }
        layout.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        final VideoParams videoParams = layout.getVideoParams();
        playerView.setTitle(videoParams.getTitle())
                .setScaleType(0)
                .setProcessOrientation(2)
                .hideSteam(true)
                .hideMenu(true)
                .hideRotation(true)
                .hideBack(true)
                .hideCenterPlayer(true)
                .setAutoPlay(autoPlay)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        String thumbnail = videoParams.getThumbnailUrl();
                        if (TextUtils.isEmpty(thumbnail)) {
                            ivThumbnail.setImageResource(R.drawable.pic_default_topic);
                        } else {
                            ivThumbnail.setImageResource(R.drawable.pic_default_topic);
                            ImageLoader.getInstance().displayImage(thumbnail, ivThumbnail);
                        }
                    }
                }).setPlaySource(videoParams.getVideoPath());
    }

    /**
     * releasePlayer runs first, so the old player leaves its old layout and playerView is null,
     * which makes initPlayer always create a new view. A play report is sent on every call.
     */
    public void playInLayout(final VideoLayout layout) {
        releasePlayer();
        this.layout = layout;
        initPlayer(this.layout);
        playerView.startPlay(true);
        reportPlay();
    }

    public void pause() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    public void resume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    /**
     * The player is released before it is detached. If removeView throws, the fallback
     * removeAllViews also removes the layout's inflated cover and title. Unlike destroy, the
     * activity stays attached, so the controller can play again.
     */
    public void reset() {
        if (playerView != null) {
            playerView.release();
        }
        if (layout != null && playerView != null) {
            try {
                layout.removeView(playerView);
            } catch (Exception e) {
                Log.e("Video", Log.getStackTraceString(e));
                try {
                    layout.removeAllViews();
                } catch (Exception ee) {
                    Log.e("Video", Log.getStackTraceString(ee));
                }
            }
        }
        playingSourceIndex = -1;
        playingItemIndex = -1;
        layout = null;
        playerView = null;
    }

    /**
     * Does the same as reset, then calls VideoPlayerManager.release with this activity's class
     * name and clears the activity, so isAttached returns false afterwards.
     */
    public void destroy() {
        if (playerView != null) {
            playerView.release();
        }
        if (layout != null && playerView != null) {
            try {
                layout.removeView(playerView);
            } catch (Exception e) {
                Log.e("Video", Log.getStackTraceString(e));
                try {
                    layout.removeAllViews();
                } catch (Exception ee) {
                    Log.e("Video", Log.getStackTraceString(ee));
                }
            }
        }
        playingSourceIndex = -1;
        playingItemIndex = -1;
        layout = null;
        playerView = null;
        VideoPlayerManager.getInstance().release(activityName);
        activity = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (playerView != null) {
            playerView.onConfigurationChanged(newConfig);
        }
    }

    public boolean isPlaying() {
        return playerView != null ? playerView.isPlaying() : false;
    }

    /**
     * Any earlier play listener on the layout is replaced. The indexes are recorded before
     * playInLayout, because playInLayout does not set them. A nonzero clickType other than the two
     * listed types sends no event.
     */
    public void bindPlayButton(final VideoLayout layout) {
        layout.setOnPlayBtnClickListener(new VideoLayout.OnPlayBtnClickListener() {
            @Override
            public void onClick(View v) {
                playingSourceIndex = layout.getVideoParams().getItemIndex();
                playingItemIndex = layout.getVideoParams().getSourceIndex();
                playInLayout(layout);

                if (clickType != 0) {
                    switch (clickType) {
                        case TYPE_FIRST:
                            Analytics.onEvent(activity, "200015");
                            StatAnalytics.onEvent(activity, 200015, "200015", 0, 200015, "200015", 0,
                                    AppConstants.STAT_CHANNEL, null);
                            break;
                        case TYPE_SECOND:
                            Analytics.onEvent(activity, "200030");
                            StatAnalytics.onEvent(activity, 200030, "200030", 0, 200030, "200030", 0,
                                    AppConstants.STAT_CHANNEL, null);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Acts only when a player exists, the item matches sourceIndex and playback has started. For
     * example, with playingSourceIndex 5, a range of 0 to 3 is outside it and stops the player,
     * while 3 to 7 keeps it playing.
     */
    public void onPositionChanged(int sourceIndex, int from, int to) {
        if (playerView != null && playingItemIndex == sourceIndex) {
            //当前播放的视频在可见区域之外，则停掉视频
            if ((playingSourceIndex < from || playingSourceIndex > to)
                    && playerView.isPlayStarted()) {
                stopAndReset();
            }
        }
    }

    /**
     * Handles a layout reused for the same item, as seen through the swapped index mapping. If
     * nothing is playing, the -1 indexes match no layout, and a different item is left untouched.
     */
    public void reattachPlayer(VideoLayout layout) {
        final int itemIndex = layout.getVideoParams().getSourceIndex();
        final int sourceIndex = layout.getVideoParams().getItemIndex();
        //重连同一个item
        if (itemIndex == this.playingItemIndex) {
            //重连同一个播放源
            if (sourceIndex == this.playingSourceIndex) {
                // A null result means this layout does not yet hold the player, so the player is
                // moved here from the layout it currently sits in.
                View oldPlayView = layout.findViewById(VideoConstants.PLAYER_VIEW_ID);
                if (oldPlayView == null && this.layout != null && playerView != null) {
                    this.layout.removeView(playerView);
                    this.layout = layout;
                    this.layout.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            //重连不同的播放源，需要移除旧的播放布局
            else {
                // A player view left over in the reused layout belongs to another video, so it is
                // removed.
                final View oldPlayView = layout.findViewById(VideoConstants.PLAYER_VIEW_ID);
                if (oldPlayView != null) {
                    layout.removeView(oldPlayView);
                }
            }
        }
    }

    /**
     * stopPlay is called only on a prepared player. The indexes are reset here because
     * releasePlayer leaves them in place.
     */
    public void stopAndReset() {
        if (playerView != null && playerView.isPrepared()) {
            playerView.stopPlay();
        }
        releasePlayer();
        playingSourceIndex = -1;
        playingItemIndex = -1;
    }

    public void setPlayType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * 设置统计相关的参数
     *
     * @param requestKey  跟统计一起上报的requestKey
     * @param requestId   跟统计一起上报的requestId
     * @param sourceId    跟统计一起上报的sourceId
     * @param categoryId  跟统计一起上报的categoryId
     * @param channelId   跟统计一起上报的channelId
     */
    public void setRequestParams(String requestKey, int requestId, int sourceId, int categoryId, int channelId) {
        this.requestKey = requestKey;
        this.requestId = requestId;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.channelId = channelId;
    }

    /**
     * 上报播放视频的数据
     */
    private void reportPlay() {
        PlayReportRequestor requestor = new PlayReportRequestor(AppContext.AppContext, requestKey, requestId, sourceId, categoryId, channelId, 100227);
        requestor.execute(new Requestor.RequestCallback() {
            @Override
            public void onFailure(Requestor requestor, int code, String message) {

            }

            @Override
            public void onSuccess(Requestor requestor, String responseString) {

            }
        });
    }
}
