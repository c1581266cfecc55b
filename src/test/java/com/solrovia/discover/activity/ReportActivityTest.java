package com.solrovia.discover.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.solrovia.discover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The report form of an article (opened from the detail header's report link). */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

	private ReportActivity open(int articleId) {
		return Robolectric.buildActivity(ReportActivity.class,
				new Intent(context(), ReportActivity.class).putExtra("articleid", articleId)).setup().get();
	}

	@Test
	public void reportIsSentOncePerArticle() throws Exception {
		final ReportActivity first = open(1002);
		((CheckBox) first.findViewById(R.id.cb_ads)).setChecked(true);
		first.findViewById(R.id.btn_submit).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return first.isFinishing();
			}
		});

		ShadowToast.reset(); // the first report's thank-you toast is not the reply awaited below
		final ReportActivity again = open(1002);
		((CheckBox) again.findViewById(R.id.cb_pulp)).setChecked(true);
		again.findViewById(R.id.btn_submit).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("您已举报过这篇文章", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void withoutReasonNothingIsSent() throws Exception {
		ReportActivity activity = open(1001);
		activity.findViewById(R.id.btn_submit).performClick();
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
	}
}
