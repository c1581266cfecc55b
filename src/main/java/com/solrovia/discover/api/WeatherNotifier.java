/*
 * Builds and posts an ongoing notification that pairs the current weather with the first news
 * card. refresh() fetches news and parses it into newsListData. The handler then loads weather,
 * first resolving the city by location when cityName is empty. Each weather load stores
 * weatherBean, fires UPDATE_WEATHER_INFO and posts MSG_SHOW_WEATHER, which calls showNotification.
 * That method downloads the weather icon, shrinks it and posts the notification built from cached
 * RemoteViews. The singleton, builder, views, weatherBean and cityName are static and shared by
 * every call.
 */
package com.solrovia.discover.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.model.CityRef;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.model.WeatherInfo;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.display.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherNotifier {
	/**
	 * Created lazily by getInstance; every caller shares this one object and its handler.
	 */
	private static WeatherNotifier instance;
	private static NotificationManager notificationManager;
	/**
	 * Created on the first showNotification and reused, so each later call overwrites title, text,
	 * intent and content on the same builder.
	 */
	private static NotificationCompat.Builder notificationBuilder;
	private Context context;
	/**
	 * Built in the constructor for the MIUI or standard layout and then mutated in place by
	 * buildRemoteViews, so values from an earlier post stay unless overwritten.
	 */
	private static RemoteViews weatherRemoteViews;
	private static RemoteViews noWeatherRemoteViews;
	private static PendingIntent pendingIntent;
	private static Notification notification;
	/**
	 * Last weather delivered by CityWeatherApi; MSG_SHOW_WEATHER posts nothing while it is null.
	 */
	public static WeatherInfo weatherBean = null;
	private int MSG_LOAD_OK = 1;
	/**
	 * Picks the MIUI 8+ layouts both in the constructor and when buildRemoteViews has to recreate
	 * a view.
	 */
	private boolean isMiui8 = false;
	/**
	 * Once non-empty, MSG_LOAD_OK skips the location lookup and loads weather for this city
	 * directly.
	 */
	public static String cityName;
	private int MSG_LOAD_FAIL = 2;
	private int MSG_SHOW_WEATHER = 3;
	private static final String CHANNEL_ID = "weather";
	/**
	 * 保存请求回来的新闻数据
	 */
	private PlaceDetail newsListData = new PlaceDetail();
	/**
	 * Created without a Looper, so it binds to the thread that first calls getInstance, which must
	 * have a Looper. Network and location callbacks all reach the notification code through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_LOAD_OK) {

				// Known city: go straight to the weather load.
				if(!TextUtils.isEmpty(cityName)){
					loadWeather(cityName);
				}else{
					// Any exception thrown while starting location is swallowed, and the chain
					// ends with nothing posted.
					try{
						com.solrovia.account.location.LocationHelper locationManager=new com.solrovia.account.location.LocationHelper(context.getApplicationContext());
						locationManager.start(new com.solrovia.account.location.LocationListener() {

							@Override
							public void onFailed() {
								Message msg = Message.obtain();
								msg.what = MSG_SHOW_WEATHER;
								handler.sendMessage(msg);
							}

							@Override
							public void onLocated(String province, String city, String district) {
								// An empty city ends the chain here; no message is sent.
								if(!StringUtils.isEmpty(city)){
									com.solrovia.account.location.LocationStore cityStore = new com.solrovia.account.location.LocationStore();
									 // The formatted name is kept in the static field and
									 // persisted, so later refreshes skip location.
									 cityName=AppConfig.formatCity(context,city);
									com.solrovia.account.location.LocationStore.saveCity(context,cityName);
									loadWeather(cityName);
								}					

							}
						});}catch (Exception e){}

				}
			
			} else if (msg.what == MSG_LOAD_FAIL) {
				
				//请求失败
				
			}else if(msg.what==MSG_SHOW_WEATHER){
				// Needs both weather and at least one parsed card; otherwise nothing is shown.
				if (weatherBean!=null&&newsListData.cards!=null&&newsListData.cards.size()>0) {
					WeatherNotifier.getInstance(context).showNotification(weatherBean, newsListData.cards.get(0));	
				}			
			}
		}

	};


	/**
	 * Called only through getInstance with an application context. It prepares both layouts up
	 * front.
	 */
	private WeatherNotifier(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (AppInfoUtils.isMiui8() || AppInfoUtils.isMiuiAbove8()) {
			isMiui8 = true;
			weatherRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.notification_weather_article_miui8);
			noWeatherRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.notification_no_weather_miui8);
		} else {
			isMiui8 = false;
			weatherRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.notification_weather_article);
			noWeatherRemoteViews = new RemoteViews(context.getPackageName(),
					R.layout.notification_no_weather);
		}
	}

	/**
	 * The first caller's application context is kept; contexts passed on later calls are ignored.
	 */
	public static WeatherNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherNotifier(context.getApplicationContext());
		}

		return instance;
	}

	public void refresh() {
		fetchNewsData();

	}

	/**
	 * Text fields and the click intent are set at once; the notification itself is posted only
	 * after the icon downloads. An empty icon URL returns early, leaving the builder changed but
	 * nothing posted.
	 */
	public void showNotification(final WeatherInfo weatherinfo,
			final NewsCard newsbean) {
		// The channel and builder are made once; the channel uses low importance.
		if (notificationBuilder == null) {
			// Android 8 and later post a notification only on a channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationManager.createNotificationChannel(new android.app.NotificationChannel(CHANNEL_ID,
						context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			}
			notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
		}
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		notificationBuilder.setContentTitle(newsbean.title);
		notificationBuilder.setContentText(newsbean.title);
		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
		notificationBuilder.setContentIntent(buildPendingIntent(context,
				newsbean));
		String url = weatherinfo.icon; // 天气icon的地址
		if (StringUtils.isEmpty(url)) {

			return;
		}

		// Only onLoadingComplete is handled, so if the download fails or is cancelled nothing is
		// posted.
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// Target icon width is 30dp in pixels; scaleBitmap shrinks to it.
				float w = ScreenUtils.dpToPx(30.0F);
				Bitmap scaledBitmap = scaleBitmap(bitmap, w);//缩放bitmap
				notificationBuilder.setContent(WeatherNotifier.this
						.buildRemoteViews(context, weatherinfo,
								newsbean.title, scaledBitmap));
				notificationBuilder.setOngoing(true);
				notification = notificationBuilder.build();
				if (notification != null && notificationManager != null) {
					// The fixed id 1 makes each post replace the previous weather notification.
					notificationManager.notify(1, notification);
				}
			}
		});

	}
	/**
	 * Shrinks only, keeping the aspect ratio. For example, a 120x80 bitmap with maxWidth 90 gets
	 * scale 0.75 and becomes 90x60. A 60px-wide bitmap keeps scale 1.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float maxWidth){
		float scale = 1;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width > maxWidth) {
			scale = maxWidth / width;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// 得到缩放后的图片
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return resizeBitmap;
	}

	/**
	 * The title is cut to 18 characters and must be non-null. Non-null weather fills the weather
	 * layout; null weather fills only the title in the no-weather layout.
	 */
	public RemoteViews buildRemoteViews(Context context,
			WeatherInfo weatherInfo, String newstitle, Bitmap bm) {
		RemoteViews remoteViews = null;
		// A 25-character title becomes its first 18 characters.
		if (newstitle.length() >= 18) {
			newstitle = newstitle.substring(0, 18);
		}

		if (weatherInfo != null) {
			if (weatherRemoteViews == null) {
				if (isMiui8) {
					weatherRemoteViews = new RemoteViews(
							context.getPackageName(),
							R.layout.notification_weather_article_miui8);
				} else {
					weatherRemoteViews = new RemoteViews(
							context.getPackageName(),
							R.layout.notification_weather_article);
				}
			}

			// With a null bitmap the icon set by an earlier call stays on the cached view.
			if (bm != null) {
				weatherRemoteViews.setImageViewBitmap(R.id.content_view_icon,
						bm);
			}
			weatherRemoteViews.setTextViewText(R.id.temperature,
					weatherInfo.nowTemp + "");
			weatherRemoteViews.setTextViewText(R.id.city, weatherInfo.cityName);
			weatherRemoteViews.setTextViewText(R.id.weather_desc,
					weatherInfo.climate);
			weatherRemoteViews.setTextViewText(R.id.tmp_unit,
					context.getString(R.string.temperature_unit));
			// The shortened title is inserted into the weather_notify_context format string.
			weatherRemoteViews.setTextViewText(R.id.content_view_title,
					AppContext.context.getResources()
							.getString(R.string.weather_notify_context, newstitle));
			remoteViews = weatherRemoteViews;

		} else {
			if (noWeatherRemoteViews == null) {
				if (isMiui8) {
					noWeatherRemoteViews = new RemoteViews(
							context.getPackageName(),
							R.layout.notification_no_weather_miui8);
				} else {
					noWeatherRemoteViews = new RemoteViews(
							context.getPackageName(),
							R.layout.notification_no_weather);
				}

			}
			noWeatherRemoteViews.setTextViewText(R.id.content_view_title,
					AppContext.context.getResources()
							.getString(R.string.weather_notify_context, newstitle));
			remoteViews = noWeatherRemoteViews;
		}

		return remoteViews;
	}

	/**
	 * Opens the news detail screen with the card under "extra_newsbean" and fromWeatherNotify set.
	 * The request code is the current time in seconds, so 5,432,100 ms gives 5432. Calls in
	 * different seconds get separate PendingIntents; calls within the same second update one.
	 */
	public PendingIntent buildPendingIntent(Context context, NewsCard newsbean) {
				Bundle b = new Bundle();
				b.putSerializable("extra_newsbean", newsbean);
				Intent i = new Intent(context, NewsDetailPlusActivity.class);
				i.putExtras(b);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				i.putExtra("fromWeatherNotify", true);
				int controlRequestCode = (int) (System.currentTimeMillis() / 1000);
				// From Honeycomb on, the launcher intent is stacked under the detail screen, so
				// Back from the detail lands in the app.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						PackageManager pm = context.getPackageManager();
						String packageName = AppInfoUtils.getPackageName(this.context);
						Intent home = pm.getLaunchIntentForPackage(packageName);
						// Clear-top is dropped while the app is in the foreground, unless
						// keepClearTop is set. That flag is reset here, so it applies to one
						// intent only.
						int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
						if(ActivityStack.isForeground){
								if(ActivityStack.keepClearTop){
										ActivityStack.keepClearTop = false;
								}else{
									flags = Intent.FLAG_ACTIVITY_NEW_TASK;
								}
						}
						if (home != null) {
								home.setFlags(flags);
								pendingIntent = PendingIntent.getActivities(context, controlRequestCode, new Intent[]{home, i},
										PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						} else {
								// Without a launch intent, the detail screen opens alone.
								pendingIntent = PendingIntent.getActivity(context, controlRequestCode, i,
										PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						}
				} else {
						pendingIntent = PendingIntent.getActivity(context, controlRequestCode, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				}
		return pendingIntent;
	}

	/**
	 * 获取新闻内容
	 */
	private void fetchNewsData() {
		// Success casts the requestor to PlaceRequest and parses its "data" object. A null
		// response or a JSONException ends the chain silently, and failure posts MSG_LOAD_FAIL.
		RequestLauncher.fetch(context, null, new Requestor.RequestCallback() {
			@Override
			public void onFailure(Requestor requestor, int statusCode, String error) {
				Message msg = Message.obtain();
				msg.what = MSG_LOAD_FAIL;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(Requestor requestor, String jsonResult) {
				JSONObject jsonObject = ((PlaceRequest) requestor).getResponse();

				if (jsonObject != null) {
					try {
						// Fills the one shared newsListData object, which the show step reads
						// later.
						newsListData.fromJson(jsonObject.getJSONObject("data"));
						Message msg = Message.obtain();
						msg.what = MSG_LOAD_OK;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 获取天气数据
	 * @param cityName    城市名称
	 */
	private void loadWeather(String cityName) {
		// Refreshes with a null city reference and true, then registers the listener that carries
		// the result on to the handler.
		CityWeatherApi.getInstance().refreshCity(null, true);
		CityWeatherApi.getInstance().setListener(new TabDataListener() {

			@Override
			public void onTabsLoaded(WeatherInfo weatherInfo) {
				weatherBean = weatherInfo;

				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("weatherBean", weatherInfo);
				intent.putExtras(b);
				// Other screens receive the new weather under the "weatherBean" extra.
				EventBus.fireEvent(EventType.UPDATE_WEATHER_INFO, intent);
				Message msg = Message.obtain();
				msg.what = MSG_SHOW_WEATHER;
				handler.sendMessage(msg);
			}
		});

	}

	/**
	 * Refreshes a chosen city with false and then follows the same steps as loadWeather: store,
	 * broadcast, show.
	 */
	public void updateWeather(CityRef cityRef) {
		CityWeatherApi.getInstance().refreshCity(cityRef, false);
		CityWeatherApi.getInstance().setListener(new TabDataListener() {
			@Override
			public void onTabsLoaded(WeatherInfo weatherInfo) {
				weatherBean = weatherInfo;

				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable("weatherBean", weatherInfo);
				intent.putExtras(b);
				EventBus.fireEvent(EventType.UPDATE_WEATHER_INFO, intent);
				Message msg = Message.obtain();
				msg.what = MSG_SHOW_WEATHER;
				handler.sendMessage(msg);
			}
		});

	}

}
