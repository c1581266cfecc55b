/*
 * Serializable holder for one menu entry, filled field by field in VideoTabList.parseFromJson.
 */
package com.solrovia.account.discover;

import java.io.Serializable;

public class VideoTabItem implements Serializable {
	public int menuId;
	public String menuName;
	public int placeId;
	public String menuUrl;
	public int menuType;
}
