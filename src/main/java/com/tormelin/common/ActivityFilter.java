package com.tormelin.common;

import com.tormelin.BaseActivity;

/**
 * Picks activities on the ActivityStack.
 */
public interface ActivityFilter {
   boolean accept(BaseActivity activity);
}
