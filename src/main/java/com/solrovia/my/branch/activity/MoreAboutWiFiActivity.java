/*
 * Shows the about screen: it fills in the app's version name, then turns a tap on the privacy or
 * disclaimer row into two analytics events and opens the matching page from ApiUrls in an in-app
 * web view.
 */
package com.solrovia.my.branch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.my.branch.R;
import com.solrovia.resmodule.ApiUrls;

public class MoreAboutWiFiActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout privacyView;
    private RelativeLayout disclaimerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls here and in initViews, because
        // those lookups would otherwise return null and setText or setOnClickListener would throw.
        setContentView(R.layout.toolbox_more_about_wifi_activity);
        TitleBarHelper.setTitle(this, getString(R.string.about_title));
        ActivityHelper.applyTheme(this, true);
        ((TextView) findViewById(R.id.version_number)).setText(AppInfoUtils.getVersionName(this));
        initViews();
        ActivityHelper.applyTheme(this, true);
    }

    private void initViews() {
        privacyView= (RelativeLayout) findViewById(R.id.id_privacy_content);
        disclaimerView= (RelativeLayout) findViewById(R.id.id_disclaimer);
        // Both rows share this activity as their listener, so onClick tells them apart by view id.
        privacyView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_privacy_content) {
            //点击privacy时
            Analytics.onEvent(this, "100473");
            StatAnalytics.onEvent(this, 100473, "100473", 0, 100473, "100473", 0, AppConstants.STAT_SOURCE,null);
            // Logging happens before startActivity, so the event is recorded even when launching
            // the page fails.
            Intent intent1 = ImplicitStatic.getWebviewActivityIntent();
            intent1.putExtra("URL", ApiUrls.getPrivacyUrl());
            // setPackage limits the implicit web view intent to this app's own package, so no
            // other app can receive the URL extra.
            intent1.setPackage(AppContext.context.getPackageName());
            startActivity(intent1);
        } else if (id == R.id.id_disclaimer) {
            //点击disclaimer时
            Analytics.onEvent(this, "100474");
            StatAnalytics.onEvent(this, 100474, "100474", 0, 100474, "100474", 0, AppConstants.STAT_SOURCE,null);
            Intent intent2 = ImplicitStatic.getWebviewActivityIntent();
            intent2.putExtra("URL", ApiUrls.getDisclaimerUrl());
            intent2.setPackage(AppContext.context.getPackageName());
            startActivity(intent2);
        }
    }
}
