/*
 * Callback for a scan: start, each trash item found, and finish.
 */
package com.solrovia.toolbox.callback;

import com.solrovia.toolbox.clean.TrashItem;

public interface ScanCallback {
    public void onStart();

    public void onResult(TrashItem item);
    
    public void onFinish();
}
