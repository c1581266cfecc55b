/*
 * Pages through a list of images in a LazyViewPager, shows "n/total" and saves the current page to
 * DCIM/Camera. The intent supplies the URL list, a parallel list of type strings, the URL to open
 * first and the EDIT_JOKE flag. loadIntentData reads these, and initViews builds a
 * PageImageAdapter on the same lists and moves to the start page. addEvent registers for
 * EXIT_PAGEIMAGE_ACTIVITY, which the adapter's pages fire on tap to close the screen.
 * currentIndex, kept current by the page listener, picks the URL and type that a save uses.
 */
package com.solrovia.commonlib.ui.photoview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.LazyViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.NobackActivity;
import com.solrovia.commonlib.ui.CustomPagerAdapter;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//多张图片页面
public class PageImageActivity extends NobackActivity implements
        View.OnClickListener, EventListener {

    public static final String IMG_URL_KEY = "IMG_URL";
    public static final String IMG_LIST_KEY = "IMG_LIST";
    public static final String IMG_TYPE_LIST_KEY = "IMG_TYPE_LIST";
    public static final String EDIT_JOKE_KEY = "EDIT_JOKE";

    private LazyViewPager viewPager;
    private PageImageAdapter adapter;

    private TextView pageNumText;
    private ImageView downloadButton;
    private String savePath;

    private ArrayList<String> imageUrls;
    private ArrayList<String> imageTypes;
    private Context context;
    private String initialUrl;
    /**
     * Index into imageUrls and imageTypes of the page on screen; it is set from the initial URL
     * and then by onPageSelected.
     */
    private int currentIndex = 0;
    private boolean canDownload = true;
    private boolean editJoke;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.page_image_view_layout);

        loadIntentData();
        initViews();
        addEvent();
    }

    private void initViews() {
        pageNumText = (TextView) findViewById(R.id.page_num);
        downloadButton = (ImageView) findViewById(R.id.pic_download);
        downloadButton.setOnClickListener(this);
        // In edit mode the save button is removed from the layout, and the adapter decodes each
        // entry as a file path.
        if (editJoke) {
            downloadButton.setVisibility(View.GONE);
        }
        viewPager = (LazyViewPager) findViewById(R.id.viewpager);
        adapter = new PageImageAdapter(this, imageUrls, imageTypes, editJoke);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updatePageNumber();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

        // Jumps to the start page before the first label update. The explicit update is needed
        // because selecting the page already shown raises no onPageSelected, which would leave the
        // label unset.
        viewPager.setCurrentItem(currentIndex);
        updatePageNumber();
    }

    private void loadIntentData() {
        savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        try {
            initialUrl = getIntent().getStringExtra(IMG_URL_KEY);
            imageUrls = getIntent().getStringArrayListExtra(IMG_LIST_KEY);
            imageTypes = getIntent().getStringArrayListExtra(IMG_TYPE_LIST_KEY);
            editJoke = false;
            editJoke = getIntent().getBooleanExtra(EDIT_JOKE_KEY, false);
            // finish() only schedules closing, so onCreate still runs initViews and addEvent; the
            // adapter reports a count of 0 for a null list.
            if (imageUrls == null || imageUrls.size() == 0) {
                finish();
            }

            setCurrentIndexByUrl(initialUrl);
        } catch (Exception e) {
            // An exception while reading the extras is printed, and the fields keep whatever was
            // set before it.
            e.printStackTrace();
        }

    }

    private void updatePageNumber() {
        if (imageUrls != null) {
            // Shows a 1-based position: currentIndex 2 with five URLs gives "3/5".
            String index = (currentIndex + 1) + "/";
            String pageText = index + imageUrls.size();
            pageNumText.setText(pageText);
        }
    }

    @Override
    public void onClick(View v) {
        // Both lists are read before the id check, so imageTypes must hold an entry for every
        // index of imageUrls.
        String imageUrl = imageUrls.get(currentIndex);
        String imageType = imageTypes.get(currentIndex);
        if (v.getId() == R.id.pic_download) {
            if (!canDownload) {
                return;
            }
            // The type string picks the extension: "gif" saves as .gif, and anything else,
            // including null, saves as .jpg.
            if (canDownload && "gif".equals(imageType)) {

                savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".gif";
            } else if (canDownload) {
                savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + System.currentTimeMillis() + ".jpg";
            }
            canDownload = false;
            RequestParams params = new RequestParams(imageUrl);
            params.setSaveFilePath(savePath);
            params.setCancelFast(true);
            params.setConnectTimeout(30 * 1000);
            // The callback gets this page's URL, not the field, so later swipes do not change what
            // is saved.
            PageDownloadCallback callback = new PageDownloadCallback(imageUrl);
            x.http().get(params, callback);

        }

    }

    @Override
    protected void onDestroy() {

        // Steps run in this order: cache clear, adapter release, pager cleanup, event unregister,
        // then super. The adapter release empties the URL list this activity shares with it.
        CustomPagerAdapter.clearCache(R.layout.page_image_view_layout);
        if (adapter != null) {
            adapter.release();
            adapter = null;
            System.gc();
        }
        if (viewPager != null) {
            viewPager.removeAllViewsInLayout();
            viewPager = null;
        }
        removeEvent();
        super.onDestroy();
    }


    private void addEvent() {
        // Paired with removeEvent in onDestroy, so a closed activity stops receiving exit events.
        EventBus.register(EventType.EXIT_PAGEIMAGE_ACTIVITY, this);
    }

    private void removeEvent() {
        EventBus.unregister(EventType.EXIT_PAGEIMAGE_ACTIVITY, this);
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        if (type == EventType.EXIT_PAGEIMAGE_ACTIVITY) {
            // Fired by the adapter when a loaded page image is tapped.
            finish();
        }
    }

    /**
     * indexOf compares with equals and returns the first matching position. A null list or a url
     * that is not in the list leaves currentIndex at 0.
     */
    private void setCurrentIndexByUrl(String imgUrl) {
        if (imageUrls != null) {
            int index = imageUrls.indexOf(imgUrl);
            currentIndex = index < 0 ? 0 : index;
        }
    }

    class PageDownloadCallback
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

        private PageDownloadCallback(String url) {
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
            intent.setData(Uri.fromFile(result));
            // The scan broadcast adds the saved file to the gallery.
            context.sendBroadcast(intent);

            Toast.makeText(context, context.getString(R.string.image_download_success), Toast.LENGTH_SHORT).show();
            // Unlocks the save button for the next page.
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
            cancelled = false;
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
        }
    }
}
