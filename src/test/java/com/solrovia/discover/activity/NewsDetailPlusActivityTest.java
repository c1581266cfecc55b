package com.solrovia.discover.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.api.ServerUrlConfig;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

import static com.solrovia.discover.activity.DetailTestSupport.card;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.open;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article detail and its share sheet, and the offline copy read back by the same screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailPlusActivityTest {

	/**
	 * The screen's images and requests still under way land while the app lives: laid out after
	 * the test, the keyboard watch of the detail and search screens would run without it.
	 */
	@After
	public void letRepliesArrive() throws Exception {
		AppTestSupport.settle(500);
	}

	private static String shownTitle(final NewsDetailPlusActivity activity) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				View title = activity.getWindow().getDecorView().findViewById(R.id.detail_title);
				return title != null && ((TextView) title).getText().length() > 0;
			}
		});
		return ((TextView) activity.getWindow().getDecorView().findViewById(R.id.detail_title)).getText().toString();
	}

	@Test
	public void articleFromTheListShowsItsBody() throws Exception {
		NewsDetailPlusActivity activity = Robolectric.buildActivity(NewsDetailPlusActivity.class,
				open(NewsDetailPlusActivity.class, card(1002, 1, 1200))).setup().visible().get();
		assertEquals("新一代电动车续航测试结果公布", shownTitle(activity));
	}

	/** A news push with no detail link says the article can't be loaded and closes, without a crash. */
	@Test
	public void pushedNewsWithoutALinkClosesWithItsMessage() throws Exception {
		Intent push = new Intent(context(), NewsDetailPlusActivity.class).putExtra("articleid", "1001")
				.putExtra("detailurl", "").putExtra("frompush", true); // as JumpUtil opens a news push
		assertTrue(Robolectric.buildActivity(NewsDetailPlusActivity.class, push).create().get().isFinishing());
		assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharingAnArticleOfTheFeedSharesItsLinkOnTheShareHost() throws Exception {
		MainActivity main = AppTestSupport.startMain(new Intent());
		ListView feed = shownList(main.getWindow().getDecorView());
		AppTestSupport.await(() -> feed.getAdapter().getCount() > feed.getHeaderViewsCount() + 1);
		int row = feed.getHeaderViewsCount() + 1;
		NewsCard card = (NewsCard) feed.getAdapter().getItem(row);
		feed.performItemClick(feed.getAdapter().getView(row, null, feed), row, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		NewsDetailPlusActivity activity = Robolectric.buildActivity(NewsDetailPlusActivity.class, opened).setup().visible().get();
		assertEquals(card.title, shownTitle(activity));
		AppTestSupport.settle(1000); // the share text comes with a request of its own

		AppTestSupport.tap(activity.findViewById(R.id.iv_more));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_copyurl));
		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(StubServer.baseUrl() + "/share/article.html?id=" + card.id, clipboard.getText().toString());
	}

	/** The share icons under the article share it straight to their app, here QQ, with its link. */
	@Test
	public void headerShareIconSharesTheArticleToQq() throws Exception {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(context().getPackageManager()).installPackage(qq);
		new ServerUrlConfig(context()).fetchDomainNames(); // the share text's address, fetched at app start
		await(() -> PreferenceUtils.getString(context(), PreferenceUtils.KEY_COMMENT_SHARE, null) != null);
		NewsDetailPlusActivity activity = Robolectric.buildActivity(NewsDetailPlusActivity.class,
				open(NewsDetailPlusActivity.class, card(1002, 1, 1200))).setup().visible().get();
		shownTitle(activity);
		AppTestSupport.settle(1000);
		View icon = activity.findViewById(R.id.id_qq_space);
		int[] at = new int[2];
		icon.getLocationInWindow(at);
		activity.findViewById(R.id.recycler_view).scrollBy(0, at[1] - 100); // the icons sit below the body
		ShadowLooper.idleMainLooper();
		AppTestSupport.tap(icon);
		Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(StubServer.baseUrl() + "/share/article.html?id=1002"));
	}

	/** The news list of the discover page on screen. */
	private static ListView shownList(View view) {
		if (view instanceof ListView && view.getId() == R.id.list && view.isShown()) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = shownList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void offlineCopyIsReadWithoutTheServer() throws Exception {
		new File(SystemConst.DISCONNECT_DETAIL_DIR).mkdirs();
		JSONObject data = new JSONObject().put("articleid", 1999).put("title", "离线保存的文章")
				.put("content", "<p>没有网络也能读。</p>");
		DisconnectCache.appendDisconnectRecord(new JSONObject().put("code", 0).put("data", data).toString(),
				DisconnectCache.DETAIL_CATEGORY, 1999, "推荐");

		NewsCard card = card(1999, 1, 1200);
		NewsDetailPlusActivity activity = Robolectric.buildActivity(NewsDetailPlusActivity.class,
				open(NewsDetailPlusActivity.class, card).putExtra("fromdisconnect", true)).setup().visible().get();
		assertEquals("离线保存的文章", shownTitle(activity));
	}

	/** A source subscribed on another screen while the article could not be loaded leaves the article screen open. */
	@Test
	public void subscriptionChangeWhileTheArticleFailedToLoadKeepsTheScreen() throws Exception {
		NewsDetailPlusActivity activity = Robolectric.buildActivity(NewsDetailPlusActivity.class,
				open(NewsDetailPlusActivity.class, card(1999, 1, 1200))).setup().visible().get();    // no such article
		waitUntil(() -> activity.findViewById(R.id.webview_error_msg) != null);
		EventBus.fireEvent(EventType.SUBSCRIPTION_STATUS_CHANGE,
				new Intent().putExtra("subscriptionId", 501).putExtra("status", 1));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void emojiPanelOpenedBeforeThePluginArrivesShowsItsEmoticonsAfterwards() throws Exception {
		EmojiUtil.emojiList.clear();
		startMain(new Intent());
		NewsDetailPlusActivity activity = Robolectric.buildActivity(NewsDetailPlusActivity.class,
				open(NewsDetailPlusActivity.class, card(1002, 1, 1200))).setup().visible().get();
		shownTitle(activity);
		View emojiSwitch = activity.findViewById(R.id.iv_swich);
		emojiSwitch.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((GridView) activity.findViewById(com.solrovia.commonlib.R.id.emoji_gridView)).getCount());
		emojiSwitch.performClick();

		// The main screen's background init fetches the emoticon plugin twelve seconds after start.
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		await(() -> EmojiUtil.emojiList.size() == 3, 20);
		emojiSwitch.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(4, ((GridView) activity.findViewById(com.solrovia.commonlib.R.id.emoji_gridView)).getCount());
	}
}
