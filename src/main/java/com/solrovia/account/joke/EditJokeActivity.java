/*
 * Screen for writing a new joke or editing an existing one: text of up to 300 characters plus at
 * most one image, sent through AccountBusiness.uploadArticle. The launching intent picks the mode:
 * status 1 starts empty, and any other value fills in the text and, if URLs are given, shows and
 * downloads the first image so it can be sent again. The field imagePath is the shared state: the
 * camera, album, download and delete handlers write it, and submitJoke reads it. While a
 * replacement picker is open, lastImagePath keeps the previous image so that a cancelled pick can
 * restore it. Picked images are written to local files, previewed, and compressed just before
 * upload.
 */
package com.solrovia.account.joke;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.account.util.image.ImageSaver;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.ui.LoadingDialog;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.ui.photoview.PageImageActivity;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.emoji.EmojiEditText;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.BitmapUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 段子编辑页面
 *
 */
public class EditJokeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private EmojiEditText contentEdit;

    private TextView tipText;

    private TextView noticeText;

    private ImageView backView;

    private ImageView jokeImage;

    private TextView titleText;

    private TextView submitText;

    private ImageView deleteImage;

    private ImageView shadeImage;

    private ImageView albumButton, cameraButton;

    /**
     * Starts null and is cleared to an empty string on delete or on a failed download; either one
     * means no image is sent.
     */
    private String imagePath; //当前上传的图片

    /**
     * Read from the "EDIT_JOKE_MESSAGE" intent extra, 0 if absent, and passed both to the notice
     * link handler and to the upload call.
     */
    private int messageType;

    /**
     * Stays 0 for a new joke; for an edit it comes from the "jokeId" extra and also names the
     * downloaded image file.
     */
    private int jokeId;

    /**
     * These two request codes let onActivityResult tell the camera result from the album result,
     * so they must stay distinct.
     */
    private final int REQUEST_CODE_CAMERA = 11;

    private final int REQUEST_CODE_ALBUM = 12;

    private Bitmap previewBitmap;

    /**
     * Bundle key under which imagePath survives activity recreation, for example while the camera
     * app is in front.
     */
    private final String URL_STATE_KEY = "joke_url";

    /**
     * Passed to showSourceDialog to choose which picker opens after the user confirms replacing
     * the image.
     */
    public static final int SOURCE_ALBUM = 1;

    public static final int SOURCE_CAMERA = 2;

    /**
     * Caps the text both through the LengthFilter in initViews and in the remaining-count shown in
     * tipText.
     */
    private final int MAX_LENGTH = 300;

    private Context context;

    /**
     * Built in initData as the camera folder on external storage; downloadImage appends
     * "<jokeId>.jpg" to it.
     */
    private String downloadPath;

    /**
     * Holds the image path from before a replacement pick so that a cancelled camera or album
     * result can put it back; empty means there is nothing to restore.
     */
    private String lastImagePath = "";

    private LoadingDialog loadingDialog;

    /**
     * Set to 1 when adding and 2 when updating; only the update case deletes the local image file
     * after a successful upload.
     */
    private int jokeStatus;

    private StatusBarTint systemBarTint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag and tint need API 19, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            systemBarTint = new StatusBarTint(this);
            systemBarTint.setTintEnabled(true);
        }
        context = this;
        messageType = getIntent().getIntExtra("EDIT_JOKE_MESSAGE", 0);
        setContentView(R.layout.edit_jokes_layout);
        // Restores the image path before initViews and initData run. onRestoreInstanceState sets
        // it again after onCreate, so the saved value wins over anything initData assigns.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(URL_STATE_KEY);
        }
        initViews();
        initData();
        loadingDialog = new LoadingDialog(EditJokeActivity.this);
        // Asks SystemConst to create the joke image folder before any picture is taken or picked.
        SystemConst.mkdirs(SystemConst.JOKE_FILE);
        ActivityHelper.applyTheme(this, true);
    }

    /**
     * Rejects a whole insertion, and shows a toast, when the inserted text contains any character
     * in the pattern's ranges; otherwise it leaves the text unchanged.
     */
    class EmojiInputFilter implements InputFilter {
        private Pattern emoji = Pattern
                .compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE
                                | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showToast(context, R.string.joke_no_emoji);
                // Returning an empty string drops the entire inserted chunk, not just the matching
                // characters.
                return "";
            }
            return source;
        }

    }

    private void initData() {
        downloadPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        Intent intent = this.getIntent();
        // Any status other than 1, including a missing extra that reads as 0, is treated as an
        // update.
        int status = intent.getIntExtra("status", 0);
        if (status == 1) {// add new joke
            jokeId = 0;
            jokeStatus = 1;
            return;
        }
        jokeStatus = 2;
        String content = intent.getStringExtra("content");
        String[] imgUrlArray = intent.getStringArrayExtra("imgUrl");
        jokeId = intent.getIntExtra("jokeId", 0);
        // update joke
        if (!StringUtils.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        if (imgUrlArray == null || imgUrlArray.length == 0) {// no imgurl
            return;
        }
        // Only the first URL in the array is used; any later ones are ignored.
        String imgUrl = imgUrlArray[0];
        jokeImage.setVisibility(View.VISIBLE);
        deleteImage.setVisibility(View.VISIBLE);
        shadeImage.setVisibility(View.VISIBLE);
        // The image is shown from the URL at once, while the download below fetches a local copy
        // that can be uploaded again.
        ImageLoader.getInstance().displayImage(imgUrl, jokeImage);
        downloadImage(imgUrl, jokeId);
    }

    /**
     * Starts an asynchronous xUtils GET that saves the image to downloadPath. It sets imagePath to
     * that file right away, before the download finishes; DownloadCallback clears it again on
     * failure.
     */
    private void downloadImage(String imgUrl, int jokeId) {
        // Example: jokeId 42 turns the camera folder path into ".../DCIM/Camera/42.jpg"; the +=
        // changes the field itself.
        downloadPath += String.valueOf(jokeId) + ".jpg";
        RequestParams entity = new RequestParams(imgUrl);
        entity.setSaveFilePath(downloadPath);
        entity.setCancelFast(true);
        // 30 * 1000 milliseconds gives a 30-second connect timeout.
        entity.setConnectTimeout(30 * 1000);
        DownloadCallback downloadCallback = new DownloadCallback(imgUrl);
        x.http().get(entity, downloadCallback);
        imagePath = downloadPath;
    }

    /**
     * Receives the outcome of the image download; only the success, error and finished callbacks
     * do any work.
     */
    class DownloadCallback implements Callback.Cancelable, Callback.CommonCallback<File>,
            Callback.ProgressCallback<File> {
        /**
         * Set by cancel() and reset in onFinished; cancel also forwards to cancelable when one has
         * been set.
         */
        private boolean cancelled = false;
        private Callback.Cancelable cancelable;
        private String url;
        private long total;
        private long current;
        public static final String TATOL = "TATOL";
        public static final String CURRENT = "CURRENT";

        private DownloadCallback(String url) {
            super();
            this.url = url;
        }

        public void setCancelable(Callback.Cancelable cancelable) {
            this.cancelable = cancelable;
        }

        @Override
        public void cancel() {
            cancelled = true;
            if (cancelable != null)
                cancelable.cancel();
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(File result) {
            // notify the media scanner of the downloaded image
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(Uri.fromFile(result));
            context.sendBroadcast(intentBc);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // the download wrote no image: send none unless another one was picked since
            if (downloadPath.equals(imagePath)) {
                imagePath = "";
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Resets the flag once the request ends, whatever the outcome.
            cancelled = false;
        }

    }

    /**
     * The boolean result of delete is ignored, so a missing file is passed over without notice.
     */
    private void deleteImageFile(String filepath) {
        File imageFile = new File(filepath);
        imageFile.delete();
    }

    /**
     * Sets or clears only the translucent-status bit, leaves the other window flags as they were,
     * and then reapplies the attributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path across recreation so onActivityResult can still find the
        // captured file.
        outState.putString(URL_STATE_KEY, imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString(URL_STATE_KEY);
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back);
        contentEdit = (EmojiEditText) findViewById(R.id.joke_edit_view);
        // LengthFilter truncates input beyond MAX_LENGTH characters; setFilters replaces the
        // filter array on this view.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        tipText = (TextView) findViewById(R.id.joke_tip);
        noticeText = (TextView) findViewById(R.id.notice_joke);
        submitText = (TextView) findViewById(R.id.rightBtn);
        jokeImage = (ImageView) findViewById(R.id.joke_image);
        shadeImage = (ImageView) findViewById(R.id.image_shade);
        deleteImage = (ImageView) findViewById(R.id.delete_pic);
        titleText = (TextView) findViewById(R.id.titleTV);
        albumButton = (ImageView) findViewById(R.id.joke_from_album);
        cameraButton = (ImageView) findViewById(R.id.joke_from_camera);
        // set text view
        titleText.setText(context.getString(R.string.write_joker_title));
        submitText.setText(context.getString(R.string.joker_upload));
        tipText.setText(context.getString(R.string.joker_num_leave, MAX_LENGTH + ""));

        // Lets onTouch decide whether the scrolling parent may take drags away from the text
        // field.
        contentEdit.setOnTouchListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int length = s.length();
                // Example: 280 characters gives 300 - 280 = 20 left.
                int leftNumber = MAX_LENGTH - length;
                tipText.setText(context.getString(R.string.joker_num_leave, leftNumber + ""));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        backView.setOnClickListener(this);
        noticeText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.notice_joke) {
            UserInfoHelper.openUrlWithStats(context, messageType);
        } else if (id == R.id.rightBtn) {
            // Reports the submit tap to both analytics services under the same event id before
            // anything is sent.
            Analytics.onEvent(context, "100502");
            // 数据统计
            StatAnalytics.onEvent(AppContext.AppContext, 100502,
                    "100502", 0, 100502,
                    "100502", 0, AppConstants.statExtra, null);
            // Disabling the button stops a second tap from starting a second upload; submitJoke
            // enables it again on empty text and after the upload succeeds or fails.
            submitText.setClickable(false);
            submitJoke();
        } else if (id == R.id.delete_pic) {
            deleteImage.setVisibility(View.GONE);
            jokeImage.setVisibility(View.GONE);
            shadeImage.setVisibility(View.GONE);
            // An empty path means no image is sent and compressSelectedImage skips compression;
            // the file itself is not deleted.
            imagePath = "";
            lastImagePath = "";
        } else if (id == R.id.joke_from_album) {
            // 相册
            if (jokeImage != null && jokeImage.getVisibility() == View.VISIBLE) {
                // 弹出提示框
                showSourceDialog(this, SOURCE_ALBUM);
            } else {
                openAlbum();
            }

        } else if (id == R.id.joke_from_camera) {
            // 照相
            if (jokeImage != null && jokeImage.getVisibility() == View.VISIBLE) {
                // 弹出提示框
                showSourceDialog(this, SOURCE_CAMERA);
            } else {
                openCamera();
            }
        }
    }

    /**
     * 提交段子
     */
    private void submitJoke() {
        if (contentEdit == null) {
            return;
        }
        // Trimming means text made only of whitespace counts as empty and is refused with a toast.
        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showToast(context, R.string.joke_content_not_null);
            submitText.setClickable(true);
            return;
        }
        content = EmojiUtil.convertEmoji(content);
        loadingDialog.showLoading();
        // Compression runs before the upload call, on whatever file imagePath names; with no image
        // it does nothing.
        compressSelectedImage();
        // imagePath may be empty or null here, meaning the joke is sent without an image.
        AccountBusiness.getInstance().uploadArticle(context, content, imagePath, messageType, jokeId, new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor requestor, String data) {
                // Listeners hear of the sent joke before this screen closes.
                EventBus.fireEvent(EventType.MY_JOKE_SEND_SUCCESS);
                if (!StringUtils.isEmpty(data)) {
                    ToastUtils.showToast(context, data);
                }
                loadingDialog.dismissLoading();
                // In update mode the local image copy is deleted after a successful upload; for a
                // new joke the file is kept.
                if (jokeStatus == 2) { // update
                    if (!StringUtils.isEmpty(imagePath)) {
                        deleteImageFile(imagePath);
                    }
                }
                EditJokeActivity.this.finish();
                submitText.setClickable(true);
            }

            @Override
            public void onFailure(Requestor requestor, int retCode, String desc) {
                if (!StringUtils.isEmpty(desc)) {
                    ToastUtils.showToast(context, desc);
                }
                loadingDialog.dismissLoading();
                submitText.setClickable(true);
            }

        });
    }

    /**
     * 启动相机
     */
    private void openCamera() {
        try {
            // A new timestamped path becomes imagePath before launch, and the camera is told to
            // write there; onActivityResult then checks that the file exists. If no app handles
            // the intent, the exception is caught and a toast is shown.
            UserInfoHelper.lastPhotoTime = System.currentTimeMillis();
            imagePath = UserInfoHelper.jokeImagePath(UserInfoHelper.lastPhotoTime);
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.camara_no_installed);
        }
    }

    /**
     * 跳转相册
     */
    private void openAlbum() {
        try {
            // Opens a picker for images on external media; the chosen image comes back as a
            // content URI in onActivityResult.
            Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
            albumIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(albumIntent, REQUEST_CODE_ALBUM);
        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.picture_no_installed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                File file = new File(imagePath);
                // A RESULT_OK without a file at the path means the camera app wrote nothing.
                if (!file.exists()) {
                    ToastUtils.showToast(context, R.string.user_header_takepic_failure);
                } else {
                    showPreview();
                }
            } else {
                // On cancel, the image saved before the replacement is restored.
                if (!StringUtils.isEmpty(lastImagePath)) {
                    imagePath = lastImagePath;
                }
            }
        } else if (requestCode == REQUEST_CODE_ALBUM) {// 相册图片
            if (resultCode == RESULT_OK) {
                // The album image gets its own timestamped file, because the returned content URI
                // is not a file path that the upload can take.
                UserInfoHelper.lastPhotoTime = System.currentTimeMillis();
                imagePath = UserInfoHelper.jokeImagePath(UserInfoHelper.lastPhotoTime);
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.showToast(context, R.string.user_header_takepic_failure);
                    return;
                }
                if (data != null) {
                    if (data.getData() != null) {
                        ContentResolver resolver = getContentResolver();
                        Uri originalUri = data.getData();        //获得图片的uri
                        try {
                            //将选中的 Bitmap 显示到界面上
                            Bitmap target = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                            if (target == null || StringUtils.isEmpty(imagePath)) {
                                ToastUtils.showToast(context, R.string.user_header_takepic_failure);
                                return;
                            }
                            File imageFile = new File(imagePath);
                            // An existing file at the new path is reused rather than overwritten;
                            // otherwise the bitmap is saved as a JPEG at quality 90.
                            if (!imageFile.exists()) {
                                ImageSaver.saveBitmap(target, imageFile, Bitmap.CompressFormat.JPEG, 90);
                            }
                            showPreview();
                        } catch (IOException e) {
                            ToastUtils.showToast(context, R.string.user_header_takepic_failure);
                        }
                    }
                }
            } else {
                if (!StringUtils.isEmpty(lastImagePath)) {
                    imagePath = lastImagePath;
                }
            }
        }
    }

    /**
     * Does nothing without an image; otherwise it hands the path to UserInfoHelper.compressImage.
     */
    private void compressSelectedImage() {
        if (StringUtils.isEmpty(imagePath)) {
            return;
        }
        UserInfoHelper.compressImage(imagePath);
    }

    private void showPreview() {
        if (StringUtils.isEmpty(imagePath)) {
            return;
        }
        previewBitmap = BitmapUtils.loadBitmap(imagePath, 240);
        // A null result means the file could not be decoded, so the image stays hidden and a toast
        // is shown.
        if (previewBitmap == null) {
            ToastUtils.showToast(context, R.string.user_header_takepic_failure);
            return;
        }
        jokeImage.setVisibility(View.VISIBLE);
        deleteImage.setVisibility(View.VISIBLE);
        shadeImage.setVisibility(View.VISIBLE);
        jokeImage.setImageBitmap(previewBitmap);
        // The listener reads imagePath when tapped, not when set, so it opens whichever image is
        // current at that time.
        jokeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = new ArrayList<String>();
                imageList.add(imagePath);
                Intent intent = new Intent(AppContext.AppContext, PageImageActivity.class);
                intent.putExtra("IMG_URL", imagePath);
                intent.putExtra("EDIT_JOKE", true);
                intent.putStringArrayListExtra("IMG_LIST", imageList);
                intent.setPackage(AppContext.AppContext.getPackageName());
                // The activity is started from the application context rather than this activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.AppContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a confirm dialog, themed for night or day mode, that asks whether to replace the
     * current image; only the positive button opens the picker chosen by source.
     */
    private void showSourceDialog(Activity activity, final int source) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = null;
        CenterDialog confirmDialog = null;
        if (ThemeUtils.isNightMode()) {
            view = inflater.inflate(R.layout.night_push_dialog, null);
            confirmDialog = new CenterDialog(activity, R.layout.custom_night_center_dialog);
        } else {
            view = inflater.inflate(R.layout.push_dialog, null);
            confirmDialog = new CenterDialog(activity, R.layout.custom_center_dialog);
        }
        confirmDialog.setTitle(null);
        TextView text = (TextView) view.findViewById(R.id.news_content);
        text.setText(context.getString(R.string.joke_pic_replace));
        confirmDialog.setView(view);
        confirmDialog.setPositiveButton(activity.getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!StringUtils.isEmpty(imagePath)) {
                    // keep the old image in case picking is cancelled
                    lastImagePath = imagePath;
                }
                // Any value other than SOURCE_ALBUM opens the camera.
                if (source == SOURCE_ALBUM) {
                    openAlbum();
                } else {
                    openCamera();
                }

                dialog.dismiss();
            }
        });
        confirmDialog.setNegativeButton(activity.getString(R.string.cancel_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text field holds more than fits, the parent is told not to intercept touches,
        // so drags scroll the text; the request is lifted on ACTION_UP. Returning false leaves the
        // event to the EditText's own handling.
        if (v.getId() == R.id.joke_edit_view) {
            /*
             * 打开或者关闭对 ScrollView 拦截事件的能力
             */
            if (isTextScrollable(contentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 判断内容是否超出显示的TextView的区域
     */
    private boolean isTextScrollable(EditText editText) {
        // Compares the full text layout height with the view's inner height, which is its height
        // minus the compound top and bottom padding.
        return isScrollable(editText.getScrollY(), editText.getLayout()
                .getHeight(), editText.getHeight()
                - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
    }

    private boolean isScrollable(int currentScrolly, int height,
                                 int positionedTextViewHeight) {
        // Example: layout 500 and inner height 300 give 200; at scrollY 0 the test 0 < 199 holds,
        // so the text is scrollable. Equal heights give 0 and false. A shorter layout, such as 200
        // against 300, gives -100, and both tests fail at scrollY 0.
        int maxDiffHeight = height - positionedTextViewHeight;
        if (maxDiffHeight == 0)
            return false;
        if (currentScrolly > 0 || currentScrolly < maxDiffHeight - 1) {
            return true;
        }
        return false;
    }

}
