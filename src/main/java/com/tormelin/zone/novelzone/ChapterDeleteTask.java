/*
 * Runnable that carries out the deletion prepared by ChapterDeleteListener. It walks the book
 * folder with a ChapterFileFilter built from the two chapter names. Then it shows a success toast,
 * tells the activity that chapters were deleted, and leaves batch edit mode if a batch panel
 * exists.
 */
package com.tormelin.zone.novelzone;

import com.dravonia.lib.R;
import com.tormelin.common.ToastHelper;
import com.tormelin.util.file.FileUtil;

import java.io.File;

final class ChapterDeleteTask implements Runnable {
    final ChapterDeleteListener owner;
    ChapterDeleteTask(ChapterDeleteListener owner, File file, String ndeName, String txtName) {
        this.owner = owner;
        this.file = file;
        this.ndeName = ndeName;
        this.txtName = txtName;
    }
    private final File file;
    private final String ndeName;
    private final String txtName;
    @Override
    public final void run() {
    	FileUtil.deleteFiles(file, new ChapterFileFilter(this, ndeName, txtName));
        ToastHelper.show(R.string.delete_success);
        ROChapterActivity.onChaptersDeleted(owner.activity);
        if(owner.activity.batchPanel!=null)owner.activity.batchPanel.setEditMode(false);
    }
}
