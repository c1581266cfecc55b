/*
 * Reads the bundled trash-definition tables through DatabaseHelper and turns their rows into
 * PackageInfo2 and DirInfo objects. cachePackage joins a package row to its directory ids,
 * resolves each id with getDirInfo (which calls getDescName for the description) and hands the
 * results to TrashDao to save. Each lookup opens a readable database, prints and swallows any
 * exception, and falls back to an empty list, null or the text "notfound".
 */
package com.solrovia.toolbox.trash;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solrovia.toolbox.trash.model.DirInfo;
import com.solrovia.toolbox.trash.model.PackageInfo2;
import com.solrovia.toolbox.files.FileUtils;

import java.util.ArrayList;

public class TrashDao2 {
	private static final boolean DEBUG = false;
	private Context context;

	private static final String TAG = TrashDao2.class.getSimpleName();

	public TrashDao2(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 缓存包信息
	 * @param packageName pakageName
	 * @param check 是否检查垃圾目录是否存在
	 * @return void
	 */
	public void cachePackage(String packageName, boolean check) {

		if (!TextUtils.isEmpty(packageName)) {
			TrashDao trashDao = new TrashDao(context);
			// Only a null result from TrashDao leads to the lookup and save below; a package it
			// already returns is left as it is.
			if(trashDao.findPkgInfo(packageName)==null){
				// Only the first matching row is read; dirids is a single string of directory ids
				// separated by ";".
				String sql="SELECT a.pkgid,a.pname,a.sname,b.dirids FROM pkginfo a JOIN pkgdirReflect b ON a.pkgid=b.pkgid where a.pname=?;";
				PackageInfo2 pkg = null;
				Cursor c = null;
				try {
					 c = DatabaseHelper
							.getInstance(this.context)
							.getReadableDatabase()
							.rawQuery(sql, new String[] { packageName });
						if (c != null && c.moveToFirst()) {
								pkg=new PackageInfo2();
								pkg.pkgName=packageName;
								pkg.pkgId=c.getInt(c.getColumnIndex("pkgid"));
								pkg.sName=c.getString(c.getColumnIndex("sname"));
								pkg.dirIds=c.getString(c.getColumnIndex("dirids"));
								pkg.scanTime=System.currentTimeMillis();
						}else{
							pkg=null;
						}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						c.close();
					}
				}
				if(pkg != null){
					// Each id is resolved with getDirInfo; ids with no dirquery row give null and
					// are dropped, and a null split result leaves dirInfos empty.
					ArrayList<String> dirIdList=FileUtils.split(pkg.dirIds, ";");
					 ArrayList <DirInfo> dirInfos= new ArrayList<DirInfo>();
					if(dirIdList!=null){
						for(String id:dirIdList){
							DirInfo td=this.getDirInfo(id);
							if(td!=null)
								dirInfos.add(td);
						}
					}
					boolean create=true;
					// With check set, the package is cached as soon as one resolved directory
					// exists in storage; if none exists, or none resolved at all, nothing is
					// saved. Without check it is saved even with an empty directory list.
					if(check){
						// 只要有一个目录存在就缓存
						create=false;
						for(DirInfo td:dirInfos){
							create=FileUtils.existsInStorage(td.fullDir);
							if(create)break;
						}
					}
					if(create){
						trashDao.savePkgInfo(pkg);
						trashDao.saveDirInfos(dirInfos);
					}
				}
			}
		}
	}

	/**
	 * 获取pkgid这个id以后的所有包名列表
	 * @param pkgid
	 * @return ArrayList<PackageInfo2> 返回包信息列表
	 */
	public ArrayList<PackageInfo2> getPackagesAfter(int pkgid) {
		// Returns packages whose pkgid is strictly greater than the argument, in ascending pkgid
		// order, with only name and id filled; for example 40 returns rows from 41 up. If the
		// query fails partway, the rows read so far are returned.
		ArrayList<PackageInfo2> list = new ArrayList<PackageInfo2>();

		Cursor c = null;
		try {


			SQLiteDatabase db = DatabaseHelper
					.getInstance(this.context)
					.getReadableDatabase();
			c = db
					.query("pkginfo", null,
							"pkgid>?", new String[] { pkgid + ""
							}, null, null,
							"pkgid");

			if (c != null) {
				while (c.moveToNext()) {
					PackageInfo2 pkg = new PackageInfo2();
					String pname = c.getString(c.getColumnIndex("pname"));
					int id = c.getInt(c.getColumnIndex("pkgid"));

					pkg.pkgName=pname;
					pkg.pkgId=id;

					list.add(pkg);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}

		return list;
	}

	/**
	 *
	 * 查询垃圾信息
	 * @param dirid
	 * @return DirInfo
	 */
	public DirInfo getDirInfo(String dirid) {
		Cursor c = null;
		// Stays null when no dirquery row matches or the query throws, which cachePackage uses to
		// skip that id.
		DirInfo td = null;
		try {
			SQLiteDatabase db = DatabaseHelper
					.getInstance(this.context)
					.getReadableDatabase();
			c = db
					.query("dirquery", null,
							"dirid=?", new String[] { dirid
							}, null, null,
							null);
			if (c != null && c.moveToFirst()) {
					td=new DirInfo();
					td.dirId= c.getLong(c
							.getColumnIndex("dirid"));
					td.cleanTime= c
							.getInt(c
									.getColumnIndex("cleantime"));
					td.cleanTimeUninstall= c
							.getInt(c
									.getColumnIndex("uncleantime"));
					td.descId=c.getInt(c
							.getColumnIndex("descid"));
					String fulldir=c.getString(c
							.getColumnIndex("fulldir"));
					// fulldir goes through FileUtils.resolvePaths with the context, and that
					// resolved path is what cachePackage checks for existence.
					td.desc=this.getDescName(td.descId);
					td.fullDir=FileUtils.resolvePaths(fulldir, context);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return td;
	}

	/**
	 *
	 * 获取目录片段的路径名
	 *
	 * @param dirpartid
	 * @return String 路径名
	 */
	public String getDirPath(String dirpartid) {
		// Returned as is when no dirpart row matches or the query fails.
		String partpath="notfound";
		Cursor c = null;
		try {
			SQLiteDatabase db = DatabaseHelper
					.getInstance(this.context)
					.getReadableDatabase();
			c = db.query("dirpart", null,
					"dirpartid=?", new String[] { dirpartid },
					null, null, null);
			if (c != null && c.moveToFirst()) {
				partpath= c.getString(c
						.getColumnIndex("pathname"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return partpath;
	}

	/**
	 *
	 * 查询垃圾描述名称
	 *
	 * @param descid
	 * @return String 垃圾描述名称
	 */
	public String getDescName(int descid) {
		String descName="notfound";
		Cursor c = null;
		try {
			// A negative id returns before the database is opened; finally still runs but has no
			// cursor to close.
			if(descid<0)return descName;
			SQLiteDatabase db = DatabaseHelper
						.getInstance(this.context)
						.getReadableDatabase();
				c = db.query("trashdesc",null,
						"descid=?", new String[] { String.valueOf(descid)}, null, null,
						null);
			if (c != null && c.moveToFirst()) {
				descName = c.getString(c
						.getColumnIndex("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return descName;
	}
}
