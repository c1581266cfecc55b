package com.solrovia.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.CachedFile;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;

import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.main.MainActivity;
import com.solrovia.video.VideoPlayController;
import com.solrovia.video.VideoPlayerManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A news list page (NewsFragment) of one place, as the Discover tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

	/**
	 * The screen's images and requests still under way land while the app lives: laid out after
	 * the test, the keyboard watch of the detail and search screens would run without it.
	 */
	@After
	public void letRepliesArrive() throws Exception {
		AppTestSupport.settle(500);
	}

	private FragmentActivity host;

	private NewsFragment open(int placeId) {
		NewsFragment fragment = page(placeId);
		host = fragment.getActivity();
		return fragment;
	}

	/** The news page of a place, as the Discover tab hosts it, on a screen of its own. */
	public static NewsFragment page(int placeId) {
		return page(Robolectric.buildActivity(FragmentActivity.class).setup().get(), placeId);
	}

	private static NewsFragment page(FragmentActivity host, int placeId) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putString("URL", StubServer.baseUrl() + "/act/wifi/soft.ashx?act=2102&placeid=" + placeId);
		fragment.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	/** The page on a screen that is shown, so its rows are drawn and can be tapped. */
	private NewsFragment shown(int placeId) {
		host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
		return page(host, placeId);
	}

	/** The drawn row of a card. */
	private static View row(NewsFragment f, int id) {
		ListView list = (ListView) f.getView().findViewById(R.id.list);
		return list.getChildAt(list.getHeaderViewsCount() + indexOf(f, id) - list.getFirstVisiblePosition());
	}

	private static Callable<Boolean> rows(final NewsFragment f, final int count) {
		return () -> f.adapter.getCount() >= count;
	}

	private static int indexOf(NewsFragment f, int id) {
		int i = 0;
		while (f.adapter.getItem(i).id != id)
			i++;
		return i;
	}

	/** Every row builds its card view (text, images, topic, strip, ad, video ...). */
	private static void renderAll(NewsFragment f) {
		ListView list = (ListView) f.getView().findViewById(R.id.list);
		for (int i = 0; i < f.adapter.getCount(); i++) {
			assertNotNull(f.adapter.getView(i, null, list));
		}
	}

	@Before
	public void setUp() {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
	}

	@Test
	public void pagesLoadOnScrollAndTheNextOpeningStartsFromTheCachedList() throws Exception {
		NewsFragment first = open(1200);
		await(rows(first, 4));
		// The card the server flags as top leads the list.
		assertEquals(1, first.adapter.getItem(0).isTop);
		// The list's end is on screen, so the next page (the last one: 8 cards in pages of 4) follows.
		await(rows(first, 8));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(8, first.adapter.getCount());
		renderAll(first);
		// The saved list, which a cold start shows first, is the list's first page.
		JSONObject saved = new JSONObject(DiscoverDataManager.readCachedData("discoverData_1200"));
		assertEquals(1001, saved.getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("id"));

		// Opened again, the page shows the saved list, top card first, before any answer arrives.
		NewsFragment again = open(1200);
		assertTrue(again.adapter.getCount() >= 4);
		assertEquals(1001, again.adapter.getItem(0).id);
	}

	/** The subscription strip lists its accounts; the finance page's header shows the indices. */
	@Test
	public void stripListsItsAccountsAndTheStockHeaderShowsTheIndices() throws Exception {
		NewsFragment feed = open(1200);
		await(rows(feed, 8));
		ListView list = (ListView) feed.getView().findViewById(R.id.list);
		View strip = feed.adapter.getView(indexOf(feed, 5001), null, list);
		await(() -> ((RecyclerView) strip.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount() == 2);

		NewsFragment finance = open(1213);
		View header = finance.financeItemView.getItemView();
		await(() -> "上证指数".equals(((TextView) header.findViewById(R.id.tv_shdata_name)).getText().toString()));
		assertEquals(View.VISIBLE, header.findViewById(R.id.rel).getVisibility());
	}

	/** A second row built for the same strip lists its accounts too. */
	@Test
	public void aSecondRowOfAStripListsItsAccounts() throws Exception {
		NewsFragment feed = open(1200);
		await(rows(feed, 8));
		ListView list = (ListView) feed.getView().findViewById(R.id.list);
		feed.adapter.getView(indexOf(feed, 5001), null, list);
		View second = feed.adapter.getView(indexOf(feed, 5001), null, list);
		RecyclerView accounts = (RecyclerView) second.findViewById(R.id.recyclerview_horizontal);
		await(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 2);
	}

	/** Two image strips of a feed each list their own items. */
	@Test
	public void twoImageStripsListTheirOwnItems() throws Exception {
		NewsFragment feed = open(8000);
		await(rows(feed, 1));
		ListView list = (ListView) feed.getView().findViewById(R.id.list);
		feed.adapter.getItems().add(0, card("{\"id\": 6001, \"type\": 16, \"showtype\": 16, \"horizontalcard\": "
				+ "{\"horizontalcardtitle\": \"街景\", \"horizontalcarddetaillist\": [{\"id\": 1}]}}"));
		feed.adapter.getItems().add(1, card("{\"id\": 6002, \"type\": 16, \"showtype\": 16, \"horizontalcard\": "
				+ "{\"horizontalcardtitle\": \"美食\", \"horizontalcarddetaillist\": [{\"id\": 2}, {\"id\": 3}]}}"));
		View first = feed.adapter.getView(0, null, list);
		feed.adapter.getView(1, null, list);
		assertEquals(1, ((RecyclerView) first.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount());
	}

	private static NewsCard card(String json) throws Exception {
		NewsCard card = new NewsCard();
		card.fromJson(new JSONObject(json));
		return card;
	}

	/** A saved list without its data object is dropped, and the page loads its list afresh. */
	@Test
	public void aSavedListWithoutItsDataIsDroppedAndThePageLoads() throws Exception {
		byte[] saved = "{}".getBytes("UTF-8");
		saved = CryptoUtils.encrypt(saved, saved.length, RuntimeEnvironment.getApplication());
		new CachedFile("discoverData_1200", RuntimeEnvironment.getApplication().getCacheDir(), null, false)
				.write(Base64.getEncoder().encodeToString(saved));
		NewsFragment feed = open(1200);
		await(rows(feed, 4));
	}

	/** A video card of the feed opens the video detail of its article, with its related videos. */
	@Test
	public void videoCardOpensItsVideoDetail() throws Exception {
		NewsFragment feed = open(1200);
		await(rows(feed, 4));
		ListView list = (ListView) feed.getView().findViewById(R.id.list);
		int row = indexOf(feed, 1004);
		NewsCard video = feed.adapter.getItem(row);
		list.performItemClick(feed.adapter.getView(row, null, list), row + list.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(host).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());

		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, opened).setup().visible().get();
		await(() -> {
			View title = detail.getWindow().getDecorView().findViewById(R.id.detail_title);
			return title != null && video.title.equals(((TextView) title).getText().toString());
		});
		// and lists the related videos of the card's recommendurl
		ViewGroup related = (ViewGroup) detail.getWindow().getDecorView().findViewById(R.id.rl_recommend);
		await(() -> related.getChildCount() > 0);
	}

	/** A header row (showtype 17): its strip, whose tap refreshes the page, has a size. */
	@Test
	public void headerRowShowsItsRefreshStrip() throws Exception {
		NewsFragment feed = open(8000);
		await(rows(feed, 1));
		NewsCard header = new NewsCard();
		header.showType = 17;
		feed.adapter.getItems().add(0, header);
		View row = feed.adapter.getView(0, null, (ListView) feed.getView().findViewById(R.id.list));
		row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertTrue(row.findViewById(R.id.rly_recent_text).getMeasuredHeight() > 0);
	}

	/** A large-image row whose rich content has more texts than places shows the first four. */
	@Test
	public void largeImageRowShowsTheRichTextsItHasPlacesFor() throws Exception {
		NewsFragment feed = open(8000);
		await(rows(feed, 1));
		feed.adapter.getItems().add(0, card("{\"id\": 6003, \"type\": 1, \"showtype\": 5, \"title\": \"夜市开张\", "
				+ "\"showtag\": {\"txt\": [\"本地新闻\", \"3评论\", \"刚刚\", \"120\", \"置顶\"]}}"));
		View row = feed.adapter.getView(0, null, (ListView) feed.getView().findViewById(R.id.list));
		assertEquals("本地新闻", ((TextView) row.findViewById(R.id.news_source)).getText().toString());
		assertEquals("120", ((TextView) row.findViewById(R.id.hot_num)).getText().toString());
	}

	/** A text joke's reply icon opens its detail to reply; a left-image row's dislike icon offers its popup. */
	@Test
	public void rowIconsOpenTheReplyAndTheDislikePopup() throws Exception {
		NewsFragment jokes = shown(1300);
		await(rows(jokes, 3));
		AppTestSupport.tap(row(jokes, 3001).findViewById(R.id.joke_reply));
		assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("fromjokereply", false));

		NewsFragment local = shown(8000);
		await(rows(local, 1));
		AppTestSupport.tap(row(local, 1001).findViewById(R.id.iv_no_interest));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	/** The joke rows of a closed screen take no more comment counts from the detail screens. */
	@Test
	public void aClosedScreensJokeRowsTakeNoMoreCommentCounts() throws Exception {
		ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
		NewsFragment jokes = page(screen.get(), 1300);
		await(rows(jokes, 3));
		TextView text = (TextView) row(jokes, 3001).findViewById(R.id.joke_reply_count);
		TextView image = (TextView) row(jokes, 3002).findViewById(R.id.joke_reply_count);    // a large-image joke
		screen.pause().stop().destroy();

		for (String id : new String[] {"3001", "3002"})
			EventBus.fireEvent(EventType.JOKE_SEND_COMMENT, new Intent().putExtra("articleId", id).putExtra("nowCommentNum", 99));
		assertNotEquals("99", text.getText().toString());
		assertNotEquals("99", image.getText().toString());
	}

	@Test
	public void placesWithHeadersShowTheirExtraViews() throws Exception {
		NewsFragment local = open(8000);
		await(rows(local, 1));
		ListView list = (ListView) local.getView().findViewById(R.id.list);
		assertEquals("weather header", 1, list.getHeaderViewsCount());
		assertEquals(View.GONE, local.getView().findViewById(R.id.image_btn).getVisibility());

		NewsFragment finance = open(1213);
		await(rows(finance, 1));
		list = (ListView) finance.getView().findViewById(R.id.list);
		assertEquals("stock index header", 1, list.getHeaderViewsCount());
		assertSame(finance.financeItemView.getItemView(), list.getAdapter().getView(0, null, list));

		NewsFragment jokes = open(1300);
		View edit = jokes.getView().findViewById(R.id.image_btn);
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.performClick();    // nobody is signed in: the login page opens instead of the editor
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefreshPutsTheFreshPageOnTopAndDoesNotRepeatTheRowsShown() throws Exception {
		final NewsFragment feed = open(1200);
		await(rows(feed, 8));
		// what a second tap on the home tab starts: the list's pull-down refresh
		feed.adapter.prepareRefresh();
		feed.getPullDownListView().startRefresh();
		// the fresh page (4 cards) leads; its last card carries the strip that marks where the
		// earlier rows begin
		await(() -> feed.adapter.getItem(3).visible);
		settle(500);
		assertEquals(8, feed.adapter.getCount());
		assertEquals(1001, feed.adapter.getItem(0).id);
		assertEquals(2001, feed.adapter.getItem(4).id);
	}

	/** A finger drags the list up by a quarter of its height. */
	private static void dragUp(View list) {
		int[] at = new int[2];
		list.getLocationInWindow(at);
		float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.9f;
		long start = SystemClock.uptimeMillis();
		View root = list.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, x,
					y - i * list.getHeight() / 40f, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, y - list.getHeight() / 4f, 0));
		ShadowLooper.idleMainLooper();
	}

	/** A video played in its card of the Discover tab stops once the card is scrolled off the screen. */
	@Test
	public void aVideoScrolledOffTheScreenStops() throws Exception {
		MainActivity main = AppTestSupport.startMain(new Intent());
		ViewPager tabs = (ViewPager) main.findViewById(com.solrovia.mobonews.R.id.mainactivity_viewpager);
		DiscoverFragment discover = (DiscoverFragment) ((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(0);
		ViewPager pages = (ViewPager) discover.getView().findViewById(R.id.viewpager);
		await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
		NewsFragment feed = (NewsFragment) ((FragmentPagerItemAdapter) pages.getAdapter()).getPage(0);
		await(rows(feed, 4));
		NewsCard video = feed.adapter.getItem(indexOf(feed, 1004));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.videoUrl), new ShadowMediaPlayer.MediaInfo(600000, 0));
		ListView list = (ListView) feed.getView().findViewById(R.id.list);
		// the card comes up from below; the row above it is still in sight
		while (row(feed, 1004) == null || row(feed, 1004).getTop() > list.getHeight() / 4)
			dragUp(list);
		AppTestSupport.tap(row(feed, 1004).findViewById(com.dou361.ijkplayer.R.id.play_view));
		VideoPlayController player = VideoPlayerManager.getInstance().getController(MainActivity.class.getName());
		await(player::isPlaying);

		// still in sight as the topmost row: it goes on (the header rows are not the adapter's)
		while (list.getFirstVisiblePosition() < list.getHeaderViewsCount() + indexOf(feed, 1004))
			dragUp(list);
		assertTrue(player.isPlaying());
		while (list.getFirstVisiblePosition() <= list.getHeaderViewsCount() + indexOf(feed, 1004))
			dragUp(list);
		assertFalse(player.isPlaying());
	}
}
