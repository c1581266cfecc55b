package com.solrovia.account.model;

import java.io.Serializable;

public class MenuItem implements Serializable{
	public int id ;
	public int type ;
	public int position ;
	/**
	 * selected and enabled both start false until a caller sets them.
	 */
	public boolean selected = false ;
	public boolean enabled = false ;
}
