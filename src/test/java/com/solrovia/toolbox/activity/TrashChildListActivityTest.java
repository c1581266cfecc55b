package com.solrovia.toolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import android.support.v4.app.FragmentActivity;

import com.solrovia.toolbox.R;
import com.solrovia.toolbox.utils.TrashesPubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import static com.solrovia.mobonews.AppTestSupport.*;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The trash file list that the clean dialogs open with "check files". */
@RunWith(RobolectricTestRunner.class)
public class TrashChildListActivityTest {

	@Before
	public void setUp() throws Exception {
		resetSingletons();
	}

	@Test
	public void deletesOnlyTheCheckedFilesAndReturnsTheCleanedSize() throws Exception {
		File a = file("tencent/tmp/a.tmp", 3000);
		File b = file("tencent/tmp/b.tmp", 5000);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(a.getPath());
		paths.add(b.getPath());
		FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TrashesPubApi.openTrashList(caller, "临时文件", paths);
		Intent intent = shadowOf(caller).getNextStartedActivity();

		ActivityController<TrashChildListActivity> c = Robolectric.buildActivity(TrashChildListActivity.class, intent).setup();
		final TrashChildListActivity list = c.get();
		ListView lv = (ListView) list.findViewById(R.id.list_view);
		lv.measure(0, 0);
		lv.layout(0, 0, 720, 1280);
		// check the first row only, then clean
		lv.getChildAt(0).findViewById(R.id.child_checkbox).performClick();
		list.findViewById(R.id.clean_main_bottom_btn).performClick();
		await(() -> !a.exists(), 10);
		settle(300);
		assertTrue(b.exists());
		assertFalse(list.isFinishing());

		// select all and clean the rest: the screen closes with what it removed
		list.findViewById(R.id.libui_titlebar_icon_button).performClick();
		list.findViewById(R.id.clean_main_bottom_btn).performClick();
		await(list::isFinishing, 10);
		assertFalse(b.exists());
		ShadowActivity sa = shadowOf(list);
		assertEquals(Activity.RESULT_OK, sa.getResultCode());
		assertEquals(8000L, sa.getResultIntent().getLongExtra(TrashChildListActivity.EXTRA_CLEANED_SIZE, -1));
	}
}
