// Stand-in for the Umeng push SDK's tag manager interface (com.umeng.message.common.inter).
package com.umeng.message.common.inter;

public interface ITagManager {

	/** The outcome of a tag call. */
	class Result {
	}
}
