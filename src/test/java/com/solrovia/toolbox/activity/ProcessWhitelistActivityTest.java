package com.solrovia.toolbox.activity;

import android.widget.ListView;

import com.solrovia.toolbox.R;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.toolbox.ToolboxTestSupport.*;
import static org.junit.Assert.*;

/** The process whitelist screen lists the protected installed apps; "cancel" takes one off. */
@RunWith(RobolectricTestRunner.class)
public class ProcessWhitelistActivityTest {

	@Before
	public void setUp() throws Exception {
		installApp("com.example.chat", "Chat", 1);
		installApp("com.example.maps", "Maps", 1);
		installApp("com.example.music", "Music", 1);
		resetSingletons();
		ProcessListManager m = ProcessListManager.getInstance(context());
		m.setState("com.example.chat", ProcessListManager.TYPE_PROTECTED);
		m.setState("com.example.maps", ProcessListManager.TYPE_PROTECTED);
		m.setState("com.example.music", ProcessListManager.TYPE_KILLABLE);
		m.setState("com.example.removed", ProcessListManager.TYPE_PROTECTED);
	}

	@Test
	public void listsProtectedInstalledAppsAndCancelUnprotects() throws Exception {
		ProcessWhitelistActivity a = Robolectric.buildActivity(ProcessWhitelistActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.list_view);
		await(() -> list.getAdapter() != null, 10);
		assertEquals(2, list.getAdapter().getCount());

		String first = (String) list.getAdapter().getItem(0);
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// stored: a manager read afresh from the database has it as killable
		await(() -> {
			ProcessListManager.reset();
			return ProcessListManager.getInstance(context()).getState(first) == ProcessListManager.TYPE_KILLABLE;
		}, 10);
	}

	@Test
	public void emptyWhitelistShowsTheEmptyMessage() throws Exception {
		ProcessListManager m = ProcessListManager.getInstance(context());
		m.setState("com.example.chat", ProcessListManager.TYPE_NEUTRAL);
		m.setState("com.example.maps", ProcessListManager.TYPE_NEUTRAL);
		ProcessWhitelistActivity a = Robolectric.buildActivity(ProcessWhitelistActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.list_view);
		await(() -> list.getAdapter() != null, 10);
		assertEquals(0, list.getAdapter().getCount());
		assertSame(a.findViewById(R.id.empty_view), list.getEmptyView());
		assertEquals(context().getString(R.string.process_whitelist_empty),
				((android.widget.TextView) a.findViewById(R.id.txt_empty_msg)).getText().toString());
	}
}
