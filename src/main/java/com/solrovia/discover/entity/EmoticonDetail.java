/*
 * Holds five public, freely writable strings with no logic or checks of its own.
 */
package com.solrovia.discover.entity;

public class EmoticonDetail {

    public String title;

    public String icon;

    public String subtitle;

    public String url;
    public String extra;


}
