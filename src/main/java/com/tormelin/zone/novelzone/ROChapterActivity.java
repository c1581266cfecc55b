package com.tormelin.zone.novelzone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravonia.lib.R;
import com.tormelin.ActivityType;
import com.tormelin.BaseActivity;
import com.tormelin.bookread.book.Book;
import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.ReaderUser;
import com.tormelin.zone.batch.BatchDownloadManager;
import com.tormelin.zone.batch.BatchPanel;
import com.tormelin.zone.batch.PurchaseResult;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * Chapter list of an online book, 100 chapters a page. Extras: "bookID", "bookName", "siteID",
 * "chapterURL" and "chapterIndex" (the absolute index of the chapter last read, to select). A tap
 * opens a chapter: downloaded ones at once, free ones after download, paid ones after the pay
 * SDK takes the order.
 */
public class ROChapterActivity extends BaseActivity {
    /** Broadcast by the host's pay screen after a recharge. */
    public static final String ACTION_PAY_SUCCESS = "com.tormelin.action.PAY_SUCCESS";
    static final int PAGE_SIZE = 100;
    private static final long LOAD_TIMEOUT = 30000;

    String bookId;
    String bookName;
    String siteId;
    String chapterUrl;
    String chapterFilePath;
    Book book;
    final ChapterLoader chapterLoader = new ChapterLoader();
    Chapter[] chapters;
    Chapter[] firstPageChapters;
    Set downloadedChapters = new HashSet();
    int firstPage;
    int chapterCount;
    int totalPages;
    int totalChapters;
    int currentPage = 1;
    int maxPages = -1;
    int updatedPage;
    String updatedChapterPath;
    String updatedBookName;
    int chapterPosition;
    int selectedChapterIndex = -1;
    int selectedPage;
    int lastReadPage = 1;
    int lastReadPosition;
    int jumpChapterIndex = Integer.MIN_VALUE;
    boolean jumped;
    boolean jumpToFirst;
    boolean jumpToLast;
    int listMode;
    int purchaseMode;
    boolean passReturnMessage = true;
    boolean passPaymentReason = true;
    boolean loadFailed;
    boolean destroyed;
    boolean batchDownloadRequested;
    private boolean loading;
    private boolean needRefresh;
    private boolean exitRequested;
    private boolean released;
    Timer loadTimer;

    ChapterAdapter chapterAdapter;
    ListView chapterListView;
    TextView pageIndicator;
    TextView noticeView;
    private TextView errorView;
    private ProgressBar footerProgress;
    BatchPanel batchPanel;
    private ProgressDialog waitingDialog;
    private RefreshReceiver refreshReceiver;

    final Handler chapterLoadHandler = new ChapterLoadHandler(this);
    final Handler readChapterHandler = new ReadChapterHandler(this);
    final Handler refreshHandler = new PaymentRefreshHandler(this);
    final Handler paymentResultHandler = new PaymentResultHandler(this);
    private final Handler baseHandler = new ChapterBaseHandler(this);

