/*
 * Shows one still image from the LOAD_URL extra and lets the user save it as a .jpg in
 * DCIM/Camera. onCreate first puts the photo_bg placeholder in the view. It then hands a non-blank
 * URL to Universal Image Loader and attaches a PhotoAttacher whose tap listener closes the screen.
 * The download button starts an xUtils GET into a timestamped file. ImageDownloadCallback reports
 * the result with a toast, asks the media scanner to index the file and sets canDownload back to
 * true so the next save can begin.
 */
package com.solrovia.commonlib.ui.photoview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.R;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.photoview.listener.OnPhotoTapListener;

import java.io.File;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//单张图片页面
public class ImageViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String LOAD_URL = "load_url";

    private String url;
    private String savePath;
    private ImageView downloadButton;
    private Context context;
    private PhotoAttacher photoViewAttacher;


    private boolean canDownload = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.image_view_layout);
        context = this;
        if (getIntent().getStringExtra(LOAD_URL) != null)
            url = getIntent().getStringExtra(LOAD_URL);
        savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

        ImageView mImageView = (ImageView) findViewById(R.id.iv_photo);
        // The placeholder is set first so the view is not blank while the loader fetches, and it
        // stays when the URL is blank.
        mImageView.setImageResource(R.drawable.photo_bg);
        if (!TextUtils.isEmpty(url) && !"".equals(url.trim())) {
            ImageLoader.getInstance().displayImage(url, mImageView);
        }
        downloadButton = (ImageView) findViewById(R.id.pic_download);
        downloadButton.setOnClickListener(this);
        // A tap on the photo and a tap outside it both end the activity.
        photoViewAttacher = new PhotoAttacher(context, mImageView);
        photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ImageViewActivity.this.finish();
            }

            @Override
            public void onOutsidePhotoTap() {
                ImageViewActivity.this.finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_download) {
            // canDownload is cleared here and restored only in the callback's onSuccess or
            // onError, so repeated taps during a save start no second request.
            if (canDownload) {
                canDownload = false;
                // A millisecond timestamp gives each saved file a distinct name.
                savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".jpg";
                RequestParams params = new RequestParams(url);
                params.setSaveFilePath(savePath);
                params.setCancelFast(true);
                params.setConnectTimeout(30 * 1000);
                // The callback reaches the outer context and canDownload, so it must report back
                // before another save is allowed.
                ImageDownloadCallback callback = new ImageDownloadCallback(url);
                x.http().get(params, callback);
            }
        }

    }


    class ImageDownloadCallback
            implements Cancelable,
            CommonCallback<File>,
            ProgressCallback<File> {
        private Cancelable cancelable;
        public static final String CURRENT = "CURRENT";
        public static final String TATOL = "TATOL";
        private boolean cancelled = false;
        private long totalBytes;
        private long loadedBytes;
        private String url;

        private ImageDownloadCallback(String url) {
            this.url = url;
        }

        public void setCancelable(Cancelable cancelable) {
            this.cancelable = cancelable;
        }

        //取消下载
        @Override
        public void cancel() {
            cancelled = true;
            if (cancelable != null) {
                cancelable.cancel();
            }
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
        public void onSuccess(File result) {
            //扫描文件
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Broadcasting the file URI lets the media scanner add the saved image to the gallery.
            intent.setData(Uri.fromFile(result));
            context.sendBroadcast(intent);

            Toast.makeText(context, context.getString(R.string.image_download_success), Toast.LENGTH_SHORT).show();
            canDownload = true;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failed save shows a toast and unlocks the button so the user can retry.
            Toast.makeText(context, context.getString(R.string.connect_wif_network_error), Toast.LENGTH_SHORT).show();
            canDownload = true;
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Clears the cancel mark once the request has ended.
            cancelled = false;
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
    }


}
