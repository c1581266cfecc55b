package com.tormelin.zone.novelzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmetix.protocol.request.RequestSender;
import com.solrovia.account.activity.PayActivity;
import com.solrovia.discover.R;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.resmodule.ApiUrls;
import com.tormelin.bookread.text.TextViewerActivity;
import com.tormelin.bridge.ActionParams;
import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.router.Router;
import com.tormelin.zone.batch.BatchDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.Reply;

/** The chapter list of an online book, reached from the reader's end page. */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

	private static ROChapterActivity open(String bookId, String bookName) throws Exception {
		return open(new Intent().putExtra("bookID", bookId).putExtra("bookName", bookName));
	}

	private static ROChapterActivity open(Intent intent) throws Exception {
		final ROChapterActivity activity = Robolectric.buildActivity(ROChapterActivity.class, intent).setup().get();
		AppTestSupport.await(() -> activity.chapterListView.getAdapter() != null && activity.chapterListView.getChildCount() > 0);
		return activity;
	}

	private static String status(ROChapterActivity activity, int row) {
		ViewGroup item = (ViewGroup) activity.chapterListView.getChildAt(row);
		return ((TextView) item.getChildAt(1)).getText().toString();
	}

	private static File chapterFile(ROChapterActivity activity, int row) {
		return new File(StoragePath.getAbsolutePath(activity.chapters[row].getFilePath()));
	}

	@Test
	public void endPageOffersTheOtherBooksAndACoverOpensItsChapterList() throws Exception {
		TextViewerActivity reader = Robolectric.buildActivity(TextViewerActivity.class).setup().get();
		RelativeLayout host = new RelativeLayout(reader);
		RelativeLayout container = new RelativeLayout(reader);
		container.setId(R.id.recomend_container);
		host.addView(container);
		reader.addContentView(host, new ViewGroup.LayoutParams(-1, -1));
		final ActionParams params = new ActionParams(new Pair<>(reader, true),
				new Pair<>(host, ApiUrls.getBookStoreUrl() + "recommend?bookid=1001"));
		AppTestSupport.await(() -> Router.INSTANCE.handleAction(10003, params) == -2);
		AppTestSupport.await(() -> container.getChildCount() > 0);
		final RecyclerView books = (RecyclerView) container.findViewById(R.id.read_book_recyclerview);
		AppTestSupport.await(() -> books.getChildCount() == 1);

		books.getChildAt(0).findViewById(R.id.book_cover).performClick();
		Intent chapters = shadowOf(reader).getNextStartedActivity();
		assertEquals(ROChapterActivity.class.getName(), chapters.getComponent().getClassName());
		assertEquals("1002", chapters.getStringExtra("bookID"));

		ROChapterActivity list = open("1002", chapters.getStringExtra("bookName"));
		assertEquals(2, list.chapterListView.getAdapter().getCount());
		assertEquals("本书已完结", list.noticeView.getText().toString());
		assertEquals("1/1", list.pageIndicator.getText().toString());
		assertEquals("10", status(list, 1));
	}

	@Test
	public void aFreeChapterDownloadsAndOpensInTheReader() throws Exception {
		final ROChapterActivity list = open("1001", "星河旅人");
		shadowOf(list.chapterListView).performItemClick(0);
		AppTestSupport.await(list::isFinishing);

		Intent reader = shadowOf(list).getNextStartedActivity();
		assertEquals(TextViewerActivity.class.getName(), reader.getComponent().getClassName());
		String path = reader.getStringExtra("absolutePath");
		assertEquals(chapterFile(list, 0).getAbsolutePath(), path);
		assertEquals("货船在黎明前离开了港口。", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aPaidChapterStaysLockedWhenPayAnswersUnpaid() throws Exception {
		final ROChapterActivity list = open("1001", "星河旅人");
		shadowOf(list.chapterListView).performItemClick(3);
		AppTestSupport.await(() -> shadowOf(list).peekNextStartedActivity() != null);

		assertEquals(PayActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertFalse(list.isFinishing());
		assertFalse(chapterFile(list, 3).exists());
		assertEquals("20", status(list, 3));
	}

	@Test
	public void batchDownloadGetsTheFreeChaptersAndDeleteRemovesThem() throws Exception {
		// Opened from the reader, at the chapter being read.
		final ROChapterActivity list = open(new Intent().putExtra("bookID", "1001").putExtra("bookName", "星河旅人")
				.putExtra("chapterIndex", 0));
		ViewGroup panel = list.batchPanel;
		panel.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(ask);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.await(() -> !BatchDownloadManager.isRunning() && chapterFile(list, 2).exists());

		assertTrue(chapterFile(list, 0).exists() && chapterFile(list, 1).exists());
		assertFalse(chapterFile(list, 3).exists() || chapterFile(list, 4).exists());
		assertEquals("20", status(list, 3));
		AppTestSupport.await(() -> RequestSender.UNPAID_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));

		View delete = panel.getChildAt(1);
		delete.performClick();
		delete.performClick();
		AppTestSupport.await(() -> !chapterFile(list, 1).exists());
		assertFalse(chapterFile(list, 2).exists());
	}

	@Test
	public void theKeptPageStillOpensOfflineAfterTheServerAnsweredAnError() throws Exception {
		// The page is kept on a first open; the server then answers an error code, then cannot be reached.
		open("1001", "星河旅人");
		AppTestSupport.whileRouteAnswers("pay", "/chapters", "", call -> Reply.ok("{\"code\":1,\"notice\":\"busy\"}"), () -> {
			final ROChapterActivity busy = Robolectric.buildActivity(ROChapterActivity.class,
					new Intent().putExtra("bookID", "1001").putExtra("bookName", "星河旅人")).setup().get();
			AppTestSupport.await(() -> busy.loadFailed);
			return null;
		});

		AppTestSupport.whileRouteFails("pay", "/chapters", "", () -> {
			ROChapterActivity offline = open("1001", "星河旅人");
			assertEquals(5, offline.chapterListView.getAdapter().getCount());
			return null;
		});
	}
}
