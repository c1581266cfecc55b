package com.solrovia.discover.activity;

import android.widget.TextView;

import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solrovia.discover.activity.DetailTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline download count picked here is what the download screen reads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNumSettingActivityTest {

	@Test
	public void pickedCountIsSaved() {
		DownloadNumSettingActivity activity = Robolectric.buildActivity(DownloadNumSettingActivity.class).setup().get();
		assertTrue(((TextView) activity.findViewById(R.id.twenty_num_tv)).getText().toString().contains("20"));
		activity.findViewById(R.id.twenty_num_rec).performClick();
		assertEquals(20, PreferenceUtils.getInt(context(), "DOWNLOAD_NUM_SELECT", -1));
		assertTrue(activity.isFinishing());
	}
}
