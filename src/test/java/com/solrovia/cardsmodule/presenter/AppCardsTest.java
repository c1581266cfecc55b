package com.solrovia.cardsmodule.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.solrovia.cardsmodule.cards.AppListCard;
import com.solrovia.cardsmodule.cards.AppListCard2;
import com.solrovia.cardsmodule.cards.BaseCard;
import com.solrovia.cardsmodule.cards.PicCard;
import com.solrovia.cardsmodule.cards.SoftListCard;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.widget.ProgressButton;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.view.MultiDirectionSlidingDrawer;
import com.solrovia.discover.wallapps.WallAppsFragment;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.startMain;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App-recommendation cards (place 4000 of the app wall tab) and a card app's download button. */
@RunWith(RobolectricTestRunner.class)
public class AppCardsTest {

	@org.junit.Before
	public void setUp() {
		com.solrovia.mobo.sdk.MoboTestSupport.freeSpace();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The app wall tab, picked from the custom-tab drawer's recommended tabs, opens on the
	 * Discover page, loads place 4000 and lists its card groups.
	 */
	@Test
	public void appWallTabListsTheCardGroupsOfPlace4000() throws Exception {
		com.solrovia.discover.fragment.DiscoverFragmentTest.freshStart();
		final MainActivity main = startMain(new Intent());
		main.findViewById(R.id.tab_image).performClick();    // the Discover tab's button opens the drawer
		final GridView recommended = (GridView) main.findViewById(R.id.recoment_list);
		await(() -> !MultiDirectionSlidingDrawer.isAnimating && recommended.getChildCount() == 2);
		recommended.performItemClick(recommended.getChildAt(1), 1, 1);    // 应用, after 视频
		await(() -> !MultiDirectionSlidingDrawer.isAnimating);
		GridView mine = (GridView) main.findViewById(R.id.my_list);
		mine.performItemClick(mine.getChildAt(mine.getChildCount() - 1), mine.getChildCount() - 1, 0);

		final WallAppsFragment[] fragment = new WallAppsFragment[1];
		await(() -> (fragment[0] = wall(main)) != null && fragment[0].getListView().getAdapter() != null
				&& fragment[0].getListView().getAdapter().getCount() > 0, 15);
		ListView list = fragment[0].getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("装机必备", ((CardGroup) list.getAdapter().getItem(0)).title);
	}

	/**
	 * After a later layout pass (a pager or an image load makes one) the rows of the app wall
	 * still show their cards, the list cards (showType 3 and 4) with their group titles.
	 */
	@Test
	public void appWallRowsKeepTheirCardsUnderTheirTitles() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final WallAppsFragment fragment = new WallAppsFragment();
		fragment.setArguments(new Bundle());
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ListView list = fragment.getListView();
		await(() -> list.getChildCount() >= 2, 15);
		list.requestLayout();
		await(() -> !list.isLayoutRequested());

		// a row holds its card, then its header (the buttons' words follow earlier downloads)
		String row0 = texts(list.getChildAt(0)), row1 = texts(list.getChildAt(1));
		assertTrue(row0, row0.startsWith("天气日历 每天的天气与黄历 ") && row0.contains(" 省电助手 ") && row0.endsWith(" 装机必备 "));
		assertTrue(row1, row1.startsWith("记账本 随手记下每一笔 ") && row1.endsWith(" 热门推荐 "));
		// each card's download button leaves its word the room of its text size
		for (int id : new int[]{R.id.state1, R.id.heavy_button_state, com.solrovia.cardsmodule.R.id.cardpic_btn}) {
			android.widget.TextView button = (android.widget.TextView) list.findViewById(id);
			assertTrue(button.getText().toString(), button.getHeight() - button.getTotalPaddingTop()
					- button.getTotalPaddingBottom() >= button.getTextSize());
		}
	}

	/** The app wall page among the main screen's pages, once it has its view. */
	private static WallAppsFragment wall(FragmentActivity main) {
		for (Fragment tab : main.getSupportFragmentManager().getFragments())
			for (Fragment page : tab.getChildFragmentManager().getFragments())
				if (page instanceof WallAppsFragment && page.getView() != null)
					return (WallAppsFragment) page;
		return null;
	}

	/** The visible texts in a view, each followed by a space. */
	private static String texts(android.view.View view) {
		if (view.getVisibility() != android.view.View.VISIBLE)
			return "";
		if (view instanceof android.widget.TextView)
			return ((android.widget.TextView) view).getText().length() > 0 ? ((android.widget.TextView) view).getText() + " " : "";
		String text = "";
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
			text += texts(((android.view.ViewGroup) view).getChildAt(i));
		return text;
	}

