/*
 * Deletes the current book's downloaded chapter files after stopping batch downloads. It takes the
 * selected chapter's text file name and the matching ".NDE" name, finds the book's download
 * folder, and hands the deletion to a ChapterDeleteTask that the activity runs.
 */
package com.tormelin.zone.novelzone;

import android.text.TextUtils;

import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.util.PathUtil;
import com.tormelin.zone.batch.BatchDownloadManager;
import com.tormelin.zone.batch.DeleteListener;

import java.io.File;

/**
 * 自定义删除实现。
 */
final class ChapterDeleteListener implements DeleteListener {
    final ROChapterActivity activity;
    ChapterDeleteListener(ROChapterActivity activity) {
        this.activity = activity;
    }
	@Override
	public final void onDelete() {
		BatchDownloadManager.stop(false, true);
		Chapter chapter = null;
		// The selected chapter is looked up only when its index lies inside firstPageChapters.
		// Otherwise txtName stays null and ndeName stays empty, and the filter then matches no
		// chapter by name.
		if (activity.firstPageChapters != null && activity.selectedChapterIndex >= 0
                && activity.selectedChapterIndex < activity.firstPageChapters.length) {
            chapter = activity.firstPageChapters[activity.selectedChapterIndex];
        }
		
		String txtName = null;
		if (chapter != null) {
            txtName = new File(chapter.getFilePath()).getName();
        }
		String ndeName = "";
		// The ".NDE" name mirrors the text name, e.g. "1.txt" becomes "1.NDE".
		if (!TextUtils.isEmpty(txtName)) {
            ndeName = txtName.replace(
                    ".txt", ".NDE");
        }
		
		// The folder is named after the encoded book name, or after the book id when the name is
		// empty. If that folder does not exist, nothing is deleted and no task runs.
		String path = StoragePath.getAbsolutePath("/download/"+ PathUtil.encodeName(TextUtils.isEmpty(activity.bookName)?activity.bookId:activity.bookName));
		File file = new File(path);
		if (file.exists()) {
		    ChapterDeleteTask task = new ChapterDeleteTask(this, file, ndeName, txtName);
		    activity.runTask(task);
		}
	}
}
