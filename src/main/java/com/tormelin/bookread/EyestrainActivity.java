/*
 * Shows a full-screen eye-strain reminder that fades in and out. onCreate inflates the layout,
 * wires the click handlers and hides a panel. The panel's visibility is then set from an
 * activity-stack lookup, once by ShowPanelHandler 500 ms later and again on each resume.
 */
package com.tormelin.bookread;

import android.os.Bundle;
import android.view.InflateException;
import android.view.View;

import com.dravonia.lib.R;
import com.tormelin.ActivityType;
import com.tormelin.BaseActivity;
import com.tormelin.SuperViewerActivity;
import com.tormelin.common.ActivityStack;

public class EyestrainActivity extends SuperViewerActivity {

	View panelListenGoto;

	@Override
	public ActivityType getActivityType() {
		return ActivityType.eye_strain;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.changdu_layout_eye);
		} catch (InflateException e) {
			e.printStackTrace();
			System.gc();
			finish();
			return;
		}

		findViewById(R.id.eye_layout).setOnClickListener(new EyeLayoutClickListener(this));

		findViewById(R.id.btn_listen_goto).setOnClickListener(new CloseListener(this));
		panelListenGoto = findViewById(R.id.panel_listen_goto);
		// The panel starts hidden until a stack lookup decides whether to show it.
		panelListenGoto.setVisibility(View.GONE);
		panelListenGoto.setOnClickListener(new PanelClickListener(this));

		new ShowPanelHandler(this).sendEmptyMessageDelayed(0, 500);

		this.overridePendingTransition(R.anim.changdu_fade_in_eye, R.anim.changdu_hold);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStack.getInstance().dumpStack();
		BaseActivity activity = ActivityStack.getInstance().findActivity(new ResumeActivityFilter(this));
		// This is null when onCreate returned early after a failed inflate.
		if (panelListenGoto != null)
			panelListenGoto.setVisibility((activity != null) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		// This is called after super.finish so the fade-out replaces the default exit transition.
		this.overridePendingTransition(R.anim.changdu_hold, R.anim.changdu_fade_out_eye);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
