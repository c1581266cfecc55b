/*
 * Shows downloaded APK records as a list in which each row lets the user install the package or
 * delete its file. loadItems pulls records from DownloadDao, keeps only those whose APK file still
 * exists, and stamps each one with a status and with its file path in tag. getView then draws each
 * row from that status and loads its icon from the file path through a soft-reference cache. The
 * constructor registers for install events so onEvent can switch a row to installed, and release
 * unregisters that listener, so it has to be called when the adapter is discarded.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.loadingstate.PageStateView;
import com.solrovia.cardsmodule.download.DownloadDao;
import com.solrovia.cardsmodule.download.DownloadManager;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.mobo.sdk.download.DownloadFiles;
import com.solrovia.mobo.sdk.util.DrawableLoader;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.apk.ApkInstaller;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends StatefulListAdapter implements EventListener {

    private LayoutInflater inflater;
    private List<CardApp> items = new ArrayList<CardApp>();
    /**
     * Hidden when the list turns out empty, just before the empty tip is shown.
     */
    private TextView lineView;
    /**
     * Passed to showEmpty as the tip type and left at 0 by this class.
     */
    private int emptyTipType = 0;
    /**
     * Keyed by the APK file path held in CardApp.tag; soft references let the garbage collector
     * reclaim icons under memory pressure, after which getView reloads them.
     */
    private Map<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();


    /**
     * context, listView, container and loader are inherited fields that the base adapter reads, so
     * they are assigned here before anything else runs; the install listener is registered
     * immediately.
     */
    public DownloadListAdapter(Context context, ListView listView, FrameLayout container, TextView lineView) {
        this.context = context;
        this.listView = listView;
        this.container = container;
        inflater = LayoutInflater.from(context);
        loader = new PageStateView(context);
        this.lineView = lineView;
        addSystemEvent();
    }

    protected void addSystemEvent() {
        EventBus.register(EventType.EVENT_TYPE_INSTALL, this);
    }

    protected void removeSystemEvent() {
        EventBus.unregister(EventType.EVENT_TYPE_INSTALL, this);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.download_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.download_name);
            holder.progressView = (TextView) convertView.findViewById(R.id.download_progress_status);
            holder.statusButton = (Button) convertView.findViewById(R.id.download_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CardApp card = items.get(position);
        holder.nameView.setText(StringUtils.formatName(card.name));
        final Button statusButton = holder.statusButton;
        updateButtons(holder.progressView, statusButton, card);
        // A new listener is attached on every bind because a recycled row may now show a different
        // card, and the closure must capture the current card and button.
        holder.statusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setBtnEvent(statusButton, card);
            }
        });

        // A cached icon is reused unless its reference was cleared or holds null; in those cases
        // the icon is reloaded from card.tag and the entry replaced, so a failed load is retried
        // on the next bind.
        Drawable drawable = null;
        if (drawableCache.containsKey(card.tag)) {
            SoftReference<Drawable> softRef = drawableCache.get(card.tag);
            if (softRef == null || softRef.get() == null) {
                drawable = DrawableLoader.loadApkIcon(context, card.tag);
                drawableCache.put(card.tag, new SoftReference<Drawable>(drawable));
            } else {
                drawable = softRef.get();
            }
        } else {
            drawable = DrawableLoader.loadApkIcon(context, card.tag);
            drawableCache.put(card.tag, new SoftReference<Drawable>(drawable));
        }
        if (drawable != null) {
            holder.icon.setImageDrawable(drawable);
        } else {
            holder.icon.setImageResource(R.drawable.trash_default_icon);
        }
        return convertView;
    }

    class ViewHolder {

        ImageView icon;
        TextView nameView;
        TextView progressView;
        Button statusButton;
    }

    /**
     * The DAO is queried with the status string "3" and the matching records are appended to the
     * current items; the loading state wraps this synchronous call.
     */
    public void loadItems() {
        setLoading(true);
        addDownloadedItems(DownloadDao.queryByStatus(String.valueOf(3)));
        setLoading(false);
        updateEmptyState();
    }

    public void updateEmptyState() {
        // With rows present, the icon cache is emptied so icons are reloaded from the current
        // files on redraw.
        if (!items.isEmpty()) {
            drawableCache.clear();
            notifyDataSetChanged();
        }
        if (items.isEmpty()) {
            lineView.setVisibility(View.GONE);
            showEmpty(R.string.common_empty_tip, emptyTipType);
        }
    }

    public List<CardApp> getItems() {
        return items;
    }

    @Override
    public void onEvent(EventType event, Intent intent) {
        if (event == EventType.EVENT_TYPE_INSTALL) {
            String packageName = intent.getStringExtra("packageName");
            if (!TextUtils.isEmpty(packageName)) {
                if (markInstalled(packageName)) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    // 19 = installed, 3 = downloaded but not installed, 10 = file missing
    public int getItemStatus(CardApp item) {
        // The file is located from name, version name and version code; its existence is checked
        // before the installed state, so a missing file gives 10 even when the package is
        // installed.
        File file = DownloadFiles.getApkFile(item.name, item.versionName, item.versionCode);
        if (file != null && file.exists()) {
            if (ApkInstaller.isInstalled(context, item.packageName)) {
                return 19;
            } else {
                return 3;
            }
        } else {
            return 10;
        }
    }

    /**
     * Records whose status is 10 are dropped; for the rest, tag gets the APK's absolute path,
     * which getView uses both as cache key and as icon source.
     */
    private void addDownloadedItems(List<CardApp> DAO_list) {
        if (DAO_list != null) {
            for (CardApp item : DAO_list) {
                int status = getItemStatus(item);
                if (status == 19 || status == 3) {
                    item.status = status;
                    item.tag = DownloadFiles.getApkFile(item.name, item.versionName, item.versionCode).getAbsolutePath();
                    items.add(item);
                }
            }
        }
    }

    /**
     * The status is written into the button's view id so setBtnEvent can read it back on click.
     * Statuses other than 19 and 3 leave the button as it was. Both icons are drawn 10 px smaller
     * than their minimum size, e.g. 48x48 becomes 38x38.
     */
    private void updateButtons(TextView progressView, Button statusButton, CardApp item) {
        if (item == null || statusButton == null || progressView == null) {
            return;
        }
        int status = item.status;
        statusButton.setId(status);
        if (status == 19) {

            statusButton.setText(R.string.status_delete);
            Drawable topDrawable = ContextCompat.getDrawable(context, R.drawable.common_download_delete_seletor);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth() - 10, topDrawable.getMinimumHeight() - 10);
            statusButton.setCompoundDrawables(null, topDrawable, null, null);
            progressView.setText(R.string.clean_apk_version_old);
        } else if (status == 3) {
            statusButton.setText(R.string.install);
            Drawable topDrawable = ContextCompat.getDrawable(context, R.drawable.common_download_install_seletor);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth() - 10, topDrawable.getMinimumHeight() - 10);
            statusButton.setCompoundDrawables(null, topDrawable, null, null);
            progressView.setText(R.string.clean_apk_version_uninstalled);
        }
    }

    /**
     * Status 19 cancels the download task, deletes the file through the DAO and drops the row;
     * status 3 starts the installer, whose outcome returns later through onEvent.
     */
    private void setBtnEvent(Button statusButton, CardApp item) {
        int status = statusButton.getId();

        if (status == 19) {

            DownloadManager.getInstance().removeTask(item.packageName);
            DownloadDao.deleteFile(item);
            removeItem(item);
        } else if (status == 3) {

            File file = DownloadFiles.getApkFile(item.name, item.versionName, item.versionCode);
            ApkInstaller.install(context, file);
        }
    }

    /**
     * Marks only the first row whose package matches and reports whether any did.
     */
    public boolean markInstalled(String packageName) {
        if (items != null) {
            for (CardApp item : items) {
                if (!TextUtils.isEmpty(packageName) && packageName.equals(item.packageName)) {
                    item.status = 19;
                    return true;
                }
            }
        }
        return false;
    }

    public void removeItem(CardApp item) {
        // The list is redrawn after removal either way; when it becomes empty the empty state is
        // shown first and a delete event is fired.
        items.remove(item);

        DownloadManager.getInstance().removeTask(item.packageName);

        if (items.size() == 0) {
            updateEmptyState();
            EventBus.fireEvent(EventType.EVENT_TYPE_DELETE);
        }

        notifyDataSetChanged();
    }


    /**
     * Drops cached icons and rows, then unregisters from install events so the bus stops calling
     * this adapter.
     */
    public void release(){
        drawableCache.clear();
        items.clear();
        removeSystemEvent();
    }
}
