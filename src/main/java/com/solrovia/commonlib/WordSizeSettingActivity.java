/*
 * Lets the user pick one of four reading text sizes, marks the choice with a marker image, and
 * saves and broadcasts it. onCreate binds the four clickable rows to this activity, and
 * restoreSelection then shows the marker for the stored index. A click logs to two analytics
 * services, then selectSize updates the markers and stores the index under "WORD_SIZE_SELECT". It
 * then calls applyFontScale, which stores a float under "font_scale" and fires WORD_SIZE_CHANGE on
 * the EventBus. The indexes 0–3 tie the preference, the click handlers and the scale table
 * together.
 */
package com.solrovia.commonlib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;

public class WordSizeSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexes stored in "WORD_SIZE_SELECT" and sent as the "fontSize" extra; selectSize and
     * applyFontScale recognise only these four.
     */
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MIDDLE = 1;
    public static final int SIZE_LARGE = 2;
    public static final int SIZE_SUPER_LARGE = 3;

    /**
     * Point sizes behind the scale factors: with NORMAL_TEXT_SIZE 18 as the base, LARGE_TEXT_SIZE
     * 20 gives 20/18 ≈ 1.111, the SIZE_LARGE scale.
     */
    public static final float SMALL_TEXT_SIZE = 18;
    public static final float TINY_TEXT_SIZE = 15;
    public static final float NORMAL_TEXT_SIZE = 18;
    public static final float LARGE_TEXT_SIZE = 20;
    public static final float HUGE_TEXT_SIZE = 23;


    private ImageView smallSizeSelect;
    private ImageView middleSizeSelect;
    private ImageView largeSizeSelect;
    private ImageView superLargeSizeSelect;

    private RelativeLayout smallRec;
    private RelativeLayout middleRec;
    private RelativeLayout largeRec;
    private RelativeLayout superLargeRec;

    /**
     * Written only by onClick and passed straight to selectSize. After a restart, restoreSelection
     * reads the preference, not this field.
     */
    private int wordSizeIndex;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_size_setting);
        context = this;
        TitleBarHelper.setTitle(this, getString(R.string.word_size_select));
        ActivityHelper.applyTheme(this, true);
        // initViews must run before restoreSelection, which uses the marker fields it sets.
        // context is assigned above for the same reason.
        initViews();
        restoreSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by id. Each branch sends one event code to both Analytics and
        // StatAnalytics, 100443 to 100446 from small to super-large, then selects the size. Any
        // other id does nothing.
        final int id = v.getId();
        if (id == R.id.small_rec) {
            Analytics.onEvent(context, "100443");
            StatAnalytics.onEvent(context, 100443, "100443",
                    0, 100443, "100443",
                    0, AppConstants.CHANNEL_ID, null);
            wordSizeIndex = SIZE_SMALL;
            selectSize(wordSizeIndex);
        } else if (id == R.id.middle_rec) {
            Analytics.onEvent(context, "100444");
            StatAnalytics.onEvent(context, 100444, "100444",
                    0, 100444, "100444",
                    0, AppConstants.CHANNEL_ID, null);
            wordSizeIndex = SIZE_MIDDLE;
            selectSize(wordSizeIndex);
        } else if (id == R.id.large_rec) {
            Analytics.onEvent(context, "100445");
            StatAnalytics.onEvent(context, 100445, "100445",
                    0, 100445, "100445",
                    0, AppConstants.CHANNEL_ID, null);
            wordSizeIndex = SIZE_LARGE;
            selectSize(wordSizeIndex);
        } else if (id == R.id.super_large_rec) {
            Analytics.onEvent(context, "100446");
            StatAnalytics.onEvent(context, 100446, "100446",
                    0, 100446, "100446",
                    0, AppConstants.CHANNEL_ID, null);
            wordSizeIndex = SIZE_SUPER_LARGE;
            selectSize(wordSizeIndex);
        }
    }

    /**
     * Binds the four markers and rows from word_size_setting and makes this activity each row's
     * click listener. A missing row id leaves a null field, and setOnClickListener then throws
     * NullPointerException.
     */
    public void initViews() {
        smallSizeSelect = (ImageView) findViewById(R.id.small_size_select);
        middleSizeSelect = (ImageView) findViewById(R.id.middle_size_select);
        largeSizeSelect = (ImageView) findViewById(R.id.large_size_select);
        superLargeSizeSelect = (ImageView) findViewById(R.id.super_large_size_select);
        smallRec = (RelativeLayout) findViewById(R.id.small_rec);
        middleRec = (RelativeLayout) findViewById(R.id.middle_rec);
        largeRec = (RelativeLayout) findViewById(R.id.large_rec);
        superLargeRec = (RelativeLayout) findViewById(R.id.super_large_rec);
        smallRec.setOnClickListener(this);
        middleRec.setOnClickListener(this);
        largeRec.setOnClickListener(this);
        superLargeRec.setOnClickListener(this);
    }

    /**
     * When nothing is stored, the default -1 matches no size, so the else branch shows the middle
     * marker, which matches scale 1. It makes one marker visible and hides none.
     */
    public void restoreSelection() {
        if (PreferenceUtils.getInt(context, "WORD_SIZE_SELECT", -1) == SIZE_SMALL) {
            smallSizeSelect.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "WORD_SIZE_SELECT", -1) == SIZE_MIDDLE) {
            middleSizeSelect.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "WORD_SIZE_SELECT", -1) == SIZE_LARGE) {
            largeSizeSelect.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "WORD_SIZE_SELECT", -1) == SIZE_SUPER_LARGE) {
            superLargeSizeSelect.setVisibility(View.VISIBLE);
        } else {
            middleSizeSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the chosen marker, hides the other three, and persists the index before applying the
     * scale, so the preference is already written when WORD_SIZE_CHANGE fires. An index outside
     * 0–3 changes and saves nothing.
     */
    public void selectSize(int index) {
        if (index == SIZE_SMALL) {
            smallSizeSelect.setVisibility(View.VISIBLE);
            middleSizeSelect.setVisibility(View.GONE);
            largeSizeSelect.setVisibility(View.GONE);
            superLargeSizeSelect.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "WORD_SIZE_SELECT", SIZE_SMALL);
            applyFontScale(SIZE_SMALL);
        } else if (index == SIZE_MIDDLE) {
            smallSizeSelect.setVisibility(View.GONE);
            middleSizeSelect.setVisibility(View.VISIBLE);
            largeSizeSelect.setVisibility(View.GONE);
            superLargeSizeSelect.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "WORD_SIZE_SELECT", SIZE_MIDDLE);
            applyFontScale(SIZE_MIDDLE);
        } else if (index == SIZE_LARGE) {
            smallSizeSelect.setVisibility(View.GONE);
            middleSizeSelect.setVisibility(View.GONE);
            largeSizeSelect.setVisibility(View.VISIBLE);
            superLargeSizeSelect.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "WORD_SIZE_SELECT", SIZE_LARGE);
            applyFontScale(SIZE_LARGE);
        } else if (index == SIZE_SUPER_LARGE) {
            smallSizeSelect.setVisibility(View.GONE);
            middleSizeSelect.setVisibility(View.GONE);
            largeSizeSelect.setVisibility(View.GONE);
            superLargeSizeSelect.setVisibility(View.VISIBLE);
            PreferenceUtils.putInt(context, "WORD_SIZE_SELECT", SIZE_SUPER_LARGE);
            applyFontScale(SIZE_SUPER_LARGE);
        }
    }

    /**
     * The Intent only carries "fontScale" (float) and "fontSize" (the index, not a point size).
     * For SIZE_SUPER_LARGE the scale is 23/18 ≈ 1.2778. An index outside 0–3 leaves scale at 0,
     * which is still saved and broadcast.
     */
    public void applyFontScale(int fontSize) {
        // scales relative to the 18 default size: 15/18, 18/18, 20/18, 23/18
        float scale = 0f;
        if (fontSize == SIZE_SMALL) {
            scale = 0.83333333f;
        } else if (fontSize == SIZE_MIDDLE) {
            scale = 1f;
        } else if (fontSize == SIZE_LARGE) {
            scale = 1.11111111f;
        } else if (fontSize == SIZE_SUPER_LARGE) {
            scale = 1.27777778f;
        }
        Intent intent = new Intent();
        intent.putExtra("fontScale", scale);
        intent.putExtra("fontSize", fontSize);
        PreferenceUtils.putFloat(context, "font_scale", scale);
        EventBus.fireEvent(EventType.WORD_SIZE_CHANGE, intent);
    }


}
