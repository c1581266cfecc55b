/*
 * A frame that inflates video_layout to show a cover image, a title and a play area for one video.
 * setVideoParams fills the cover and title from a VideoParams and keeps it; VideoPlayController
 * later reads it back through getVideoParams to build and place its player inside this frame. A
 * click on the play area is passed to the OnPlayBtnClickListener set at that moment. In night mode
 * the cover and the play icon are tinted with the common_discover_image color.
 */
package com.solrovia.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dou361.ijkplayer.R;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.mobo.sdk.util.EventType;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视频载体
 * 封面图，标题和播放按钮
 */
public class VideoLayout extends FrameLayout {

    private Context context;
    private ImageView thumbnailView;
    private TextView titleView;
    private View contentView;
    private OnPlayBtnClickListener playBtnClickListener;//播放器的点击事件
    private VideoParams videoParams;

    public VideoLayout(Context context) {
        super(context);
        initView();
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Precondition: videoParams must not be null, because its getters are called right away. The
     * views it writes to already exist, since every constructor runs initView.
     */
    public void setVideoParams(VideoParams videoParams) {
        this.videoParams = videoParams;
        String thumbnail = videoParams.getThumbnailUrl();
        if (ThemeUtils.isNightMode()) {
            thumbnailView.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        }
        if (TextUtils.isEmpty(thumbnail)) {
            thumbnailView.setImageResource(R.drawable.pic_default_topic);
        } else {
            // The default picture is set first, so it stays visible while ImageLoader fetches the
            // cover and remains if the load does not replace it.
            thumbnailView.setImageResource(R.drawable.pic_default_topic);
            ImageLoader.getInstance().displayImage(thumbnail, thumbnailView);
        }
        String title = videoParams.getTitle();
        if (title == null) {
            title = "";
        }
        titleView.setText(title);
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    public OnPlayBtnClickListener getOnPlayBtnClickListener() {
        return playBtnClickListener;
    }

    public void setOnPlayBtnClickListener(OnPlayBtnClickListener playBtnClickListener) {
        this.playBtnClickListener = playBtnClickListener;
    }

    /**
     * The layout is inflated with no parent and then added with MATCH_PARENT in both directions,
     * so it fills this frame. The click handler reads playBtnClickListener when the click happens,
     * so a listener set after construction still takes effect.
     */
    private void initView() {
        context = getContext();
        contentView = inflate(context, R.layout.video_layout, null);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        thumbnailView = (ImageView) contentView.findViewById(R.id.thumbnail_iv);
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        View playView = contentView.findViewById(R.id.play_view);
        ImageView videoPlay = (ImageView) contentView.findViewById(R.id.video_play_iv);

        if (ThemeUtils.isNightMode()) {
            videoPlay.setColorFilter(EventType.appContext.getResources().getColor(R.color.common_discover_image));
        }
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes before any listener is set is ignored.
                if (playBtnClickListener != null) {
                    playBtnClickListener.onClick(v);
                }
            }
        });
    }

    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    /**
     * Callback for the play area. It receives the view that was clicked.
     */
    public interface OnPlayBtnClickListener {

        void onClick(View v);
    }
}
