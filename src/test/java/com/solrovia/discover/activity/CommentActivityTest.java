package com.solrovia.discover.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrovia.account.business.AccountRequestLauncher;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.R;
import com.solrovia.discover.api.ItemRequester;
import com.solrovia.discover.floor.CommentFloors;
import com.solrovia.discover.floor.FloorFactory;
import com.solrovia.discover.floor.FloorView;
import com.solrovia.discover.model.Comment;
import com.solrovia.discover.model.CommentList;
import com.solrovia.discover.request.ArticleRequest;
import com.solrovia.mobonews.AppTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.card;
import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.login;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** Comments, as on the comment screen and in the comment parts of the article, video and photo screens: posting comments and replies, and reading them back. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

	/** The first page of an article's comments, as the detail screens load it. */
	private static JSONObject firstPage(String articleId) throws Exception {
		final JSONObject[] page = new JSONObject[1];
		ItemRequester.requestItems(context(), articleId, 1200, 0, null, new Requestor.RequestCallback() {
			public void onSuccess(Requestor requestor, String message) {
				page[0] = ((ArticleRequest) requestor).getResult();
			}

			public void onFailure(Requestor requestor, int errorCode, String message) {
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return page[0] != null;
			}
		});
		return page[0];
	}

	@Test
	public void postedCommentComesBackInTheList() throws Exception {
		login(7002);
		CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
				new Intent(context(), CommentActivity.class).putExtra("bean_for_comment", card(1002, 1, 1200))).setup().visible().get();
		AppTestSupport.await(() -> activity.findViewById(R.id.rly_blank).getVisibility() == View.GONE); // the comments are shown
		AppTestSupport.tap(activity.findViewById(R.id.rly_editView)); // 写评论… opens the edit bar
		((EditText) activity.findViewById(R.id.et_edit_comment)).setText("续航数据很有参考价值");
		AppTestSupport.tap(activity.findViewById(R.id.btn_edit));
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The list reloads and the bottom bar comes back over the edit bar: 收藏 takes the tap.
		AppTestSupport.await(() -> activity.findViewById(R.id.btn_collect).isShown());
		AppTestSupport.tap(activity.findViewById(R.id.btn_collect));
		waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		JSONObject newest = firstPage("1002").getJSONArray("comments").getJSONObject(0);
		assertEquals("续航数据很有参考价值", newest.getString("comment"));
		// 7002 is no account the stand-in knows, so the comment is a guest's.
		assertEquals("游客", newest.getString("nickname"));
	}

	@Test
	public void replyQuotesTheFloorItAnswers() throws Exception {
		login(7003);
		final String[] answer = new String[1];
		AccountRequestLauncher.sendRequest(context(), "1001", 1200, 0, "1", "周末确实人多", 0, new Requestor.RequestCallback() {
			public void onSuccess(Requestor requestor, String message) {
				answer[0] = message;
			}

			public void onFailure(Requestor requestor, int errorCode, String message) {
				answer[0] = "failed " + errorCode;
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null;
			}
		});
		assertEquals("回复成功", answer[0]);

		CommentList list = new CommentList();
		list.fromJson(firstPage("1001").getJSONArray("comments").getJSONObject(0));
		Comment reply = list.comments.get(0);
		assertEquals("周末确实人多", reply.comment);

		FloorView floors = new FloorView(context());
		floors.setFactory(new FloorFactory());
		floors.setComments(new CommentFloors(reply));
		floors.loadFloors();
		assertEquals(1, floors.getChildCount());
		assertEquals("晨跑的小王", ((TextView) floors.findViewById(R.id.tv_floor_name)).getText().toString());
	}
}
