package com.solrovia.my.branch.activity;

import android.content.Intent;
import android.widget.TextView;

import com.solrovia.my.branch.R;
import com.solrovia.resmodule.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The about screen: the version, and the privacy and disclaimer pages in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

	@Test
	public void showsTheVersionAndOpensPrivacyAndDisclaimer() {
		MoreAboutWiFiActivity about = Robolectric.buildActivity(MoreAboutWiFiActivity.class).setup().get();
		assertEquals("1.3.0", ((TextView) about.findViewById(R.id.version_number)).getText().toString());

		about.findViewById(R.id.id_privacy_content).performClick();
		Intent privacy = shadowOf(about).getNextStartedActivity();
		assertEquals(ApiUrls.getPrivacyUrl(), privacy.getStringExtra("URL"));
		assertEquals(about.getPackageName(), privacy.getPackage());

		about.findViewById(R.id.id_disclaimer).performClick();
		assertEquals(ApiUrls.getDisclaimerUrl(), shadowOf(about).getNextStartedActivity().getStringExtra("URL"));
	}
}
