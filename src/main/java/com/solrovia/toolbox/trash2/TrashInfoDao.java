/*
 * Saves scan results as rows of the "trashinfo" table and rebuilds them. Every row gets type,
 * label, iconuri and filepath from fillCommonValues, plus a filepathlist column whose content
 * depends on the row. It holds a ";"-joined file list for directory rows, a ";"-joined list of
 * child row ids for parent rows, a reference id for cache-file rows, or AppRecord's saved string.
 * Children are inserted before their parent so the parent can record the ids that insert returns.
 * queryByType reverses this for grouped types: it first loads child rows into maps keyed by _id,
 * then resolves each parent's id list against them.
 */
package com.solrovia.toolbox.trash2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solrovia.toolbox.clean.AppRecord;
import com.solrovia.toolbox.clean.AppTrash;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.CacheFile;
import com.solrovia.toolbox.clean.ResidualTrash;
import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.files.FileUtils;
import com.solrovia.toolbox.utils.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 垃圾信息临时存放表操作
 */
public class TrashInfoDao {
    private static final String TAG = TrashInfoDao.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * Used only to reach the database through DatabaseHelper.getInstance.
     */
    private Context mContext;

    public TrashInfoDao(Context context) {
        mContext = context;
    }

    /**
     * True when the table has at least one row of any type; a query error is printed and reported
     * as false.
     */
    public boolean hasTrashInfo() {
        Cursor cursor = null;
        boolean hasInfo = false;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getReadableDatabase();
            cursor = db.query("trashinfo", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    hasInfo = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasInfo;
    }

    /**
     * A null list is ignored; items that are neither AppTrash nor AppRecord are skipped inside
     * insertItem.
     */
    public void insertAll(ArrayList<TrashItem> items) {
        if (items == null) {
            return;
        }
        for (TrashItem item : items) {
            insertItem(item);
        }
    }

    /**
     * 系统缓存分组：最多保存10个缓存文件，再保存一条引用其id的分组记录
     */
    public boolean insertGroup(TrashItem item) {
        // Returns false, writing nothing, unless item is a SystemCache with its systemCache flag
        // set; insertItem uses that false to fall back to directory rows.
        if (item == null) {
            return false;
        }
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
        if (item instanceof SystemCache) {
            SystemCache systemCache = (SystemCache) item;
            if (systemCache.systemCache) {
                ArrayList<CacheFile> cacheFiles = systemCache.cacheFiles;
                ContentValues values;
                // Sorting in place reorders the caller's list and decides which files are kept:
                // the first ten in ItemComparator order.
                Collections.sort(cacheFiles, new ItemComparator());
                long refId = -1;
                StringBuilder idBuilder = new StringBuilder();
                int size = cacheFiles.size();
                size = size > 10 ? 10 : size;
                for (int i = 0; i < size; i++) {
                    CacheFile cacheFile = cacheFiles.get(i);
                    values = new ContentValues();
                    fillCommonValues(values, cacheFile);
                    // Here filepathlist carries the file's refId, which queryFileMap parses back
                    // into an integer.
                    values.put("filepathlist", cacheFile.refId);
                    refId = db.insert("trashinfo", null, values);
                    // Ids pile up with a trailing ";", for example "41;42;43;". split drops the
                    // empty tail when the list is read back.
                    idBuilder.append(refId).append(";");
                }
                values = new ContentValues();
                fillCommonValues(values, systemCache);
                // Put after fillCommonValues so it replaces the type that call wrote;
                // queryByType(12) finds the group row by this value.
                values.put("type", 12);
                values.put("filepathlist", idBuilder.toString());
                // An error on the group row is swallowed, and the method still returns true.
                try {
                    db.insert("trashinfo", null, values);
                } catch (Exception e) {
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the layout by item type. For AppTrash, the system-cache group layout is tried first.
     * If that declines, each AppTrashDir becomes its own row with its files joined by ";", and
     * then one parent row lists those row ids. An AppRecord is one row holding its toSaveString;
     * other types write nothing.
     */
    public void insertItem(TrashItem item) {
        if (item == null) {
            return;
        }

        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
        boolean insertSuccess = true;
        if (item instanceof AppTrash) {
            insertSuccess = insertGroup(item);
            if (!insertSuccess) {
                AppTrash appTrash = (AppTrash) item;
                ArrayList<AppTrashDir> dirs = appTrash.dirs;
                ContentValues values = new ContentValues();
                StringBuilder idBuilder = new StringBuilder();
                long dirId = -1;
                if (dirs != null) {
                    for (AppTrashDir dir : dirs) {
                        values = new ContentValues();
                        if (dir.files != null) {
                            // The file list is subject to joinSemicolon's length cap; a directory
                            // with null files leaves the column unset.
                            values.put("filepathlist", FileUtils.joinSemicolon(dir.files));
                        }
                        fillCommonValues(values, dir);
                        dirId = db.insert("trashinfo", null, values);
                        idBuilder.append(dirId);
                        idBuilder.append(";");
                    }
                }
                values = new ContentValues();
                // An AppTrash with null dirs still gets a parent row, with an empty id list.
                values.put("filepathlist", idBuilder.toString());
                fillCommonValues(values, appTrash);
                try {
                    db.insert("trashinfo", null, values);
                } catch (Exception e) {
                }
            }
        } else if (item instanceof AppRecord) {
            AppRecord appRecord = (AppRecord) item;
            ContentValues values = new ContentValues();
            fillCommonValues(values, appRecord);
            values.put("filepathlist", appRecord.toSaveString());
            try {
                db.insert("trashinfo", null, values);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes every row, whatever its type; errors are ignored.
     */
    public void clearAll() {
        SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
        try {
            db.delete("trashinfo", null, null);
        } catch (Exception e) {
        }
    }


    /**
     * Matches iconuri by substring, since icon is wrapped in % wildcards. Any "%" or "_" inside
     * icon also acts as a LIKE wildcard, and a null icon becomes the text "null". Every matching
     * row gets the new type; when nothing matches, no update is issued.
     */
    public void updateTypeByIcon(String icon, int type) {
        boolean iconExists = false;
        String query = "select * FROM trashinfo WHERE iconuri LIKE ?";
        String[] likeArgs = new String[]{"%" + icon + "%"};
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
            cursor = db.rawQuery(query, likeArgs);
            if (cursor != null && cursor.moveToFirst()) {
                iconExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (iconExists) {
            ContentValues values = new ContentValues();
            values.put("type", type);
            try {
                DatabaseHelper.getInstance(mContext).getWritableDatabase().update("trashinfo", values, "iconuri LIKE ?", likeArgs);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 按类型查询临时表中的垃圾
     */
    public ArrayList<TrashItem> queryByType(int type) {
        // Returns an empty list for any type other than 3, 6, 2 or 12; on a query error it returns
        // the items read so far.
        final ArrayList<TrashItem> list = new ArrayList<TrashItem>();
        final SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
        Cursor cursor = null;
        // Each type-3 row becomes an AppRecord rebuilt from its saved string.
        if (type == 3) {//查询应用记录
            try {
                cursor = db.query("trashinfo", null, "type=?", new String[]{String.valueOf(type)}, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        AppRecord appRecord = new AppRecord();
                        readCommonFields(cursor, appRecord);
                        String filePath = cursor.getString(cursor.getColumnIndex("filepathlist"));
                        appRecord.fromString(filePath);
                        list.add(appRecord);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (type == 6 || type == 2) {
            // The directory map is loaded before the parent rows so that each parent's id list can
            // be resolved. An id with no matching type-11 row passes null to addDir.
            HashMap<Integer, AppTrashDir> groupMap = queryFileGroupMap();
            try {
                cursor = db.query("trashinfo", null, "type=?", new String[]{String.valueOf(type)}, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (type == 6) {
                            SystemCache systemCache = new SystemCache();
                            readCommonFields(cursor, systemCache);
                            String filePathLists = cursor.getString(cursor.getColumnIndex("filepathlist"));
                            ArrayList<String> pathList = FileUtils.split(filePathLists, ";");
                            for (String path : pathList != null ? pathList : new ArrayList<String>()) {
                                // A non-numeric id throws, which ends the loop through the catch
                                // below; the items already added are kept.
                                systemCache.addDir(groupMap.get(Integer.parseInt(path)));
                            }
                            list.add(systemCache);
                        } else {
                            ResidualTrash residualTrash = new ResidualTrash();
                            readCommonFields(cursor, residualTrash);
                            String filePathLists = cursor.getString(cursor.getColumnIndex("filepathlist"));
                            ArrayList<String> pathList = FileUtils.split(filePathLists, ";");
                            for (String path : pathList != null ? pathList : new ArrayList<String>()) {
                                residualTrash.addDir(groupMap.get(Integer.parseInt(path)));
                            }
                            list.add(residualTrash);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (type == 12) {
            // Type-1 cache files are loaded first, keyed by _id, so the group row's id list can be
            // resolved.
            HashMap<Integer, CacheFile> fileMap = queryFileMap();
            try {
                cursor = db.query("trashinfo", null, "type=?", new String[]{String.valueOf(type)}, null, null, null);
                // Only the first type-12 row is read, so at most one grouped SystemCache is
                // returned.
                if (cursor != null && cursor.moveToFirst()) {
                    SystemCache systemCache = new SystemCache();
                    // insertGroup only stores a SystemCache as a group when this flag is set.
                    systemCache.systemCache = true;
                    readCommonFields(cursor, systemCache);
                    String filePathLists = cursor.getString(cursor.getColumnIndex("filepathlist"));
                    ArrayList<String> pathList = FileUtils.split(filePathLists, ";");
                    for (String path : pathList != null ? pathList : new ArrayList<String>()) {
                        systemCache.addCacheFile(fileMap.get(Integer.parseInt(path)));
                    }
                    list.add(systemCache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Reads every type-11 row as an AppTrashDir keyed by its _id, with files split from
     * filepathlist on ";" (null when that column is empty). A query error returns the entries read
     * so far.
     */
    public HashMap<Integer, AppTrashDir> queryFileGroupMap() {
        HashMap<Integer, AppTrashDir> trashDirMap = new HashMap<Integer, AppTrashDir>();
        final SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("trashinfo", null, "type=?", new String[]{String.valueOf(11)}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AppTrashDir appTrashDir = new AppTrashDir();
                    readCommonFields(cursor, appTrashDir);
                    String filePathLists = cursor.getString(cursor.getColumnIndex("filepathlist"));
                    ArrayList<String> pathList = FileUtils.split(filePathLists, ";");
                    appTrashDir.files = pathList;
                    trashDirMap.put(cursor.getInt(cursor.getColumnIndex("_id")), appTrashDir);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trashDirMap;
    }

    /**
     * Reads every type-1 row as a CacheFile keyed by _id. filepathlist is parsed back into refId
     * and leaves refId unchanged when empty; a non-numeric value stops the read at that row.
     */
    public HashMap<Integer, CacheFile> queryFileMap() {
        HashMap<Integer, CacheFile> fileMap = new HashMap<Integer, CacheFile>();
        final SQLiteDatabase db = DatabaseHelper.getInstance(mContext).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("trashinfo", null, "type=?", new String[]{String.valueOf(1)}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CacheFile cacheFile = new CacheFile();
                    readCommonFields(cursor, cacheFile);
                    String refId = cursor.getString(cursor.getColumnIndex("filepathlist"));
                    if (!TextUtils.isEmpty(refId)) {
                        cacheFile.refId = Integer.parseInt(refId);
                    }
                    fileMap.put(cursor.getInt(cursor.getColumnIndex("_id")), cacheFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileMap;
    }

    /**
     * Column names must match those written by fillCommonValues; getColumnIndex returns -1 for a
     * missing column. The stored rows are those a scan reported, and it reports them checked, so
     * they come back checked.
     */
    public void readCommonFields(Cursor cursor, TrashItem resultItem) {
        resultItem.path = cursor.getString(cursor.getColumnIndex("filepath"));
        resultItem.iconUrl = cursor.getString(cursor.getColumnIndex("iconuri"));
        resultItem.label = cursor.getString(cursor.getColumnIndex("label"));
        resultItem.checked = true;
    }

    /**
     * A null item leaves values untouched. Callers that need a different type put it after this
     * call, because put replaces the earlier value.
     */
    public void fillCommonValues(ContentValues values, TrashItem item) {
        if (item == null) {
            return;
        }
        values.put("type", item.getType());
        values.put("label", item.label);
        values.put("iconuri", item.iconUrl);
        values.put("filepath", item.path);
    }
}
