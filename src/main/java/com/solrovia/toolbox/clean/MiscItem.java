/*
 * A TrashItem with type value 5 and no fields of its own.
 */
package com.solrovia.toolbox.clean;

public class MiscItem extends TrashItem {

	public MiscItem() {
		super(5);
	}
}
