/*
 * Handles messages from ChapterFetchThread and ProgressTimerTask. Message 2 only shows the
 * progress indicator. Any other message first ends loading, hides the waiting view and drops
 * pending 2s, then stops if the activity is destroyed. Message 1 marks the load as failed,
 * restores the current page from the indicator text and shows a network error. Otherwise, an
 * earlier failure flag swallows one message. A real result rebuilds the adapter, the page
 * indicator, the list selection and any pending jumps.
 */
package com.tormelin.zone.novelzone;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dravonia.lib.R;
import com.tormelin.common.ToastHelper;
import com.tormelin.download.NetworkState;

final class ChapterLoadHandler extends Handler {
    final ROChapterActivity activity;
    ChapterLoadHandler(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            activity.showProgress(false, 0);
        } else {
            ROChapterActivity.setLoading(activity, false);
            activity.hideWaiting();

            // Removing queued 2s keeps the delayed progress display from showing after a result
            // has already come in.
            if (activity.chapterLoadHandler != null)
                activity.chapterLoadHandler.removeMessages(2);

            if (activity.destroyed){
                return;
            }

            if (msg.what == 1) {
                // The indicator text reads "current/total", and the part before the last slash is
                // parsed back into currentPage, so "3/10" gives 3. Text that is not a number is
                // logged, and currentPage keeps its value.
                final CharSequence t = activity.pageIndicator.getText();
                if (!TextUtils.isEmpty(t)) {
                    final int sp = t.toString().lastIndexOf("/");
                    if (sp != -1) {
                        final String from = t.toString().substring(0, sp);
                        if (!TextUtils.isEmpty(from)) {
                            try {
                                activity.currentPage = Integer.parseInt(from);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                activity.loadTimer.cancel();
                // While loadFailed is set, the next message that is not 1 only clears the flag. A
                // result that arrives after this failure is therefore ignored once.
                activity.loadFailed = true;
                ROChapterActivity.setFooterState(activity, 0);
                activity.setListState(1);
                ToastHelper.show(NetworkState.isAvailable()?R.string.changdu_network_error:R.string.common_message_netConnectFail);
                ROChapterActivity.onReadFinished(activity, false, true);
            } else if (activity.loadFailed == true) {
                activity.loadFailed = false;
            } else {
                if (activity.loadTimer != null)
                    activity.loadTimer.cancel();
                // A result with no chapter array is shown as a failure, like message 1, but
                // loadFailed is not set.
                if(activity.chapters==null){
                    ROChapterActivity.setFooterState(activity, 0);
                    activity.setListState(1);
                    ToastHelper.show(NetworkState.isAvailable()?R.string.changdu_network_error:R.string.common_message_netConnectFail);
                    ROChapterActivity.onReadFinished(activity, false, true);
                }else{
                    if (activity.noticeView != null) {
                        if (!TextUtils.isEmpty(activity.chapterLoader.getNotice())) {
                            activity.noticeView.setText(activity.chapterLoader.getNotice());
                            activity.noticeView.setVisibility(View.VISIBLE);
                        } else {
                            activity.noticeView.setText("");
                            activity.noticeView.setVisibility(View.GONE);
                        }
                    }
                    ROChapterActivity.updateTitle(activity);
                    new ChapterSyncThread(activity).start();
                    // The adapter highlights selectedChapterIndex only when the page shown is the
                    // last-read page; every other page gets -1.
                    activity.chapterAdapter = new ChapterAdapter(activity, activity.chapters, (activity.lastReadPage == activity.currentPage)? activity.selectedChapterIndex : -1, null);
                    activity.chapterAdapter.setDownloadedChapters(activity.loadDownloadedChapters());
                    // The total shown is the larger of maxPages and totalPages, so currentPage 4
                    // with maxPages 12 and totalPages 10 shows "4/12".
                    if(activity.maxPages>activity.totalPages){
                        activity.pageIndicator.setText(activity.currentPage + "/" + activity.maxPages);
                    }else{
                        activity.pageIndicator.setText(activity.currentPage + "/" + activity.totalPages);
                    }
                    activity.chapterListView.setAdapter(activity.chapterAdapter);
                    ROChapterActivity.updateState(activity, 2);
                    activity.chapterListView.invalidate();
                    // On the last-read page, the list jumps back to the row the user last read and
                    // takes focus.
                    if (activity.lastReadPage == activity.currentPage) {
                        activity.chapterListView.setSelection(activity.lastReadPosition);
                        activity.chapterListView.requestFocus();
                    }

                    ChapterLoadResult loadInfo = null;
                    if (msg.obj != null && msg.obj instanceof ChapterLoadResult) {
                        loadInfo = (ChapterLoadResult) msg.obj;
                    }
                    // The row to scroll to is arg1 modulo arg2, using PAGE_SIZE when arg2 is zero
                    // or negative. For example, 245 chapters with a page size of 100 selects row
                    // 45.
                    if (loadInfo != null && loadInfo.scroll) {
                        activity.chapterListView.setSelection(msg.arg1
                                % (msg.arg2 > 0 ? msg.arg2 : ROChapterActivity.PAGE_SIZE));
                    }
                    // A jumpChapterIndex other than Integer.MIN_VALUE opens the chapter at
                    // lastReadPosition and sets jumped; otherwise jumped is cleared.
                    if (activity.jumpChapterIndex != Integer.MIN_VALUE) {
                        activity.openChapter(activity.lastReadPosition);
                        activity.jumped = true;
                    } else {
                        activity.jumped = false;
                    }
                    // jumpToLast is checked before jumpToFirst, so it wins when both are set. Each
                    // flag is cleared before its chapter opens, so it fires only once.
                    if (activity.jumpToLast == true) {
                        ROChapterActivity.setJumpToLast(activity, false);
                        activity.openChapter(99);
                    }else if (activity.jumpToFirst){
                        ROChapterActivity.setJumpToFirst(activity, false);
                        activity.openChapter(0);
                    }
                    ROChapterActivity.setFooterState(activity, 0);
                    activity.setListState(0);
                    // A pending batch-download request is cleared, and batch mode is turned off
                    // once the list has been rebuilt.
                    if (activity.batchDownloadRequested) {
                        ROChapterActivity.setBatchDownloadRequested(activity, false);
                        if(activity.batchPanel!=null)activity.batchPanel.setBatchMode(false);
                    }

                    // Last, the target carried in ChapterLoadResult jumps to its index, but only
                    // when the target is present and enabled.
                    if (loadInfo != null) {
                        if (loadInfo.target != null) {

                            if (loadInfo.target.enabled) {
                                activity.jumpToChapter(loadInfo.target.index);
                            }
                        }
                    }

                }
            }
        }
    }
}
