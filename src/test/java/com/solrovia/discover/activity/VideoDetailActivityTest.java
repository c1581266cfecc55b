package com.solrovia.discover.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.api.ServerUrlConfig;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.video.VideoLayout;
import com.solrovia.video.VideoPlayController;
import com.solrovia.video.VideoPlayerManager;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.card;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.open;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video detail screen loads the video's detail (the header's up count comes from it) and shares it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

	/**
	 * The screen's images and requests still under way land while the app lives: laid out after
	 * the test, the keyboard watch of the detail and search screens would run without it.
	 */
	@After
	public void letRepliesArrive() throws Exception {
		AppTestSupport.settle(500);
	}

	@Test
	public void videoDetailIsLoaded() throws Exception {
		final VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1004, 3, 1300))).setup().visible().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				View count = activity.getWindow().getDecorView().findViewById(R.id.praise_num);
				return count != null && "150".equals(((TextView) count).getText().toString());
			}
		});
		assertEquals("三分钟学会做葱油拌面",
				((TextView) activity.getWindow().getDecorView().findViewById(R.id.detail_title)).getText().toString());
	}

	/** A video saved for offline reading is read back from its offline copy. */
	@Test
	public void offlineCopyIsReadWithoutTheServer() throws Exception {
		new File(SystemConst.DISCONNECT_DETAIL_DIR).mkdirs();
		JSONObject data = new JSONObject().put("articleid", 1998).put("title", "离线保存的视频")
				.put("content", "<p>没有网络也能看。</p>");
		DisconnectCache.appendDisconnectRecord(new JSONObject().put("code", 0).put("data", data).toString(),
				DisconnectCache.DETAIL_CATEGORY, 1998, "视频");
		VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1998, 3, 1300)).putExtra("fromdisconnect", true)).setup().visible().get();
		assertEquals("离线保存的视频",
				((TextView) activity.getWindow().getDecorView().findViewById(R.id.detail_title)).getText().toString());
	}

	/** The more button opens the share sheet, whose 举报 opens the report screen on this video. */
	@Test
	public void moreButtonSharesAndReports() throws Exception {
		// the share text's address, which the app fetches at start
		new ServerUrlConfig(context()).fetchDomainNames();
		AppTestSupport.await(() -> PreferenceUtils.getString(context(), PreferenceUtils.KEY_COMMENT_SHARE, null) != null);
		VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1004, 3, 1300))).setup().visible().get();
		AppTestSupport.settle(1500); // the detail and the share text come with requests of their own
		AppTestSupport.tap(activity.findViewById(R.id.iv_more));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_report));
		assertEquals(1004, shadowOf(activity).getNextStartedActivity().getIntExtra("articleid", -1));
	}

	/** Each video screen lists its recommended videos, also after an earlier one was closed. */
	@Test
	public void aLaterVideoScreenListsItsRecommendations() throws Exception {
		Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1004, 3, 1300))).setup().visible().pause().stop().destroy();
		final VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1004, 3, 1300))).setup().visible().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				View list = activity.getWindow().getDecorView().findViewById(R.id.ll_recommend);
				return list != null && ((ViewGroup) list).getChildCount() > 0;
			}
		});
	}

	/** A back press while the video plays leaves the screen. */
	@Test
	public void backPressWhileTheVideoPlaysLeaves() throws Exception {
		VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1004, 3, 1300))).setup().visible().get();
		VideoLayout video = (VideoLayout) activity.findViewById(R.id.video_layout);
		waitUntil(() -> video.getVideoParams() != null);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoParams().getVideoPath()),
				new ShadowMediaPlayer.MediaInfo(600000, 0));
		AppTestSupport.tap(video.findViewById(com.dou361.ijkplayer.R.id.play_view));
		VideoPlayController player = VideoPlayerManager.getInstance().getController(VideoDetailActivity.class.getName());
		waitUntil(player::isPlaying);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** A closed video screen's up count stays as it was when the video is praised from a list. */
	@Test
	public void aClosedScreensUpCountStaysPut() throws Exception {
		EventBus.clear();    // listeners of the screens of earlier tests
		ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class,
				open(VideoDetailActivity.class, card(1004, 3, 1300))).setup().visible();
		View decor = screen.get().getWindow().getDecorView();
		waitUntil(() -> decor.findViewById(R.id.praise_num) != null
				&& "150".equals(((TextView) decor.findViewById(R.id.praise_num)).getText().toString()));
		TextView count = (TextView) decor.findViewById(R.id.praise_num);
		screen.pause().stop().destroy();
		EventBus.fireEvent(EventType.JOKE_UP_CLICK, new Intent().putExtra("fromMoreFunction", true));
		assertEquals("150", count.getText().toString());
	}
}
