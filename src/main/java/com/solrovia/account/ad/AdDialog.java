/*
 * Non-cancelable dialog that shows a downloaded ad image. Tapping the image opens the ad target in
 * the browser, in the app's web view or on a bottom tab. Callers must call show before showImage,
 * because the views are looked up only in onCreate, which runs during the first show. Two static
 * flags are shared with other code: sShowing tracks whether any instance is on screen, and
 * sClicked is set once the user taps either the image or the close button.
 */
package com.solrovia.account.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrovia.account.R;
import com.solrovia.account.ui.BottomTabNavigator;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.analytics.Analytics;

public class AdDialog extends Dialog implements View.OnClickListener {


    /**
     * Set in show and cleared by the dismiss listener from initWindow, so every dismissal path
     * resets it, including those inside handleAdClick and showImage.
     */
    public static boolean sShowing = false;

    /**
     * AdManager also sets this when the image download fails or is cancelled.
     */
    public static boolean sClicked = true;

    ImageView adImage;

    ImageView closeButton;

    Context context;

    protected AdDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Every constructor goes through initWindow, so each instance ignores back presses and
        // outside touches; it closes through the close button, a tap on the image or a failed
        // showImage.
        initWindow(context);
    }

    public AdDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    public AdDialog(Context context) {
        super(context);
        initWindow(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_dialog);
        findViews();
        bindListeners();
    }

    private void initWindow(Context context) {
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                sShowing = false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        sShowing = true;
    }

    private void findViews() {
        adImage = (ImageView) findViewById(R.id.dialog_image);
        closeButton = (ImageView) findViewById(R.id.dialog_close);
        // The close button stays hidden until showImage has managed to set the picture.
        closeButton.setVisibility(View.GONE);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        adImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_close) {
            // Both analytics clients record the tap before the dialog acts on it.
            Analytics.onEvent(context, "101401");
            StatAnalytics.onEvent(context, 101401, "101401", 0, 101401,
                    "101401", 0, AppConstants.eventSource, null);
            dismiss();
            sClicked = true;
        } else if (id == R.id.dialog_image) {
            Analytics.onEvent(context, "101402");
            StatAnalytics.onEvent(context, 101402, "101402", 0, 101402,
                    "101402", 0, AppConstants.eventSource, null);
            handleAdClick();
            sClicked = true;
        }
    }

    /**
     * show the downloaded image from the given file path
     */
    public void showImage(String path, String des) {
        // If setting the image throws, the dialog is dismissed at once and the close button stays
        // hidden.
        try {
            adImage.setImageURI(Uri.parse(path));
            closeButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            closeButton.setVisibility(View.GONE);
            dismiss();
        }
    }

    private AdInfo adInfo;

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    // 跳转到页面
    public void handleAdClick() {
        // Requires setAdInfo to have been called. The browser type opens the URL with ACTION_VIEW.
        // The web view type opens the in-app page limited to this app's package, or, with no URL
        // but a nonzero placeId, switches the bottom tab. Any other type opens nothing, and the
        // dialog is dismissed in every case.
        switch (adInfo.openUrlType) {
            case AdInfo.TYPE_BROWSER:
                if (!TextUtils.isEmpty(adInfo.detailUrl)) {
                    Uri uri = Uri.parse(adInfo.detailUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startIntentSafely(context, it);
                }
                break;
            case AdInfo.TYPE_WEBVIEW:
                if (!TextUtils.isEmpty(adInfo.detailUrl)) {
                    Intent intent = ImplicitStatic.getSimpleWebViewActivityIntent();
                    intent.putExtra("URL", adInfo.detailUrl);
                    intent.putExtra("ACTIVITY_ID", adInfo.adId);
                    intent.putExtra("SOURCE", 1);
                    intent.setPackage(AppContext.context.getPackageName());
                    context.startActivity(intent);
                } else if (adInfo.placeId != 0) {
                    // 跳转到某种特定的位置
                    BottomTabNavigator.getInstance().switchTab(context, adInfo.placeId);
                }
                break;
        }
        dismiss();
    }

    public void startIntentSafely(Context context, Intent intent) {
        try {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. Failures
            // are swallowed, and a toast about a missing browser appears only for ACTION_VIEW
            // intents.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                Toast.makeText(context, R.string.intent_no_browser, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Intent createIntent(boolean show) {
        Intent intent = new Intent();
        intent.putExtra("show", show);
        return intent;
    }

}
