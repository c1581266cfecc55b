package com.solrovia.discover.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.solrovia.commonlib.ContextHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.DiscoverFeedAdapter2;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.adapterOf;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search: a keyword (as JumpUtil and the news detail tags pass it) lists results and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * The screen's images and requests still under way land while the app lives: laid out after
	 * the test, the keyboard watch of the detail and search screens would run without it.
	 */
	@After
	public void letRepliesArrive() throws Exception {
		AppTestSupport.settle(500);
	}

	private SearchActivity search(String keyword) {
		return Robolectric.buildActivity(SearchActivity.class,
				new Intent(context(), SearchActivity.class).putExtra(SearchActivity.KEYWORD, keyword)).setup().visible().get();
	}

	private static List<String> titles(final ListView list) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return adapterOf(list) != null && adapterOf(list).getCount() > 0;
			}
		});
		List<String> titles = new ArrayList<String>();
		for (NewsCard card : ((DiscoverFeedAdapter2) adapterOf(list)).getItems()) {
			titles.add(card.wechatData != null ? "@" + card.wechatData.name : card.title);
		}
		return titles;
	}

	@Test
	public void keywordListsMatchingNewsWithTheMatchingAccountFirstAndIsSaved() throws Exception {
		SearchActivity activity = search("北京");
		List<String> titles = titles((ListView) activity.findViewById(R.id.list));
		assertEquals("@北京天气", titles.get(0));
		assertEquals(7, titles.size());
		for (String title : titles.subList(1, titles.size())) {
			assertTrue(title, title.contains("北京"));
		}
		assertTrue(ContextHelper.readFile(context(), "searchHistory.txt").contains("北京,"));
	}

	@Test
	public void emptyingTheBoxGoesBackToTheHistoryAndCancel() throws Exception {
		SearchActivity activity = search("上海");
		titles((ListView) activity.findViewById(R.id.list));
		((EditText) activity.findViewById(R.id.search_input)).setText("");
		ListView history = (ListView) activity.findViewById(R.id.history_search_list);
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
		assertEquals("取消", ((Button) activity.findViewById(R.id.search_button)).getText().toString());
		assertTrue(history.getAdapter().getCount() > 0);
	}
}
