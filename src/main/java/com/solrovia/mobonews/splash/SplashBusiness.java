/*
 * Runs the splash screen: it chooses between a cached server splash image and a requested ad, runs
 * a short countdown, and signals once that the main screen should load. Inside a stored time
 * window loadSplash shows the cached SplashBean image; outside it, a feed ad is requested and
 * shown through SplashAdManager. At most once every freq days, it also fetches the splash list,
 * stores the window of the last item, caches that item and downloads its image for later launches.
 * Every path ends in finishSplash, which posts MSG_LOAD_MAIN once to the handler that calls
 * LoadMainCallback.
 */
package com.solrovia.mobonews.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ralmetix.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.bean.SplashBean;
import com.solrovia.monetize.ad.AdBean;
import com.solrovia.monetize.ad.AdEventReporter;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.adrequest.AdRequest;
import com.solrovia.monetize.adrequest.AdRequestManager;
import com.solrovia.monetize.adview.SplashAdManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashBusiness implements View.OnClickListener {

    private static final String TAG = "SplashBusiness";

    /**
     * Base unit of the countdown: the timer runs 3 × 1000 + 500 ms and ticks every 1000 ms.
     */
    public static final int DEFAULT_DELAY = 1000;

    private static final int MSG_LOAD_MAIN = 200;

    private Context context;

    private ImageView splashImage;
    private ImageView defaultImage;
    private Button countdownButton;
    private ViewGroup adContainer;

    private ContextHelper cache;

    private SplashBean currentAd;
    /**
     * Cleared and refilled on each successful list response; only its last entry is ever used.
     */
    List<SplashBean> splashList = new ArrayList<SplashBean>();

    /**
     * Stays true until the first finishSplash call, which flips it to false so that later calls do
     * nothing and the main screen loads once.
     */
    private boolean notified = true;

    private LoadMainCallback loadMainCallback;

    /**
     * Set only when a clicked splash has no detail URL but a nonzero placeId; callers read it
     * through getPlaceId.
     */
    private int placeId = 0;

    /**
     *
     * 请求闪屏数据的回调
     *
     */
    Requestor.RequestCallback requestCallback = new Requestor.RequestCallback() {
        @Override
        public void onSuccess(final Requestor requestor, String result) {
            // The request time is stamped before parsing, so even a response whose JSON fails to
            // parse counts as a request and starts a new wait for loadSplash.
            if(requestor != null && requestor instanceof SplashRequest){
                splashList.clear();
                PreferenceUtils.putLong(context, "daylaunched_splash", System.currentTimeMillis());
                JSONObject jsonObject = ((SplashRequest) requestor).getResponse();

                try {
                    JSONArray array = jsonObject.getJSONArray("items");

                    for (int i = 0; i< array.length(); i++){
                        SplashBean bean = new SplashBean();
                        bean.parseFromJson(array.getJSONObject(i));
                        splashList.add(bean);
                    }
                    if(splashList == null || splashList.isEmpty()){
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    // The last item's window is stored even when the current time falls outside
                    // it; until that window opens, loadSplash requests an ad instead.
                    final SplashBean splashBean = splashList.get((splashList.size() -1 )); //拿最后一个闪屏进行展示。
                    PreferenceUtils.putLong(context, "SPLASH_BEGIN_TIME", splashBean.beginTime);
                    PreferenceUtils.putLong(context, "SPLASH_END_TIME", splashBean.endTime);
                    // Stored times are seconds, multiplied by 1000 to compare with milliseconds.
                    // The start is inclusive and the end exclusive, so for begintime 1000 the
                    // window opens at 1,000,000 ms.
                    if(currentTime >= splashBean.beginTime*1000 && currentTime < splashBean.endTime*1000 ){
                        // The bean is saved under the same key loadSplash reads. Its image goes to
                        // the cache path that showSplash checks before falling back to the URL.
                        cache.saveObject("/SplashBean/",splashBean);
                        BaseAsyncTask<String, Integer, String> task = new BaseAsyncTask<String, Integer, String>() {
                            @Override
                            protected String doInBackground(String... params) {
                                try {
                                    File image = new File(DownloadFiles.getCachePath(splashBean.imgUrl));
                                    if(!image.getParentFile().exists()){
                                        image.getParentFile().mkdirs();
                                    }
                                    // The image is fetched only when no file exists yet at its
                                    // cache path, so each URL is kept after its first good download.
                                    if(!image.exists()){
                                        // createNewFile leaves an empty placeholder. The finally
                                        // block deletes it when the download throws or writes zero
                                        // bytes, so the exists check does not later skip a broken
                                        // file.
                                        image.createNewFile();
                                        boolean done = false;
                                        try {
                                            FileUtils.download(splashBean.imgUrl,DownloadFiles.getCachePath(splashBean.imgUrl));
                                            done = image.length() > 0;
                                        } finally {
                                            if (!done) {
                                                image.delete();
                                            }
                                        }
                                    }
                                }catch (IOException e){
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        };
                        task.execute();
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(Requestor arg0, int arg1, String arg2) {
            // A failed list request leaves the current splash running. A successful one only
            // updates the cache for later launches and never changes what is shown now.
        }
    };

    /**
     * Loads the main screen only if a callback is set and the context is an Activity that is not
     * finishing; the cast requires context to be an Activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_MAIN:
                    if (loadMainCallback != null && context != null
                            && !((Activity) context).isFinishing()) {
                        loadMainCallback.directLoadMain();
                    }
                    break;
            }
        }
    };

    ImageLoadingListener imageLoadListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                      FailReason failReason) {
            // A failed or cancelled image load ends the splash at once instead of waiting for the
            // countdown.
            finishSplash();
        }

        @Override
        public void onLoadingComplete(final String imageUri, View view,
                      final Bitmap loadedImage) {
            try {
                Handler handler = new Handler();
                // The countdown, the click listener and the swap away from the default image all
                // start only after an image has loaded, so a slow load keeps the default image on
                // screen.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.start();
                        splashImage.setOnClickListener(SplashBusiness.this);
                        showImage(true);
                        if(currentAd !=null){
                            // 图片加载成功后缓存到本地
                            File file = new File(DownloadFiles.getCachePath(currentAd.imgUrl));
                            // Saves the bitmap through ContextHelper under the image cache path
                            // only when no file exists there yet, which is the case when the image
                            // came from the network URL.
                            if(!file.exists()){
                                cache.saveObject(DownloadFiles.getCachePath(currentAd.imgUrl),loadedImage);
                            }
                        }


                    }
                });
            } catch (Exception e) {
                finishSplash();
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            finishSplash();
        }
    };

    /**
     * With 3500 ms in total and 1000 ms ticks, integer division gives displayed values of 3, 2 and
     * 1; the extra 500 ms keeps the first tick at 3.
     */
    CountDownTimer countDownTimer = new CountDownTimer(DEFAULT_DELAY * 3 + 500,
            DEFAULT_DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownButton.setText(context.getString(R.string.countdown_3,
                    String.valueOf(millisUntilFinished / DEFAULT_DELAY)));

            // The countdown button stays hidden until the first tick, or until an ad loads.
            if (countdownButton.getVisibility() != View.VISIBLE) {
                countdownButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            finishSplash();
        }
    };

    public SplashBusiness(Context context, ImageView image,
                          ImageView defaultImage, ViewGroup adContainer,
                          Button countdownButton) {
        this.context = context;
        this.splashImage = image;
        this.defaultImage = defaultImage;
        this.countdownButton = countdownButton;
        this.adContainer = adContainer;
        // The countdown button is wired now. The splash image gets its click listener only after
        // its image loads.
        countdownButton.setOnClickListener(this);
        cache = new ContextHelper(this.context);
    }

    /**
     * 展示闪屏的逻辑
     */
    public void loadSplash() {
        long begin = PreferenceUtils.getLong(context, "SPLASH_BEGIN_TIME",0L);
        long end = PreferenceUtils.getLong(context,"SPLASH_END_TIME",0L);
        long currentTime = System.currentTimeMillis();
        // While the window is open, the cached bean is shown. If no bean is cached, or what is
        // cached is no SplashBean, the splash finishes straight away.
        if(currentTime >= begin*1000 && currentTime < end*1000){
            Object splashBean = cache.readObject("/SplashBean/");
            if(splashBean!=null){
                if(splashBean instanceof SplashBean){
                    showSplash((SplashBean)splashBean);
                }else{
                    showSplash(null);
                }
            }else{
                showSplash(null);
            }
        }else{
            requestAd();
        }

        //判断是不是要去请求闪屏数据。
        long lastRequestTime = PreferenceUtils.getLong(context,"daylaunched_splash",0L);
        // Request interval in days from remote config, default 2; a non-numeric value keeps the
        // default. With freq 2 the list is fetched once two days have passed since the last stamp,
        // and a stamp of 0 means the first launch always asks when a network is available.
        String freqValue = CacheCleaner.getValue(1017, null);
        int freq = 2;
        if (freqValue != null) {
            try {
                freq = Integer.parseInt(freqValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if((freq*TimeConstants.ONE_DAY + lastRequestTime) <= System.currentTimeMillis()){
            if(NetworkUtils.isNetworkAvailable(context)){
                requestSplashList();
            }
        }
    }


    public void requestSplashList() {
        SplashRequest splashRequest = new SplashRequest(context);
        splashRequest.execute(requestCallback);
    }

    @Override
    public void onClick(View v) {
        // Skipping calls finishSplash before cancelling the timer; the notified flag still stops
        // the timer's own onFinish from loading twice.
        if (v.getId() == R.id.btn_countdown) {
            finishSplash();
            countDownTimer.cancel();
        } else if (v.getId() == R.id.splash_image_id) {
            handleAdClick(currentAd);
        }
    }

    public interface LoadMainCallback {
        void directLoadMain();
    }

    public void setLoadMainCallback(LoadMainCallback l) {
        loadMainCallback = l;
    }

    /**
     * bean不为空，展示闪屏，为空finishSplash
     */
    public void showSplash(SplashBean adBean) {

        if (adBean != null) {
            File file =new File(DownloadFiles.getCachePath(adBean.imgUrl));
            if(file.exists()){
                ImageLoader.getInstance().displayImage("file://" + DownloadFiles.getCachePath(adBean.imgUrl) , splashImage,imageLoadListener);
            }else{
                ImageLoader.getInstance().displayImage(adBean.imgUrl , splashImage, imageLoadListener);
            }
            currentAd = adBean;
        } else {
            finishSplash();
        }
    }

    public void showImage(boolean isShow) {
        if (isShow) {
            splashImage.setVisibility(View.VISIBLE);
            defaultImage.setVisibility(View.GONE);
        } else {
            splashImage.setVisibility(View.GONE);
            defaultImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the click to both analytics systems, then opens the detail URL in a web view without
     * ending the splash. With no URL but a nonzero placeId, the splash ends and placeId is kept.
     * With neither, only the events are sent.
     */
    private void handleAdClick(SplashBean adBean) {

        Analytics.onEvent(context, "101400");
        StatAnalytics.onEvent(context, 101400,
                "101400", 0, 101400, "101400",
                0, AppConstants.eventParam, null);
        if (!TextUtils.isEmpty(adBean.detailUrl)) {
            Intent intent = new Intent(context,
                    SimpleWebViewActivity.class);
            intent.putExtra("URL", adBean.detailUrl);
            context.startActivity(intent);
        } else if (adBean.placeId != 0) {
            finishSplash();
            countDownTimer.cancel();
            placeId = adBean.placeId;
        }
    }

    /**
     * 结束闪屏页
     */
    public void finishSplash() {
        // Only the first call sends MSG_LOAD_MAIN. The message is queued, so the main screen loads
        // on a later turn of the handler's loop, not inside this call.
        if (handler != null && notified) {
            notified = false;
            handler.sendEmptyMessage(MSG_LOAD_MAIN);
        }
    }

    public int getPlaceId() {
        return placeId;
    }

    /**
     * 请求闪屏
     */
    private void requestAd() {
        // An ad response without an adId, or any failure, goes to showSplash(null), which ends the
        // splash.
        AdRequestManager.getInstance().requestFeedAds(context,
                new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor requestor, String response) {
                        if (requestor instanceof AdRequest) {
                            AdBean adBean = ((AdRequest) requestor)
                                    .getAdData();
                            if (adBean != null && !StringUtils.isEmpty(adBean.adId)) {
                                showAd(adBean.adId, adBean.adShowPlace);
                            } else {
                                showSplash(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Requestor requestor, int errCode,
                                          String errMsg) {
                        showSplash(null);
                    }
                });
    }

    /**
     * 展示广告
     */
    public void showAd(String ad, final int adShowPlaceId) {
        // Both splash images are hidden so only the ad container is visible; SplashAdManager also
        // receives the countdown button.
        splashImage.setVisibility(View.GONE);
        defaultImage.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        final String posId = ad;

        SplashAdManager splashAdManager = new SplashAdManager(context, ad,
                adContainer, countdownButton);

        splashAdManager.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(int adType) {
                // On load, the countdown button is shown and impression events go to both
                // analytics systems and to AdEventReporter, with 4 as the reported type rather
                // than adType.
                countdownButton.setVisibility(View.VISIBLE);
                Analytics.onEvent(context, "200036");
                StatAnalytics.onEvent(context, 200036,
                        "200036", 0, 200036, "200036",
                        0, AppConstants.eventParam, null);
                String pageKey = context.getResources().getString(
                        R.string.ad_showtype_splash);
                AdEventReporter.adEvent(context,
                        pageKey, 4, 2, 0, null);
                StatAnalytics.onAdEvent(context, 200057, "200057", 0, 200057,
                        "200057", 0, AppConstants.eventParam, null, 4, posId, 0, 0, adShowPlaceId);
            }

            @Override
            public void onAdFailed(int adType, int errorCode) {
                Analytics.onEvent(context, String.valueOf(AdEventReporter.EVENT_FAILED));
                StatAnalytics.onAdEvent(context, 200059, "200059", 0, 200059,
                        "200059", 0, AppConstants.eventParam, null, adType, posId, errorCode, 0, adShowPlaceId);
                // Both failure and close end the splash, while clicks only report events.
                finishSplash();
            }

            @Override
            public void onAdClicked(int adType) {
                // 点击
                String pageKey = context.getResources().getString(
                        R.string.ad_showtype_splash);
                Analytics.onEvent(context, "200037");
                AdEventReporter.adEvent(context,
                        pageKey, 4, 1, 0, null);
                StatAnalytics.onAdEvent(context, 200058, "200058", 0, 200058,
                        "200058", 0, AppConstants.eventParam, null, 4, posId, 0, 0, adShowPlaceId);
            }

            @Override
            public void onAdClosed(int adType) {
                // 关闭
                finishSplash();
            }
        });
        splashAdManager.loadSplashAd();
    }
}
