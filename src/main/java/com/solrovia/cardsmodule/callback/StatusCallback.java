/*
 * Generic listener that receives an integer status code with an accompanying data value.
 */
package com.solrovia.cardsmodule.callback;

public interface StatusCallback<T> {
	
	int STATE_IDLE = 0x00;
	int STATE_FAILED = -0x01;
	int STATE_DONE = 0x01;
	
	void onStatusChanged(int status, T data);

}
