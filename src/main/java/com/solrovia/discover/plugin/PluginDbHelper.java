/*
 * Owns the SQLite database that holds the plugin table and hands out one shared helper. onCreate
 * builds the table with CREATE TABLE IF NOT EXISTS, then adds the emojijson column only when
 * hasColumn does not find it. The same method therefore serves a fresh install and an upgrade,
 * which onUpgrade handles by calling it again. PluginDao reaches the database only through
 * getInstance. closeInstance closes it and clears the singleton, so the next getInstance opens a
 * new helper.
 */
package com.solrovia.discover.plugin;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PluginDbHelper extends SQLiteOpenHelper {

    public final static String DB_NAME = "PluginDB"; // db名称
    public static int DB_VERSION = 3; // db版本号
    /**
     * volatile so the double-checked getInstance never gives another thread a partly constructed
     * helper.
     */
    private static volatile PluginDbHelper instance = null;

    public PluginDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * @return Returns the instance.
     */
    public static PluginDbHelper getInstance(Context context) {
        // The helper keeps the context from the first call; later calls ignore their argument
        // until closeInstance clears the instance.
        if (instance == null) {
            synchronized (PluginDbHelper.class) {
                if (instance == null) {
                    instance = new PluginDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names are bracket-quoted with the type directly after, as in "[id]INTEGER PRIMARY
        // KEY AUTOINCREMENT,[classname]VARCHAR,". SQLite accepts this because the closing bracket
        // ends the name.
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(PluginDao.TABLE_NAME);
        builder.append("(");
        builder.append("[");
        builder.append(PluginDao.COLUMN_ID);
        builder.append("]");
        builder.append("INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_CLASS_NAME);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_PACKAGE_NAME);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_AD_ID);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_PLACE_ID);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_NAME);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_TYPE);
        builder.append("]");
        builder.append("INTEGER default 0,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_VER);
        builder.append("]");
        builder.append("INTEGER default 0,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_FILE_MD5);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_DOWNLOAD_URL);
        builder.append("]");
        builder.append("VARCHAR,");
        builder.append("[");
        builder.append(PluginDao.COLUMN_STATE);
        builder.append("]");
        builder.append("INTEGER default 0 ");
        builder.append(");");

        db.execSQL(builder.toString());

        // The emoji column is not in the CREATE statement but is added here, so tables made by the
        // older statement gain it too while their rows keep their data.
        if (!hasColumn(db, PluginDao.TABLE_NAME, PluginDao.COLUMN_EMOJI_JSON)) {
            addColumn(
                    db,
                    PluginDao.TABLE_NAME,
                    PluginDao.COLUMN_EMOJI_JSON, "VARCHAR", null);
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning onCreate is the whole upgrade: the CREATE does nothing for an existing table,
        // so only missing columns are added and no data is dropped.
        onCreate(db);
    }

    /**
     * 检测列是否存在
     *
     * @param db
     * @param tableName
     * @param columnName
     * @return bool
     */
    public boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        // Starts true and turns false when no row matches or the query throws.
        boolean result = true;
        Cursor cursor;
        try {
            // sqlite_master keeps each table's CREATE statement text, which SQLite rewrites after
            // ALTER TABLE ADD COLUMN, so a LIKE search for the name tells whether the column has
            // been declared.
            cursor = db
                    .rawQuery(
                            "select * from sqlite_master where name = ? and sql like ?",
                            new String[]{
                                    tableName, "%" + columnName + "%"
                            });
            if (null != cursor && cursor.moveToFirst()) {
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.getMessage();
            return result;
        }
        try {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
        return result;
    }

    /**
     * 在数据库表中添加一列 列名，数据类型,默认值
     *
     * @param db
     * @param tableName
     * @param columnName
     * @param type
     * @param defaultValue
     */
    public void addColumn(
            SQLiteDatabase db, String tableName, String columnName, String type,
            Object defaultValue
    ) {

        try {

            StringBuilder builder = new StringBuilder();
            builder.append("ALTER TABLE ");
            builder.append(tableName);
            builder.append(" ADD COLUMN ");
            builder.append(columnName);
            builder.append(" ");
            builder.append(type);

            // Integer defaults are appended as they are and String defaults in single quotes; any
            // other type, or null, gives no DEFAULT clause. For example, ("plugin", "emojijson",
            // "VARCHAR", null) yields "ALTER TABLE plugin ADD COLUMN emojijson VARCHAR".
            if (defaultValue != null) {
                builder.append(" DEFAULT ");
                if (defaultValue instanceof Integer) {
                    builder.append(defaultValue);
                } else if (defaultValue instanceof String) {
                    builder.append("'" + defaultValue.toString() + "'");
                }
            }
            // A failing statement, such as adding a column that already exists, throws
            // SQLException, which the catch prints and swallows so onCreate carries on.
            db.execSQL(builder.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭数据库连接
     */
    public static synchronized void closeInstance() {
        // Clearing the field after closing lets the next getInstance create a fresh helper.
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
