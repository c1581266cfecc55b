/*
 * Runs the app's startup work and its many small server refreshes on behalf of the main screen.
 * init starts a cleaning thread, and startBackgroundInit sets up speech, payment, SDK tasks and
 * downloads in a background task, then refreshes ads and location once that finishes. Each other
 * public method sends one request and, in its Requestor callback, writes PreferenceUtils keys
 * (often prefixed with the current account name) or fires EventBus events such as
 * SHOW_MAIN_ACCOUNT_REDPOINT for the UI to react to. The city and district fields are shared
 * between refreshLocation and its nested callbacks. fileCache exists only after the background
 * task has run.
 */
package com.solrovia.mobonews.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ralmetix.app.BaseActivity;
import com.ralmetix.protocol.PayManager;
import com.ralmetix.protocol.PayRequester;
import com.ralmetix.protocol.base.PayCallbacks;
import com.ralmetix.protocol.base.ProtocolConst;
import com.ralmetix.util.ContextUtils;
import com.ralmetix.util.NetworkHelper;
import com.ralmetix.util.PayConfig;
import com.ralmetix.util.ResourceUtils;
import com.ralmetix.util.ToastHelper;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.CallbackRequest;
import com.solrovia.account.business.DayDataRequestor;
import com.solrovia.account.business.RedCommentRequestor;
import com.solrovia.account.business.RewardCallbackRequest;
import com.solrovia.account.business.SystemMessageRequestor;
import com.solrovia.account.business.WeChatAuthHelper;
import com.solrovia.account.business.CityCountyRequest;
import com.solrovia.account.sign.SignInfo;
import com.solrovia.account.sign.SignInfoProvider;
import com.solrovia.account.location.LocationHelper;
import com.solrovia.account.location.LocationListener;
import com.solrovia.account.location.LocationStore;
import com.solrovia.account.model.ActionResponse;
import com.solrovia.account.model.CommentItem2;
import com.solrovia.account.model.LikedInfo;
import com.solrovia.account.model.SignInDay;
import com.solrovia.account.model.SignInResponse;
import com.solrovia.account.model.SystemMessageManager;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.discover.baidutts.MusicDownloader;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.card.ActiveWindowManager;
import com.solrovia.discover.card.ActiveWindowRequest;
import com.solrovia.discover.card.CardInfo;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.request.CardListRequest;
import com.solrovia.discover.plugin.PluginUpdater;
import com.solrovia.mobo.sdk.autodownload.PreDownloadManager;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StorageUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.MainTaskExecutor;
import com.solrovia.mobo.sdk.TaskFactory;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.WMApplication;
import com.solrovia.mobonews.push.AppContextHolder;
import com.solrovia.monetize.display.AdCache;
import com.solrovia.my.branch.ShareManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Every preference access, resource lookup and request goes through the Context given to the
 * constructor, including callbacks that run after the calling method has returned.
 */
public class MainTasks
{
	private Context context;
	/**
	 * Written by refreshLocation once a location arrives, possibly overridden from city.txt, and
	 * read again by the city lookup's failure callback.
	 */
	public String city;
	public String district;
	private ShareManager accountSession;
	/**
	 * Stays null until startBackgroundInit's background work creates it, which is why
	 * saveRefreshTime checks for null.
	 */
	private ContextHelper fileCache;

	public MainTasks(Context context)
	{
		this.context = context;
	}

	/**
	 * Does not wait for the cleaning thread started by startMoboTask; it returns as soon as the
	 * thread is launched.
	 */
	public void init()
	{
		accountSession = new ShareManager();
		startMoboTask();
	}

