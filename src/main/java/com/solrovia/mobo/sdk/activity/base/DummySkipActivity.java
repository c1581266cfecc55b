/*
 * Activity with no UI of its own that acts on a shortcut intent. The "functions" extra picks
 * install or pre-download, and packageName, versionCode, versionName and iconName identify the
 * APK. If the file built from those values exists it is installed; if not, the pre-download case
 * shows a toast and a notification. From registration in onCreate until onDestroy it listens for
 * the plug long-click event and finishes when that event arrives.
 */
package com.solrovia.mobo.sdk.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.autodownload.PreDownloadManager;
import com.solrovia.mobo.sdk.core.PreDownloadNotifier;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;

/**
 * 空activity，根据intent参数执行安装或预下载
 *
 *
 */
public class DummySkipActivity extends BaseActivity implements EventListener {
    /**
     * Value of "functions" that resets the package's notify count and then installs the APK if it
     * exists; a missing file leads to nothing more.
     */
    public static final int FUNCTION_INSTALL = 1;

    /**
     * Value of "functions" that installs the file if it exists and otherwise shows a toast and
     * posts the pre-download notification again.
     */
    public static final int FUNCTION_PREDOWNLOAD = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception is swallowed and the activity is finished.
        try {
            EventBus.register(EventType.EVENT_TYPE_PLUG_LONGCLICK, this);
            Intent intent = getIntent();
            int functions = intent.getIntExtra("functions", -1);
            // -1 代表这个快捷方式非法
            if (functions != -1) {
                if (functions == FUNCTION_PREDOWNLOAD ||
                        functions == FUNCTION_INSTALL) {
                    String packageName = intent.getStringExtra("packageName");
                    int versionCode = intent.getIntExtra("versionCode", -1);
                    String appName = intent.getStringExtra("iconName");
                    String versionName = intent.getStringExtra("versionName");
                    // Both values are needed to build the file name; -1 is the default when
                    // versionCode is absent. versionName and appName may be null here and are
                    // passed on as they are.
                    if (!TextUtils.isEmpty(packageName) && -1 != versionCode) {
                        if (functions == FUNCTION_INSTALL) {
                            // Only the install case resets the notification count for this
                            // package.
                            PreDownloadManager.resetNotifyCount(packageName);
                        }
                        // The path is derived from the package name, version name and version code
                        // through DownloadFiles.
                        File f = new File(DownloadFiles.getFilePath(
                                DownloadFiles.buildFileName(packageName, versionName,
                                        versionCode)));
                        if (f.exists()) {
                            ApkInstaller.install(MoboSDK.getContext(), f.getAbsoluteFile());
                        } else if (functions == FUNCTION_PREDOWNLOAD) {
                            Toast.makeText(MoboSDK.getContext(),
                                    MoboSDK.getContext().getString(R.string.mobosdk_predownload_file_notfound),
                                    Toast.LENGTH_LONG).show();
                            PreDownloadNotifier.showNotification(MoboSDK.getContext(),
                                    packageName, appName, versionCode,
                                    versionName);
                        }
                        this.finish();
                    }
                }
            }
        } catch (Exception e) {
            this.finish();
        }
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        if (type == EventType.EVENT_TYPE_PLUG_LONGCLICK) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the event no longer reaches this destroyed
        // activity.
        EventBus.unregister(EventType.EVENT_TYPE_PLUG_LONGCLICK, this);
    }
}
