/*
 * Keeps offline copies of tab and detail content as files under the external-storage directories
 * named in SystemConst. It also reports whether such copies exist, reads one back, and checks free
 * space before caching. Every file method first requires external storage to be mounted; otherwise
 * it writes nothing, or returns false or an empty string. Written file names carry a use count and
 * a millisecond timestamp, and detail names also carry the alias hash, so lookups match on
 * substrings of names rather than on exact names. Beside the file cache, it rewrites the selected
 * state of stored discover tabs and keeps a shared list of open activities.
 */
package com.solrovia.account.disconnect;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.solrovia.account.R;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.commonlib.AppContext;
import com.solrovia.mobo.sdk.data.SystemConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisconnectCache {
    /**
     * Category codes accepted by appendDisconnectRecord; callers must pass one of these two,
     * because any other value leaves the target file null before it is opened.
     */
    public static int TAB_CATEGORY = 1;
    public static int DETAIL_CATEGORY = 2;
    /**
     * Activities added by registerActivity stay here until clearActivities empties the list;
     * nothing here removes a single entry, and the same activity can be added more than once.
     */
    public static List<Activity> openActivities = new ArrayList<Activity>();

    /**
     * Writes str, encoded with the platform default charset, to a file named from the category
     * directory, the use count and the current time in milliseconds. For example, a tab record
     * with useCount 3 at time T goes to DISCONNECT_TAB_DIR followed by "3" and the digits of T.
     * Detail records put detailAlias.hashCode() before the count, which is what hasDetailRecord
     * searches for, so detailAlias must be non-null for DETAIL_CATEGORY. The class-level lock
     * keeps concurrent appends from interleaving, and I/O errors are printed and swallowed.
     */
    public synchronized static void appendDisconnectRecord(String str, int category, int useCount, String detailAlias) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File writeFilename = null;
            if (category == TAB_CATEGORY) {
                writeFilename = new File(SystemConst.DISCONNECT_TAB_DIR + String.valueOf(useCount) + System.currentTimeMillis());
            } else if (category == DETAIL_CATEGORY) {
                writeFilename = new File(SystemConst.DISCONNECT_DETAIL_DIR + String.valueOf(detailAlias.hashCode()) + String.valueOf(useCount) + System.currentTimeMillis());
            }
            try {
                // 指定读取文件的写入位置,长度不存在则创建,存在则每次写入append
                RandomAccessFile randomFile = new RandomAccessFile(writeFilename, "rw");
                long fileLength = writeFilename.length();
                // Seeking to the current length makes the write an append when a file of that name
                // already exists; a new file has length 0, so writing starts at the beginning.
                randomFile.seek(fileLength);
                randomFile.write(str.getBytes());
                randomFile.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns true when any file name in the tab directory contains the decimal text of
     * category.hashCode(); because this is a substring test, the digits can also match inside a
     * use count or timestamp.
     */
    public static boolean hasTabRecord(String category){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(SystemConst.DISCONNECT_TAB_DIR);
            File[] fileList = dir.listFiles();
            // listFiles returns null when the directory is missing or unreadable, and the loop
            // condition treats that as no records.
            for (int i = 0; fileList != null && i < fileList.length; i++) {
                if (fileList[i].getName().contains(String.valueOf(category.hashCode()))) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Looks for the alias hash that appendDisconnectRecord puts into detail file names; alias must
     * be non-null.
     */
    public static boolean hasDetailRecord(String alias){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(SystemConst.DISCONNECT_DETAIL_DIR);
            File[] fileList = dir.listFiles();
            for (int i = 0; fileList != null && i < fileList.length; i++) {
                if (fileList[i].getName().contains(String.valueOf(alias.hashCode()))) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Replaces, in place, every tab name equal to DiscoverTab.NATIVE_TAB_NAME with the localized
     * string resource and returns the same list; every tab must have a non-null name.
     */
    public static List<DiscoverTab> localizeNativeTabNames(List<DiscoverTab> tabs) {
        for (int i = 0; i < tabs.size(); i = i + 1) {
            if (tabs.get(i).tabName.equals(DiscoverTab.NATIVE_TAB_NAME)) {
                tabs.get(i).tabName = AppContext.context.getString(R.string.disconnect_tab_native);
            }
        }
        return tabs;
    }
    /**
     * Unlike hasDetailRecord, searches for the given text itself rather than for its hash.
     */
    public static boolean hasDetailFileNamed(String filename) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(SystemConst.DISCONNECT_DETAIL_DIR);
            File[] fileList = dir.listFiles();
            for (int i = 0; fileList != null && i < fileList.length; i++) {
                if (fileList[i].getName().contains(filename)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True when the detail directory holds at least one entry of any name.
     */
    public static boolean hasDetailRecords(){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(SystemConst.DISCONNECT_DETAIL_DIR);
            File[] fileList = dir.listFiles();
            if(fileList!=null&&fileList.length!=0){
                return true;
            }
        }
        return false;
    }

    /**
     * 读取文件名包含指定字符串的详情缓存记录
     */
    public static String readDetailRecord(String category) {
        // Reads only the first file, in listFiles order, whose name contains category, and joins
        // its lines with no separators because readLine drops line endings. A null category or no
        // match gives an empty string. An exception on one file is printed and the scan moves on
        // to the next file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(SystemConst.DISCONNECT_DETAIL_DIR);
            File[] fileList = dir.listFiles();
            FileInputStream fileInputStream;
            StringBuilder sb = new StringBuilder();
            if (category != null) {
                for (int i = 0; fileList != null && i < fileList.length; i++) {
                    try {
                        if (fileList[i].getName().contains(category)) {
                            fileInputStream = new FileInputStream(fileList[i]);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            bufferedReader.close();
                            break;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Converts free bytes on the external storage root to mebibytes by dividing by 0x100000
     * (1048576) and requires strictly more than the threshold. With 4096-byte blocks and 51200
     * free blocks, 209715200 bytes give 200, so a threshold of 200 returns false and 199 returns
     * true.
     */
    public static boolean hasFreeStorage(int sizeThresholdMB) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs fs = new StatFs(path);
            long blockSize = fs.getBlockSize();
            long availableBlocks = fs.getAvailableBlocks();
            long available = blockSize * availableBlocks;
            if (available / 0x100000 > sizeThresholdMB) {
                return true;
            }
        }
        return false;
    }
    /**
     * Clears the selected flag on every stored tab, then sets it on each new tab whose index maps
     * to true and upserts that tab by name, so a name present in both lists ends up selected.
     * selectedMap needs an entry for every index of newTabs, because unboxing a missing value
     * throws. updateOrInsertTab writes the selected value into the history column.
     */
    public static void updateTabSelection(Context context,List<DiscoverTab> newTabs, HashMap<Integer,Boolean> selectedMap) {
        List<DiscoverTab> oldTabs = DiscoverTabDb.loadAllTabs(context);
        for(int i = 0; i< oldTabs.size(); i++){
            DiscoverTab tab = oldTabs.get(i);
            tab.selected = 0;
            DiscoverTabDb.updateOrInsertTab(context, tab);
        }
        for(int i = 0; i < newTabs.size(); i++){
            if(selectedMap.get(i)){
                DiscoverTab tab = newTabs.get(i);
                tab.selected = 1;
                DiscoverTabDb.updateOrInsertTab(context, tab);
            }
        }
    }
    public static void registerActivity(Activity activity){
        openActivities.add(activity);
    }
    public static void clearActivities(){
        openActivities.clear();
    }
}
