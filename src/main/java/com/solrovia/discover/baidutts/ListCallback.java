/*
 * Callback that receives a loaded list of items of type T.
 */
package com.solrovia.discover.baidutts;

import java.util.List;

/**
 * @描述 列表回调
 */
public interface ListCallback<T> {
	void onLoaded(List<T> list);
}
