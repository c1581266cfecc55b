// Stand-in for Tencent X5's DownloadListener (com.tencent.smtt.sdk): the system web view's one.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
