package com.tormelin.zone.batch;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravonia.lib.R;

/**
 * Bottom panel of the chapter list: batch download of the page, and delete of the downloaded
 * chapters. Delete asks for a second tap (edit mode) before it deletes.
 */
public class BatchPanel extends LinearLayout implements View.OnClickListener {
    private final Button batchButton;
    private final Button deleteButton;
    private final View.OnClickListener batchListener;
    private final DeleteListener deleteListener;
    private boolean editMode;

    public BatchPanel(Context context, View.OnClickListener batchListener, DeleteListener deleteListener) {
        super(context);
        this.batchListener = batchListener;
        this.deleteListener = deleteListener;
        batchButton = new Button(context);
        batchButton.setText(R.string.start_free_chapter_download);
        batchButton.setOnClickListener(this);
        deleteButton = new Button(context);
        deleteButton.setText(R.string.status_delete);
        deleteButton.setOnClickListener(this);
        addView(batchButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(deleteButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onClick(View v) {
        if (v == batchButton) {
            batchListener.onClick(v);
        } else if (editMode) {
            deleteListener.onDelete();
        } else {
            setEditMode(true);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        deleteButton.setText(editMode ? R.string.common_btn_confirm : R.string.status_delete);
    }

    /** While a batch runs its button is off. */
    public void setBatchMode(boolean batchMode) {
        batchButton.setEnabled(!batchMode);
    }

    public void refresh() {
        setBatchMode(BatchDownloadManager.isRunning());
    }
}
