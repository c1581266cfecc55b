package com.solrovia.monetize.ad;

/**
 * The ad callback under the name the ad callers use: the same four calls as {@link AdCallback}.
 */
public interface AdListener extends AdCallback {
}
