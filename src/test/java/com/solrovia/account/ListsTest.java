package com.solrovia.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.activity.AccountMessageActivity;
import com.solrovia.account.activity.ActionActivity;
import com.solrovia.account.activity.SystemMessageActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.model.CommentItem;
import com.solrovia.account.model.LikedItem;
import com.solrovia.discover.activity.CommentActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** My activities, replies and likes, system messages (and deleting one). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AccountTestSupport.SignedIn {
	@Test
	public void myActivitiesListTheServersActivities() throws Exception {
		ActionActivity activity = Robolectric.setupActivity(ActionActivity.class);
		awaitCount((ListView) activity.findViewById(R.id.list), 3);
	}

	/** Closing my activities stops its rows' countdowns: a closed screen's row time no longer ticks. */
	@Test
	public void closedMyActivitiesNoLongerTicksItsRows() throws Exception {
		ActivityController<ActionActivity> screen = Robolectric.buildActivity(ActionActivity.class).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.list);
		awaitCount(list, 3);
		// The pending action's row counts down to its start while the screen is open.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		TextView time = (TextView) row.findViewById(R.id.action_state_time);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNotEquals("", time.getText().toString());
		screen.pause().stop().destroy();
		time.setText("");
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("", time.getText().toString());
	}

	/** The replies and likes tabs of the messages screen. */
	private static ListView[] messageTabs() {
		FragmentActivity activity = Robolectric.setupActivity(AccountMessageActivity.class);
		ListView[] tabs = new ListView[2];
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof com.solrovia.account.fragment.CommentFragment) {
				tabs[0] = (ListView) f.getView().findViewById(R.id.list);
			} else if (f instanceof com.solrovia.account.fragment.LikedFragment) {
				tabs[1] = (ListView) f.getView().findViewById(R.id.list);
			}
		}
		return tabs;
	}

	@Test
	public void repliesAndLikesFillTheirTabs() throws Exception {
		ListView[] tabs = messageTabs();
		awaitCount(tabs[0], 2);
		awaitCount(tabs[1], 1);

		// A comment the reader posts on an article then leads the replies tab.
		NewsCard article = new NewsCard();
		article.id = 1002;
		article.type = 1;
		article.placeId = 1200;
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
				new Intent(app, CommentActivity.class).putExtra("bean_for_comment", article)).setup().get();
		AccountTestSupport.type(comment, com.solrovia.discover.R.id.et_edit_comment, "续航写得很实在");
		AccountTestSupport.click(comment, com.solrovia.discover.R.id.btn_edit);
		AppTestSupport.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView replies = messageTabs()[0];
		awaitCount(replies, 3);
		CommentItem mine = (CommentItem) replies.getItemAtPosition(replies.getHeaderViewsCount());
		assertEquals("续航写得很实在", mine.comment);
		// A reply row names the one who replied beside the reply.
		View reply = replies.getAdapter().getView(replies.getHeaderViewsCount() + 1, null, replies);
		assertEquals("说得对", ((TextView) reply.findViewById(R.id.reply_comment)).getText().toString());
		assertEquals("夜读者", ((TextView) reply.findViewById(R.id.reply_nickname)).getText().toString());

		// Liked as the article's comment list likes it, the comment leads the likes tab under the liker's nick.
		AccountTestSupport.Outcome liked = new AccountTestSupport.Outcome();
		DiscoverDataManager.requestCommentVote(app, "1002", 1200, 0, mine.commentId, 0, 1, liked);
		liked.await();
		ListView likes = messageTabs()[1];
		awaitCount(likes, 2);
		assertEquals("晨读者", ((LikedItem) likes.getItemAtPosition(likes.getHeaderViewsCount())).replyNickname);
	}

	@Test
	public void systemMessagesListAndDeletedOneStaysGone() throws Exception {
		Activity first = Robolectric.setupActivity(SystemMessageActivity.class);
		ListView list = (ListView) first.findViewById(R.id.list);
		awaitCount(list, 3);
		// The message with a link highlights its link text.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		Spanned text = (Spanned) ((TextView) row.findViewById(R.id.reply_comment)).getText();
		ForegroundColorSpan link = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals("查看", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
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
