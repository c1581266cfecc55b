/*
 * Lets the user pick how many items to download from six fixed counts (10, 20, 30, 40, 50, 100),
 * each shown as a row with a label and a check image. onCreate builds the views, fills in the
 * labels and marks the saved choice. A row click goes through onClick to selectNum, which moves
 * the check mark, saves the count under the preference key DOWNLOAD_NUM_SELECT and then calls
 * finishWithNum. finishWithNum fires DISCONNECT_NEWS_NUM_CHANGE on the EventBus with the count in
 * an Intent and closes the screen, so each visit records at most one choice.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.discover.R;

public class DownloadNumSettingActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * The six count constants are the values saved to preferences, sent in the event and formatted
     * into the row labels. restoreSelection and selectNum compare numbers against them, and a
     * stored number outside this set falls to the default branch of restoreSelection.
     */
    public final static int DOWNLOAD_NUM_TEN = 10;
    private ImageView tenNumImage;
    public final static int DOWNLOAD_NUM_TWENTY = 20;
    private ImageView twentyNumImage;
    public final static int DOWNLOAD_NUM_THIRTY = 30;
    private ImageView thirtyNumImage;
    public final static int DOWNLOAD_NUM_FORTY = 40;
    private ImageView fortyNumImage;
    public final static int DOWNLOAD_NUM_FIFTY = 50;
    private ImageView fiftyNumImage;
    public final static int DOWNLOAD_NUM_HUNDRED = 100;
    private ImageView hundredNumImage;

    private RelativeLayout tenNumLayout;
    private RelativeLayout twentyNumLayout;
    private RelativeLayout thirtyNumLayout;
    private RelativeLayout fortyNumLayout;
    private RelativeLayout fiftyNumLayout;
    private RelativeLayout hundredNumLayout;

    private TextView tenNumText;
    private TextView twentyNumText;
    private TextView thirtyNumText;
    private TextView fortyNumText;
    private TextView fiftyNumText;
    private TextView hundredNumText;
    private Context context;
    /**
     * Holds the count from the most recent row click. onClick sets it just before passing it to
     * selectNum, whose parameter of the same name shadows this field.
     */
    private int selectedNum;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_num_setting);
        // context must be set before initViews, which uses it to format the labels, and before
        // restoreSelection, which reads the preference through it.
        context = this;
        TitleBarHelper.setTitle(this, getString(R.string.download_setting));
        initViews();
        // Runs after initViews because it needs the check image fields that initViews fills in.
        restoreSelection();
    }

    public void onResume() {
        super.onResume();
    }


    /**
     * Maps the id of a clicked row layout to its count. Only the six row layouts register this
     * listener in initViews, and an id matching none of them leaves selectedNum and the screen
     * unchanged.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ten_num_rec) {
            selectedNum = DOWNLOAD_NUM_TEN;
            selectNum(selectedNum);
        } else if (id == R.id.twenty_num_rec) {
            selectedNum = DOWNLOAD_NUM_TWENTY;
            selectNum(selectedNum);
        } else if (id == R.id.thirty_num_rec) {
            selectedNum = DOWNLOAD_NUM_THIRTY;
            selectNum(selectedNum);
        } else if (id == R.id.forty_num_rec) {
            selectedNum = DOWNLOAD_NUM_FORTY;
            selectNum(selectedNum);
        } else if (id == R.id.fifty_num_rec) {
            selectedNum = DOWNLOAD_NUM_FIFTY;
            selectNum(selectedNum);
        } else if (id == R.id.hundred_num_rec) {
            selectedNum = DOWNLOAD_NUM_HUNDRED;
            selectNum(selectedNum);
        }
    }

    public void initViews() {
        tenNumImage = (ImageView) this
                .findViewById(R.id.ten_num_img);
        twentyNumImage = (ImageView) this
                .findViewById(R.id.twenty_num_img);
        thirtyNumImage = (ImageView) this
                .findViewById(R.id.thirty_num_img);
        fortyNumImage = (ImageView) this
                .findViewById(R.id.forty_num_img);
        fiftyNumImage = (ImageView) this
                .findViewById(R.id.fifty_num_img);
        hundredNumImage = (ImageView) this
                .findViewById(R.id.hundred_num_img);

        tenNumLayout = (RelativeLayout) this
                .findViewById(R.id.ten_num_rec);
        twentyNumLayout = (RelativeLayout) this
                .findViewById(R.id.twenty_num_rec);
        thirtyNumLayout = (RelativeLayout) this
                .findViewById(R.id.thirty_num_rec);
        fortyNumLayout = (RelativeLayout) this
                .findViewById(R.id.forty_num_rec);
        fiftyNumLayout = (RelativeLayout) this
                .findViewById(R.id.fifty_num_rec);
        hundredNumLayout = (RelativeLayout) this
                .findViewById(R.id.hundred_num_rec);

        tenNumText = (TextView) this
                .findViewById(R.id.ten_num_tv);
        twentyNumText = (TextView) this
                .findViewById(R.id.twenty_num_tv);
        thirtyNumText = (TextView) this
                .findViewById(R.id.thirty_num_tv);
        fortyNumText = (TextView) this
                .findViewById(R.id.forty_num_tv);
        fiftyNumText = (TextView) this
                .findViewById(R.id.fifty_num_tv);
        hundredNumText = (TextView) this
                .findViewById(R.id.hundred_num_tv);

        // Each label is the setting_download_num string formatted with its count. For example,
        // DOWNLOAD_NUM_TWENTY yields that string with 20 as its format argument.
        tenNumText.setText(context.getString(R.string.setting_download_num, DOWNLOAD_NUM_TEN));
        twentyNumText.setText(context.getString(R.string.setting_download_num, DOWNLOAD_NUM_TWENTY));
        thirtyNumText.setText(context.getString(R.string.setting_download_num, DOWNLOAD_NUM_THIRTY));
        fortyNumText.setText(context.getString(R.string.setting_download_num, DOWNLOAD_NUM_FORTY));
        fiftyNumText.setText(context.getString(R.string.setting_download_num, DOWNLOAD_NUM_FIFTY));
        hundredNumText.setText(context.getString(R.string.setting_download_num, DOWNLOAD_NUM_HUNDRED));

        // The whole row layout is the click target, not its image or text, so onClick matches on
        // these layout ids.
        tenNumLayout.setOnClickListener(this);
        twentyNumLayout.setOnClickListener(this);
        thirtyNumLayout.setOnClickListener(this);
        fortyNumLayout.setOnClickListener(this);
        fiftyNumLayout.setOnClickListener(this);
        hundredNumLayout.setOnClickListener(this);
    }

    /**
     * Reads the saved count once per branch, with -1 returned when nothing is stored. Since -1
     * matches none of the constants, that case reaches the final branch. Only the matching check
     * image is made visible and none is hidden here, so the other images keep whatever visibility
     * the layout gives them.
     */
    public void restoreSelection() {
        if (PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", -1)
                == DOWNLOAD_NUM_TEN) {
            tenNumImage.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", -1)
                == DOWNLOAD_NUM_TWENTY) {
            twentyNumImage.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", -1)
                == DOWNLOAD_NUM_THIRTY) {
            thirtyNumImage.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", -1)
                == DOWNLOAD_NUM_FORTY) {
            fortyNumImage.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", -1)
                == DOWNLOAD_NUM_FIFTY) {
            fiftyNumImage.setVisibility(View.VISIBLE);
        } else if (PreferenceUtils.getInt(context, "DOWNLOAD_NUM_SELECT", -1)
                == DOWNLOAD_NUM_HUNDRED) {
            hundredNumImage.setVisibility(View.VISIBLE);
        } else {
            // Nothing saved yet: thirty is the default
            thirtyNumImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the check image for the given count, hides the other five, saves the count and then
     * finishes via finishWithNum. Saving comes before finishing so the next visit's
     * restoreSelection sees the new value. A value that matches no constant does nothing: it
     * neither saves nor closes the screen.
     */
    public void selectNum(int selectedNum) {
        if (selectedNum == DOWNLOAD_NUM_TEN) {
            tenNumImage.setVisibility(View.VISIBLE);
            twentyNumImage.setVisibility(View.GONE);
            thirtyNumImage.setVisibility(View.GONE);
            fortyNumImage.setVisibility(View.GONE);
            fiftyNumImage.setVisibility(View.GONE);
            hundredNumImage.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT", DOWNLOAD_NUM_TEN);
            finishWithNum(DOWNLOAD_NUM_TEN);
        } else if (selectedNum == DOWNLOAD_NUM_TWENTY) {
            tenNumImage.setVisibility(View.GONE);
            twentyNumImage.setVisibility(View.VISIBLE);
            thirtyNumImage.setVisibility(View.GONE);
            fortyNumImage.setVisibility(View.GONE);
            fiftyNumImage.setVisibility(View.GONE);
            hundredNumImage.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT", DOWNLOAD_NUM_TWENTY);
            finishWithNum(DOWNLOAD_NUM_TWENTY);
        } else if (selectedNum == DOWNLOAD_NUM_THIRTY) {
            tenNumImage.setVisibility(View.GONE);
            twentyNumImage.setVisibility(View.GONE);
            thirtyNumImage.setVisibility(View.VISIBLE);
            fortyNumImage.setVisibility(View.GONE);
            fiftyNumImage.setVisibility(View.GONE);
            hundredNumImage.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT", DOWNLOAD_NUM_THIRTY);
            finishWithNum(DOWNLOAD_NUM_THIRTY);
        } else if (selectedNum == DOWNLOAD_NUM_FORTY) {
            tenNumImage.setVisibility(View.GONE);
            twentyNumImage.setVisibility(View.GONE);
            thirtyNumImage.setVisibility(View.GONE);
            fortyNumImage.setVisibility(View.VISIBLE);
            fiftyNumImage.setVisibility(View.GONE);
            hundredNumImage.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT", DOWNLOAD_NUM_FORTY);
            finishWithNum(DOWNLOAD_NUM_FORTY);
        } else if (selectedNum == DOWNLOAD_NUM_FIFTY) {
            tenNumImage.setVisibility(View.GONE);
            twentyNumImage.setVisibility(View.GONE);
            thirtyNumImage.setVisibility(View.GONE);
            fortyNumImage.setVisibility(View.GONE);
            fiftyNumImage.setVisibility(View.VISIBLE);
            hundredNumImage.setVisibility(View.GONE);
            PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT", DOWNLOAD_NUM_FIFTY);
            finishWithNum(DOWNLOAD_NUM_FIFTY);
        } else if (selectedNum == DOWNLOAD_NUM_HUNDRED) {
            tenNumImage.setVisibility(View.GONE);
            twentyNumImage.setVisibility(View.GONE);
            thirtyNumImage.setVisibility(View.GONE);
            fortyNumImage.setVisibility(View.GONE);
            fiftyNumImage.setVisibility(View.GONE);
            hundredNumImage.setVisibility(View.VISIBLE);
            PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT", DOWNLOAD_NUM_HUNDRED);
            finishWithNum(DOWNLOAD_NUM_HUNDRED);
        }
    }

    /**
     * Wraps the count in an Intent under the key dowanloadNum, spelled as here, so any listener of
     * DISCONNECT_NEWS_NUM_CHANGE must read that exact key. The event is fired before finish closes
     * the screen.
     */
    public void finishWithNum(int num) {
        Intent intent = new Intent();
        intent.putExtra("dowanloadNum", num);
        EventBus.fireEvent(EventType.DISCONNECT_NEWS_NUM_CHANGE, intent);
        this.finish();
    }
}
