/*
 * Holds an action name and its string parameters, parsed for example from "ndaction:toinweb(x)"
 * into toinweb with the single parameter x; it is Serializable so it can travel in an intent.
 */
package com.solrovia.discover.web.protocol.action;

import java.io.Serializable;

public class NdAction implements Serializable {

	public String action;
	public String[] params;

	public NdAction(){}

	/**
	 * Parses a string of the form "ndaction:name(param1,param2,...)".
	 */
	public NdAction(String ndaction) {

		String str = ndaction.substring(NdActionDispatcher.NDACTION_PREFIX.length());
		this.action = str.substring(0, str.indexOf("("));
		this.params = str.substring(str.indexOf("(") + 1, str.length() - 1).split(",");
	}

}
