package com.solrovia.mobonews;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solrovia.commonlib.AppContext;
import com.solrovia.mobonews.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest: WMApplication.onCreate, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartsAndLauncherActivityIsCreated() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof WMApplication);
		assertSame(RuntimeEnvironment.getApplication(), WMApplication.instance);
		assertNotNull(AppContext.AppContext);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.mainactivity_viewpager));
	}
}
