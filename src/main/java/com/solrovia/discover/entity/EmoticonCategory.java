/*
 * Tree node for emoticon categories whose children list is never null: the constructor creates an
 * empty list, and setChildren(null) clears the current list instead of storing null.
 */
package com.solrovia.discover.entity;

import java.util.ArrayList;

public class EmoticonCategory {

    public static final int TYPE_FIRST = 0;

    public static final int TYPE_SECOND = 1;

    public static final int TYPE_THIRD = 2;

    private ArrayList<EmoticonCategory> children;

    public EmoticonCategory() {
        children = new ArrayList<EmoticonCategory>();
    }

    public ArrayList<EmoticonCategory> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<EmoticonCategory> children) {
        if (children == null) {
            this.children.clear();
            return;
        }
        // The passed list is stored by reference, so later changes to it show through getChildren.
        this.children = children;
    }

}
