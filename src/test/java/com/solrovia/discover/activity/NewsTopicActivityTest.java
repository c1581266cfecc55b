package com.solrovia.discover.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListAdapter;

import com.solrovia.commonlib.ui.PullDownListView;
import com.solrovia.discover.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solrovia.discover.adapter.TopicAdapter;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.solrovia.discover.activity.DetailTestSupport.adapterOf;
import static com.solrovia.discover.activity.DetailTestSupport.card;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.open;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static com.solrovia.mobo.sdk.MoboTestSupport.dataFile;
import static com.solrovia.mobo.sdk.MoboTestSupport.replaceData;
import static org.junit.Assert.assertEquals;

/** A topic card opens the topic page with the news of all its modules. */
@RunWith(RobolectricTestRunner.class)
public class NewsTopicActivityTest {

	@Test
	public void topicListsTheNewsOfItsModules() throws Exception {
		NewsTopicActivity activity = Robolectric.buildActivity(NewsTopicActivity.class,
				open(NewsTopicActivity.class, card(2001, 8, 1200))).setup().visible().get();
		final PullDownListView pull = (PullDownListView) activity.findViewById(R.id.pulllistview);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return pull.innerListView.getAdapter() != null;
			}
		});
		ListAdapter adapter = adapterOf(pull.innerListView);
		assertEquals(3, adapter.getCount());
		assertEquals(1001, ((TopicAdapter) adapter).getItemAt(0).id);
	}

	/** A topic of nine modules (one more than the header's label slots) still opens its list. */
	@Test
	public void topicWithNineModulesListsThemAll() throws Exception {
		JSONObject detail = JSON.parseObject(new String(java.nio.file.Files.readAllBytes(dataFile("detail").toPath()), "UTF-8"));
		JSONArray modules = detail.getJSONObject("topics").getJSONObject("2001").getJSONArray("modules");
		modules.clear();
		for (int i = 1; i <= 9; i++) {
			modules.add(JSON.parseObject("{\"id\":" + i + ",\"title\":\"栏目" + i + "\",\"articles\":[1001]}"));
		}
		String old = replaceData("detail", detail.toJSONString());
		try {
			NewsTopicActivity activity = Robolectric.buildActivity(NewsTopicActivity.class,
					open(NewsTopicActivity.class, card(2001, 8, 1200))).setup().visible().get();
			final PullDownListView pull = (PullDownListView) activity.findViewById(R.id.pulllistview);
			waitUntil(() -> pull.innerListView.getAdapter() != null);
			assertEquals(9, adapterOf(pull.innerListView).getCount());
		} finally {
			replaceData("detail", old);
		}
	}

	/** 复制链接 in the topic's share sheet copies the topic's own link. */
	@Test
	public void copyingTheLinkOfATopicCopiesItsLink() throws Exception {
		NewsTopicActivity activity = Robolectric.buildActivity(NewsTopicActivity.class,
				open(NewsTopicActivity.class, card(2001, 8, 1200))).setup().visible().get();
		AppTestSupport.settle(1000); // the share text comes with a request of its own
		AppTestSupport.tap(activity.findViewById(R.id.rightBtn));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_copyurl));
		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(StubServer.baseUrl() + "/share/topic.html?id=2001", clipboard.getText().toString());
	}
}
