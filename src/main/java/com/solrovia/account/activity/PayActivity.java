/*
 * Runs the recharge screen: it shows amount choices, takes the amount and item the user picks, and
 * sends an order request for Alipay or WeChat through startPay. The server's reply comes back
 * asynchronously to orderListener or payListener, which are registered with the ProtocolManager
 * dispatcher in initViews. handleOrderResult then starts either the Alipay client or a WeChat
 * PayReq from the returned pay data. The final outcome arrives as an APY_SUCCESS or APY_FAIL event
 * through onEvent, which sets the activity result and may offer phone binding. onDestroy removes
 * the callbacks and event registrations that onCreate added.
 */
package com.solrovia.account.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormelin.zone.novelzone.ROChapterActivity;
import com.ralmetix.alipay.client.AlipayClient;
import com.ralmetix.app.PayAppConfig;
import com.ralmetix.app.PaySdk;
import com.ralmetix.app.PaySdkConfig;
import com.ralmetix.protocol.ProtocolData;
import com.ralmetix.protocol.ProtocolManager;
import com.ralmetix.protocol.base.ProtocolCallbacks;
import com.ralmetix.protocol.request.DebugOrderRequest;
import com.ralmetix.protocol.request.OrderRequest;
import com.ralmetix.protocol.request.RequestSender;
import com.ralmetix.util.MessageUtils;
import com.ralmetix.util.PackageUtils;
import com.ralmetix.util.PayConfig;
import com.ralmetix.util.PayConfigManager;
import com.ralmetix.util.PayContext;
import com.ralmetix.util.ResourceHelper;
import com.solrovia.StaticParameter;
import com.solrovia.account.R;
import com.solrovia.account.login.PhoneBoundActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 用户充值
 */
