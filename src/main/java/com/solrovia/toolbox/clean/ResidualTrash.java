/*
 * An AppTrash with type value 2 and nothing added.
 */
package com.solrovia.toolbox.clean;

public class ResidualTrash extends AppTrash {

	public ResidualTrash() {
		super(2);
	}
    
}
