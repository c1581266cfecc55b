package com.solrovia.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.ad.AdManager;
import com.solrovia.account.business.WxinCashBackJSObject;
import com.solrovia.account.joke.EditJokeActivity;
import com.solrovia.account.login.PhoneBoundActivity;
import com.solrovia.account.ui.EarningCategoryManager;
import com.solrovia.discover.activity.MyJokesActivity;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.main.MainActivity;
import com.solrovia.resmodule.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.server.AccountHandler;
import stubs.server.DataStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page host and bridge, the activity popup, the joke editor, the earning pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AccountTestSupport.SignedIn {
	@Test
	public void webPageLoadsWithAccountAndBridge() {
		Intent intent = new Intent(app, SimpleWebViewActivity.class)
				.putExtra(SimpleWebViewActivity.EXTRA_URL, "https://acth5.portal.example/act/501")
				.putExtra(SimpleWebViewActivity.EXTRA_SOURCE, 1);
		SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
		String loaded = shadowOf(web).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith("https://acth5.portal.example/act/501") && loaded.contains("reader01"));
		assertNotNull(shadowOf(web).getJavascriptInterface("android"));
	}

	@Test
	public void phoneBoundFromThePageKeepsThePagesAccountType() throws Exception {
		Intent intent = new Intent(app, SimpleWebViewActivity.class)
				.putExtra(SimpleWebViewActivity.EXTRA_URL, "https://acth5.portal.example/act/501")
				.putExtra(SimpleWebViewActivity.EXTRA_SOURCE, 1);
		SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
		// the page binds a phone for an account of type 2, which gets no bag
		((WxinCashBackJSObject) shadowOf(web).getJavascriptInterface("android")).bindPhone(false, 2);
		final PhoneBoundActivity bound = Robolectric.buildActivity(PhoneBoundActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		final String phone = "13900000009";
		AccountTestSupport.bindPhone(bound, phone);
		assertNotEquals("javascript:ReceiveBag()", shadowOf(web).getLastLoadedUrl());
	}

	/** The main screen's login brings the popup; a tap on its picture opens the activity's page. */
	@Test
	public void popupPictureOpensTheActivityPage() throws Exception {
		AdManager.getInstance().reset(); // no host kept from an earlier test
		MainActivity main = AppTestSupport.startMain(new Intent());
		AppTestSupport.await(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_image) != null;
		});
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image));
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://acth5.portal.example/act/601", page.getStringExtra("URL"));
	}

	/** The editor opened from my jokes sends the joke, and my jokes then lists it first. */
	@Test
	public void jokeEditorSendsTheJoke() throws Exception {
		MyJokesActivity mine = Robolectric.buildActivity(MyJokesActivity.class).setup().visible().get();
		AccountTestSupport.click(mine, R.id.rightBtn);
		Intent open = shadowOf(mine).getNextStartedActivity();
		EditJokeActivity editor = Robolectric.buildActivity(EditJokeActivity.class, open).setup().get();
		AccountTestSupport.type(editor, R.id.joke_edit_view, "今天的段子");
		AccountTestSupport.click(editor, R.id.rightBtn);
		AppTestSupport.await(() -> AccountHandler.jokes().size() == 1);
		assertEquals("今天的段子", AccountHandler.jokes().get(0).getString("content"));

		ListView list = (ListView) mine.findViewById(R.id.list);
		AppTestSupport.await(() -> list.getCount() > list.getHeaderViewsCount()
				&& list.getItemAtPosition(list.getHeaderViewsCount()) instanceof NewsCard
				&& "今天的段子".equals(((NewsCard) list.getItemAtPosition(list.getHeaderViewsCount())).title));
	}

	/** A rejected joke whose picture no longer loads is sent again without a picture an earlier edit left behind. */
	@Test
	public void jokeEditedWhosePictureFailsSendsNoPicture() throws Exception {
		File stale = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/3003.jpg");
		stale.getParentFile().mkdirs();
		Files.copy(new File(DataStore.locate().dir(), "www/img/3002.png").toPath(), stale.toPath());
		Intent open = new Intent(app, EditJokeActivity.class).putExtra("status", 2).putExtra("jokeId", 3003)
				.putExtra("imgUrl", new String[] {ApiUrls.wwwHost + "/img/3003.png"}); // no such file: 404
		EditJokeActivity editor = Robolectric.buildActivity(EditJokeActivity.class, open).setup().get();
		AppTestSupport.settle(1000); // the picture's download fails
		AccountTestSupport.type(editor, R.id.joke_edit_view, "改过的段子");
		AccountTestSupport.click(editor, R.id.rightBtn);
		AppTestSupport.await(() -> AccountHandler.jokes().size() == 1);
		assertFalse("no picture sent", AccountHandler.jokes().get(0).getBooleanValue("hasImage"));
	}

	@Test
	public void hotSaleCategoryOpensItsPage() throws Exception {
		EarningCategoryManager.getInstance(app).setCategory(2);
		AppTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://acth5.portal.example/earn/hot", page.getStringExtra("URL"));
	}
}
