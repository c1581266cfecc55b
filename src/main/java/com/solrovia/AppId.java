package com.solrovia;

/** The app's id on the project's servers and in analytics. */
public class AppId {
	public static final int APP_ID = 1030;
}
