/*
 * Lets the user report an article by ticking any of nine reason boxes and optionally typing a
 * description. The article id and account are read from intent extras in initViews. On submit, the
 * ticked boxes are folded into one bitmask in checkBoxes order and sent with the text through
 * ArticleReportRequest. On success the screen logs the event, shows the server message and closes;
 * on failure it only shows the message and stays open so the user can retry.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.request.ArticleReportRequest;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	/**
	 * Defaults to 0 when the "articleid" extra is missing, and is sent as a string in the report.
	 */
	private int articleId;
	private String account;
	private CheckBox repeatBox;// 重复转载
	private CheckBox outBox;
	private CheckBox adsBox;// 广告欺诈
	private CheckBox pulpBox;// 色情暴力
	private CheckBox notFactsBox;
	private CheckBox typesettingBox;// 排版错误
	private CheckBox copyBox;// 盗用他人作品
	private CheckBox trashBox;// 垃圾资源
	private CheckBox otherBox;// 其他
	private EditText problemEdit;
	private Button submitButton;
	private InputMethodManager inputManager;

	/**
	 * Order here fixes each reason's bit, so it must match the order the server expects.
	 */
	private List<CheckBox> checkBoxes=new ArrayList<CheckBox>();
	private String problemText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		context = this;
		ActivityHelper.applyTheme(this, true);
		initViews();
		// Must run after initViews, because it stores the box references that initViews looks up.
		collectCheckBoxes();
	}

	private void initViews() {
		TitleBarHelper.setTitle(this,
				context.getString(R.string.detail_report));
		repeatBox = (CheckBox) findViewById(R.id.cb_repeat);
		outBox = (CheckBox) findViewById(R.id.cb_out);
		adsBox = (CheckBox) findViewById(R.id.cb_ads);
		pulpBox = (CheckBox) findViewById(R.id.cb_pulp);
		notFactsBox = (CheckBox) findViewById(R.id.cb_not_facts);
		typesettingBox = (CheckBox) findViewById(R.id.cb_typesetting_wrong);
		copyBox = (CheckBox) findViewById(R.id.cb_copy);
		trashBox = (CheckBox) findViewById(R.id.cb_trash_resource);
		otherBox = (CheckBox) findViewById(R.id.cb_other);
		problemEdit = (EditText) findViewById(R.id.et_problem);

		submitButton = (Button) findViewById(R.id.btn_submit);
		problemEdit.clearFocus();
		submitButton.setOnClickListener(this);
		inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		articleId = getIntent().getIntExtra("articleid", 0);
		account = getIntent().getStringExtra("account");

		problemEdit.setCursorVisible(false);
		// Tapping the description field also ticks the "other" box, so typed text always comes
		// with that reason's bit set.
		problemEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				problemEdit.setCursorVisible(true);
				otherBox.setChecked(true);

			}
		});
		otherBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When "other" becomes ticked, the cursor is shown and the soft keyboard is
				// toggled; unticking hides both.
				if (otherBox.isChecked() == true) {
					problemEdit.setCursorVisible(true);
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					problemEdit.setCursorVisible(false);
					inputManager.hideSoftInputFromWindow(
							problemEdit.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

			}
		});

	}

	/**
	 * Box i sets bit i of the report type: repeatBox is 1, outBox 2, adsBox 4 and so on, up to
	 * otherBox, which is 256.
	 */
	private void collectCheckBoxes(){
		checkBoxes.add(repeatBox);
		checkBoxes.add(outBox);
		checkBoxes.add(adsBox);
		checkBoxes.add(pulpBox);
		checkBoxes.add(notFactsBox);
		checkBoxes.add(typesettingBox);
		checkBoxes.add(copyBox);
		checkBoxes.add(trashBox);
		checkBoxes.add(otherBox);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_submit) {
			int reportType=0;
			for (int i = 0; i < checkBoxes.size(); i++) {
				if(checkBoxes.get(i).isChecked()){
					// Math.pow returns a double, and the compound += narrows it back to int. For
					// example, ticking repeatBox and adsBox gives 1 + 4 = 5.
					reportType+=Math.pow(2, i);
				}
			}
			problemText = problemEdit.getText().toString();
			// With no box ticked the type stays 0 and nothing is sent, with no message shown.
			if (reportType > 0) {
				// The description is sent even when it is empty.
				new ArticleReportRequest(context,String.valueOf(articleId), AppConstants.productId, reportType,
						problemText).execute(new Requestor.RequestCallback() {

					@Override
					public void onSuccess(Requestor requestor, String msg) {
						Analytics.onEvent(context, "100207");
						// The article id is passed as one of the event values so the report is
						// tied to the article.
						StatAnalytics.onEvent(context, 100207,
								"100207",
								0,
								100207, "100207",
								articleId,AppConstants.productId, null);
						// An empty server message produces no toast, but the screen still closes.
						if (!TextUtils.isEmpty(msg)) {
							ToastUtils.showToast(context, msg);
						}
						finish();
					}

					@Override
					public void onFailure(Requestor requestor, int arg1, String msg) {
						// An empty failure message leaves the form open with no feedback.
						if (!TextUtils.isEmpty(msg)) {
							Toast.makeText(context, msg, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});

			}
		}
	}
}
