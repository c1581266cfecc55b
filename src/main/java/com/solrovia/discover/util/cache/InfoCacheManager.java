/*
 * Keeps paging state for each item id in a lazily created singleton. The state is backed by one
 * serialized CachedInfoMap that ContextHelper stores under a fixed name. The constructor loads any
 * saved map into infoStore. saveInfo updates that in-memory map and rewrites all of it to disk on
 * each call, while getInfo reads the file again instead of using the memory copy. clearCache
 * deletes the file and resets the memory map.
 */
package com.solrovia.discover.util.cache;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ContextHelper;

public class InfoCacheManager {
	//刷新状态
	public static final int STATUS_REFRESH = 6;
	//加载更多状态
	public static final int STATUS_LOAD_MORE = 7;
	/**
	 * 资讯默认缓存文件名
	 */
	private final static String cacheDir = "/news_info_cache/";
	private ContextHelper diskCache;
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile InfoCacheManager instance = null;

	public static InfoCacheManager getInstance() {
		if (instance == null) {
			synchronized (InfoCacheManager.class) {
				if (instance == null) {
					instance = new InfoCacheManager();
				}
			}
		}
		return instance;
	}
	
	private InfoCacheManager() {
		diskCache = new ContextHelper(AppContext.AppContext);
		// The map is filled from the saved file when one exists. getInfo reads the saved file
		// directly.
		Object saved = diskCache.readObject(cacheDir);
		// A missing file, a wrong type or a null inner map all start an empty map, so saveInfo can
		// assume infoStore.infos is non-null.
		if (saved instanceof CachedInfoMap && ((CachedInfoMap) saved).infos != null) {
			infoStore = (CachedInfoMap) saved;
		} else {
			infoStore = new CachedInfoMap();
		}
	}

	private CachedInfoMap infoStore;

	public void saveToDisk() {
		if (diskCache != null && infoStore != null) {
			diskCache.saveObject(cacheDir, infoStore);
		}
	}

	public CacheInfo getInfo(String infoId) {
		if (diskCache != null) {
			Object object = diskCache.readObject(cacheDir);
			if (object instanceof CachedInfoMap) {
				CachedInfoMap infos = (CachedInfoMap) object;
				if (infos.infos != null) {
					return infos.infos.get(infoId);
				}

			}
		}
		return null;
	}

	public void clearCache() {
		String pageDir = AppContext.AppContext.getFilesDir() + cacheDir;
		if (diskCache != null) {
			diskCache.deleteFile(pageDir);
		}
		infoStore = new CachedInfoMap();
	}

	/**
	 * Only STATUS_REFRESH sets isRefreshed, and any other status clears it. Only isFinished == 1
	 * sets isFinished. For example, saveInfo("a", 50, 2, 7, t, 0) stores total 50, page 2,
	 * isRefreshed false and isFinished false. An existing entry is updated in place.
	 */
	public void saveInfo(String infoId, int total,int currentPage,int status,long timestamp,int isFinished) {
		CacheInfo info = infoStore.infos.get(infoId);
		if (info == null) {
			info = new CacheInfo();
		}
		info.total = total;
		info.currentPage = currentPage;
		info.timestamp=timestamp;
		if (status == STATUS_REFRESH) {
			info.isRefreshed=true;
		}else {
			info.isRefreshed=false;
		}
		if (isFinished==1) {
			info.isFinished = true;
		}else {
			info.isFinished=false;
		}
		infoStore.infos.put(infoId, info);
		saveToDisk();
	}
}
