package com.solrovia.discover.activity;

import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.CollectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.Dispatcher;
import stubs.server.Handler;
import stubs.server.StubServer;

import static com.solrovia.discover.activity.DetailTestSupport.adapterOf;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.login;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static com.solrovia.mobonews.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;

/** Articles collected on the detail screens show up in "my collection" and leave it again. */
@RunWith(RobolectricTestRunner.class)
public class AccountCollectionActivityTest {

	private static void collect(String articleId, int type, final String toast) throws Exception {
		ShadowToast.reset();
		new CollectHelper(context(), new Button(context()), articleId, type).setClickEvent(type);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return toast.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static ListView openList() throws Exception {
		AccountCollectionActivity activity = Robolectric.buildActivity(AccountCollectionActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return adapterOf(list) != null && adapterOf(list).getCount() > 0;
			}
		});
		return list;
	}

	@Test
	public void collectedArticleIsListedUntilRemoved() throws Exception {
		login(7001);
		collect("1003", CollectHelper.COLLECT, "收藏成功");
		collect("1001", CollectHelper.COLLECT, "收藏成功");
		ListAdapter adapter = adapterOf(openList());
		assertEquals(2, adapter.getCount());
		assertEquals("城市公园改造完成，周末迎来游客高峰", ((NewsCard) adapter.getItem(0)).title);

		collect("1001", CollectHelper.UNCOLLECT, "已取消收藏");
		adapter = adapterOf(openList());
		assertEquals(1, adapter.getCount());
		assertEquals("雪后古镇", ((NewsCard) adapter.getItem(0)).title);
	}

	@Test
	public void aDeletedRowStaysGoneWhenTheListReloads() throws Exception {
		login(7002);
		collect("1003", CollectHelper.COLLECT, "收藏成功");
		collect("1001", CollectHelper.COLLECT, "收藏成功");
		AccountCollectionActivity activity = Robolectric.buildActivity(AccountCollectionActivity.class).setup().visible().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		waitUntil(() -> adapterOf(list).getCount() == 2 && list.getChildCount() > 0);
		// The stand-in holds the delete's answer back; a reload asked meanwhile would bring 1001 again.
		Field field = Dispatcher.class.getDeclaredField("routes");
		field.setAccessible(true);
		Handler delete = ((Map<String, Handler>) field.get(StubServer.dispatcher())).get("feedapi/#2208");
		CountDownLatch answer = new CountDownLatch(1);
		StubServer.dispatcher().route("feedapi", "/", "2208", call -> {
			answer.await(10, TimeUnit.SECONDS);
			return delete.handle(call);
		});
		try {
			activity.findViewById(R.id.rightBtn).performClick();
			list.performItemClick(list.getChildAt(0), 0, 0);
			activity.findViewById(R.id.news_select_delete).performClick();
			settle(1500);
			assertEquals(1, adapterOf(list).getCount());
			answer.countDown();
			settle(1500);
			assertEquals(1, adapterOf(list).getCount());
			assertEquals(1003, ((NewsCard) adapterOf(list).getItem(0)).id);
		} finally {
			answer.countDown();
			StubServer.dispatcher().route("feedapi", "/", "2208", delete);
		}
	}
}
