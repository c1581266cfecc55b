/*
 * A TrashItem with type value 11 holding the file paths of one directory.
 */
package com.solrovia.toolbox.clean;

import java.util.ArrayList;

public class AppTrashDir extends TrashItem{

	public ArrayList<String> files ;
	public AppTrashDir(){
		super(11);
		files = new ArrayList<String>();
	}
	
	@Override
	public String toString() {
		return "AppTrashDir : mLabel =" + label + "mFilepath ="+ path +" mSize ="+ size;
	}
	
}
