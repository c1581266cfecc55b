/*
 * Static helpers for account screens. They fall into a few groups: per-user daily markers kept in
 * preferences, image options and loaders for avatars and level icons, regex checks for email,
 * account name and phone input, dialogs and intents that open account web pages, and in-place JPEG
 * compression. Daily markers work in pairs: one key holds the last day seen, and a reset step
 * clears the done-key when that day changes. handleLoginReward and markSignedToday read and write
 * these markers. Most helpers read the signed-in account through CurrentAccount.getAccount().
 */
package com.solrovia.account.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.request.RequestBuilder;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.image.ImageUtils;
import com.solrovia.mobo.sdk.util.BitmapUtils;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.util.date.DateUtils;
import com.solrovia.resmodule.ApiUrls;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class UserInfoHelper {
	public final static int LARGE_ICON_SIZE_DP = 240;
	public static long lastPhotoTime;
	public static final String IMAGE_EXTENSION = ".jpg";
	public static final String TYPE_RED_COMMENT = "REDCOMMENT";
	public static final String TYPE_PRAISE = "PRAISE";
	public static final String TYPE_SYSTEM_MESSAGE = "SYSTEMMESSAGE";
	public static final String TYPE_SYSTEM_TIME = "SYSTEMTIME";
	/**
	 * Eleven digits in all: a two-digit prefix from the listed ranges, then eight digits.
	 * PHONE_REGEX only needs a leading 1 and ten more digits.
	 */
	public static final String MOBILE_PHONE_REGEX = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[6-8]))\\d{8}$";
	public static final String PHONE_REGEX = "[1]\\d{10}";
	public static final int MAX_IMAGE_WIDTH = 720, MAX_IMAGE_HEIGHT = 960;
	public static final int MAX_IMAGE_BYTES = 500000;// 500k
	private static final String SIGN_TIME_KEY = "SIGN_TIME";
	public static final int EDIT_TYPE_EMAIL = 1;
	public static final int EDIT_TYPE_PASSWORD = 2;
	public static final String KEY_IMG = "img";
	public static final String KEY_NAME = "name";
	public static final String KEY_GENDER = "gender";
	/**
	 * Also used as the query parameter name for the account in openUserWebPage.
	 */
	public static final String KEY_ACCOUNT = "account";
	public static final String KEY_EMAIL = "eMail";
	public static final String KEY_HAS_PWD = "haspwd";
	public static final String KEY_EXP_LEVEL = "explv";
	public static final String KEY_USER_IMG = "userImg";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_EXP_IMG = "expImg";
	// 地域
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY = "city";
	public static final String KEY_BIRTHDAY = "birthday";
	public static final String KEY_COUNTRY = "country";
	public static final String KEY_TEMP_HEAD_IMG = "temp_head_img";

	public static final String KEY_SESSION_INFO = "usersessioninfo";
	public static final String KEY_USER_CHANGED = "user_ischange";// 用户保存是否更新的

	/**
	 * Preference key prefixes that get the user id appended, so each user has separate markers.
	 * LOGIN_TIME holds the last day seen, LOGIN_DONE holds the day the login reward was handled
	 * (or is empty), and SIGN_DONE holds the day the user was marked signed.
	 */
	public static final String LOGIN_DONE_PREFIX = "LOGIN_TIMED";
	public static final String LOGIN_TIME_PREFIX = "LOGIN_TIME";
	public static final String SIGN_DONE_PREFIX = "SIGN_TIMEED";
    public static final String TAG = UserInfoHelper.class.getSimpleName();
    /**
     * The first call on a new day stores today and clears the signed marker, so isSignedToday is
     * false until markSignedToday runs.
     */
    public static void checkSignDate(Context context, String uc) {
		String storedDate = PreferenceUtils.getString(context, SIGN_TIME_KEY + uc,
				"");
		String today = DateUtils.formatDate(new Date());
		if (!today.equals(storedDate)) {
			PreferenceUtils.putString(context, SIGN_TIME_KEY + uc, today);
			PreferenceUtils.putString(context, SIGN_DONE_PREFIX + uc, "");
		}
	}

	public static boolean isSignedToday(Context context, String uc) {
		String now = DateUtils.formatDate(new Date());
		String old = PreferenceUtils.getString(context, SIGN_DONE_PREFIX + uc,
				"");
		// An empty marker means cleared or never set. Any other value counts only if it equals
		// today's formatted date, so yesterday's marker reads as false even when checkSignDate has
		// not run.
		if ("".equals(old))
			return false;
		return now.equals(old);
	}

	public static void markSignedToday(Context context, String uid) {
		String now = DateUtils.formatDate(new Date());
		PreferenceUtils.putString(context, SIGN_DONE_PREFIX + uid, now);
	}

	public static ImageOptions avatarOptions() {
		// Square at AVATAR_SIZE_DP converted to pixels, centre-cropped and memory-cached, with the
		// default avatar shown while loading and on failure.
		return new ImageOptions.Builder()
				.setSize(DensityUtil.dip2px(AVATAR_SIZE_DP),
						DensityUtil.dip2px(AVATAR_SIZE_DP)).setCrop(true)
				.setUseMemCache(true)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawableId(R.drawable.default_my_image)
				.setFailureDrawableId(R.drawable.default_my_image).build();
	}

	public static ImageOptions smallAvatarOptions() {
		// Fixed at 20dp square with no placeholder drawables; showUserLevel loads its level icons
		// with these options.
		return new ImageOptions.Builder()
				.setSize(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
				.setCrop(true).setUseMemCache(true)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
	}

	public static String tempImagePath(long milliseconds) {
		// Prefix plus timestamp plus ".jpg", so a timestamp of 1500 gives TMP_FILE + "1500.jpg";
		// two calls in the same millisecond produce the same path.
		String path = SystemConst.TMP_FILE + milliseconds;
		return path + IMAGE_EXTENSION;
	}

	public static String jokeImagePath(long milliseconds) {
		String path = SystemConst.JOKE_FILE + milliseconds;
		return path + IMAGE_EXTENSION;
	}

	public static void loadAvatar(ImageView iv, String url) {
		x.image().bind(iv, url, avatarOptions());
	}

	public static void loadSmallAvatar(ImageView iv, String url) {
		x.image().bind(iv, url, smallAvatarOptions());
	}

	public static boolean looksLikeEmail(String str) {
		// Only checks that both characters are present, in any order and position, so "a.b@c"
		// passes.
		return str.contains("@") && str.contains(".");
	}

	/**
	 * 验证邮箱
	 */
	public static boolean isValidEmail(String email) {

		Pattern pattern = Pattern
				.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		return pattern.matcher(email).matches();
	}

	/**
	 * 验证用户名 仅包含字母、数字、下划线且长度为6-12
	 */
	public static boolean isValidAccountName(String name) {
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,12}$");
		return pattern.matcher(name).matches();
	}

	public static boolean isAlphanumeric(String string) {
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]+$");
		return pattern.matcher(string).matches();
	}

	public static void showForgetPasswordDialog(final Activity activity) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.forget_password_item, null);
		CenterDialog.Builder builder = new CenterDialog.Builder(activity);
		builder.setTitle(R.string.usergrade_edit_imput_email);
		final EditText emailInput = (EditText) view.findViewById(R.id.email);
		builder.setContentView(view);
		builder.setPositiveButton(R.string.common_btn_confirm,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (emailInput != null) {
							String emailStr = emailInput.getText().toString();
							// The request runs with the typed text unchecked, and the dialog is
							// dismissed right after it is sent, so responses are reported by toast
							// against the activity rather than inside the dialog.
							AccountBusiness.getInstance().sendEmail(activity, emailStr,
									new Requestor.RequestCallback() {

										@Override
										public void onSuccess(Requestor requestor,
                                                      String response) {
											if (!StringUtils
													.isEmpty(response)) {
												ToastUtils
														.show(activity,
																response);
											}
										}

										@Override
										public void onFailure(Requestor requestor,
                                                      int errorCode, String errorMsg) {
											if (!StringUtils
													.isEmpty(errorMsg)) {
												ToastUtils
														.show(activity,
																errorMsg);
											}
											// Runs after the optional toast, so an error message
											// from the server is shown before the shared error
											// handling for the code.
											AccountBusiness.getInstance()
													.handleError(activity,
															errorCode);
										}

									});

							dialog.dismiss();
						}
					}
				});

		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		CenterDialog mDialog = builder.create();
		mDialog.show();
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						if (emailInput != null) {
						}
					}
				});
	}

	public static final int AVATAR_SIZE_DP = 120;
	public static final int MY_AVATAR_SIZE_DP = 120;
	public final static int AVATAR_SIZE_LARGE_DP = 240;

	/**
	 * 用户等级显示
	 */
	public static void showUserLevel(Context context, LinearLayout parent,
			String levels) {
		String[] urlImages = parseLevelIcons(levels);
		// Returning here leaves the parent's existing children and visibility as they were.
		if (urlImages == null || urlImages.length <= 0)
			return;
		parent.removeAllViews();
		parent.setVisibility(View.VISIBLE);
		TextView levelLabel = new TextView(context);
		// Label text is the level prefix string followed by the current account's level, with a
		// null level shown as empty.
		levelLabel.setText(context.getResources().getString(
				R.string.user_level_str)
				+ StringUtils.nullToEmpty(CurrentAccount.getAccount().level));
		levelLabel.setTextColor(context.getResources().getColor(
				R.color.discover_time_gray));
		levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		levelLabel.setPadding(0, 0, 8, 0);
		parent.addView(levelLabel);
		for (int i = 0; i < urlImages.length; i++) {
			ImageView iv = new ImageView(context);
			loadSmallAvatar(iv, urlImages[i]);
			iv.setPadding(0, 0, 8, 0);
			// View.setAlpha(float) exists only from API 11. In night mode the icons are drawn at
			// half opacity.
			if (Build.VERSION.SDK_INT >= 11) {
				if (ThemeUtils.isNightMode()) {
					iv.setAlpha(0.5f);
				} else {
					iv.setAlpha(1f);
				}
			}
			parent.addView(iv);
		}
	}

	private static String[] parseLevelIcons(String levels) {
		// Expects a bracketed list of quoted URLs: `["u1","u2"]` loses its first and last
		// characters to give `"u1","u2"`, then backslashes and quotes are stripped to give u1,u2,
		// which splits into two entries. A string without a comma becomes a one-element array.
		// levels must be non-null with at least two characters, or substring throws.
		String urlStr = levels.substring(1, levels.length() - 1).replaceAll(
				"\\\\", "").replaceAll("\"", "");
		if (urlStr.indexOf(",") != -1) {
			return urlStr.split(",");
		} else {
			return new String[] { urlStr };
		}

	}

	/**
	 * 展示用户信息页
	 */
	public static void openUserWebPage(Context context) {
		if(context == null) return;// 如果沒有context,返回不能打開WebPage

		UrlHelper urlHelper = new UrlHelper(ApiUrls.getWifiUserInfoUrl());
		// Common request parameters go in first; st and account are appended only after the
		// account check below passes.
		RequestBuilder.addCommonParams(urlHelper);

		if (CurrentAccount.getAccount() == null || CurrentAccount.getAccount().st == null || CurrentAccount.getAccount().account == null)
			return;// 不显示账号信息，直接返回，不能打开WebPage

		urlHelper.addParam("st", CurrentAccount.getAccount().st);
		urlHelper.addParam(KEY_ACCOUNT, CurrentAccount.getAccount().account);
		Intent intent = ImplicitStatic.getWebviewActivityIntent();
		intent.putExtra("URL", urlHelper.toString());
		// Restricting the intent to this app's package keeps the implicit web view intent from
		// resolving to another app.
		intent.setPackage(AppContext.AppContext.getPackageName());
		context.startActivity(intent);
	}

	public static void showAutoAccountNotice(Context context) {
		boolean isShow = PreferenceUtils.getBoolean(context,
				"KEY_IS_SHOW_ACCOUNT", false);
		// The flag is set only after the toast is shown, so the notice appears once, and only once
		// an account exists; calls made before that leave it pending.
		if (CurrentAccount.hasAccount() && !isShow) {
			ToastUtils.show(context, R.string.user_auto_account_assign);
			PreferenceUtils
					.putBoolean(context, "KEY_IS_SHOW_ACCOUNT", true);
		}
	}

	/**
	 * Synchronized on the class, so overlapping calls cannot both see the login as not done and
	 * reward it twice.
	 */
	public static synchronized void handleLoginReward(Context context,String uid) {
		// 跨天签到，重新设置签到标识
		resetLoginDay(context,uid);
		if (CurrentAccount.hasAccount() && NetworkUtils.isNetworkAvailable(context)) {
			if (!hasLoggedInToday(context,uid)) {

				// A sign-in score takes precedence. With score 30 and signinScore 5, the toast
				// reports a total of 35. When signinScore is 0, a non-zero score is reported on
				// its own. With both at 0, no toast is shown and the user is not marked signed.
				if (CurrentAccount.getAccount().signinScore != 0) {
					int totalScore = CurrentAccount.getAccount().score
							+ CurrentAccount.getAccount().signinScore;
					String msg = context
							.getString(R.string.user_sign_success_reward_1)
							+ CurrentAccount.getAccount().scoreUnit;
					ToastUtils.show(context, msg
							+ context.getString(
									R.string.user_sign_success_reward_2,
									totalScore));

					markSignedToday(context,uid);
				} else if (CurrentAccount.getAccount().score != 0) {
					ToastUtils.show(context, context.getString(
							R.string.user_login_success_reward,
							CurrentAccount.getAccount().score));

					markSignedToday(context,uid);
				}

				// Written whether or not a reward was shown, so the check above passes at most
				// once per day per user.
				markLoggedInToday(context,uid);
			}
		}
	}

	private static boolean hasLoggedInToday(Context context,String uc) {
		String str = PreferenceUtils.getString(context, LOGIN_DONE_PREFIX + uc, "");
		return !"".equals(str);
	}

	private static void resetLoginDay(Context context,String uc) {
		String before = PreferenceUtils.getString(context,
				LOGIN_TIME_PREFIX + uc, "");
		String now = DateUtils.formatDate(new Date());
		if (!now.equals(before)) {
			PreferenceUtils.putString(context, LOGIN_TIME_PREFIX + uc,
					now);
			PreferenceUtils.putString(context, LOGIN_DONE_PREFIX + uc,
					"");
		}
	}

	public static void markLoggedInToday(Context context,String uc) {
		String now = DateUtils.formatDate(new Date());
		PreferenceUtils.putString(context, LOGIN_DONE_PREFIX + uc,
				now);
	}

	/**
	 * 版本检测
	 * 
	 * @param lcVersion
	 *            本机版本号
	 * @param version
	 *            服务器版本号
	 * @return true 更新，false不用更新
	 */
    public static boolean isVersionOlder(String lcVersion, String version) {
        // Both strings are converted to ints and compared numerically. Local "12" against server
        // "13" returns true, and equal values return false.
        int serverver = StringUtils.toInt(version);
        int localver = StringUtils.toInt(lcVersion);
        if (localver < serverver)
            return true;
        return false;
    }

    /**
     * 判断号码是否合法格式
     */
    public static boolean isPhoneNumber(String number) {
        // Pattern.matches requires the whole string to match, so "12345678901" passes but
        // "+12345678901" fails.
        return Pattern.matches(PHONE_REGEX, number);
    }

    /**
     * 将电话号码在中间部分使用星号补齐显示
     */
    public static String maskPhoneNumber(String number) {
        String phoneText = "";
        try {
            if (!TextUtils.isEmpty(number)) {
                int len = number.length();
                // Only eleven-character input is masked, keeping the first three and last four
                // characters: "13812345678" becomes "138****5678". Any other length, and null or
                // empty input, returns "".
                if (len == 11) {
                    phoneText = new StringBuffer().append(
                            number.substring(0, 3)).append("****")
                            .append(number.substring(len-4)).toString();
                }
            }
        } catch (Exception e) {
        }

        return phoneText;
    }

    /**
     * 检测电话号码的合法性
     *
     * @return true 电话号码合法 false 电话号码不合法
     */
    public static boolean checkPhoneValid(Context mContext, String enterPhone) {
        boolean flag = false;
        if (TextUtils.isEmpty(enterPhone)) {
            ToastUtils.show(mContext, R.string.phone_is_null);
        } else if (!isPhoneNumber(enterPhone)) {
            ToastUtils.show(mContext, R.string.phone_format_error);
        } else {
            // 电话号码合法
            flag = true;
        }
        return flag;
    }

    /**
     * 格式化秒的格式，转为 XXs
     */
    public static String formatSeconds(long time) {
        StringBuffer formatStr = new StringBuffer();
        // Integer division, so any remainder below one SystemConst.SECOND unit is dropped before
        // "s" is appended.
        long secTime = time / SystemConst.SECOND; // 转化为秒
        formatStr.append(secTime + "").append("s");
        return formatStr.toString();
    }

    /**
     * 打开用户协议链接并统计
     */
    public static void openUrlWithStats(Context cxt, int flag) {
        // Only flags 1 and 2 record an event pair; any flag opens the same instructions page.
        if(flag == 1){
            Analytics.onEvent(cxt, "100501");
            StatAnalytics.onEvent(AppContext.AppContext,100501,"100501",0,100501,"100501",0,AppConstants.EVENT_SOURCE,null);
        } else if(flag == 2) {
            Analytics.onEvent(cxt, "100417");
            StatAnalytics.onEvent(cxt,100417,"100417",0,100417,"100417",0,AppConstants.EVENT_SOURCE,null);
        }
        Intent intent = new Intent();
        intent.setClass(cxt, SimpleWebViewActivity.class);
        intent.putExtra("URL", ApiUrls.getInstructionsUrl());
        cxt.startActivity(intent);
    }

    /**
     * 压缩图片，每次降低压缩质量，直到文件不超过 MAX_IMAGE_BYTES 或质量降至 5
     */
    public static void compressImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if(file.exists()) {
                int per = 100;
                // Files at or under MAX_IMAGE_BYTES are left as they are. Larger ones are decoded
                // within 720x960 and re-saved at quality 100, then 95, 90 and so on, until the
                // file on disk fits or the quality reaches 5.
                if (file.length() > MAX_IMAGE_BYTES) {
                    // Each pass decodes the file just written at path and overwrites it, so
                    // quality losses add up. From 100 down to 5 in steps of 5, that makes at most
                    // 20 saves.
                    BitmapUtils.saveBitmap(ImageUtils.decodeScaledBitmap(path, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT), path, per);
                    while (file.length() > UserInfoHelper.MAX_IMAGE_BYTES && per > 5) {
                        per = per - 5;
                        // 新的图片压缩质量
                        BitmapUtils.saveBitmap(ImageUtils.decodeScaledBitmap(path, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT), path, per);
                    }
                }
            }
        }
    }

    //二维码路径
    public static String qrCodePath(String qrCodeUrl) {
        // Built from the external storage root with a fixed folder, followed by the last path
        // segment of the URL.
        String mCachePath = Environment.getExternalStorageDirectory()+"/QRcode/";
        return mCachePath + fileNameOf(qrCodeUrl);
    }

    //获取该url最后一段
    public static String fileNameOf(String qrCodeUrl) {
        // String.split drops trailing empty parts, so "a/b/" yields "b". A string made only of
        // slashes yields an empty array, and the method returns null.
        String[] splits = qrCodeUrl.split("/");
        String name = null;
        if(splits.length > 0) {
            name = splits[splits.length - 1];
        }
        return name;
    }


	/**
	 * Opens the grade page of the signed-in user in the in-app web page.
	 */
	public static void showUserGrade(Context context) {
		Intent intent = new Intent(context, SimpleWebViewActivity.class);
		// The current account must be non-null. The account value is appended to the query string
		// as it is, without encoding.
		intent.putExtra("URL", ApiUrls.getWifiUserInfoUrl() + "?account=" + CurrentAccount.getAccount().account);
		context.startActivity(intent);
	}

	/**
	 * True when time a lies before time b. Both are the server's time strings of one format, for
	 * example "2017-03-01 08:30:00", which order as text.
	 */
	public static boolean isEarlier(String a, String b) {
		return a.compareTo(b) < 0;
	}
}