    @Override
    public ActivityType getActivityType() {
        return ActivityType.ro_chapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookID");
        bookName = intent.getStringExtra("bookName");
        siteId = intent.getStringExtra("siteID");
        chapterUrl = intent.getStringExtra("chapterURL");
        int index = intent.getIntExtra("chapterIndex", -1);
        if (index >= 0) {
            lastReadPage = index / PAGE_SIZE + 1;
            lastReadPosition = index % PAGE_SIZE;
            selectedChapterIndex = lastReadPosition;
            selectedPage = lastReadPage;
        }
        currentPage = lastReadPage;
        setTitle(TextUtils.isEmpty(bookName) ? "" : bookName);
        setContentView(createContentView());

        refreshReceiver = new RefreshReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(refreshReceiver, new IntentFilter(ACTION_PAY_SUCCESS), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, new IntentFilter(ACTION_PAY_SUCCESS));
        }
        loadPage(currentPage, null);
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        noticeView = new TextView(this);
        noticeView.setVisibility(View.GONE);
        root.addView(noticeView);
        errorView = new TextView(this);
        errorView.setText(R.string.changdu_network_error);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(currentPage, null);
            }
        });
        root.addView(errorView);
        chapterListView = new ListView(this);
        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new ChapterIndexThread(ROChapterActivity.this, position).start();
            }
        });
        root.addView(chapterListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout pager = new LinearLayout(this);
        Button previous = new Button(this);
        previous.setText("\u2039");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage > 1) {
                    loadPage(currentPage - 1, null);
                }
            }
        });
        Button next = new Button(this);
        next.setText("\u203a");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage < Math.max(totalPages, maxPages)) {
                    loadPage(currentPage + 1, null);
                }
            }
        });
        pageIndicator = new TextView(this);
        pageIndicator.setGravity(android.view.Gravity.CENTER);
        footerProgress = new ProgressBar(this);
        footerProgress.setVisibility(View.GONE);
        pager.addView(previous);
        pager.addView(pageIndicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        pager.addView(footerProgress);
        pager.addView(next);
        root.addView(pager);

        batchPanel = new BatchPanel(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBatchDownload();
            }
        }, new ChapterDeleteListener(this));
        root.addView(batchPanel);
        return root;
    }

    /** Loads a page of the list; a load that does not answer within 30 s counts as failed. */
    void loadPage(int page, ChapterTarget target) {
        if (loading) {
            return;
        }
        setLoading(this, true);
        loadFailed = false;
        showWaiting(0);
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        loadTimer = new Timer();
        loadTimer.schedule(new ProgressTimerTask(this), LOAD_TIMEOUT);
        String cookie = TextUtils.isEmpty(ReaderUser.userId) ? "" : "uid=" + ReaderUser.userId;
        new ChapterFetchThread(this, cookie, bookId, page, PAGE_SIZE, false, target).start();
    }

    /** May run off the main thread (ChapterIndexThread); the work itself runs in a PaymentTask. */
    synchronized void openChapter(int position) {
        Chapter[] list = chapters;
        if (list == null || position < 0 || position >= list.length || loading) {
            return;
        }
        Chapter chapter = list[position];
        chapterPosition = position;
        selectedChapterIndex = position;
        selectedPage = currentPage;
        lastReadPage = currentPage;
        lastReadPosition = position;
        chapterUrl = chapter.url;
        chapterFilePath = StoragePath.getAbsolutePath(ChapterPathUtil.toTextPath(chapter.getFilePath()));
        setLoading(this, true);
        showWaiting(0);
        new PaymentPurchaseCallback(this, this, chapter.toEntity(), chapter.id, chapter).execute();
    }

    /** Opens the chapter with this absolute index, loading its page first when needed. */
    void jumpToChapter(int index) {
        int page = index / PAGE_SIZE + 1;
        if (page == currentPage && chapters != null) {
            openChapter(index % PAGE_SIZE);
        } else {
            loadPage(page, new ChapterTarget(index, true));
        }
    }

    private void startBatchDownload() {
        if (chapters == null || BatchDownloadManager.isRunning()) {
            return;
        }
        setBatchDownloadRequested(this, true);
        batchPanel.setBatchMode(true);
        BatchDownloadManager.prepare(this, chapters, paymentResultHandler, refreshHandler);
    }

    /** Called from the batch download thread. */
    public void onPurchaseResult(PurchaseResult result) {
        runOnUiThread(new ReaderStateRunnable(this, result));
    }

    static void handlePurchaseResult(PurchaseResult result) {
        result.handler.sendMessage(result.handler.obtainMessage(4302, result.message));
    }

    /** The relative paths of the chapter files in the book folder. */
    Set loadDownloadedChapters() {
        Set set = new HashSet();
        String folder = ChapterLoader.bookFolder(bookName, bookId);
        File[] files = new File(StoragePath.getAbsolutePath(folder)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".txt")) {
                    set.add(folder + "/" + file.getName());
                }
            }
        }
        downloadedChapters = set;
        return set;
    }

    boolean isChapterDownloaded(Chapter chapter) {
        return chapter != null && new File(StoragePath.getAbsolutePath(chapter.getFilePath())).exists();
    }

    void refreshChapters() {
        new ChapterSetLoader(this).start();
    }

    void runTask(Runnable task) {
        baseHandler.post(task);
    }

    void showWaiting(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (waitingDialog == null) {
                    waitingDialog = new ProgressDialog(ROChapterActivity.this);
                    waitingDialog.setCancelable(false);
                }
                waitingDialog.show();
            }
        });
    }

    void hideWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    void showProgress(boolean cancelable, int progress) {
        setFooterState(this, 1);
    }

    /** 0 shows the list, 1 the load error that retries on a tap. */
    void setListState(int state) {
        errorView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        chapterListView.setVisibility(state == 1 && chapters == null ? View.GONE : View.VISIBLE);
    }

    void releaseResources() {
        if (released) {
            return;
        }
        released = true;
        unregisterReceiver(refreshReceiver);
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        chapterLoadHandler.removeCallbacksAndMessages(null);
        paymentResultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            refreshChapters();
        }
    }

    @Override
    public void onBackPressed() {
        if (BatchDownloadManager.isRunning() && !exitRequested) {
            new AlertDialog.Builder(this).setMessage(R.string.hint_stop_download)
                    .setPositiveButton(R.string.common_btn_confirm, new ExitConfirmListener(this))
                    .setNegativeButton(R.string.changdu_cancel, new CancelDialogListener(this)).show();
            return;
        }
        BatchDownloadManager.stop(true, false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        hideWaiting();
        releaseResources();
        super.onDestroy();
    }

    static void setLoading(ROChapterActivity activity, boolean loading) {
        activity.loading = loading;
    }

    /** 1 shows the progress in the page bar, 0 hides it. */
    static void setFooterState(ROChapterActivity activity, int state) {
        activity.footerProgress.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /** Redraws the list; 2 first reads the downloaded chapters again. */
    static void updateState(ROChapterActivity activity, int state) {
        if (state == 2) {
            activity.loadDownloadedChapters();
        }
        if (activity.chapterAdapter != null) {
            activity.chapterAdapter.setDownloadedChapters(activity.downloadedChapters);
            activity.chapterAdapter.notifyDataSetChanged();
        }
        if (activity.batchPanel != null) {
            activity.batchPanel.refresh();
        }
    }

    static void updateTitle(ROChapterActivity activity) {
        String name = TextUtils.isEmpty(activity.bookName) ? "" : activity.bookName;
        activity.setTitle(activity.totalChapters > 0 ? name + " (" + activity.totalChapters + ")" : name);
    }

    /** A pending jump is used up either way; after a failure the load timeout is not needed. */
    static void onReadFinished(ROChapterActivity activity, boolean opened, boolean failed) {
        activity.jumpChapterIndex = Integer.MIN_VALUE;
        if (failed && activity.loadTimer != null) {
            activity.loadTimer.cancel();
        }
    }

    static void onChaptersDeleted(ROChapterActivity activity) {
        activity.refreshChapters();
    }

    static void markChapterPurchased(ROChapterActivity activity, String chapterId) {
        if (activity.chapters != null) {
            for (Chapter chapter : activity.chapters) {
                if (TextUtils.equals(chapter.id, chapterId)) {
                    chapter.purchased = true;
                }
            }
        }
    }

    static void setNeedRefresh(ROChapterActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
    }

    static void setExitRequested(ROChapterActivity activity, boolean exitRequested) {
        activity.exitRequested = exitRequested;
    }

    static void setJumpToFirst(ROChapterActivity activity, boolean jumpToFirst) {
        activity.jumpToFirst = jumpToFirst;
    }

    static void setJumpToLast(ROChapterActivity activity, boolean jumpToLast) {
        activity.jumpToLast = jumpToLast;
    }

    static void setBatchDownloadRequested(ROChapterActivity activity, boolean requested) {
        activity.batchDownloadRequested = requested;
    }
}
