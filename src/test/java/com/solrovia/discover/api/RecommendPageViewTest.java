package com.solrovia.discover.api;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrovia.discover.R;
import com.solrovia.discover.model.DiscoverResponse;
import com.solrovia.discover.web.activity.CommonWebViewActivity;
import com.solrovia.mobonews.AppTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's end page (MainActionHandler 10003) shows the books of the reader's reply, a tap
 * on a cover opening that book, and, from RecommendRequest, the recommended topic, which a tap
 * opens; "more" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendPageViewTest {

	@Test
	public void endPageShowsBooksAndTheRecommendedTopic() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
		RelativeLayout host = new RelativeLayout(activity);
		RelativeLayout container = new RelativeLayout(activity);
		container.setId(R.id.recomend_container);
		host.addView(container);
		activity.setContentView(host);

		// The reply the reader page fetches, read as MainActionHandler reads it.
		DiscoverResponse response = new DiscoverResponse();
		response.readJson(new JSONObject("{\"StatusCode\":10000,\"ResponseObject\":[{\"Books\":["
				+ "{\"BookId\":1,\"BookName\":\"山居笔记\",\"ReadOnlineHref\":\"ndaction:readonline(1,山居笔记)\"},{\"BookId\":2,\"BookName\":\"城南旧事\"}],\"Ads\":[]}]}"));
		new RecommendPageView(activity, host).showRecommend(response.responseObjects.get(0).books, true);

		RecyclerView grid = (RecyclerView) container.findViewById(R.id.read_book_recyclerview);
		assertEquals(2, grid.getAdapter().getItemCount());
		View slot = container.findViewById(R.id.last_page_ad);
		AppTestSupport.await(() -> slot.getVisibility() == View.VISIBLE);
		// The topic opens as an in-app web page.
		container.findViewById(R.id.ad_bg).performClick();
		Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), topic.getComponent().getClassName());
		assertTrue(topic.getStringExtra(CommonWebViewActivity.URL_EXTRA).contains("/www/topic/2001.html"));

		// A tap on a book's cover opens that book in the reader.
		AppTestSupport.tap(grid.getChildAt(0).findViewById(R.id.book_cover));
		assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("bookID"));

		AppTestSupport.tap(container.findViewById(R.id.read_more));
		assertTrue(activity.isFinishing());
	}
}
