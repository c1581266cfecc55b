package com.solrovia.discover.activity;

import android.content.Intent;
import android.widget.ListView;

import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.joke.EditJokeActivity;
import com.solrovia.discover.R;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.adapterOf;
import static com.solrovia.discover.activity.DetailTestSupport.login;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My jokes with their review state; a rejected one opens the joke editor to fix it. */
@RunWith(RobolectricTestRunner.class)
public class MyJokesActivityTest {

	@Test
	public void rejectedJokeOpensTheEditor() throws Exception {
		login(7004);
		MyJokesActivity activity = Robolectric.buildActivity(MyJokesActivity.class).setup().visible().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return adapterOf(list) != null && adapterOf(list).getCount() == 3;
			}
		});

		int headers = list.getHeaderViewsCount();
		list.performItemClick(null, headers + 1, 0);
		assertNull("a joke under review opens nothing", shadowOf(activity).getNextStartedActivity());

		list.performItemClick(null, headers + 2, 0);
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditJokeActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("status", 0));
		assertEquals("审核没通过的段子。", editor.getStringExtra("content"));

		// the review-state mark of the first joke opens the page that explains the states
		AppTestSupport.tap(list.getChildAt(headers - list.getFirstVisiblePosition()).findViewById(R.id.joke_status_img));
		assertEquals(SimpleWebViewActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
