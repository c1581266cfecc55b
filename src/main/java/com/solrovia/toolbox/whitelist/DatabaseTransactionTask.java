/*
 * Runs a subclass's database work in one SQLite transaction and commits only when doInTransaction
 * returns true. Any exception, even from beginTransaction, is printed and rolled back, never
 * thrown to the caller.
 */
package com.solrovia.toolbox.whitelist;

import android.database.sqlite.SQLiteDatabase;

/**
 * 在事务中执行数据库操作
 */
public abstract class DatabaseTransactionTask {
	protected abstract boolean doInTransaction(SQLiteDatabase db);

	public void runInTransaction(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			try {
				if (doInTransaction(db)) {
					db.setTransactionSuccessful();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
