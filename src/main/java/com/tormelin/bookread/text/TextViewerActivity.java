package com.tormelin.bookread.text;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravonia.lib.R;
import com.solrovia.commonlib.requestor.Requestor;
import com.tormelin.ActivityType;
import com.tormelin.ReaderSettings;
import com.tormelin.SuperViewerActivity;
import com.tormelin.bookread.EyestrainManager;
import com.tormelin.bridge.ActionParams;
import com.tormelin.common.ToastHelper;
import com.tormelin.database.ReadHistoryDao;
import com.tormelin.router.Router;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the text file in "absolutePath" from the saved "location" (a scroll offset), and keeps the
 * place in the read history when left. Under the text the reader picks the eye-strain rest
 * interval.
 */
public class TextViewerActivity extends SuperViewerActivity {
    private ScrollView scrollView;
    private String path;

    @Override
    public ActivityType getActivityType() {
        return ActivityType.text_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("absolutePath");
        String returnMsg = getIntent().getStringExtra("returnMsg");
        if (returnMsg != null) {
            ToastHelper.show(returnMsg);
        }

        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        boolean day = ReaderSettings.isDayMode();
        textView.setTextColor(day ? Color.BLACK : Color.LTGRAY);
        textView.setBackgroundColor(day ? Color.WHITE : Color.BLACK);
        textView.setText(readText(path));
        scrollView = new ScrollView(this);
        scrollView.addView(textView);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        RadioGroup eyeStrain = (RadioGroup) getLayoutInflater().inflate(R.layout.changdu_text_more_setting, screen, false);
        screen.addView(eyeStrain);
        setContentView(screen);

        // eye_strain_1..5 stand for the offsets 0..4 into EyestrainManager.intervals; a new choice
        // is saved and the worker starts the reminder timer again with it.
        final List<Integer> eyeStrainIds = Arrays.asList(R.id.eye_strain_1, R.id.eye_strain_2,
                R.id.eye_strain_3, R.id.eye_strain_4, R.id.eye_strain_5);
        eyeStrain.check(eyeStrainIds.get(ReaderSettings.getEyestrainOffset()));
        eyeStrain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ReaderSettings.setEyestrainOffset(eyeStrainIds.indexOf(checkedId));
                EyestrainManager.startWorker();
            }
        });

        final int location = (int) getIntent().getLongExtra("location", 0);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, location);
            }
        });

        EyestrainManager.startWorker();
        Router.INSTANCE.handleAction(10002, new ActionParams(this, new ReadProgress(
                getIntent().getStringExtra("bookID"),
                path == null ? null : new File(path).getName(),
                getIntent().getStringExtra("chapterURL"))));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (path != null) {
            ReadHistoryDao.save(path, scrollView.getScrollY(), 0, getIntent().getIntExtra("actualOffset", 0));
        }
    }

    private static String readText(String path) {
        if (path == null) {
            return "";
        }
        try {
            return new String(Requestor.readAll(new FileInputStream(path)), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
