/*
 * File filter used by ChapterDeleteTask. It accepts a non-empty name other than "NDE" that does
 * not start with ndeName. Plain files must also not be named "info" and must not start with
 * txtName, while directories skip those two checks.
 */
package com.tormelin.zone.novelzone;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

final class ChapterFileFilter implements FileFilter {
    final ChapterDeleteTask owner;
    ChapterFileFilter(ChapterDeleteTask owner, String ndeName, String txtName) {
        this.owner = owner;
        this.ndeName = ndeName;
        this.txtName = txtName;
    }
    private final String ndeName;
    private final String txtName;
    @Override
    public final boolean accept(File pathname) {
        final String name = pathname.getName();
        // Example with ndeName "1.NDE" and txtName "1.txt": a file "2.txt" passes, while a file
        // "1.txt" and a file "info" fail. A directory named "info" passes. An empty ndeName or
        // txtName turns off its prefix check.
        return (!name.equals("NDE")
                && (TextUtils.isEmpty(ndeName) || !name.startsWith(ndeName))
                && !TextUtils.isEmpty(name))
                && (pathname.isDirectory()
                || (!name.equals("info") && (TextUtils.isEmpty(txtName)
                || !name.startsWith(txtName))));
    }
}
