// Stand-in for the Umeng push SDK's message (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

public class UMessage {

	/** The custom payload of the message. */
	public String custom;
}
