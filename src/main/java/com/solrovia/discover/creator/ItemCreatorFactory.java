/*
 * Passes each request, with its type and animation flag, to ClickGuard.createCreator and returns
 * that creator.
 */
package com.solrovia.discover.creator;

import com.solrovia.discover.util.ClickGuard;

public class ItemCreatorFactory implements CreatorFactory {

	@Override
	public CardCreator create(int type, boolean isAnimation) {
		return ClickGuard.createCreator(type, isAnimation);
	}

}
