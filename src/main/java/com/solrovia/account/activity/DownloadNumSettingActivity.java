/*
 * Lets the user pick how many items to download from six fixed counts, puts a tick image beside
 * the chosen one and saves it under DOWNLOAD_NUM_SELECT. onCreate runs initViews, which labels
 * each row from its OPTION constant and makes the rows clickable, then refreshSelection, which
 * ticks the stored choice. A tap sets selectedNum and calls setDownloadNum, which moves the tick,
 * saves the value and hands it to returnDownloadNum. returnDownloadNum broadcasts the value on the
 * EventBus and closes the screen, so the screen ends after any valid pick.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;

public class DownloadNumSettingActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * The six allowed counts; they fill the row labels, the stored preference and the event
	 * payload.
	 */
	public static final int OPTION_10=10;
	public static final int OPTION_20=20;
	public static final int OPTION_30=30;
	public static final int OPTION_40=40;
	public static final int OPTION_50=50;
	public static final int OPTION_100=100;
	private ImageView tenNumImage,twentyNumImage,thirtyNumImage,fortyNumImage,fiftyNumImage,hundredNumImage;
	private TextView tenNumText,twentyNumText,thirtyNumText,fortyNumText,fiftyNumText,hundredNumText;
	private RelativeLayout tenNumLayout,twentyNumLayout,thirtyNumLayout,fortyNumLayout,fiftyNumLayout,hundredNumLayout;
	private Context context;
	/**
	 * The last tapped count. onClick writes it and passes it straight on; it is never read back
	 * from preferences.
	 */
	private int selectedNum;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_num_setting);
		this.context=this;
		TitleBarHelper.setTitle(this, getString(R.string.download_setting));
		initViews();
		refreshSelection();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// The row layouts carry the click listener, not the tick images, so the ids tested here
		// are the *_num_rec ones.
		if(id==R.id.ten_num_rec){
			selectedNum=OPTION_10;
			setDownloadNum(selectedNum);
		}else if(id==R.id.twenty_num_rec){
			selectedNum=OPTION_20;
			setDownloadNum(selectedNum);
		}else if(id==R.id.thirty_num_rec){
			selectedNum=OPTION_30;
			setDownloadNum(selectedNum);
		}else if(id==R.id.forty_num_rec){
			selectedNum=OPTION_40;
			setDownloadNum(selectedNum);
		}else if(id==R.id.fifty_num_rec){
			selectedNum=OPTION_50;
			setDownloadNum(selectedNum);
		}else if(id==R.id.hundred_num_rec){
			selectedNum=OPTION_100;
			setDownloadNum(selectedNum);
		}
	}
	/**
	 * 初始化控件
	 */
	public void initViews(){
		tenNumImage=(ImageView)findViewById(R.id.ten_num_img);
		twentyNumImage=(ImageView)findViewById(R.id.twenty_num_img);
		thirtyNumImage=(ImageView)findViewById(R.id.thirty_num_img);
		fortyNumImage=(ImageView)findViewById(R.id.forty_num_img);
		fiftyNumImage=(ImageView)findViewById(R.id.fifty_num_img);
		hundredNumImage=(ImageView)findViewById(R.id.hundred_num_img);
		
		tenNumLayout=(RelativeLayout)findViewById(R.id.ten_num_rec);
		twentyNumLayout=(RelativeLayout)findViewById(R.id.twenty_num_rec);
		thirtyNumLayout=(RelativeLayout)findViewById(R.id.thirty_num_rec);
		fortyNumLayout=(RelativeLayout)findViewById(R.id.forty_num_rec);
		fiftyNumLayout=(RelativeLayout)findViewById(R.id.fifty_num_rec);
		hundredNumLayout=(RelativeLayout)findViewById(R.id.hundred_num_rec);
		
		tenNumText=(TextView)findViewById(R.id.ten_num_tv);
		twentyNumText=(TextView)findViewById(R.id.twenty_num_tv);
		thirtyNumText=(TextView)findViewById(R.id.thirty_num_tv);
		fortyNumText=(TextView)findViewById(R.id.forty_num_tv);
		fiftyNumText=(TextView)findViewById(R.id.fifty_num_tv);
		hundredNumText=(TextView)findViewById(R.id.hundred_num_tv);
		// Each label is formatted from setting_download_num with its count; for example, OPTION_40
		// fills the string with 40.
		tenNumText.setText(context.getString(R.string.setting_download_num, OPTION_10));
		twentyNumText.setText(context.getString(R.string.setting_download_num, OPTION_20));
		thirtyNumText.setText(context.getString(R.string.setting_download_num, OPTION_30));
		fortyNumText.setText(context.getString(R.string.setting_download_num, OPTION_40));
		fiftyNumText.setText(context.getString(R.string.setting_download_num, OPTION_50));
		hundredNumText.setText(context.getString(R.string.setting_download_num, OPTION_100));
		
		tenNumLayout.setOnClickListener(this);
		twentyNumLayout.setOnClickListener(this);
		thirtyNumLayout.setOnClickListener(this);
		fortyNumLayout.setOnClickListener(this);
		fiftyNumLayout.setOnClickListener(this);
		hundredNumLayout.setOnClickListener(this);
	}
	/**
	 * 刷新选择
	 */
	public void refreshSelection(){
		// A missing key reads as -1, matches no option and falls to the last branch, so the 30 row
		// is ticked by default; a stored 50 ticks only the 50 row. Only one image is made visible
		// and none are hidden, so the others keep whatever visibility the layout gives them.
		if(PreferenceUtils.getInt(context,"DOWNLOAD_NUM_SELECT", -1)==OPTION_10){
			tenNumImage.setVisibility(View.VISIBLE);
		}else if(PreferenceUtils.getInt(context,"DOWNLOAD_NUM_SELECT", -1)==OPTION_20){
			twentyNumImage.setVisibility(View.VISIBLE);
		}else if(PreferenceUtils.getInt(context,"DOWNLOAD_NUM_SELECT", -1)==OPTION_30){
			thirtyNumImage.setVisibility(View.VISIBLE);
		}else if(PreferenceUtils.getInt(context,"DOWNLOAD_NUM_SELECT", -1)==OPTION_40){
			fortyNumImage.setVisibility(View.VISIBLE);
		}else if(PreferenceUtils.getInt(context,"DOWNLOAD_NUM_SELECT", -1)==OPTION_50){
			fiftyNumImage.setVisibility(View.VISIBLE);
		}else if(PreferenceUtils.getInt(context,"DOWNLOAD_NUM_SELECT", -1)==OPTION_100){
			hundredNumImage.setVisibility(View.VISIBLE);
		}else{
			thirtyNumImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置下载新闻数量
	 * @param num
	 */
	public void setDownloadNum(int num){
		// The branches compare against literals that equal the OPTION constants, so changing a
		// constant needs the matching literal changed too. Any other num shows nothing, saves
		// nothing and leaves the screen open.
		if(num==10){
			tenNumImage.setVisibility(View.VISIBLE);
			twentyNumImage.setVisibility(View.GONE);
			thirtyNumImage.setVisibility(View.GONE);
			fortyNumImage.setVisibility(View.GONE);
			fiftyNumImage.setVisibility(View.GONE);
			hundredNumImage.setVisibility(View.GONE);
			// The tick is updated and the value saved before returnDownloadNum, because that call
			// finishes the activity.
			PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT",OPTION_10);
			returnDownloadNum(OPTION_10);
		}else if(num==20){
			tenNumImage.setVisibility(View.GONE);
			twentyNumImage.setVisibility(View.VISIBLE);
			thirtyNumImage.setVisibility(View.GONE);
			fortyNumImage.setVisibility(View.GONE);
			fiftyNumImage.setVisibility(View.GONE);
			hundredNumImage.setVisibility(View.GONE);
			PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT",OPTION_20);
			returnDownloadNum(OPTION_20);
		}else if(num==30){
			tenNumImage.setVisibility(View.GONE);
			twentyNumImage.setVisibility(View.GONE);
			thirtyNumImage.setVisibility(View.VISIBLE);
			fortyNumImage.setVisibility(View.GONE);
			fiftyNumImage.setVisibility(View.GONE);
			hundredNumImage.setVisibility(View.GONE);
			PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT",OPTION_30);
			returnDownloadNum(OPTION_30);
		}else if(num==40){
			tenNumImage.setVisibility(View.GONE);
			twentyNumImage.setVisibility(View.GONE);
			thirtyNumImage.setVisibility(View.GONE);
			fortyNumImage.setVisibility(View.VISIBLE);
			fiftyNumImage.setVisibility(View.GONE);
			hundredNumImage.setVisibility(View.GONE);
			PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT",OPTION_40);
			returnDownloadNum(OPTION_40);
		}else if(num==50){
			tenNumImage.setVisibility(View.GONE);
			twentyNumImage.setVisibility(View.GONE);
			thirtyNumImage.setVisibility(View.GONE);
			fortyNumImage.setVisibility(View.GONE);
			fiftyNumImage.setVisibility(View.VISIBLE);
			hundredNumImage.setVisibility(View.GONE);
			PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT",OPTION_50);
			returnDownloadNum(OPTION_50);
		}else if(num==100){
			tenNumImage.setVisibility(View.GONE);
			twentyNumImage.setVisibility(View.GONE);
			thirtyNumImage.setVisibility(View.GONE);
			fortyNumImage.setVisibility(View.GONE);
			fiftyNumImage.setVisibility(View.GONE);
			hundredNumImage.setVisibility(View.VISIBLE);
			PreferenceUtils.putInt(context, "DOWNLOAD_NUM_SELECT",OPTION_100);
			returnDownloadNum(OPTION_100);
		}
	}
	/**
	 * 返回下载新闻数量
	 * @param result
	 */
	public void returnDownloadNum(int result){
		// The count travels as an int extra under the key dowanloadNum, spelled exactly as
		// listeners must read it.
		Intent downloadNumIntent=new Intent();
		downloadNumIntent.putExtra("dowanloadNum", result);
		EventBus.fireEvent(EventType.DISCONNECT_NEWS_NUM_CHANGE, downloadNumIntent);
		// Finishing here closes the screen right after the event is fired, with no separate
		// confirm step.
		finish();
	}
	
}
