/*
 * Serializable map from item id to CacheInfo, saved and loaded as one object.
 */
package com.solrovia.discover.util.cache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CachedInfoMap implements Serializable {

	public Map<String, CacheInfo> infos = new HashMap<String, CacheInfo>();
}
