/*
 * Shows one animated GIF from the URL in the LOAD_URL extra and lets the user save it to
 * DCIM/Camera. onCreate reads the URL and wires the views in initViews. For a non-blank URL it
 * starts GifLoadTask, which fetches the bytes off the main thread, decodes them into a GifDrawable
 * and swaps the loading frame for the GIF view. The download button starts a separate xUtils
 * request into a timestamped .gif file. The canDownload flag, shared with GifDownloadCallback,
 * lets only one save run at a time until that callback reports success or error. Tapping the
 * all_rec layout closes the screen.
 */
package com.solrovia.commonlib.ui.photoview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.HttpConnectionFactory;
import com.solrovia.commonlib.ui.RotateProgressBar;
import com.solrovia.commonlib.utils.BaseAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GIFViewActivity extends BaseActivity implements View.OnClickListener {

    private GifImageView gifImage;

    public static final String LOAD_URL = "load_url";

    private String url;
    private String savePath;
    private ImageView downloadButton;
    private Context context;
    private RotateProgressBar progressBar;
    private ImageView arrowImage;
    private RelativeLayout allRecLayout;

    private FrameLayout frameLayout;
    private RotateAnimation arrowAnimation;
    /**
     * Gate for the save button: it is cleared when a download starts and set back only in
     * GifDownloadCallback.onSuccess or onError, so taps in between are ignored.
     */
    private boolean canDownload = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.gif_view_layout);
        context = this;
        // The URL stays null when the extra is absent, and the blank check below then starts no
        // load.
        if (getIntent().getStringExtra(LOAD_URL) != null)
            url = getIntent().getStringExtra(LOAD_URL);
        savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

        initViews();

        // isEmpty covers null and ""; the trim check also rejects whitespace-only values, so "  "
        // starts no task.
        if (!TextUtils.isEmpty(url) && !"".equals(url.trim())) {

            new GifLoadTask(this).execute(url);

        }
    }

    private void initViews() {
        gifImage = (GifImageView) findViewById(R.id.gif_img);
        downloadButton = (ImageView) findViewById(R.id.pic_download);


        allRecLayout = ((RelativeLayout) this.findViewById(R.id.all_rec));
        frameLayout=(FrameLayout)findViewById(R.id.framelayout);
        arrowImage = (ImageView) findViewById(R.id.arrowImageView);
        progressBar = (RotateProgressBar) findViewById(R.id.progressBar);

        // Turns the arrow half a turn counter-clockwise about its own centre over 250 ms;
        // fillAfter keeps it at -180 degrees after the animation ends.
        arrowAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setDuration(250);
        arrowAnimation.setFillAfter(true);


        downloadButton.setOnClickListener(this);
        allRecLayout.setOnClickListener(this);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pic_download) {
            if (canDownload) {
                canDownload = false;

                // Each save gets a new file named by the current millisecond count, so repeated
                // saves of the same GIF land in separate files.
                savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".gif";
                RequestParams params = new RequestParams(url);
                params.setSaveFilePath(savePath);
                params.setCancelFast(true);
                // 30 * 1000 = 30000 ms connect timeout.
                params.setConnectTimeout(30 * 1000);

                GifDownloadCallback callback = new GifDownloadCallback(url);
                x.http().get(params, callback);
            }
        } else if (id == R.id.all_rec) {
            finish();
        }

    }

    class GifLoadTask extends BaseAsyncTask<String, Void, GifDrawable> {

        Context context;
        public GifLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground: it shows the loading frame and
            // progress bar and restarts the arrow's rotation while the arrow is hidden.
            arrowImage.clearAnimation();
            frameLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
            arrowImage.startAnimation(arrowAnimation);
            super.onPreExecute();
        }

        @Override
        protected GifDrawable doInBackground(String... params) {
            URL url;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                url = new URL(params[0]);
                connection = HttpConnectionFactory.openConnection(url);
                // A read that stalls past 5000 ms throws an IOException, and the task ends with
                // null.
                connection.setReadTimeout(5000);
                connection.setRequestMethod("GET");
                inputStream = connection.getInputStream();
                byte[] data = readStream(inputStream);

                GifDrawable gifFromStream = new GifDrawable(data);
                return gifFromStream;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(GifDrawable result) {
            // Runs on the main thread and hides the loading UI. A null result from a failed load
            // is still set as the drawable, so the GIF view shows nothing.
            super.onPostExecute(result);
            frameLayout.setVisibility(View.GONE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            gifImage.setVisibility(View.VISIBLE);

            gifImage.setImageDrawable(result);

        }

    }

    class GifDownloadCallback
            implements Cancelable,
            Callback.CommonCallback<File>,
            Callback.ProgressCallback<File> {
        private Cancelable cancelable;
        public static final String CURRENT = "CURRENT";
        public static final String TATOL = "TATOL";
        private boolean cancelled = false;
        private long totalBytes;
        private long loadedBytes;
        private String url;

        private GifDownloadCallback(String url) {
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
            // The scan broadcast makes the saved file visible to gallery apps.
            intent.setData(Uri.fromFile(result));
            context.sendBroadcast(intent);

            Toast.makeText(context, context.getString(R.string.image_download_success), Toast.LENGTH_SHORT).show();
            canDownload = true;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Reads the whole stream into memory in 100-byte chunks and stops at the first read that
     * returns 0 or -1. A 250-byte body is read as 100, 100 and 50, then -1, giving a 250-byte
     * array. The caller owns and closes the stream.
     */
    public static final byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        int len = 0;
        while ((len = inputStream.read(buffer, 0, 100)) > 0) {
            bo.write(buffer, 0, len);
        }
        return bo.toByteArray();

    }
}
