/*
 * Declares the contract for objects that build or refill a list item view from a content object
 * with an ImageLoader, take CardBinder listeners for item events, and carry tags, a key and the
 * host ListView.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 处理itemView的各种callback
 */
public interface CardCreator {

	/**
	 * 创建对应的View
	 */
	View getView(Context context, ImageLoader imageLoader, Object content,
			View oldRootView, ViewGroup parent);

	/**
	 * 监听itemview里面的各种事件
	 */
	public interface CardBinder {
		public void bind(View itemView, Object newsCard);
	}

	/**
	 * 添加listener用来处理
	 */
	public void addListener(CardBinder listener);

	/**
	 * 添加tag
	 */
	public void setTag(int id, Object tag);

	/**
	 * 设置用来区分item的key
	 */
	public void setKey(String key);

	public void setListView(ListView listView);

	public Class<CardBinder> getCreatorClass(String id);
}