public class PayActivity extends BaseActivity implements View.OnClickListener,
		EventListener {
	/**
	 * Request code that callers pass when starting this screen; PersonPropertyActivity matches it
	 * in onActivityResult to read the payment outcome.
	 */
	public static final int PAY_REQUEST_CODE = 1;
	public static final int RESULT_SUCCESS = Activity.RESULT_OK;
	/**
	 * Name of the boolean extra that onEvent puts as true in the result intent after a successful
	 * payment.
	 */
	public static String PAY_SUCCESS_KEY = "isPaySuccess";
	private LayoutInflater inflater;
	private LinearLayout rowsLayout;
	private EditText moneyEdit;
	private TextView tvTen, tvTwenty, tvThirty, tvFifty, tvHundred,
			tvTwoHundreds, tvFiveHundreds, tvThousand;
	private RelativeLayout alipayLayout, wechatLayout;
	private RelativeLayout editMoneyLayout;
	private static final int WECHAT_PAY_TYPE = 10030;
	private static final int ALIPAY_PAY_TYPE = 50005;
	private static final int ALIPAY_CHANNEL_ID = 101205;

	/**
	 * Fixed face values for the eight static amount views; index 0 to 7 follows the order tvTen to
	 * tvThousand, and onClick reads them by that index. initViews replaces this initial all-zero
	 * array.
	 */
	private int[] amounts = new int[8];
	private Context context;
	/**
	 * Currently highlighted amount view. initViews sets it to tvTen so selectAmountView always has
	 * a previous view to restyle; that method does no null check.
	 */
	private TextView selectedView;
	/**
	 * Created in initViews; onClick uses it to check that WeChat is installed, and payWithWechat
	 * sends the PayReq through it.
	 */
	public static IWXAPI wxApi;

	/**
	 * Sent as shopItemId with the order. It is set by the configured charge items and cleared when
	 * the user switches to typing an amount; the static amount buttons leave it unchanged.
	 */
	public String selectedItemId = "";// 商品编码
	private StatusBarTint tintManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The layout must be set before initViews calls findViewById, and PayContext must be
		// initialised before initPayInfo's failure path reads PayContext.getContext().
		setContentView(R.layout.pay);
		inflater = LayoutInflater.from(context);
		PayContext.init(this);

		TitleBarHelper.setTitle(this, getString(R.string.pay));

		// The translucent status bar flag exists from KitKat (API 19) on, which matches the
		// @TargetApi(19) on setTranslucentStatus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			tintManager = new StatusBarTint(this);
			tintManager.setTintEnabled(true);
		}
		ActivityHelper.applyTheme(this, true);
		// initViews fills the fields and registers the dispatcher callbacks before the listeners
		// use them. initPayInfo then loads the charge configuration in the background and later
		// rebuilds the amount rows.
		initViews();
		setListeners();
		initPayInfo();
		addEvent();

	}

	public void initViews() {
		moneyEdit = (EditText) findViewById(R.id.pay_edit);
		tvTen = (TextView) findViewById(R.id.pay_tv_ten);
		tvTwenty = (TextView) findViewById(R.id.pay_tv_twenty);
		tvThirty = (TextView) findViewById(R.id.pay_tv_thirty);
		tvFifty = (TextView) findViewById(R.id.pay_tv_fifty);
		tvHundred = (TextView) findViewById(R.id.pay_tv_hundred);
		tvTwoHundreds = (TextView) findViewById(R.id.pay_tv_two_hundreds);
		tvFiveHundreds = (TextView) findViewById(R.id.pay_tv_five_hundreds);
		tvThousand = (TextView) findViewById(R.id.pay_tv_thousand);
		alipayLayout = (RelativeLayout) findViewById(R.id.pay_rly_alipay);
		wechatLayout = (RelativeLayout) findViewById(R.id.pay_rly_wechat);
		editMoneyLayout = (RelativeLayout) findViewById(R.id.edit_money_layout);
		rowsLayout = (LinearLayout) findViewById(R.id.pay_rows_lly);

		// The custom amount row stays hidden until showMoneyItems decides its visibility from the
		// loaded chargeMode.
		editMoneyLayout.setVisibility(View.GONE);
		amounts = new int[] { 10, 20, 30, 50, 100, 200, 500, 1000 };
		moneyEdit.clearFocus();
		moneyEdit.setCursorVisible(false);
		selectedView = tvTen;

		wxApi = WXAPIFactory.createWXAPI(context, null);

		// Both callbacks go to a shared dispatcher and are removed in onDestroy, so replies stop
		// reaching this activity once it is gone.
		ProtocolManager.getInstance().getDispatcher().addOrderCallback(orderListener);
		ProtocolManager.getInstance().getDispatcher().addPayCallback(payListener);
	}

	/**
	 * 设置监听
	 */
	private void setListeners() {
		tvTen.setOnClickListener(this);
		tvTwenty.setOnClickListener(this);
		tvThirty.setOnClickListener(this);
		tvFifty.setOnClickListener(this);
		tvHundred.setOnClickListener(this);
		tvTwoHundreds.setOnClickListener(this);
		tvFiveHundreds.setOnClickListener(this);
		tvThousand.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		// Counts every touch event, not every tap: a simple tap gives DOWN (1) and UP (2), so
		// manual entry switches on at the second event. Returning false still lets the EditText
		// handle the touch normally.
		moneyEdit.setOnTouchListener(new View.OnTouchListener() {
			int touchCount = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchCount++;
				if (touchCount == 2) {
					touchCount = 0;
					// With the item id cleared, the next order carries the typed amount with an
					// empty shopItemId.
					selectedItemId = "";
					moneyEdit.setCursorVisible(true);
					moneyEdit.setSelection(moneyEdit.getText().length());
					// 取消选中
					if (selectedView != null) {
						selectedView
								.setTextColor(context
										.getResources()
										.getColor(
												R.color.common_text_color));
						selectedView.setBackgroundResource(R.drawable.button_shape_pay);
					}
				}
				return false;
			}
		});
	}

	private void initPayInfo() {
		// The configuration is initialised off the UI thread; onPostExecute runs on the UI thread.
		// It either shows a waiting message and keeps the static layout, or builds the configured
		// items.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return PayConfigManager.getInstance().initialize();
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (!result) {
					com.ralmetix.app.BaseActivity.showMessage(
							null,
							context.getString(ResourceHelper.getId(PayContext.getContext(),
									"string", "ipay_wait_for_initializing")));
				} else {
					showMoneyItems();
				}
			}
		}.execute();
	}

	/**
	 * A successful OrderResult is handed to handleOrderResult. A failed one, or an ErrorResult,
	 * shows the server's message as a toast; any other result type is ignored.
	 */
	private ProtocolCallbacks.OrderCallback orderListener = new ProtocolCallbacks.OrderCallback() {
		@Override
		public void onResult(Object result) {

			if (result instanceof ProtocolData.OrderResult) {
				ProtocolData.OrderResult data = (ProtocolData.OrderResult) result;
				if (true == data.success) {
					handleOrderResult(data);
				} else {
					MessageUtils.showToast(data.message);

				}
			} else if (result instanceof ProtocolData.ErrorResult) {
				ProtocolData.ErrorResult data = (ProtocolData.ErrorResult) result;
				MessageUtils.showToast(data.message);
			}

		}
	};
	/**
	 * Handles results the same way as orderListener but first guards against null. Integer results
	 * fall into an empty branch and cause nothing.
	 */
	private ProtocolCallbacks.PayCallback payListener = new ProtocolCallbacks.PayCallback() {
		@Override
		public void onResult(Object result) {
			if (result != null) {
				if (result instanceof ProtocolData.OrderResult) {
					ProtocolData.OrderResult data = (ProtocolData.OrderResult) result;
					if (true == data.success) {
						handleOrderResult(data);
					} else {
						MessageUtils.showToast(data.message);
					}
				} else if (result instanceof ProtocolData.ErrorResult) {
					ProtocolData.ErrorResult data = (ProtocolData.ErrorResult) result;
					MessageUtils.showToast(data.message);
				} else if (result instanceof Integer) {
				}
			}

		}
	};

	/**
	 * Builds the configured items two per row, counting i from 1. An odd i inflates a new row and
	 * fills its first slot; an even i fills the second slot of that same row. For 5 items the rows
	 * are [1,2], [3,4], [5], and the last row's second slot keeps its inflated default. An empty
	 * item list leaves the existing views untouched.
	 */
	private void showMoneyItems() {
		final ArrayList<PayConfig.ChargeItem> items = PayConfigManager.getInstance().chargeConfig.items;
		int length = items.size();
		if (length > 0) {
			if (rowsLayout != null) {
				rowsLayout.removeAllViews();
			}
			// A chargeMode of 1 hides the custom amount entry; any other value shows it.
			if (PayConfigManager.getInstance().chargeConfig.chargeMode == 1) {
				editMoneyLayout.setVisibility(View.GONE);
			} else {
				editMoneyLayout.setVisibility(View.VISIBLE);
			}
			LinearLayout itemsLayout = null;
			for (int i = 1; i <= length; i++) {
				final PayConfig.ChargeItem item = items.get(i - 1);
				if (i % 2 == 1) {
					itemsLayout = (LinearLayout) inflater.inflate(
							R.layout.view_pay_money_item, null);
					final TextView tvFirst = (TextView) itemsLayout
							.findViewById(R.id.pay_tv_first);
					tvFirst.setVisibility(View.VISIBLE);
					final String name = item.name;
					final int amount = item.amount;
					tvFirst.setText(name);
					// The first item is preselected, with its amount and item id filled in, so
					// paying without tapping any amount orders item 1.
					if (i == 1) {
						selectAmountView(tvFirst);
						moneyEdit.setText("" + amount);
						selectedItemId = item.itemId;
					}
					// Each listener keeps its own item's amount and itemId, because both are
					// captured as final locals for that item.
					tvFirst.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (moneyEdit != null) {
								moneyEdit.setCursorVisible(false);
							}
							selectAmountView(tvFirst);
							moneyEdit.setText("" + amount);
							selectedItemId = item.itemId;
						}
					});
					// 添加view
					rowsLayout.addView(itemsLayout);
				} else if (i % 2 == 0) {
					if (itemsLayout != null) {
						final TextView tvSecond = (TextView) itemsLayout
								.findViewById(R.id.pay_tv_second);
						tvSecond.setVisibility(View.VISIBLE);
						final String name = item.name;
						final int amount = item.amount;
						tvSecond.setText(name);
						tvSecond.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (moneyEdit != null) {
									moneyEdit.setCursorVisible(false);
								}
								selectAmountView(tvSecond);
								moneyEdit.setText("" + amount);
								selectedItemId = item.itemId;
							}
						});
						// Clearing the row reference makes the next odd item start a new row.
						itemsLayout = null;
					}
				}
			}
		}
	}

	/**
	 * 选中金额控件
	 * 
	 * @param textView
	 *            当前选中项
	 */
	private void selectAmountView(TextView textView) {
		// 还原原先选中项
		selectedView
				.setTextColor(context.getResources().getColor(R.color.pay_choice));
		// Restyles the previously selected view before highlighting the new one. Storing the new
		// view as selectedView is what lets the next call undo this highlight.
		selectedView.setBackgroundResource(R.drawable.button_shape_pay);
		textView.setTextColor(context.getResources().getColor(
				R.color.new_common_tab_text));
		textView.setBackgroundResource(R.drawable.button_shape_pay_choice);
		// 标记已选中项
		selectedView = textView;
	}

	@Override
	public void onClick(View v) {
		// Every click hides the EditText cursor, which ends any manual entry that the touch
		// listener turned on.
		int view_id = v.getId();
		moneyEdit.setCursorVisible(false);
		// The static amount buttons only fill amounts[i] into the edit field; selectedItemId keeps
		// whatever value it had.
		if (view_id == R.id.pay_tv_ten) {
			selectAmountView(tvTen);
			moneyEdit.setText(String.valueOf(amounts[0]));
		} else if (view_id == R.id.pay_tv_twenty) {
			selectAmountView(tvTwenty);
			moneyEdit.setText(String.valueOf(amounts[1]));
		} else if (view_id == R.id.pay_tv_thirty) {
			selectAmountView(tvThirty);
			moneyEdit.setText(String.valueOf(amounts[2]));
		} else if (view_id == R.id.pay_tv_fifty) {
			selectAmountView(tvFifty);
			moneyEdit.setText(String.valueOf(amounts[3]));
		} else if (view_id == R.id.pay_tv_hundred) {
			selectAmountView(tvHundred);
			moneyEdit.setText(String.valueOf(amounts[4]));
		} else if (view_id == R.id.pay_tv_two_hundreds) {
			selectAmountView(tvTwoHundreds);
			moneyEdit.setText(String.valueOf(amounts[5]));
		} else if (view_id == R.id.pay_tv_five_hundreds) {
			selectAmountView(tvFiveHundreds);
			moneyEdit.setText(String.valueOf(amounts[6]));
		} else if (view_id == R.id.pay_tv_thousand) {
			selectAmountView(tvThousand);
			moneyEdit.setText(String.valueOf(amounts[7]));
		} else if (view_id == R.id.pay_rly_alipay) {
			// The amount is read from the edit field at tap time. The network is checked first,
			// then whether Alipay is installed (by package name), and only then is the order sent
			// with the fixed Alipay type and channel constants.
			String money = moneyEdit.getText().toString();
			if (NetworkUtils.isNetworkAvailable(context)) {
				boolean isInstallAlipay = PackageUtils.isInstalled(context,
						"com.eg.android.AlipayGphone");// 通过包名判断手机是否安装支付宝
				if (isInstallAlipay) {
					startPay(ALIPAY_PAY_TYPE, ALIPAY_CHANNEL_ID, money, new String(
							selectedItemId), context);
				} else {
					ToastUtils
							.showRes(context, R.string.ipay_alipay_not_installed);
				}
			} else {
				ToastUtils.show(context,
						context.getString(R.string.connect_wif_network_unavailable));
			}

		} else if (view_id == R.id.pay_rly_wechat) {
			// WeChat needs a created wxApi and an installed WeChat app; its payId comes from
			// StaticParameter.wxPayId, not from a constant in this class.
			String money = moneyEdit.getText().toString();
			if (NetworkUtils.isNetworkAvailable(context)) {
				if (wxApi != null && wxApi.isWXAppInstalled()) {
					String itemId = new String(selectedItemId);
					startPay(WECHAT_PAY_TYPE, StaticParameter.wxPayId, money, itemId,
							context);
				} else {
					ToastUtils.showRes(context, R.string.pay_wechat_install);
				}
			} else {
				ToastUtils.show(context,
						context.getString(R.string.connect_wif_network_unavailable));
			}

		}
	}

	/**
	 * Static, so it can be called without this activity. It only sends the request, and the reply
	 * arrives later through the dispatcher callbacks. Any exception here is printed and swallowed,
	 * so the user sees nothing. The debug branch sets only payId, payType and an amount of 1;
	 * money and shopItemId are not used there.
	 */
	public static void startPay(int pay_channel, int payID, String money,
			final String shopItemId, Context _context) {
		Logger.d("shopItemId", shopItemId);
		try {
			if (PayAppConfig.getInstance().debugMode) {
				DebugOrderRequest req_order = new DebugOrderRequest();
				req_order.body.payId = payID;
				req_order.body.payType = pay_channel;
				req_order.body.amount = Double.parseDouble("1");
				RequestSender.getInstance().send(req_order, _context);
			} else {
				PaySdkConfig paySDKConfig = PaySdk.getInstance().getConfig();
				OrderRequest req_order = new OrderRequest();
				req_order.body.payId = payID;
				req_order.body.payType = pay_channel;
				req_order.body.merchantId = paySDKConfig.merchantId;
				req_order.body.appId = paySDKConfig.appId;
				req_order.body.appKey = paySDKConfig.appKey;

				req_order.body.extraData = null;
				req_order.body.amount = money;
				req_order.body.shopItemId = shopItemId;

				// The user id and user type are filled only when someone is logged in; otherwise
				// they keep the request's defaults.
				if (CurrentAccount.getAccount() != null) {
					req_order.body.userId = CurrentAccount.getAccount().account;
					req_order.body.userType = CurrentAccount.getAccount().userType;
				}
				RequestSender.getInstance().send(req_order, _context);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Acts only when merchantOrderId equals the empty string; a null id does nothing. A payPackage
	 * that is not empty, including null, goes to the first branch, where only the Alipay package
	 * name starts AlipayClient. An empty payPackage dispatches on payType: 6 needs payData that is
	 * not empty before calling payWithWechat, while 7 and 8 call it directly.
	 */
	private void handleOrderResult(ProtocolData.OrderResult result) {
		String sMerchantOrderID = result.merchantOrderId;
		if (TextUtils.equals(sMerchantOrderID, "")) {
			String sPayType = result.payPackage;
			if (!TextUtils.equals(sPayType, "")) {
				if (TextUtils.equals("com.alipay.android.app", sPayType) == true) {

					AlipayClient alipayClient = new AlipayClient();
					// context is this activity (set in onCreate), so the cast always succeeds.
					alipayClient.pay(result.payData, (Activity) context, false);

				}

			} else {
				if (5 == result.payType) {
					if (!TextUtils.isEmpty(result.payData)) {
						String[] temp = result.payData.split("\\|");
					}
				} else if (6 == result.payType) {
					if (!TextUtils.isEmpty(result.payData)) {
						payWithWechat(result);
					}
				} else if (7 == result.payType) {
					payWithWechat(result);
				} else if (8 == result.payType) {
					payWithWechat(result);
				}
			}
		}
	}

	/**
	 * 官方微信支付
	 */
	public void payWithWechat(ProtocolData.OrderResult result) {

		// Builds a PayReq from the JSON keys in payData. If the JSON is malformed or any key is
		// missing, the exception is caught silently and no request is sent. A sent request's
		// outcome is handled in onEvent.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		try {
			JSONObject object = new JSONObject(result.payData);
			PayReq req = new PayReq();
			req.appId = object.getString("appid");
			req.partnerId = object.getString("partnerid");
			req.prepayId = object.getString("prepayid");
			req.packageValue = object.getString("package");
			req.nonceStr = object.getString("noncestr");
			req.timeStamp = object.getString("timestamp");
			req.sign = object.getString("sign");
			wxApi.sendReq(req);

		} catch (Exception e) {
		}

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onEvent(EventType eventType, Intent intent) {
		// On success the result intent is set, so a caller that used PAY_REQUEST_CODE receives
		// PAY_SUCCESS_KEY as true. A pay-success broadcast then goes out under
		// ROChapterActivity.ACTION_PAY_SUCCESS.
		if (eventType == EventType.APY_SUCCESS) {
			Intent data = new Intent();
			data.putExtra(PAY_SUCCESS_KEY, true);
			this.setResult(RESULT_SUCCESS, data);
			ToastUtils.show(context,
					getString(R.string.pay_success));
			// The dialog shows when the account is not bound and its per-account preference flag
			// is not set; showBindPhoneDialog sets that flag. With no account, both checks return
			// false, so the dialog still shows, but no flag is stored.
			if (!isPhoneBound() && !shouldShowBindDialog()) {
				showBindPhoneDialog();
			}

			Intent changduIntent = new Intent();
			changduIntent.setAction(ROChapterActivity.ACTION_PAY_SUCCESS);
			sendBroadcast(changduIntent);

		} else if (eventType == EventType.APY_FAIL) {
			ToastUtils.show(context,
					getString(R.string.pay_fail));
		}

	}

	/**
	 * Records the shown flag under a key built from a fixed prefix plus the account name before
	 * building the dialog.
	 */
	public void showBindPhoneDialog() {
		if (CurrentAccount.getAccount() != null)
			PreferenceUtils.putBoolean(context, "SHOW_BONE_PHONE_DIALOG"
					+ CurrentAccount.getAccount().account, true);
		View view = View.inflate(this, R.layout.user_switch_dialog_layout, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		CenterDialog.Builder builder = new CenterDialog.Builder(this);
		builder.setTitle(R.string.user_phone);
		builder.setContentView(view);
		builder.setPositiveButton(R.string.user_switch_nowbound,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each button logs its own analytics event id before it dismisses the
						// dialog; only the positive button then opens PhoneBoundActivity.
						Analytics.onEvent(context, "100419");
						StatAnalytics.onEvent(context,
								100419,
								"100419",
								0, 100419,
								"100419", 0,
								AppConstants.STAT_SOURCE, null);
						dialog.dismiss();
						gotoPhoneBound();
					}
				});
		builder.setNegativeButton(R.string.common_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Analytics.onEvent(context, "100420");
						StatAnalytics.onEvent(context,
								100420,
								"100420",
								0, 100420,
								"100420", 0,
								AppConstants.STAT_SOURCE, null);
						dialog.dismiss();
					}
				});
		CenterDialog dialog = builder.create();
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
	}

	/**
	 * Only boundMobile == 1 counts as bound; a missing account counts as not bound.
	 */
	private boolean isPhoneBound() {
		return CurrentAccount.getAccount() != null
				&& CurrentAccount.getAccount().boundMobile == 1;
	}

	private void gotoPhoneBound() {
		Intent it = new Intent(context, PhoneBoundActivity.class);
		startActivity(it);
	}

	private boolean shouldShowBindDialog() {
		if (CurrentAccount.getAccount() != null)
			return PreferenceUtils.getBoolean(context,
					"SHOW_BONE_PHONE_DIALOG"
							+ CurrentAccount.getAccount().account, false);
		return false;
	}

	/**
	 * Sets or clears only the translucent-status bit, using OR or AND-NOT, so all other window
	 * flags stay as they were.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Pairs with romveEvent, which onDestroy calls to remove both registrations.
	 */
	private void addEvent() {
		EventBus.register(EventType.APY_SUCCESS, this);
		EventBus.register(EventType.APY_FAIL, this);
	}

	private void romveEvent() {
		EventBus.unregister(EventType.APY_SUCCESS, this);
		EventBus.unregister(EventType.APY_FAIL, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the events and removes both dispatcher callbacks, which undoes what addEvent
		// and initViews registered.
		romveEvent();
		ProtocolManager.getInstance().getDispatcher().removeOrderCallback(orderListener);
		ProtocolManager.getInstance().getDispatcher().removePayCallback(payListener);
	}
}
