/*
 * Shows the signed-in user's profile and lets the user edit the avatar, nickname, gender and
 * email, and reach the password, phone-binding, login and wxName binding screens. Fields are
 * filled from CurrentAccount or from the saved instance state, and initViews then copies them into
 * the views. Clicks go through onClick to dialogs or other activities. An avatar change runs
 * openGallery or openCamera, then onActivityResult, then cropImage, and then the REQUEST_CROP
 * branch uploads the file. Each server request gets an UpdateCallback, which writes the result
 * back into the activity's fields and views. EventBus registrations made in onCreate refresh
 * fields until onDestroy removes them, and finish reports through userInfoChanged whether a login
 * happened.
 */
package com.solrovia.account.userinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.activity.PersonPropertyActivity;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.AvatarUploadRequestor;
import com.solrovia.account.business.ModifyNickRequestor;
import com.solrovia.account.business.SetSexRequestor;
import com.solrovia.account.business.WeixinAccountBinder;
import com.solrovia.account.util.image.ImageSaver;
import com.solrovia.account.login.PhoneBoundActivity;
import com.solrovia.account.login.PhoneSwitchActivity;
import com.solrovia.account.login.ResetPasswardActivity;
import com.solrovia.account.login.UserLoginActivity;
import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.BitmapUtils;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.StorageUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.resmodule.ApiUrls;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for every profile row and as the EventBus listener for the four
 * account events that addEvent registers.
 */
