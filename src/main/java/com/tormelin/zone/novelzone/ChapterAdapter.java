package com.tormelin.zone.novelzone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravonia.lib.R;

import java.util.Set;

/**
 * Rows of one chapter page; a row is marked downloaded when the downloaded set holds its file
 * path.
 */
public class ChapterAdapter extends BaseAdapter {
    private final Context context;
    private final Chapter[] chapters;
    private final int selectedIndex;
    private Set downloaded;

    public ChapterAdapter(Context context, Chapter[] chapters, int selectedIndex, Set downloaded) {
        this.context = context;
        this.chapters = chapters;
        this.selectedIndex = selectedIndex;
        this.downloaded = downloaded;
    }

    public void setDownloadedChapters(Set downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int getCount() {
        return chapters == null ? 0 : chapters.length;
    }

    @Override
    public Object getItem(int position) {
        return chapters[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ROChapterItem item = convertView instanceof ROChapterItem ? (ROChapterItem) convertView : new ROChapterItem(context);
        Chapter chapter = chapters[position];
        bindView(position, chapter, item, downloaded != null && downloaded.contains(chapter.getFilePath()),
                position == selectedIndex, null, false);
        return item;
    }

    /**
     * A null status shows the chapter's state: downloaded, bought, its price, or nothing for a free
     * chapter. relayout asks the row to lay itself out again.
     */
    public void bindView(int position, Chapter chapter, ROChapterItem item, boolean isDownloaded, boolean checked,
                         String status, boolean relayout) {
        if (status == null) {
            if (isDownloaded) {
                status = "\u2713";
            } else if (chapter.purchased) {
                status = context.getString(R.string.chapter_purchased);
            } else if (chapter.payType != 0) {
                status = String.valueOf(chapter.price);
            } else {
                status = "";
            }
        }
        item.bind(chapter.name, status, checked);
        if (relayout) {
            item.requestLayout();
        }
    }
}
