/*
 * Downloads one plugin zip at a time into the plugin directory and unpacks it to the emoji
 * directory when its MD5 matches the expected value. startDownload records the plugin as pending,
 * cancels any running request, and starts an xUtils GET whose callbacks come back to this same
 * singleton. onSuccess then hashes the saved file and compares it with the pending plugin's
 * fileMd5. The other callbacks are empty, so errors, cancellations and mismatches are dropped
 * silently and nothing is unpacked.
 */
package com.solrovia.discover.plugin;

import android.text.TextUtils;

import com.solrovia.discover.util.ZipUtils;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.commonlib.utils.digest.SignUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 插件下载器
 *
 */
public class PluginDownloader implements Callback.Cancelable, Callback.CommonCallback<File>, Callback.ProgressCallback<File> {

    private static volatile PluginDownloader instance;
    /**
     * One executor shared by every download this singleton starts.
     */
    private final Executor executor = new PriorityExecutor(3, true);
    /**
     * The plugin whose MD5 onSuccess checks; each startDownload replaces it.
     */
    private PluginInfo pendingPlugin;
    /**
     * Handle of the latest request, which cancel() stops.
     */
    private Callback.Cancelable cancelable;

    public static PluginDownloader getInstance() {
        if (null == instance) {
            synchronized (PluginDownloader.class) {
                if (null == instance) {
                    instance = new PluginDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 下载插件
     *
     * @param plugin 插件信息
     */
    public synchronized void startDownload(PluginInfo plugin) {
        if (null != plugin) {
            // A name that resolves outside the plugin directory, such as one containing "../",
            // makes the call return without downloading.
            if (!isInPluginDir(plugin.name + ".zip")) {
                return;
            }
            this.pendingPlugin = plugin;
            // The file is saved as the plugin name plus ".zip", the same path PluginUpdater
            // unpacks when no update arrives.
            String targetFilePath = SystemConst.PLUGIN_FILE + plugin.name + ".zip";
            RequestParams params = new RequestParams(plugin.downloadUrl);
            params.setSaveFilePath(targetFilePath);
            params.setExecutor(executor);
            params.setCancelFast(true);
            params.setConnectTimeout(30000);
            // The previous download ends here. Otherwise xUtils, cancelling the older task of the
            // same save path, would reach this downloader as that task's cancel handler and
            // cancel the new one, so a second download in one process never finished.
            cancel();
            cancelable = x.http().get(params, this);
        }
    }

    /**
     * Takes the plugin directory as the canonical parent of a dummy child path and checks that the
     * canonical target lies strictly inside it. For example, with the directory /p, "a.zip" gives
     * /p/a.zip and passes, while "../a.zip" gives /a.zip and fails. An I/O error counts as
     * outside.
     */
    private static boolean isInPluginDir(String fileName) {
        try {
            File dir = new File(SystemConst.PLUGIN_FILE + "x").getCanonicalFile().getParentFile();
            File target = new File(SystemConst.PLUGIN_FILE + fileName).getCanonicalFile();
            return dir != null && target.getPath().startsWith(dir.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void cancel() {
        if (null != cancelable) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return false;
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
        if (result != null && result.exists()) {
            String md5 = SignUtils.getFileMd5(result);
            // On a mismatch the downloaded file stays on disk but is not unpacked.
            if (TextUtils.equals(pendingPlugin.fileMd5, md5)) {
                // 检查MD5是否相同，相同则解压文件
                ZipUtils.unzip(result.getAbsolutePath(), ZipUtils.emojiDir);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
