package com.solrovia.discover.creator;

/**
 * 生产card creator的工厂
 */
public interface CreatorFactory {

	/**
	 * 根据类型创建对应的creator
	 */
	CardCreator create(int type , boolean isAnimation);
}
