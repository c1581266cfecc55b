package com.solrovia.discover.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.ReadDetailActivity;
import com.solrovia.discover.activity.SearchActivity;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.model.CardDetail;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** JumpUtil turns push types, card jump types and jump links into the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent next() {
		ShadowApplication shadow = shadowOf(app);
		Intent intent = shadow.getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	private static CardDetail card(int type, int relateId, String relateUrl) {
		CardDetail c = new CardDetail();
		c.type = type;
		c.relateId = relateId;
		c.relateUrl = relateUrl;
		return c;
	}

	@Before
	public void setUp() {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
	}

	@Test
	public void pushedNewsOpensTheArticleAboveTheMainScreen() {
		JumpUtil.jumpByType(app, JumpUtil.PUSH_TYPE_NEWS, JumpUtil.JUMP_TYPE_FROM_PUSH, "1001",
				"http://x/detail?id=1001", "", "标题");
		Intent first = next(), second = next();
		boolean detailFirst = first.getComponent().getClassName().equals(NewsDetailPlusActivity.class.getName());
		Intent launcher = detailFirst ? second : first, detail = detailFirst ? first : second;
		assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
				launcher.getComponent());
		assertEquals(NewsDetailPlusActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("articleid"));
		assertEquals(0, detail.getIntExtra("resourcetype", -1));
		assertTrue(detail.getBooleanExtra("frompush", false));

		// From the in-app dialog only the target opens; an unknown type is a web page.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		JumpUtil.jumpByType(screen, 3, JumpUtil.JUMP_TYPE_FROM_DIALOG, "7", "http://x/act", "", "活动");
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://x/act", web.getStringExtra("URL"));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void cardJumpsOpenTheirTargets() {
		final Intent[] tab = new Intent[1];
		EventBus.register(EventType.DISCOVER_TAB_CHANGE, new EventListener() {
			@Override
			public void onEvent(EventType type, Intent data) {
				tab[0] = data;
			}
		});
		JumpUtil.jumpByType(card(JumpUtil.JUMP_TYPE_ASSIGN_NEWS_CHANNEL, 1213, null));
		ShadowLooper.idleMainLooper();
		assertEquals(1213, tab[0].getIntExtra("tabPlaceId", -1));

		JumpUtil.jumpByType(card(JumpUtil.JUMP_TYPE_READ_INDEX, 0, "http://x/book/1"));
		Intent read = next();
		assertEquals(ReadDetailActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("http://x/book/1", read.getStringExtra("readurl"));

		// Not followed on this device: the account page opens with the follow button off.
		JumpUtil.jumpByType(card(JumpUtil.JUMP_TYPE_SUBSCRIBE_MAIN, 9090, null));
		Intent home = next();
		assertEquals(SubscriptionHomePageActivity.class.getName(), home.getComponent().getClassName());
		PublicAccount account = (PublicAccount) home.getSerializableExtra("subscriptionBean");
		assertEquals(9090, account.accountId);
		assertEquals(0, account.isFollow);
	}

	@Test
	public void jumpLinksAreRoutedByTheirMarkers() {
		JumpUtil.parseJump("http://x/service?act=2238&word=%E5%A4%A9%E6%B0%94&type=1");
		Intent search = next();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("天气", search.getStringExtra("KEYWORD"));
		assertEquals(1, search.getIntExtra("type", 0));

		JumpUtil.parseJump("http://x/read/12.html?c=3&mobonewstype=2");
		assertEquals("http://x/read/12.html?c=3", next().getStringExtra("readurl"));

		JumpUtil.parseJump("http://x/page.html?mobonewsopenurltype=1");
		Intent web = next();
		assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://x/page.html", web.getStringExtra("URL"));
	}

	/** A read link whose marker is its only parameter opens the page without the query. */
	@Test
	public void readLinkWithTheMarkerRightAfterTheQuestionMark() {
		JumpUtil.parseJump("http://x/read/12.html?mobonewstype=2");
		assertEquals("http://x/read/12.html", next().getStringExtra("readurl"));
	}

	/** An article link (act 2239) asks the server for the card of the article it names and opens it. */
	@Test
	public void articleLinkOpensTheArticleItNames() throws Exception {
		JumpUtil.parseJump("http://x/service?act=2239&articleId=1002");
		AppTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent detail = next();
		assertEquals(NewsDetailPlusActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1002, ((NewsCard) detail.getSerializableExtra("extra_newsbean")).id);
	}
}
