/*
 * Holds two public, freely writable strings, first and second, with no logic of its own.
 */
package com.solrovia.discover.entity;

public class StringPair {

    public String first;

    public String second;

}
