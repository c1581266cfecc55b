/*
 * Drives the download buttons on app cards from a numeric status. getDownloadStatus works out a
 * card's status from the installed apps, the downloaded file and the running download task, and
 * stores it on the card. The update methods draw that status on a StatusButton or a
 * ProgressButton. The click methods act on the stored status by launching, installing, pausing or
 * queueing a download. A static listener clears entries of a shared package status map on install,
 * uninstall and app-change events.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.solrovia.cardsmodule.R;
import com.solrovia.cardsmodule.download.DownloadDao;
import com.solrovia.cardsmodule.download.DownloadManager;
import com.solrovia.cardsmodule.download.MyDownloadService;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.cardsmodule.widget.ProgressButton;
import com.solrovia.cardsmodule.widget.StatusButton;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.util.HashMap;
import java.util.Map;

public class DownloadButtonHelper {

    /**
     * Static and shared by all callers; the event listener below removes one package's entry or
     * clears the map.
     */
    private static Map<String, Integer> packageStatusMap = new HashMap<String, Integer>();
    public final static int COLOR_WHITE = 0xFFFFFFFF;
    /**
     * COLOR_DARK_TEXT and TEXT_COLOR_GRAY are the text colours applyStatusToProgressButton falls
     * back to when pb is null.
     */
    public final static int COLOR_DARK_TEXT = 0xFF333333;
    public static final int TEXT_COLOR_GRAY = Color.rgb(0x76, 0x76, 0x76);
    static {
        // one listener shared by the install, uninstall and app change events
        EventListener listener = new EventListener() {

            @Override
            public void onEvent(EventType type, Intent intent) {
                // Any exception is caught and printed here, so it does not leave this listener.
                try {
                    String pn = null;
                    boolean cleanapk = false;
                    // Without an intent, pn stays null and cleanapk stays false, so the event
                    // removes the entry under a null key.
                    if (intent != null)
                    {
                        pn = intent.getStringExtra("packageName");
                        cleanapk = intent.getBooleanExtra("cleanapk", false);
                    }
                    if (type == EventType.EVENT_TYPE_INSTALL
                            || type == EventType.EVENT_TYPE_UNINSTALL
                            || type == EventType.EVENT_TYPE_APP_CHANGE) {
                        if (cleanapk)
                            clearStatusMap();
                        else
                            removeStatus(pn);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Runs once, when the class is first initialized, so the listener is registered a single
        // time for all three event types.
        EventBus.addListener(EventType.EVENT_TYPE_INSTALL, listener);
        EventBus.addListener(EventType.EVENT_TYPE_UNINSTALL, listener);
        EventBus.addListener(EventType.EVENT_TYPE_APP_CHANGE, listener);
    }

    public static void clearStatusMap() {
        packageStatusMap.clear();
    }

    public static void removeStatus(String packageName) {
        packageStatusMap.remove(packageName);
    }

    /**
     * Acts on card.status as last stored, e.g. by getDownloadStatus. A status with no case here,
     * such as 11, 15, 16 or 18, makes a click do nothing.
     */
    public static void onStatusButtonClick(Context context, CardApp card, StatusButton tv) {

        switch (card.status) {
            case 5:
                ApkInstaller.launchApp(context, card.packageName);
                break;
            case 3:
                // The installer gets the path that DownloadFiles builds from the card's name,
                // version name and version code.
                ApkInstaller.installApk(context,
                        DownloadFiles.getFilePath(card.name, card.versionName, card.versionCode));
                break;
            case 1: {
                MyDownloadService.getInstance().pauseDownload(card.packageName);
                break;
            }
            // 0, 9, 10, 20 and 21 all queue a download; 20 is what getDownloadStatus returns for a
            // card with no install, no file and no task.
            case 0:
            case 9:
            case 10:
            case 20:
            case 21: {
                // queue the download and show the waiting state
                card.status = 18;
                // The waiting state is drawn as is, without recomputing card.status. startDownload
                // runs only after the button has been redrawn.
                applyStatusToButton(card, tv, card.status);
                MyDownloadService.getInstance().startDownload(card);
                break;
            }
        }
    }

    /**
     * Works like onStatusButtonClick, except that status 10 first resets the background, because
     * the waiting branch of applyStatusToProgressButton leaves the background unchanged.
     */
    public static void onProgressButtonClick(Context context, CardApp card, ProgressButton tv) {

        switch (card.status) {
            case 5:
                ApkInstaller.launchApp(context, card.packageName);
                break;
            case 3:
                ApkInstaller.installApk(context,
                        DownloadFiles.getFilePath(card.name, card.versionName, card.versionCode));
                break;
            case 1: {
                MyDownloadService.getInstance().pauseDownload(card.packageName);
                break;
            }
            case 10: {
                card.status = 18;
                tv.setBackgroundResource(tv.normalBackground);
                applyStatusToProgressButton(context, card, tv, card.status);
                MyDownloadService.getInstance().startDownload(card);
                break;
            }
            case 0:
            case 9:
            case 20:
            case 21: {
                card.status = 18;
                applyStatusToProgressButton(context, card, tv, card.status);
                MyDownloadService.getInstance().startDownload(card);
                break;
            }
        }
    }

    /**
     * Recomputes the status from the device and the download state, stores it on the card, then
     * draws it.
     */
    public static void updateProgressButton(Context context, CardApp card, ProgressButton tv) {
        int status = getDownloadStatus(context, card);
        applyStatusToProgressButton(context, card, tv, status);
    }

    /**
     * Checks in a fixed order: an installed package gives 5, otherwise an existing downloaded file
     * gives 3, otherwise a running task lends its own status, otherwise 20. A null card returns 20
     * and nothing is stored.
     */
    public static int getDownloadStatus(Context context, CardApp card) {
        int status = 20;
        if (card != null) {
            if (ApkInstaller.isAppInstalled(context, card.packageName)) {
                status = 5;
                // Each branch writes the result back to card.status, which the click handlers
                // read.
                card.status = status;
            } else {
                if (DownloadDao.checkFileExists(card,1)) {
                    status = 3;
                    card.status = status;
                } else {
                    // E.g. a package that is not installed, with no file but a task whose status
                    // is 9, gets 9, which the buttons draw with the continue label.
                    CardApp task = DownloadManager.getInstance().getRunningTask(card);
                    if (task != null) {
                        status = task.status;
                    }else{
                        status = 20;
                    }
                    card.status = status;
                }
            }
        }
        return status;
    }

    /**
     * Refreshes card.status through getDownloadStatus before drawing, unlike applyStatusToButton,
     * which draws whatever status it is given.
     */
    public static void updateStatusButton(Context context, CardApp card, StatusButton tv) {
        int status = getDownloadStatus(context, card);
        applyStatusToButton(card, tv, status);
    }

    /**
     * Draws one status on a StatusButton and does nothing when the button is null. Cases 1, 9 and
     * 21 read card.score, so card must not be null for them. Any status without a case, such as
     * 20, draws the download label.
     */
    public static void applyStatusToButton(CardApp card, StatusButton tv, int status) {

        if (tv != null) {
            // Re-enabled on every call because status 11 disables the button, and a later redraw
            // has to undo that.
            tv.setEnabled(true);
            switch (status) {
                case 0:
                {
                    tv.setDrawableResource(R.drawable.common_download_status_selector);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));
                    tv.setText(R.string.status_download);
                    break;
                }
                case 5: {
                    tv.setDrawableResource(R.drawable.common_download_run_selector);
                    tv.setColor(tv.getContext().getResources().getColor(R.color.common_enable));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));

                    tv.setText(R.string.status_run);
                    break;
                }
                case 1: {

                    tv.setDrawableResource(R.drawable.common_download_pause_seletor);
                    tv.setColor(tv.getContext().getResources().getColor(R.color.common_enable));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));

                    if (card.score != null) {
                        // For status 1 the score sets both the progress and the progress text; 9
                        // and 21 set only the progress.
                        tv.setProgress(card.score);
                        tv.setProgressText(card.score, 1);

                    }
                    break;
                }

                case 9: {
                    tv.setDrawableResource(R.drawable.common_download_continue_seletor);

                    if (card.score != null) {
                        tv.setProgress(card.score);
                    }
                    tv.setText(R.string.status_continue);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));
                    tv.setColor(tv.getContext().getResources().getColor(R.color.common_enable));
                    break;
                }
                case 3: {
                    tv.setDrawableResource(R.drawable.common_download_install_seletor);
                    tv.setColor(tv.getContext().getResources().getColor(R.color.common_enable));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));

                    tv.setText(R.string.status_install);
                    break;
                }
                case 11: {
                    // Status 11 uses a fixed drawable instead of a selector and stays disabled
                    // until the next redraw.
                    tv.setDrawableResource(R.drawable.common_download_install);
                    tv.setColor(tv.getContext().getResources().getColor(R.color.common_enable));
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));
                    tv.setText(R.string.status_installing);
                    tv.setEnabled(false);
                    break;
                }
                case 10:
                case 15:
                case 16:
                    tv.setTextColor(tv.getContext().getResources()
                            .getColor(R.color.fileshare_fail_text));
                    tv.setDrawableResource(R.drawable.common_download_retry_seletor);
                    tv.setText(R.string.status_retry);
                    // The retry states reset progress to 0, so no earlier download progress stays
                    // drawn.
                    tv.setProgress(0.0);
                    break;
                case 21: {
                    if (card.score != null) {
                        tv.setProgress(card.score);
                    }
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));

                    tv.setText(R.string.status_conneting);
                    break;
                }
                // 18 is the status both click handlers set before starting a download, so this is
                // the first look the button gets after a click.
                case 18: {

                    tv.setDrawableResource(R.drawable.common_download_pause_seletor);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));

                    tv.setText(R.string.status_waiting);
                    break;
                }
                default: {

                    tv.setDrawableResource(R.drawable.common_download_status_selector);
                    tv.setTextColor(tv.getContext().getResources().getColor(R.color.custom_black));

                    tv.setColor(tv.getContext().getResources().getColor(R.color.common_enable));
                    tv.setText(R.string.status_download);
                    break;
                }
            }
        }
    }

    
    /**
     * Draws one status on a ProgressButton and does nothing when it is null. Because button is a
     * ProgressButton, asProgressButton returns it, so pb is the same object as button in every
     * branch.
     */
    public static void applyStatusToProgressButton(Context context, CardApp card, ProgressButton button,
            int status) {

        if (button != null) {

            ProgressButton pb = asProgressButton(button);


            // Clears any compound drawables first, so every status is drawn with text and
            // background only.
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Undoes the disabling that status 11 did on an earlier call.
            button.setEnabled(true);
            switch (status) {
                case 0:
                    if (pb != null) {
                        pb.setBackgroundResource(pb.normalBackground);
                        pb.setProgressDecimal(0.0);
                    }
                    button.setTextColor(pb.titlebarColor);
                    button.setText(R.string.status_download);
                    break;
                case 5: {
                    if (pb != null) {
                        pb.setBackgroundResource(pb.backgroundWhileProcess);
                    }
                    button.setTextColor(pb != null ? pb.runTextColor : COLOR_DARK_TEXT);
                    button.setText(R.string.status_run);
                    break;
                }
                case 1: {
                    if (pb != null) {
                        // Statuses 1, 9, 21 and 18 take the progress from card.score and leave it
                        // as is when the score is null.
                        if (card.score != null) {
                            pb.setProgressDecimal(card.score);
                        }
                        pb.setTextColor(pb.textColor);
                    } else {
                        button.setText(R.string.status_downloading);
                    }
                    break;
                }
                case 9: {
                    if (pb != null) {
                        if (card != null) {
                            if (card.score != null) {
                                pb.setProgressDecimal(card.score);
                            }
                            button.setTextColor(pb.textColor);
                            button.setText(R.string.status_continue);
                        }
                    } else {
                        button.setText(R.string.status_continue);
                    }
                    break;
                }
                case 3: {
                    if (pb != null) {
                        pb.setBackgroundResource(pb.backgroundWhileProcess);
                    }
                    button.setTextColor(pb != null ? pb.installTextColor : COLOR_DARK_TEXT);

                    button.setText(R.string.status_install);
                    break;
                }
                case 11: {
                    if (pb != null) {
                        // Status 11 uses the reset background with zero progress and blocks clicks
                        // until a later redraw.
                        pb.setBackgroundResource(pb.backgroundReset);
                        pb.setProgress(0.0);
                    }
                    button.setText(R.string.status_installing);
                    button.setEnabled(false);
                    button.setTextColor(pb == null ? TEXT_COLOR_GRAY : pb.installingTextColor);
                    break;
                }
                case 10:
                case 15:
                case 16: {
                    if (pb != null) {
                        if (card != null) {
                            pb.setTextColor(pb.titlebarColor);
                            pb.setText(0.0, R.string.status_retry);
                            pb.setBackgroundResource(pb.normalBackground);
                        }
                    } else {
                        button.setText(R.string.status_retry);
                    }
                    break;
                }
                case 21: {
                    if (pb != null) {
                        if (card.score != null) {
                            pb.setProgressDecimal(card.score);
                        }
                        pb.setTextColor(pb.titlebarColor);
                    }
                    button.setText(R.string.status_conneting);
                    break;
                }
                case 18: {
                    if (pb != null) {
                        if (card.score != null) {
                            pb.setProgressDecimal(card.score);
                        }
                        pb.setTextColor(pb.titlebarColor);
                    }
                    button.setText(R.string.status_waiting);
                    break;
                }
                // Any status without a case, including 20 from getDownloadStatus, is drawn like 0:
                // normal background, zero progress and the download label.
                default: {
                    if (pb != null) {
                        pb.setBackgroundResource(pb.normalBackground);
                        pb.setProgressDecimal(0.0);
                    }
                    button.setTextColor(pb.titlebarColor);
                    button.setText(R.string.status_download);
                    break;
                }
            }
        }
    }

    /**
     * Returns null for any other view, and for null too, since instanceof is false for null.
     */
    public static ProgressButton asProgressButton(View v) {
        if (v instanceof ProgressButton) {
            return (ProgressButton) v;
        } else {
            return null;
        }
    }
}