	/**
	 * Ad refresh and the location lookup sit in onPostExecute, so they begin only after every
	 * background step has returned.
	 */
	public void startBackgroundInit()
	{
		try
		{
			// A failure here is only printed, so the background task below still starts.
			AppContextHolder.init(WMApplication.instance);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		new BaseAsyncTask<String, Integer, String>()
		{
			@Override
			protected String doInBackground(String... params)
			{
				// Assigned on the background task, so a saveRefreshTime call that happens before
				// this line writes nothing.
				fileCache = new ContextHelper(context);
				TtsReadingManager.ensureInstance();

				// Only registers a listener and sends the init request; the outcome is handled
				// later in paymentInitCallback.
				initPayment();
				initSdk(context);

				MusicDownloader.getInstance().startDownload();
				PluginUpdater.getInstance().checkUpdate(AppContext.AppContext);
				return null;
			}

			@Override
			protected void onPostExecute(String s)
			{
				super.onPostExecute(s);
				AdCache.getInstance(context).refreshAd();
				refreshLocation();
			}
		}.execute(new String[0]);
	}

	/**
	 * Handles the payment init result o. Offline with null: close loading and show the
	 * connect-failed toast. Non-null non-String: connect-failed toast. String, or null while
	 * online: parse it (null becomes ""). A false parse closes loading, shows init-failed and
	 * returns. A thrown parse shows connect-failed.
	 */
	public static PayCallbacks.InitListener paymentInitCallback = new PayCallbacks.InitListener()
	{
		@Override
		public void onInit (Object o)
		{
			// ContextUtils is initialised with the application context before being read back, so
			// the toasts below have a Context for resource lookup.
			ContextUtils.init(AppContext.AppContext);
			Context context = ContextUtils.getContext();

			// 保存下来的数据，如果取不到了，判断当前网络状态，如果是断网，提示显示连不上服务器
			if (!NetworkHelper.isConnected() && o == null)
			{
				BaseActivity.dismissLoading();
				ToastHelper.show(context.getString(ResourceUtils.getId(context, "string", "ipay_connect_to_server_failed")));
			}
			else
			{
				if(o != null && !(o instanceof java.lang.String))
				{
					ToastHelper.show(context.getString(ResourceUtils.getId(context, "string", "ipay_connect_to_server_failed")));
				}
				else
				{
					String str;
					if(o != null && o instanceof java.lang.String)
					{
						str = (String)o;
					}
					else
					{
						// Reached when online and o is null; for example, a reconnected device
						// with no stored data passes "" to PayConfig.parse, and its result picks
						// the toast.
						str = "";
					}

					try
					{
						boolean isSuccess = PayConfig.getInstance().parse(str);
						// This early return closes the loading dialog itself, because it skips the
						// shared dismiss at the end of the else branch.
						if (!isSuccess)
						{
							BaseActivity.dismissLoading();
							ToastHelper.show(context.getString(ResourceUtils.getId(context, "string", "ipay_app_init_failed")));
							return;
						}
					}
					catch (Exception e)
					{
						ToastHelper.show(context.getString(ResourceUtils.getId(context, "string", "ipay_connect_to_server_failed")));
					}
				}
				// Runs after the non-String toast, after a successful parse, and after a thrown
				// parse, so the loading dialog is closed on each of those paths.
				BaseActivity.dismissLoading();
			}
		}
	};

	/**
	 * The listener is set before the request is sent, so the init response always has a handler to
	 * reach.
	 */
	public static void initPayment()
	{
		PayManager.getInstance().getProtocol().setInitListener(paymentInitCallback);

		PayRequester.getInstance().request(AppContext.AppContext, ProtocolConst.ACTION_INIT);
	}

	public void fetchMessageNum()
	{
		// Both flags change before the url and account checks, so they are updated even when no
		// request is sent.
		AppConfig.pendingMessageRequest = false;
		AppConfig.messageRequested = true;
		String url = AppConfig.nowRequestParams.get("mUrl");
		String callback = AppConfig.nowRequestParams.get("myCallback");
		String account = AppConfig.nowRequestParams.get("account");
		// An empty account parameter falls back to the logged-in account. With no logged-in
		// account the empty string remains, and because it is non-null it still passes the check
		// below.
		if (StringUtils.isEmpty(account))
		{
			if (CurrentAccount.getAccount() != null)
			{
				account = CurrentAccount.getAccount().account;
			}
		}
		if (url != null && account != null)
		{
			DiscoverDataManager.requestDiscoverData(context, url, 1100, callback, 1, account, new Requestor.RequestCallback()
			{
				@Override
				public void onSuccess(Requestor request, String message)
				{
					try
					{
						// If the request is not a CardListRequest, the cast throws and the catch
						// below swallows it, so no count event fires.
						JSONObject jsonObject = ((CardListRequest) request).getResult();
						PlaceDetail data = new PlaceDetail();
						if (jsonObject != null)
						{
							data.fromJson(jsonObject.getJSONObject("data"));
						}
						Intent intent = new Intent();
						// 超过 25 条时传字符串 "25"，否则传条数的字符串
						intent.putExtra("msg_num",
								(data.cards.size() > 25 ? 25 : data.cards.size()) + "");
						// The count is capped at 25 and sent as text: 40 cards give "25", 7 cards
						// give "7".
						EventBus.fireEvent(EventType.SHOW_MSG_NUM, intent);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Requestor request, int resultCode, String message)
				{
					if (!StringUtils.isEmpty(message))
						ToastUtils.show(context, message);
					// Failure ends the discover refresh, while success only fires SHOW_MSG_NUM.
					EventBus.fireEvent(EventType.DISCOVER_REFRESH_OVER);
				}
			});
		}
	}

	public void updateLocation(String city, String district)
	{
		AppContextHolder.updateLocation(city, district);
	}

	public void syncPushSetting()
	{
		boolean newSetting = isNewSettingEnabled();
		// SETTING_NEW defaults to true, so a device that never saved the setting reports it as
		// enabled.
		AppContextHolder.setNewSetting(newSetting);
	}

	public void saveRefreshTime()
	{
		try
		{
			if (fileCache != null)
			{
				// Stores the current epoch milliseconds as decimal text, replacing whatever the
				// file held.
				fileCache.writeFile("refreshtime.txt", String.valueOf(System.currentTimeMillis()));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private boolean isNewSettingEnabled()
	{
		return PreferenceUtils.getBoolean(context, "SETTING_NEW", true);
	}

	/**
	 * An empty cityCode clears AppConfig.locationCity. Otherwise the city and optional district
	 * are formatted, saved and used to refresh weather, city.txt may override them, and a server
	 * lookup decides what reaches updateLocation. A located city with no districtCode keeps the
	 * district from an earlier call.
	 */
	public void refreshLocation()
	{
		final LocationHelper helper = new LocationHelper(context.getApplicationContext());
		helper.start(new LocationListener()
		{
			@Override
			public void onLocated(String s, String cityCode, String districtCode)
			{
				if (!StringUtils.isEmpty(cityCode))
				{
					LocationStore mlocationStore = new LocationStore();
					city = AppConfig.formatCity(context, cityCode);

					if (!StringUtils.isEmpty(districtCode))
					{
						district = AppConfig.formatDistrict(context, districtCode);
					}

					WeatherNotifier.cityName = city;
					LocationStore.saveCity(context, city);
					WeatherNotifier.getInstance(context).refresh();

					// Values in city.txt take precedence for the server lookup and the failure
					// fallback, but the weather refresh above has already run with the located
					// city.
					File cityFile = new File(SystemConst.CITY_DIR + "city.txt");// 读取城市配置文件
					if (StorageUtils.exists(cityFile))// 判断文件是否存在，如果存在，读取文件中数据
					{
						String cityName = StorageUtils.readValue(cityFile, "city:");
						String subLocality = StorageUtils.readValue(cityFile, "subLocality:");
						if (!StringUtils.isEmpty(cityName))
							city = cityName;
						if (!StringUtils.isEmpty(subLocality))
							district = subLocality;
					}
					helper.requestCityCounty(context, city, district, new Requestor.RequestCallback()
					{
						@Override
						public void onSuccess(Requestor requestor, String s)
						{
							if (requestor instanceof CityCountyRequest)
							{
								JSONObject result = ((CityCountyRequest) requestor).getResult();
								if (result != null)
								{
									String realCity = result.optString("city");
									String realCounty = result.optString("county");
									// Both fields must be non-empty. Otherwise nothing is
									// forwarded, and unlike the failure path the locally known
									// city is not sent either.
									if (StringUtils.isEmpty(realCity) || StringUtils.isEmpty(realCounty))
										;
									else
										updateLocation(realCity, realCounty);
								}
							}
						}

						@Override
						public void onFailure(Requestor requestor, int i, String s)
						{
							// Uses the fields as they are now, including any city.txt override
							// applied above.
							updateLocation(city, district);
						}
					});
				}
				else
				{
					AppConfig.locationCity = "";
				}
			}

			@Override
			public void onFailed()
			{
				// Unlike the empty-cityCode branch, a failed location still refreshes the weather.
				AppConfig.locationCity = "";
				WeatherNotifier.getInstance(context).refresh();
			}
		});
	}

	public void refreshUserInfo()
	{
		// Does nothing when no account is stored, so no login request or error handling happens.
		if (CurrentAccount.hasAccount())
		{
			AccountBusiness.getInstance().login(context, 1, new Requestor.RequestCallback()
			{
				@Override
				public void onSuccess(Requestor request, String message)
				{
					if (!StringUtils.isEmpty(message))
						ToastUtils.show(context, message);
				}

				@Override
				public void onFailure(Requestor request, int resultCode, String message)
				{
					AccountBusiness.getInstance().handleError(context, resultCode);
				}
			});
		}
	}

	/**
	 * Sends the stored REDDIGG marker. On success, the returned marker and actNum replace the
	 * stored ones and count is added to ACCOUNT_ACTION_COUNT: a stored 3 plus a count of 2 stores
	 * 5. On failure the stored values stay as they were.
	 */
	public void refreshActionStatus()
	{
		AccountBusiness.getInstance().sendCallback(
				context,
				null,
				0,
				PreferenceUtils.getString(context, "ACCOUNT_ACTION_REDDIGG"),
				new Requestor.RequestCallback()
				{
					@Override
					public void onSuccess(Requestor request, String message)
					{
						if (request instanceof CallbackRequest)
						{
							JSONObject json = ((CallbackRequest) request).getResult();
							try
							{
								ActionResponse action = new ActionResponse();
								action.parse(json);
								PreferenceUtils.putString(context, "ACCOUNT_ACTION_REDDIGG", action.redDigg);
								PreferenceUtils.putInt(context, "ACCOUNT_ACTION_ACTNUM", action.actNum);
								int oldResultTime = PreferenceUtils.getInt(context,
										"ACCOUNT_ACTION_COUNT", 0);
								oldResultTime += action.count;
								PreferenceUtils.putInt(context, "ACCOUNT_ACTION_COUNT", oldResultTime);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(Requestor request, int resultCode, String message)
					{}
				});
	}

	public void checkSignIn()
	{
		try
		{
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, 0);
			SimpleDateFormat sdf = new SimpleDateFormat(
					context.getResources().getString(R.string.calendar_date_format));
			String time = sdf.format(instance.getTime());
			// parseInt needs the formatted date to be all digits and within int range. Otherwise
			// the NumberFormatException is caught by the outer handler and no request is sent.
			AccountBusiness.getInstance().requestDayData(context, Integer.parseInt(time), new Requestor.RequestCallback()
			{

				@Override
				public void onSuccess(Requestor request, String message)
				{
					try
					{
						if (request != null && request instanceof DayDataRequestor)
						{
							JSONObject jsonObject = ((DayDataRequestor) request).getDayData();
							SignInResponse signInResponse = new SignInResponse(context);
							signInResponse.parse(jsonObject);
							// Starts true and turns false if any day's title equals the
							// sign_in_everyday string. A true result fires the red point event,
							// and the result is stored as SIGN_OPEN either way.
							boolean isSigned = true;
							// 只要有一项是每日签到，就不显示红点
							for (SignInDay signInDay : signInResponse.days)
							{
								if (signInDay.title.equals(context
										.getString(R.string.sign_in_everyday)))
								{
									isSigned = false;
								}
							}
							if (isSigned)
								EventBus.fireEvent(EventType.SHOW_MAIN_ACCOUNT_REDPOINT);

							PreferenceUtils.putBoolean(context, "SIGN_OPEN", isSigned);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Requestor request, int resultCode, String message)
				{
					AccountBusiness.getInstance().handleError(context, resultCode);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends two independent requests, one for comments and one for praise. Each is keyed by a
	 * per-account preference (account plus REDCOMMENT or PRAISE) that defaults to "0". Each adds
	 * the server count to its stored read total and writes the sum to both the display key and the
	 * read key.
	 */
	public void refreshCommentAndPraiseCounts()
	{
		if (CurrentAccount.getAccount() != null)
		{
			String commentId = PreferenceUtils.getString(context,
					CurrentAccount.getAccount().account + "REDCOMMENT");
			commentId = StringUtils.isEmpty(commentId) ? "0" : commentId;
			AccountBusiness.getInstance().sendRedComment(context,
					null, commentId, 0, new Requestor.RequestCallback()
					{
						@Override
						public void onSuccess(Requestor request, String message)
						{
							try
							{
								JSONObject json = ((RedCommentRequestor) request).getResult();
								CommentItem2 comment = new CommentItem2(context);
								comment.parse(json);
								int oldCmtTime = PreferenceUtils.getInt(context, "message_comment_read",
										0);
								// A stored 4 plus a comment count of 3 gives 7, which is written
								// to both keys and, being above zero, fires the red point event.
								oldCmtTime += comment.count;
								// A negative count from the server skips the update, leaving both
								// stored values unchanged.
								if (comment.count >= 0)
								{
									Intent intent = new Intent();
									intent.putExtra("commentNum", oldCmtTime);
									if (oldCmtTime > 0)
										EventBus.fireEvent(EventType.SHOW_MAIN_ACCOUNT_REDPOINT);
									PreferenceUtils.putInt(context, "message_comment", oldCmtTime);
									PreferenceUtils.putInt(context, "message_comment_read", oldCmtTime);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Requestor request, int resultCode, String message)
						{}
					});

			// 刷新 被赞数 信息
			if (CurrentAccount.getAccount() != null)
			{
				String praiseId = PreferenceUtils.getString(context,
						CurrentAccount.getAccount().account + "PRAISE");
				praiseId = StringUtils.isEmpty(praiseId) ? "0" : praiseId;
				AccountBusiness.getInstance()
						.rewardCallback(context, null, praiseId, 0, new Requestor.RequestCallback()
						{
							@Override
							public void onSuccess(Requestor request, String message)
							{
								try
								{
									JSONObject json = ((RewardCallbackRequest) request).getResult();
									LikedInfo liked = new LikedInfo();
									liked.parse(json);
									int oldCmtTime = PreferenceUtils.getInt(context, "message_liked_read",
											0);
									oldCmtTime += liked.count;
									// This check is on the sum rather than on the count, so a
									// negative liked.count still applies while the total stays
									// non-negative: a stored 5 plus -2 writes 3.
									if (oldCmtTime >= 0)
									{
										Intent intent = new Intent();
										intent.putExtra("praiseNum", oldCmtTime);
										if (oldCmtTime > 0)
											EventBus.fireEvent(EventType.SHOW_MAIN_ACCOUNT_REDPOINT);
										PreferenceUtils.putInt(context, "message_liked", oldCmtTime);
										PreferenceUtils.putInt(context, "message_liked_read", oldCmtTime);
									}
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(Requestor request, int resultCode, String message)
							{}
						});
			}

		}
	}

	public void refreshSystemMessages()
	{
		if (CurrentAccount.getAccount() != null)
		{
			String defaultTime = "0";
			String userTime = PreferenceUtils.getString(context,
					CurrentAccount.getAccount().account + "SYSTEMMESSAGE");
			// The request sends the per-account SYSTEMMESSAGE value, or "0" when none is stored.
			defaultTime = StringUtils.isEmpty(userTime) ? "0" : userTime;
			AccountBusiness.getInstance()
					.requestSystemMessage(context, null, defaultTime, 0, new Requestor.RequestCallback()
					{
						@Override
						public void onSuccess(Requestor request, String message)
						{
							try
							{
								JSONObject json = ((SystemMessageRequestor) request).getResult();
								SystemMessageManager systemMessage = new SystemMessageManager(
										context);
								systemMessage.parse(json);
								int oldMsgTime = PreferenceUtils.getInt(context, "system_message_read",
										0);
								oldMsgTime += systemMessage.count;
								// Same accumulate-and-store rule as the comment and praise
								// counters: the sum must be non-negative, and a positive sum
								// lights the red point.
								if (systemMessage != null && oldMsgTime >= 0)
								{
									Intent intent = new Intent();
									intent.putExtra("sysmsgcount",
											oldMsgTime);
									if (oldMsgTime > 0)
										EventBus.fireEvent(EventType.SHOW_MAIN_ACCOUNT_REDPOINT);
									PreferenceUtils.putInt(context, "system_message",
											oldMsgTime);
									PreferenceUtils.putInt(context, "system_message_read",
											oldMsgTime);
								}
								// The account is read again when the response arrives, and nowTime
								// is saved only if no SYSTEMTIME exists yet, so the first value
								// stored for an account is kept.
								if (CurrentAccount.getAccount() != null
										&& !TextUtils.isEmpty(CurrentAccount.getAccount().account))
								{
									String sysTime = PreferenceUtils.getString(context,
											CurrentAccount.getAccount().account + "SYSTEMTIME");
									if (StringUtils.isEmpty(sysTime))
										PreferenceUtils.putString(context, CurrentAccount.getAccount().account
												+ "SYSTEMTIME", systemMessage.nowTime);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Requestor request, int resultCode, String message)
						{}
					});
		}
	}

	public void refreshFeedbackUnread()
	{
		try
		{
			// Success stores whether any unread replies exist and always fires FEEDBACK_REPLY.
			// Errors and thrown exceptions leave the previous feed_back flag untouched.
			FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback()
			{

				@Override
				public void onSuccess(int unreadCount)
				{
					if (unreadCount > 0)
						PreferenceUtils.putBoolean(context, "feed_back", true);
					else
						PreferenceUtils.putBoolean(context, "feed_back", false);
					EventBus.fireEvent(EventType.FEEDBACK_REPLY);
				}

				@Override
				public void onError(int code, String s)
				{}
			});
		}
		catch (Exception e)
		{
			
		}
	}

	public void initSdk(Context context)
	{
		// With no network nothing is posted. Otherwise the update task is always posted, and the
		// auto-download task is posted only when PreDownloadManager says predownloads are due.
		if (NetworkUtils.isAvailable(context))
		{
			MainTaskExecutor executor = MainTaskExecutor.getInstance();
			MainTaskExecutor.getInstance().post(TaskFactory.createUpdateTask(context));
			boolean should = PreDownloadManager.shouldFetchPreDownloads(context);
			if (should)
			{
				executor.post(TaskFactory.createAutoDownloadTask());
			}
		}
	}

	public void fetchAdConfig(Context context)
	{
		UserInfo user = CurrentAccount.getAccount();
		// Without an account or a context no request is made, and any window already shown is left
		// alone.
		if (user == null || context == null)
			return;
		String yqCode = "";
		String refer = "";
		String updatetime = "";
		SignInfo signInfo = SignInfoProvider.get(context);
		if (signInfo != null)
		{
			yqCode = signInfo.getInviteCode();
			refer = signInfo.getReferrer();
			// Sign-in details are optional; each falls back to an empty string. An update time of
			// 0 is sent as "", any other value as decimal text, so 1500 becomes "1500".
			updatetime = signInfo.getUpdateTime() == 0L ? "" : String.valueOf(signInfo.getUpdateTime());
		}
		ActiveWindowRequest request = new ActiveWindowRequest(context, user.account, yqCode, refer,
				updatetime);
		request.execute(new Requestor.RequestCallback()
		{
			@Override
			public void onSuccess(Requestor requestor, String s)
			{
				ActiveWindowRequest request = (ActiveWindowRequest) requestor;
				CardInfo card = request.getInfo();
				if (card == null)
					return;
				// expireTime is compared with System.currentTimeMillis, so it is treated as epoch
				// milliseconds. A card at or past that moment is not shown, and nothing is
				// dismissed.
				if (System.currentTimeMillis() < card.expireTime)
					ActiveWindowManager.getInstance().show(card);
			}

			@Override
			public void onFailure(Requestor requestor, int i, String s)
			{
				// Any request failure hides the active window.
				ActiveWindowManager.getInstance().dismiss();
			}
		});
	}

	public void markNotFirstOpen()
	{
		WeChatAuthHelper.requestInvitationOnFirstOpen(context, new Requestor.RequestCallback()
		{
			@Override
			public void onSuccess(Requestor requestor, String s)
			{
				// The first-open flag is cleared only on success, so a failed request leaves it
				// set for a later attempt.
				PreferenceUtils.putBoolean(context, "KEY_IS_FIRST_OPEN", false);
			}

			@Override
			public void onFailure(Requestor requestor, int code, String msg)
			{}
		});
	}

	public void refreshWxUserName()
	{
		WeChatAuthHelper.fetchNickname(context, new Requestor.RequestCallback()
		{
			@Override
			public void onSuccess(Requestor requestor, String s)
			{
				Intent data = new Intent();
				data.putExtra("isWxinName", true);
				// The isWxinName extra is set on success only; a failed nickname fetch fires no
				// event.
				EventBus.fireEvent(EventType.ACCOUNT_USERINFO_UPDATE, data);
			}

			@Override
			public void onFailure(Requestor requestor, int code, String msg)
			{

			}
		});
	}

	public void startMoboTask()
	{
		Runnable task = TaskFactory.createCleanTask(context);

		// Runs the cleaning task on a plain new thread that nothing waits for or keeps a reference
		// to.
		Thread thread = new Thread(task);
		thread.start();
	}
}
