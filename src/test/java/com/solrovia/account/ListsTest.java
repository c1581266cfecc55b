package com.solrovia.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrovia.account.activity.AccountMessageActivity;
import com.solrovia.account.activity.ActionActivity;
import com.solrovia.account.activity.SystemMessageActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A8 my activities, A9 replies and likes, A10 system messages (and deleting one). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AccountTestSupport.SignedIn {
	@Test
	public void myActivitiesListTheServersActivities() throws Exception {
		ActionActivity activity = Robolectric.setupActivity(ActionActivity.class);
		awaitCount((ListView) activity.findViewById(R.id.list), 3);
	}

	@Test
	public void repliesAndLikesFillTheirTabs() throws Exception {
		FragmentActivity activity = Robolectric.setupActivity(AccountMessageActivity.class);
		ListView replies = null;
		ListView likes = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof com.solrovia.account.fragment.CommentFragment) {
				replies = (ListView) f.getView().findViewById(R.id.list);
			} else if (f instanceof com.solrovia.account.fragment.LikedFragment) {
				likes = (ListView) f.getView().findViewById(R.id.list);
			}
		}
		awaitCount(replies, 2);
		awaitCount(likes, 1);
	}

	@Test
	public void systemMessagesListAndDeletedOneStaysGone() throws Exception {
		Activity first = Robolectric.setupActivity(SystemMessageActivity.class);
		awaitCount((ListView) first.findViewById(R.id.list), 3);
		AccountTestSupport.Outcome deleted = new AccountTestSupport.Outcome();
		AccountBusiness.getInstance().requestSiid(app, "303", deleted);
		assertEquals(0, deleted.await().code);
		Activity again = Robolectric.setupActivity(SystemMessageActivity.class);
		awaitCount((ListView) again.findViewById(R.id.list), 2);
	}

	/** Waits until the list's own adapter (headers and footers aside) holds n rows. */
	static void awaitCount(final ListView list, final int n) throws Exception {
		AppTestSupport.await(() -> {
			ListAdapter adapter = list.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			return adapter != null && adapter.getCount() == n;
		});
	}
}