public class UserInforActivity extends BaseActivity implements
		View.OnClickListener, EventListener {

	/**
	 * Set to this activity in onCreate, before any dialog or callback uses it; the inner
	 * UpdateCallback keeps its own copy.
	 */
	private Context context;

	private static final String MONEY_URL = "http://www.readerhub.example/simple/money.aspx";

	/**
	 * The grade row appends an account name to this prefix to build the page address it opens.
	 */
	private static final String USERINFO_URL = ApiUrls.apiHost + "/wifi/userinfo/index.aspx?account=";

	private TextView accountText;
	private TextView sexText;
	private TextView nicknameText;
	private TextView emailText;
	private TextView phoneText;
	private TextView wxNameText;
	RelativeLayout gradeLayout;
	RelativeLayout moneyLayout;

	private RoundImageViewByXfermode avatarView;
	private RadioGroup genderGroup;
	/**
	 * Temporary image files for the avatar flow, kept so that onSuccess and deleteTempFiles can
	 * remove them later.
	 */
	private File captureFile;
	private File cropOutputFile;
	/**
	 * First holds the capture or pick path built from lastPhotoTime, then the crop output path
	 * once a pick or camera result arrives. It is saved as "headerUrl" so the flow survives the
	 * activity being recreated while the camera or cropper is open.
	 */
	private String photoPath;
	/**
	 * Request codes that tell onActivityResult which step of the avatar flow has returned.
	 */
	private final int REQUEST_PICK = 10;
	private final int REQUEST_CAMERA = 11;
	private final int REQUEST_CROP = 12;
	/**
	 * gender is the value the server confirmed, and pendingGender is the value chosen in the sex
	 * dialog. The two differ only between a choice and the server's answer.
	 */
	private int gender = -1;
	private int pendingGender = -1;
	private String avatarUrl = "";
	private String nickname = "";
	private String gradeImageUrl = "";
	private String account = "";
	private String email;
	private String phone = "";
	private String wxName = "";
	public final static int maxLength = 15;
	/**
	 * Set by applyCropResult or showLocalPhoto, and shown in avatarView only when the avatar
	 * upload succeeds.
	 */
	Bitmap avatarBitmap;
	/**
	 * Becomes true only on ACCOUNT_LOGIN_SUCCESS, and finish passes it back to the caller.
	 */
	private boolean userInfoChanged = false;
	private LoadingDialog loadingDialog;
	private String previousName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_information_main);
		context = this;
		// The listeners stay registered until onDestroy calls removeEvent.
		addEvent();
		// These keys match the ones onSaveInstanceState writes. pendingGender is not saved, so it
		// is reset to gender and a restored screen starts with no unsent gender change.
		if (savedInstanceState != null) {
			nickname = savedInstanceState.getString("name");
			gender = savedInstanceState.getInt("gender");
			account = savedInstanceState.getString("account");
			avatarUrl = savedInstanceState.getString("userImg");
			gradeImageUrl = savedInstanceState.getString("expImg");
			email = savedInstanceState.getString("email");
			phone = savedInstanceState.getString("phone");
			pendingGender = gender;
			photoPath=savedInstanceState.getString("headerUrl");
			wxName=savedInstanceState.getString("bindWxinName");
		} else {
			loadUserInfo();
		}
		// Must run after the fields are filled, because it copies them into the views.
		initViews();
		ActivityHelper.applyTheme(this, true);
		// Created after initViews, and needed by every dialog and callback that shows or dismisses
		// a loading state.
		loadingDialog = new LoadingDialog(this);
		if (CurrentAccount.getAccount() != null) {
			// An account with hasPws == 0 gets the set-password prompt each time the activity is
			// created, including after recreation.
			if (CurrentAccount.getAccount().hasPws == 0) {
				showResetPasswordDialog();
			}
		}
	}

	/**
	 * Prompts the user to set a password. Confirm opens the reset screen through
	 * gotoResetPassword, and cancel only closes the prompt.
	 */
	private void showResetPasswordDialog() {
		View view = View.inflate(this, R.layout.remind_set_password_layout,
				null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		CenterDialog.Builder builder = new CenterDialog.Builder(this);
		builder.setTitle(R.string.user_reset_pwd);
		builder.setContentView(view);
		builder.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
				gotoResetPassword();
			}
		});
		builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
		CenterDialog dialog = builder.create();
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * Copies the current account into the fields, turning null strings into empty ones. With no
	 * account signed in, every field keeps its current value.
	 */
	private void loadUserInfo() {
		UserInfo acc = CurrentAccount.getAccount();
		if (acc != null) {
			nickname = StringUtils.nullToEmpty(acc.nick);
			gender = acc.sex;
			pendingGender = gender;
			account = StringUtils.nullToEmpty(acc.account);
			avatarUrl = StringUtils.nullToEmpty(acc.headUrl);
			gradeImageUrl = StringUtils.nullToEmpty(acc.lvImg);
			email = StringUtils.nullToEmpty(acc.email);
			phone = StringUtils.nullToEmpty(acc.mobile);
			wxName=StringUtils.nullToEmpty(acc.wx);
		}
	}

	/**
	 * Stores the display fields plus photoPath, so an in-progress crop or upload can still find
	 * its file after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("name", nickname);
		outState.putInt("gender", gender);
		outState.putString("account", account);
		outState.putString("userImg", avatarUrl);
		outState.putString("expImg", gradeImageUrl);
		outState.putString("email", email);
		outState.putString("headerUrl", photoPath);
		outState.putString("phone", phone);
		outState.putString("bindWxinName",wxName);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Called from onCreate and again from reloadUserInfo. Each call looks up the views again and
	 * reassigns their listeners and text, so calling it twice only overwrites the first call's
	 * work.
	 */
	private void initViews() {
		RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
		RelativeLayout accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
		RelativeLayout nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
		RelativeLayout sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
		RelativeLayout passwardLayout = (RelativeLayout) findViewById(R.id.passward_layout);
		RelativeLayout emailLayout = (RelativeLayout) findViewById(R.id.email_layout);
		RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		Button switchUserButton = (Button) findViewById(R.id.switch_user);
		LinearLayout userLevelLayout = (LinearLayout) findViewById(R.id.user_level_layout);
		gradeLayout = (RelativeLayout) findViewById(R.id.user_grade_layout);
		moneyLayout = (RelativeLayout) findViewById(R.id.user_money_rlayout);

		headLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		passwardLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		switchUserButton.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);

		nicknameText = (TextView) findViewById(R.id.nicknameID);
		avatarView = (RoundImageViewByXfermode) findViewById(R.id.userImage);
		accountText = (TextView) findViewById(R.id.accountID);
		sexText = (TextView) findViewById(R.id.sexID);
		emailText = (TextView) findViewById(R.id.email_content);
		phoneText = (TextView) findViewById(R.id.phone_content);
		wxNameText=(TextView) findViewById(R.id.wxnickname);
		
		accountText.setText(account);
		// With no nickname set, the account name is shown in its place.
		if (!TextUtils.isEmpty(nickname)) {
			nicknameText.setText(nickname);
		} else {
			nicknameText.setText(account);
		}
		sexText.setText(getGender(gender));
		UserInfoHelper.loadAvatar(avatarView, avatarUrl);
		UserInfoHelper.showUserLevel(context, userLevelLayout, gradeImageUrl);
		
		refreshEmailText();
		refreshPhoneText();
		refreshWxNameText();
		((RelativeLayout) findViewById(R.id.bindwx_layout)).setOnClickListener(this);
	}

	/**
	 * Dispatches on the clicked view id. Most branches log one event code to both Analytics and
	 * StatAnalytics before acting. The sex row logs its events inside the dialog, and the money
	 * row logs nothing.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.head_layout) {
			Analytics.onEvent(context, "100303"); // 修改用户头像
			StatAnalytics.onEvent(context, 100303, "100303", 0, 100303, "100303", 0, AppConstants.STAT_PARAM, null);
			showHeaderDialog();
		} else if (id == R.id.nickname_layout) {
			Analytics.onEvent(context, "100304"); // 修改昵称
			StatAnalytics.onEvent(context, 100304, "100304", 0, 100304, "100304", 0, AppConstants.STAT_PARAM, null);
			showNicknameDialog();
		} else if (id == R.id.sex_layout) {
			showSexDialog();
		} else if (id == R.id.passward_layout) {
			Analytics.onEvent(context, "100315"); // 我的账户＞修改密码
			StatAnalytics.onEvent(context, 100315, "100315", 0, 100315, "100315", 0, AppConstants.STAT_PARAM, null);
			gotoResetPassword();
		} else if (id == R.id.email_layout) {
			Analytics.onEvent(context, "100314"); // 我的账户＞绑定邮箱
			StatAnalytics.onEvent(context, 100314, "100314", 0, 100314, "100314", 0, AppConstants.STAT_PARAM, null);
			showEmailDialog();
		} else if (id == R.id.switch_user) {
			Analytics.onEvent(context, "100302"); // 切换账号
			StatAnalytics.onEvent(context, 100302, "100302", 0, 100302, "100302", 0, AppConstants.STAT_PARAM, null);
			switchAccount();
		} else if (id == R.id.phone_layout) {
			Analytics.onEvent(context, "100307"); // 绑定/切换手机
			StatAnalytics.onEvent(context, 100307, "100307", 0, 100307, "100307", 0, AppConstants.STAT_PARAM, null);
			gotoPhoneBinding();
		} else if (id == R.id.user_money_rlayout) {
			startActivity(new Intent(context, PersonPropertyActivity.class));
		} else if (id == R.id.user_grade_layout) {
			Analytics.onEvent(context, "100479"); // 个人中心─我的等级
			StatAnalytics.onEvent(context, 100479, "100479", 0, 100479, "100479", 0, AppConstants.STAT_PARAM, null);
			Intent intent = new Intent(context, SimpleWebViewActivity.class);
			// Uses the live account when there is one, so the page follows the currently
			// signed-in user. Otherwise the account field is used.
			intent.putExtra("URL", USERINFO_URL + (CurrentAccount.getAccount() != null
					? CurrentAccount.getAccount().account : account));
			startActivity(intent);
		} else if (id == R.id.bindwx_layout) {
			// With no wxName bound, this only sets the binder's source to 2; an account that
			// already has one gets a toast instead.
			if(StringUtils.isEmpty(wxName)){
			WeixinAccountBinder.getInstance().setBindSource(2);
			}else {
				ToastUtils.show(context, R.string.bound_weixin);
			}
		}
	}


	/**
	 * Every exit, including the back button, returns RESULT_OK with "user_ischange" carrying
	 * whether a login happened on this screen.
	 */
	@Override
	public void finish() {
		loadingDialog.dismissLoading();
		Intent intent = new Intent();
		intent.putExtra("user_ischange", userInfoChanged);
		setResult(RESULT_OK, intent);
        avatarView.setColorFilter(getResources().getColor(R.color.transparent));
		super.finish();
	}

	/**
	 * An empty email shows the "unset" text, while the phone and wxName rows below show the
	 * "unbound" text.
	 */
	private void refreshEmailText() {
		if (StringUtils.isEmpty(email)) {
			emailText.setText(R.string.user_unset);
		} else {
			emailText.setText(email);
		}
	}

	private void refreshPhoneText() {
		if (!TextUtils.isEmpty(phone)) {
			phoneText.setText(phone);
		} else {
			phoneText.setText(R.string.user_unbound);
		}
	}

	private void refreshWxNameText() {
		if (!TextUtils.isEmpty(wxName)) {
			wxNameText.setText(wxName);
		} else {
			wxNameText.setText(R.string.user_unbound);
		}
	}

	/**
	 * resultCode is never checked. Each branch instead relies on the returned data or on a file
	 * existing, so a cancelled pick (data null) or a camera run that wrote no file leads to no
	 * crop.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK) {
			if (data != null && data.getData() != null) {
				// The crop output needs its own file. The +1 keeps this argument different from
				// lastPhotoTime, which built the capture path, even when the clock has not moved
				// since the capture started.
				photoPath = UserInfoHelper.tempImagePath(System.currentTimeMillis() + 1);
				cropOutputFile = new File(photoPath);
				cropImage(data.getData(), null, Uri.fromFile(cropOutputFile));
			}
		} else if (requestCode == REQUEST_CAMERA) {
			// At this point photoPath still holds the path openCamera passed as EXTRA_OUTPUT. It
			// is captured as captureFile before being replaced by a fresh crop path.
			if (!TextUtils.isEmpty(photoPath)) {
				captureFile = new File(photoPath);
				photoPath = UserInfoHelper.tempImagePath(System.currentTimeMillis() + 1);
				cropOutputFile = new File(photoPath);
				if (captureFile.exists()) {
					cropImage(Uri.fromFile(captureFile), captureFile, Uri.fromFile(cropOutputFile));
				}
			}
		} else if (requestCode == REQUEST_CROP) {
			// Runs only if the cropper actually wrote the output file. The file is decoded for
			// display first, and then the same photoPath file is uploaded.
			if (!TextUtils.isEmpty(photoPath) && cropOutputFile != null && cropOutputFile.exists()) {
				applyCropResult(null);
				loadingDialog.showLoading();
				AccountBusiness.getInstance().uploadAvatar(context, photoPath, new UpdateCallback(context, UpdateCallback.TYPE_AVATAR));
			}
		}
	}

	/**
	 * Asks the system crop activity for a square 200x200 image. Because return-data is false, the
	 * result arrives in the dstUri file rather than in the Intent.
	 */
	public void cropImage(Uri srcUri, File srcFile, Uri dstUri) {
		try {
			Logger.log("UserInforActivity", "DIALOG_PICPHOTO..CROP");
			// android原生系统的crop程序处理
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(srcUri, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("outputX", 200);
			cropIntent.putExtra("outputY", 200);
			cropIntent.putExtra("output", dstUri);
			cropIntent.putExtra("noFaceDetection", true);
			cropIntent.putExtra("return-data", false);
			// If no activity handles the crop action, this throws ActivityNotFoundException, and
			// the catch block falls back to using the uncropped source.
			startActivityForResult(cropIntent, REQUEST_CROP);
		} catch (Exception e) {
			// In this path showLocalPhoto sets avatarBitmap, which TYPE_AVATAR shows on upload
			// success.
			showLocalPhoto(srcFile);
			// A gallery pick has no source file to upload directly
			if (srcFile != null) {
				loadingDialog.showLoading();
				AccountBusiness.getInstance().uploadAvatar(context, srcFile.getAbsolutePath(),
						new UpdateCallback(context, UpdateCallback.TYPE_AVATAR));
			}
		}
	}

	/**
	 * With data == null, it decodes the file the cropper wrote and rewrites it at quality 100 to
	 * photoPath, which is the same file. With extras, it scales the returned "data" bitmap to
	 * 120x120 and saves that instead.
	 */
	private void applyCropResult(Intent data) {
		if (data == null) {
			Bitmap newBitmap = BitmapUtils.decodeUri(context, Uri.fromFile(cropOutputFile));
			if (newBitmap != null) {
				avatarBitmap = newBitmap;
				ImageSaver.saveBitmap(avatarBitmap, new File(photoPath), null, 100);
			}
		} else {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				Bitmap roundBitmap = bundle.getParcelable("data");
				if (roundBitmap != null) {
					avatarBitmap = Bitmap.createScaledBitmap(roundBitmap, 120, 120, true);
					ImageSaver.saveBitmap(avatarBitmap, new File(photoPath), null, 100);
				}
			}
		}
	}

	/**
	 * A null or missing file leaves both avatarBitmap and the view unchanged.
	 */
	private void showLocalPhoto(File photoFile) {
		if (photoFile != null && photoFile.exists()) {
			// This also resets photoPath to the capture path derived from lastPhotoTime. That file
			// is scaled down and recompressed in place before it is decoded for display.
			compressSavedPhoto();
			Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
			avatarBitmap = bitmap;
			avatarView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Tapping boy or girl sets pendingGender to 1 or 2 and dismisses the dialog, and cancel also
	 * dismisses it. The dismiss listener sends a request only when the choice differs. Example:
	 * gender 1 and the user taps girl, so pendingGender becomes 2, 1 != 2, and setSex(2) is sent.
	 * Tapping boy instead sends nothing.
	 */
	public void showSexDialog() {		
		final CenterDialog dialog = new CenterDialog.Builder(this).create();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.usermanager_data_sex_dialog_item, null);
		ImageView boy = (ImageView) view.findViewById(R.id.boy_img);
		ImageView girl = (ImageView) view.findViewById(R.id.girl_img);
		// In night mode both icons are tinted with the common image background color.
		if (ThemeUtils.isNightMode()) {
			boy.setColorFilter(getResources().getColor(R.color.common_image_background));
			girl.setColorFilter(getResources().getColor(R.color.common_image_background));
		}
		dialog.setView(view);
		dialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		RelativeLayout boyLayout = (RelativeLayout) view.findViewById(R.id.boy);
		RelativeLayout girlLayout = (RelativeLayout) view.findViewById(R.id.girl);
		boyLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StatAnalytics.onEvent(context, 100305, "100305", 0, 100305, "100305", 0, AppConstants.STAT_PARAM, null);
				pendingGender = 1;
				dialog.dismiss();
			};
		});
		girlLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StatAnalytics.onEvent(context, 100306, "100306", 0, 100306, "100306", 0, AppConstants.STAT_PARAM, null);
				pendingGender = 2;
				dialog.dismiss();	
			};
		});
		sexText = (TextView) findViewById(R.id.sexID);
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (gender != pendingGender) {
					// gender keeps its value until the server answers. onSuccess sets it to the
					// value the server returns, and onFailure resets pendingGender to it.
					loadingDialog.showLoading();
					AccountBusiness.getInstance().setSex(context, pendingGender,
							new UpdateCallback(context, UpdateCallback.TYPE_SEX));
				}
			}
		});
		dialog.show();
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Offers the camera or the gallery. Each option closes the dialog before starting its
	 * activity.
	 */
	public void showHeaderDialog() {
		final CenterDialog dialog = new CenterDialog.Builder(this).create();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.user_header_item, null);
		dialog.setView(view);
		RelativeLayout camaralayout = (RelativeLayout) view.findViewById(R.id.user_header_camaralayout);
		RelativeLayout piclayout = (RelativeLayout) view.findViewById(R.id.user_header_piclayout);

		piclayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				openGallery();
			}
		});

		camaralayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				openCamera();
			}
		});

		dialog.setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Maps 1 to the boy text and 2 to the girl text. Any other value, including the initial -1,
	 * maps to the "unset" text.
	 */
	public String getGender(int gender) {
		String sex = "";
		switch (gender) {
		case 1:
			sex = getString(R.string.user_sex_boy);
			break;
		case 2:
			sex = getString(R.string.user_sex_girl);
			break;
		default:
			sex = getString(R.string.user_unset);
			break;
		}
		return sex;
	}

	/**
	 * The picker returns a content Uri, not a file. photoPath is still set here so that
	 * compressSavedPhoto can rebuild it from lastPhotoTime, and if no picker app exists the catch
	 * block shows a toast.
	 */
	private void openGallery() {
		try {
			// lastPhotoTime is static so compressSavedPhoto can rebuild the same path later from
			// this timestamp.
			UserInfoHelper.lastPhotoTime = System.currentTimeMillis();
			photoPath = UserInfoHelper.tempImagePath(UserInfoHelper.lastPhotoTime);
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_PICK);
		} catch (Exception e) {
			ToastUtils.show(this, R.string.picture_no_installed);
		}
	}

	/**
	 * EXTRA_OUTPUT makes the camera write the full image to photoPath, which is why the
	 * REQUEST_CAMERA branch reads that path and not the returned Intent.
	 */
	private void openCamera() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// lastPhotoTime must be set before tempImagePath uses it, so that compressSavedPhoto
			// later rebuilds the same path.
			UserInfoHelper.lastPhotoTime = System.currentTimeMillis();
			photoPath = UserInfoHelper.tempImagePath(UserInfoHelper.lastPhotoTime);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (Exception e) {
			ToastUtils.show(this, R.string.camara_no_installed);
		}
	}

	/**
	 * Rebuilds the capture path from the static lastPhotoTime, scales the image to 120x120 and
	 * overwrites the file at JPEG quality 75. It does nothing if the file is missing or cannot be
	 * decoded.
	 */
	private void compressSavedPhoto() {
		photoPath = UserInfoHelper.tempImagePath(UserInfoHelper.lastPhotoTime);
		File photoFile = new File(photoPath);
		if (photoFile != null && photoFile.exists()) {
			Bitmap bitmap = ImageSaver.decodeScaled(photoPath, 120, 120);
			if (bitmap != null) {
				ImageSaver.saveBitmap(bitmap, photoFile, null, 75);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismissLoading();
		}
		removeEvent();
		super.onDestroy();
	}

	/**
	 * onActivityResult has no branch for this code; a login's outcome reaches this screen through
	 * the ACCOUNT_LOGIN_SUCCESS event.
	 */
	private static final int REQUEST_LOGIN = 1000;

	public void gotoLogin() {
		Intent intent = new Intent(context, UserLoginActivity.class);
		startActivityForResult(intent, REQUEST_LOGIN);
	}

	/**
	 * When signed in, passes the account name and the hasPws flag. Otherwise the reset screen
	 * starts with no extras.
	 */
	public void gotoResetPassword() {
		Intent intent = new Intent(context, ResetPasswardActivity.class);
		if (CurrentAccount.getAccount() != null) {
			intent.putExtra("account", CurrentAccount.getAccount().account);
			intent.putExtra("haspwd", CurrentAccount.getAccount().hasPws);

		}
		startActivity(intent);
	}

	/**
	 * The input blocks emoji and caps entry at 8 characters. A longer stored nickname is cut to 7
	 * characters plus an ellipsis, and the field itself is updated to that shortened text.
	 * Example: "abcdefghij" becomes "abcdefg…", which is 8 characters and still fits the
	 * LengthFilter.
	 */
	public void showNicknameDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.update_name_item, null);

		CenterDialog.Builder builder = new CenterDialog.Builder(this);
		builder.setTitle(R.string.user_nickname_edit);
		final EditText nicknameEdit = (EditText) view.findViewById(R.id.edit_name);
		nicknameEdit.setFilters(new InputFilter[]{ new EmojiInputFilter(),new InputFilter.LengthFilter(8)});
		nicknameEdit.setHint(R.string.user_nickname_tip);
		if(nickname != null){
		if (nickname.length()>8) {
		    nickname = nickname.substring(0, 7)+"…";
		    nicknameEdit.setText(nickname);
			nicknameEdit.setSelection(nickname.length());
		}else {
			nicknameEdit.setText(nickname);
			nicknameEdit.setSelection(nickname.length());
		}
		}
		builder.setContentView(view);
		builder.setPositiveButton(R.string.common_btn_confirm, new DialogInterface.OnClickListener() {
			private String newNickname = "";

			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				if (nicknameEdit != null) {
					newNickname = nicknameEdit.getText().toString().trim();
					// An empty or all-space entry returns before dismiss(), so this listener does
					// not close the dialog in that case.
					if (StringUtils.isEmpty(newNickname)) {
						ToastUtils.show(context, R.string.user_nickname_null);
						return;
					}
					loadingDialog.showLoading();
					// The nickname shown on screen changes only in onSuccess, using the name the
					// server returns.
					AccountBusiness.getInstance().modifyNickname(context, newNickname, new UpdateCallback(context, UpdateCallback.TYPE_NICKNAME));
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
            	dialog.dismiss();
            }
        });

		final CenterDialog dialog = builder.create();
		
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}
		});
		
	}

	/**
	 * Checks the typed address with UserInfoHelper.isValidEmail and sends it with sendEmail. The
	 * TYPE_EMAIL success branch only shows the server's message, so the email field and its row
	 * are not updated here.
	 */
	public void showEmailDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.forget_password_item, null);
		CenterDialog.Builder builder = new CenterDialog.Builder(this);
		builder.setTitle(R.string.user_email);
		final EditText emailEdit = (EditText) view.findViewById(R.id.email);
		emailEdit.setHint(R.string.usergrade_edit_imput_email);
		builder.setContentView(view);
		// Unlike the nickname dialog, this button closes the dialog whatever was typed.
		builder.setPositiveButton(R.string.common_btn_confirm, new DialogInterface.OnClickListener() {
			private String newEmail = "";
			public void onClick(DialogInterface dialog, int arg1) {
				if (emailEdit != null) {					
					newEmail = emailEdit.getText().toString().trim();
					if (StringUtils.isEmpty(newEmail)) {
						ToastUtils.show(context, R.string.email_is_null);
					} else if (!UserInfoHelper.isValidEmail(newEmail)) {
						ToastUtils.show(context, R.string.email_format_error);
					} else {
						loadingDialog.showLoading();
						AccountBusiness.getInstance().sendEmail(context, newEmail, new UpdateCallback(context, UpdateCallback.TYPE_EMAIL));
					}
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
            	dialog.dismiss();
            }
        });
		final CenterDialog dialog = builder.create();
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (emailEdit != null) {
				}
			}
		});
	}

	/**
	 * Pulls fresh values from CurrentAccount and rebinds every view, for use after the signed-in
	 * account changes.
	 */
	public void reloadUserInfo() {
		loadUserInfo();
		initViews();
	}

	/**
	 * Must stay paired with removeEvent, which onDestroy calls.
	 */
	public void addEvent() {
		EventBus.register(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.register(EventType.ACCOUNT_MOBILE_BOUND, this);
		EventBus.register(EventType.WXIN_ACCOUNT_INFO, this);
		EventBus.register(EventType.ACCOUNT_USERINFO_UPDATE, this);
	}

	public void removeEvent() {
		EventBus.unregister(EventType.ACCOUNT_LOGIN_SUCCESS, this);
		EventBus.unregister(EventType.ACCOUNT_MOBILE_BOUND, this);
		EventBus.unregister(EventType.WXIN_ACCOUNT_INFO, this);
		EventBus.unregister(EventType.ACCOUNT_USERINFO_UPDATE, this);
	}

	/**
	 * Login success reloads every field and marks the result as changed. A phone binding refreshes
	 * only the phone row, the Weixin info event shows or hides loading according to "showDialog",
	 * and a user-info update refreshes the wxName row only when "isWxinName" is true.
	 */
	public void onEvent(EventType eventType, Intent intent) {
		if (eventType == EventType.ACCOUNT_LOGIN_SUCCESS) {
			reloadUserInfo();
			userInfoChanged = true;
		} else if (eventType == EventType.ACCOUNT_MOBILE_BOUND) {
			if (CurrentAccount.getAccount() != null) {
				// mobile is not passed through nullToEmpty here. TextUtils.isEmpty in
				// refreshPhoneText treats null as empty, so a null mobile shows the "unbound"
				// text.
				phone = CurrentAccount.getAccount().mobile;
				refreshPhoneText();
			}
		} else if (eventType == EventType.WXIN_ACCOUNT_INFO) {
			if (intent != null && loadingDialog != null) {
				if (intent.getBooleanExtra("showDialog", false)) {
					loadingDialog.showLoading();
				} else {
					loadingDialog.dismissLoading();
				}
			}
		} else if (eventType == EventType.ACCOUNT_USERINFO_UPDATE) {
			if (intent != null) {
				if (intent.getBooleanExtra("isWxinName", false)) {
					if (CurrentAccount.getAccount() != null) {
						wxName = StringUtils.nullToEmpty(CurrentAccount.getAccount().wx);
						wxNameText.setText(wxName);
					}
				}
			}
		}
	}


	/**
	 * Called only from onFailure. It removes both the camera capture and the crop output, if
	 * either exists.
	 */
	private void deleteTempFiles() {
		if (captureFile != null && captureFile.exists()) {
			StorageUtils.deleteFile(captureFile.getAbsolutePath());
		}
		if (cropOutputFile != null && cropOutputFile.exists()) {
			StorageUtils.deleteFile(cropOutputFile.getAbsolutePath());
		}
	}

	/**
	 * One instance is made per request, and requestType decides which requestor subclass onSuccess
	 * casts to. Its gender, avatarUrl and nickname fields hide the activity's fields of the same
	 * names. Each success sets only the fields for its own type, so the others reach
	 * updateUserInfo as 0 or null.
	 */
	class UpdateCallback implements Requestor.RequestCallback {
		public final static int TYPE_NICKNAME = 1;
		public final static int TYPE_SEX = 2;
		public final static int TYPE_EMAIL = 3;
		public final static int TYPE_AVATAR = 5;
		private int requestType = 0;
		private int gender = 0;
		private String avatarUrl;
		private String nickname;
		private String extra;
		private Context context;

		public UpdateCallback(Context context, int type) {
			this.context = context;
			this.requestType = type;
		}

		@Override
		public void onSuccess(Requestor requestor, String errorMsg) {
			if (captureFile != null && captureFile.exists()) {
				StorageUtils.deleteFile(captureFile.getAbsolutePath());
			}
			loadingDialog.dismissLoading();
			switch (requestType) {
			case TYPE_NICKNAME:
				if (requestor != null) {
					ModifyNickRequestor request = (ModifyNickRequestor) requestor;
					nickname = request.getNickName();
					nicknameText.setText(nickname);
					UserInforActivity.this.nickname = nickname;
					if (!StringUtils.isEmpty(errorMsg)){
						ToastUtils.show(context, errorMsg);
					}
						
				}
				break;
			case TYPE_SEX:
				if (requestor != null) {
					SetSexRequestor request = (SetSexRequestor) requestor;
					// Writes the server's value into this callback, gender and pendingGender
					// together, so that a later sex-dialog dismiss sees no difference. Values
					// other than 1 or 2 leave sexText unchanged.
					gender = UserInforActivity.this.gender = UserInforActivity.this.pendingGender = request.getSex();	
					if (gender == 1) {
						sexText.setText(R.string.user_sex_boy);
					} else if (gender == 2) {
						sexText.setText(R.string.user_sex_girl);
					}
					if (!StringUtils.isEmpty(errorMsg)){
						ToastUtils.show(context, errorMsg);
					}
				}
				break;
			case TYPE_EMAIL:
				if (requestor != null) {
					if (!StringUtils.isEmpty(errorMsg))
						ToastUtils.show(context, errorMsg);
				}
				break;
			case TYPE_AVATAR:
				if (requestor != null) {
					AvatarUploadRequestor request = (AvatarUploadRequestor) requestor;
					avatarUrl = request.getAvatarUrl();
					UserInforActivity.this.avatarUrl = avatarUrl;
					avatarView.setAdjustViewBounds(true);
					avatarView.setImageBitmap(avatarBitmap);	
					if(!StringUtils.isEmpty(errorMsg)){
						ToastUtils.show(context, errorMsg);
					}
				}
				break;
			}
			// Only the TYPE_AVATAR branch assigns avatarUrl, so only an avatar success copies a
			// URL into the current account's headUrl.
			if (avatarUrl != null && CurrentAccount.getAccount() != null)
				CurrentAccount.getAccount().headUrl = avatarUrl;
			// email here is the activity's field, because this class declares no field of that
			// name.
			AccountBusiness.getInstance().updateUserInfo(email, null, gender, nickname);
		}

		@Override
		public void onFailure(Requestor requestor, int errorCode, String errorMsg) {
			loadingDialog.dismissLoading();
			if (requestType == TYPE_SEX) {
				UserInforActivity.this.pendingGender = UserInforActivity.this.gender;
			}
			deleteTempFiles();
			if (!StringUtils.isEmpty(errorMsg))
				ToastUtils.show(context, errorMsg);
			AccountBusiness.getInstance().handleError(context, errorCode);
		}
	}

	/**
	 * A phone value that passes isPhoneNumber goes straight to login. Otherwise a dialog first
	 * offers to bind a phone or to log in another way.
	 */
	public void switchAccount() {
		if (UserInfoHelper.isPhoneNumber(phone)) {
			gotoLogin();
		} else {
			showSwitchAccountDialog();
		}
	}

	/**
	 * The positive button leads to phone binding and the negative button to login; each closes the
	 * dialog first.
	 */
	public void showSwitchAccountDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = View.inflate(this, R.layout.user_switch_dialog_layout,
				null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		CenterDialog.Builder builder = new CenterDialog.Builder(this);
		builder.setTitle(R.string.user_switch_account);
		builder.setContentView(view);
		builder.setPositiveButton(R.string.user_switch_nowbound, new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int arg1) { 
						Analytics.onEvent(context, "100312"); // 现在绑定
						StatAnalytics.onEvent(context, 100312, "100312", 0, 100312, "100312", 0, AppConstants.STAT_PARAM, null);
						dialog.dismiss();
						gotoPhoneBinding();
					} 
				});
		builder.setNegativeButton(R.string.user_switch_login, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						Analytics.onEvent(context, "100313"); // 其他方式登录
						StatAnalytics.onEvent(context, 100313, "100313", 0, 100313, "100313", 0, AppConstants.STAT_PARAM, null);
						dialog.dismiss();
						gotoLogin();
					}
		});
		CenterDialog dialog = builder.create();
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * Without an account it goes to login. A phone value that passes isPhoneNumber opens the
	 * switch screen with that phone as an extra, and any other value opens the bind screen.
	 */
	public void gotoPhoneBinding() {
		if (CurrentAccount.getAccount() != null) {
			Intent intent = null;
			if (UserInfoHelper.isPhoneNumber(phone)) {
				intent = new Intent(context, PhoneSwitchActivity.class);
				intent.putExtra("phone", phone);
			} else {
				intent = new Intent(context, PhoneBoundActivity.class);
			}
			startActivity(intent);
		} else {
			gotoLogin();
		}
	}

	/**
	 * Rejects any inserted text containing a character in the ranges of emojiPattern.
	 */
	class EmojiInputFilter implements InputFilter{
		private Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
				Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if (emojiPattern.matcher(source).find()){
				ToastUtils.show(context, R.string.joke_no_emoji);
				return "";
			}			
			return source;
		}
		
	}
}
