/*
 * Keeps the emoji plugin current. checkUpdate loads the cached type-1 plugin record, applies its
 * emoticon list at once, and asks the server for a newer package using the cached version. A reply
 * with a download URL and a name is saved, downloaded, and its emoticon list applied. Otherwise,
 * or when the request fails, the cached zip is unpacked on a background thread. Emoticons live in
 * the shared EmojiUtil.emojiList, which saveEmoticons replaces.
 */
package com.solrovia.discover.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.utils.emoji.EmojiItem;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.util.ZipUtils;
import com.solrovia.mobo.sdk.data.SystemConst;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class PluginUpdater {

    private static PluginUpdater instance;

    public static synchronized PluginUpdater getInstance() {
        if (null == instance) {
            instance = new PluginUpdater();
        }
        return instance;
    }

    public void checkUpdate(final Context context) {
        // 先读取已有的插件信息，默认版本号为0
        int version = 0;

        // Type 1 is the only plugin type this class reads or writes.
        final PluginInfo cached = PluginDao.queryPlugin(context, 1);

        // The cached version is reported only while its zip is still on disk; otherwise 0 is sent.
        // For example, a record at version 5 whose file was deleted asks with version 0.
        if (cached != null) {
            // 如果插件信息存在，继续判断插件文件是否存在，不存在则重置版本号为0

            if (PluginDao.pluginFileExists(cached.name + ".zip")) {
                version = cached.version;
            }


            // Cached emoticons are applied before the request, so they are available without
            // waiting on the network.
            saveEmoticons(cached.emojiJson);


        }

        // 获取远程版本信息
        PluginRequest request = new PluginRequest(context, 1,
                version);
        request.execute(new RequestCallback() {

            @Override
            public void onSuccess(Requestor requestor, String response) {
                PluginInfo info = ((PluginRequest) requestor).getPluginInfo();
                // An empty URL or name, which readFromJson yields for missing keys, counts as no
                // update.
                if (info != null && !TextUtils.isEmpty(info.downloadUrl)
                        && !TextUtils.isEmpty(info.name)) {
                    // 插件信息有更新，下载插件

                    info.type = 1;
                    // Saved with the type forced to 1 just above, so savePlugin overwrites the row
                    // queryPlugin reads. The download then runs asynchronously and unpacks only if
                    // the MD5 matches.
                    PluginDao.savePlugin(context, info);
                    PluginDownloader.getInstance().startDownload(info);
                    saveEmoticons(info.emojiJson);
                } else if (cached != null) {
                    // 插件信息无更新，解压已有插件
                    extractPlugin(cached);
                }
            }

            @Override
            public void onFailure(Requestor requestor, int retCode, String retMsg) {
                // 请求失败，解压已有插件
                if (cached != null) {
                    extractPlugin(cached);
                }
            }
        });
    }

    /**
     * 判断插件，并解压
     *
     * @param info
     */
    private void extractPlugin(final PluginInfo info) {

        // Unpacking runs on its own thread so the callback returns at once, and the name is
        // checked against the plugin directory first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isInPluginDir(info.name + ".zip")) {
                    return;
                }
                String pluginFilePath = SystemConst.PLUGIN_FILE + info.name + ".zip";
                ZipUtils.unzip(pluginFilePath, ZipUtils.emojiDir);
            }
        }).start();

    }

    /**
     * The canonical target must lie inside the canonical plugin directory, and an I/O error counts
     * as outside.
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

    /**
     * Empty or null input leaves the current list untouched. Otherwise the list is cleared and
     * refilled with one EmojiItem per array element. Errors are printed, and an error after
     * clearing keeps only the items added before it.
     */
    private void saveEmoticons(String emojiJson) {
        try {
            if (!TextUtils.isEmpty(emojiJson)) {
                JSONArray jsonArray = new JSONArray(emojiJson);
                if (EmojiUtil.emojiList != null && EmojiUtil.emojiList.size() > 0) {
                    EmojiUtil.emojiList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    EmojiItem detail = new EmojiItem();
                    detail.parseJson(item);
                    EmojiUtil.emojiList.add(detail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
