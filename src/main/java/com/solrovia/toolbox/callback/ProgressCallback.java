/*
 * Callback for a task's progress: total count, progress steps, each trash item found and error
 * codes.
 */
package com.solrovia.toolbox.callback;

import com.solrovia.toolbox.clean.TrashItem;

public interface ProgressCallback {

    public void onTotal(int total);

    public void onProgress(int progress);

    public void onItem(TrashItem item);

    public void onError(int e, String msg);
}