	private static List<CardGroup> place4000() throws Exception {
		final List<CardGroup> groups = new ArrayList<CardGroup>();
		final boolean[] done = {false};
		new CardViewFactory(app()).requestPlaceCards(app(), "", 4000, new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String message) {
				try {
					JSONArray data = ((PlaceCardRequest2) requestor).getResponse().getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						CardGroup g = new CardGroup();
						g.parseJson(data.getJSONObject(i));
						groups.add(g);
					}
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				done[0] = true;
			}

			@Override
			public void onFailure(Requestor requestor, int errorCode, String message) {
				done[0] = true;
			}
		});
		await(() -> done[0], 15);
		return groups;
	}

	/** The card kind follows the group's showType: 3 two-column list, 4 soft list, 7 picture, else list. */
	@Test
	public void cardKindFollowsShowType() throws Exception {
		List<CardGroup> groups = place4000();
		CardViewFactory factory = new CardViewFactory(app());
		BaseCard.CardListener listener = new BaseCard.CardListener() {
			public void onCardReady(BaseCard widget) {
			}

			public void onCardEmpty(CardGroup data) {
			}

			public void addView(android.view.View widget) {
			}
		};
		assertTrue(factory.createCardView(0, groups.get(0), listener) instanceof AppListCard2);
		assertTrue(factory.createCardView(1, groups.get(1), listener) instanceof SoftListCard);
		assertTrue(factory.createCardView(2, groups.get(2), listener) instanceof PicCard);
		groups.get(0).showType = 1;
		assertTrue(factory.createCardView(0, groups.get(0), listener) instanceof AppListCard);
	}

	/** Download, then install, then (once installed) launch, as the card's button shows. */
	@Test
	public void cardAppDownloadsInstallsAndLaunches() throws Exception {
		final CardApp card = place4000().get(0).getApps().get(0);
		new File(DownloadFiles.getFilePath(card.name, card.versionName, card.versionCode)).delete();
		final ProgressButton button = new ProgressButton(app());
		DownloadButtonHelper.updateProgressButton(app(), card, button);
		assertEquals("下载", button.getText().toString());

		DownloadButtonHelper.onProgressButtonClick(app(), card, button);
		await(() -> DownloadButtonHelper.getDownloadStatus(app(), card) == 3, 30);
		DownloadButtonHelper.updateProgressButton(app(), card, button);
		assertEquals("安装", button.getText().toString());

		DownloadButtonHelper.onProgressButtonClick(app(), card, button);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertTrue(install.getData().toString().endsWith(".apk"));

		installWithLauncher(card.packageName);
		DownloadButtonHelper.updateProgressButton(app(), card, button);
		assertEquals("打开", button.getText().toString());
		DownloadButtonHelper.onProgressButtonClick(app(), card, button);
		assertEquals(card.packageName, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
	}

	/** On the app wall's list card (热门推荐), the download button follows the download to 安装 and the install to 打开. */
	@Test
	public void softListButtonFollowsDownloadAndInstall() throws Exception {
		for (CardApp c : place4000().get(1).getApps())
			new File(DownloadFiles.getFilePath(c.name, c.versionName, c.versionCode)).delete();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WallAppsFragment fragment = new WallAppsFragment();
		fragment.setArguments(new Bundle());
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ListView list = fragment.getListView();
		await(() -> list.findViewById(R.id.heavy_button_state) != null, 15);
		final ProgressButton button = (ProgressButton) list.findViewById(R.id.heavy_button_state);
		android.view.View row = button;
		while (!(row.getTag() instanceof CardApp))
			row = (android.view.View) row.getParent();
		String pkg = ((CardApp) row.getTag()).packageName;

		button.performClick();
		await(() -> "安装".equals(button.getText().toString()), 30);
		installWithLauncher(pkg);
		app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
		await(() -> "打开".equals(button.getText().toString()));
	}

	/** A download of a package the update host doesn't hold fails and shows retry; retry queues it again. */
	@Test
	public void failedDownloadShowsRetry() throws Exception {
		final CardApp card = place4000().get(1).getApps().get(0);
		card.downloadUrl = card.downloadUrl.replace(".apk", "-gone.apk");
		new File(DownloadFiles.getFilePath(card.name, card.versionName, card.versionCode)).delete();
		ProgressButton button = new ProgressButton(app());
		DownloadButtonHelper.onProgressButtonClick(app(), card, button);
		await(() -> card.status == 10, 30);
		DownloadButtonHelper.updateProgressButton(app(), card, button);
		assertEquals("重试", button.getText().toString());

		DownloadButtonHelper.onProgressButtonClick(app(), card, button);
		assertNotNull(com.solrovia.cardsmodule.download.DownloadManager.getInstance().getRunningTask(card));
	}

	private static void installWithLauncher(String pkg) {
		PackageInfo info = com.solrovia.toolbox.ToolboxTestSupport.packageInfo(pkg, pkg, 1);    // with its ApplicationInfo, as a phone has
		shadowOf(app().getPackageManager()).installPackage(info);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, ri);
		Intent info2 = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage(pkg);
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(info2, new ArrayList<ResolveInfo>());
	}
}
