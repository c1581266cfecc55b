package com.solrovia.account.model;

import java.io.Serializable;

public class MenuItem implements Serializable{
	public int titleId ;
	public int iconId ;
	public int position ;
	/**
	 * showPoint and removed both start false until a caller sets them.
	 */
	public boolean showPoint = false ;
	public boolean removed = false ;
}
