/*
 * Shows two swipeable tabs, one for the user's comments and one for the posts they liked, each
 * backed by its own fragment, and keeps the header and tabs in step with night mode. onCreate lays
 * out the screen, registers for night-mode events, builds the tab views in initViews and then
 * attaches the pager in setupViewPager. Night-mode events recolor the header, divider and tab
 * indicator, while onRestart recolors the tab labels. Emoji input from the picker is routed to the
 * comment page, and setTabMsgCount and clearTabMsg drive the small badge on each tab.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.fragment.CommentFragment;
import com.solrovia.account.fragment.LikedFragment;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.NobackActivity;
import com.solrovia.commonlib.ui.CustomViewPager;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.commonlib.utils.emoji.EmojiFragment;
import com.solrovia.commonlib.utils.emoji.EmojiGridFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Description:我的-展示“我评论过的”和“我赞过的” </br>
 */
public class AccountMessageActivity extends NobackActivity implements View.OnClickListener, EventListener, EmojiFragment.OnEmojiInputListener,
        EmojiGridFragment.OnEmojiSelectedListener {
	private Context mContext;
	ViewGroup tabContainer;
	View tabView;
	CustomViewPager viewPager;
	FragmentPagerItems pages;
	SmartTabLayout tabLayout;
	/**
	 * Holds the badge of whichever tab view was built last, because createTabView reassigns it for
	 * each tab; the badge methods look the view up by tab position instead.
	 */
	TextView tabMsgNum;
	private RelativeLayout headerLayout;
	private ImageView backButton;
	private TextView titleView;
	private TextView dividerView;
	private FragmentPagerItemAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// The layout must be set before initViews looks up views, and initViews must run before
		// setupViewPager, which uses the pager and tab layout found there.
		setContentView(R.layout.account_message);
		TitleBarHelper.setTitle(this, getString(R.string.my_comments));
		ActivityHelper.applyTheme(this, true);
		// Paired with removeEvent in onDestroy, so the event bus drops this activity when it is
		// destroyed.
		addEvent();

		initViews();
		setupViewPager();
	}

	public void initViews() {
		dividerView = (TextView) findViewById(R.id.layout_diver);
		headerLayout = (RelativeLayout) findViewById(R.id.head_background);
		backButton = (ImageView) findViewById(R.id.back);
		tabContainer = (ViewGroup) findViewById(R.id.tab);
		titleView = (TextView) findViewById(R.id.titleTV);
		// The tab strip layout is inflated on its own and added into the tab container, so the
		// SmartTabLayout is found on tabView rather than on the activity.
		tabView = LayoutInflater.from(mContext).inflate(R.layout.account_tab, tabContainer, false);
		tabContainer.addView(tabView);
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);
		tabLayout = (SmartTabLayout) tabView.findViewById(R.id.viewpagertab);
		tabLayout.setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The custom tab provider is installed here, before setupViewPager calls setViewPager, so
		// the tabs are built from this layout.
		tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
			@Override
			public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
				View tabview = LayoutInflater.from(mContext).inflate(R.layout.message_tab_icon, container, false);
				TextView tabTextView = (TextView) tabview.findViewById(R.id.tab_name);
				tabMsgNum = (TextView) tabview.findViewById(R.id.tab_msg_num);
				// Positions match the page order in setupViewPager: 0 is the comments page and 1
				// the liked page, and every badge starts hidden until setTabMsgCount shows it.
				switch (position) {
					case 0:
						tabTextView.setText(mContext.getString(R.string.discover_tab_comment));
						tabMsgNum.setBackgroundResource(R.drawable.account_message_shape);
						tabMsgNum.setVisibility(View.GONE);
						break;
					case 1:
						tabTextView.setText(mContext.getString(R.string.discover_tab_liked));
						tabMsgNum.setBackgroundResource(R.drawable.account_message_shape);
						tabMsgNum.setVisibility(View.GONE);
						break;
					default:
						tabTextView.setText(mContext.getString(R.string.discover_tab_comment));
						tabMsgNum.setVisibility(View.GONE);
						tabMsgNum.setBackgroundResource(R.drawable.account_message_shape);
						break;
				}
				return tabview;
			}
		});
	}

	public void setupViewPager() {
		tabLayout.setVisibility(View.VISIBLE);
		viewPager.setSmoothScroll(true);
		viewPager.setScanScroll(true);
		pages = new FragmentPagerItems(mContext);
		// Page order fixes the tab positions used elsewhere: index 0 must stay CommentFragment for
		// the emoji forwarding, and updateTabTextColor assumes exactly these two pages.
		pages.add(FragmentPagerItem.of(mContext.getString(R.string.discover_tab_comment), CommentFragment.class));//我评论过的
		pages.add(FragmentPagerItem.of(mContext.getString(R.string.discover_tab_liked), LikedFragment.class));//我赞过的

		pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setViewPager(viewPager);
	}

	private FragmentPagerItems createTabs() {
		return null;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		removeEvent();
	}

	public void setTabMsgCount(int msgCount, int index) {
		// Counts above 99 show a fixed string resource instead of digits, so 150 shows that string
		// while 42 shows 42. A count of zero or less changes nothing, so clearTabMsg is needed to
		// hide a badge.
		if (msgCount > 99) {
			tabLayout.getTabAt(index).findViewById(R.id.tab_msg_num).setVisibility(View.VISIBLE);
			((TextView) tabLayout.getTabAt(index).findViewById(R.id.tab_msg_num)).setText(R.string.many_message_num);
		} else if (msgCount > 0) {
			tabLayout.getTabAt(index).findViewById(R.id.tab_msg_num).setVisibility(View.VISIBLE);
			((TextView) tabLayout.getTabAt(index).findViewById(R.id.tab_msg_num)).setText("" + msgCount);
		}
	}

	public void clearTabMsg(int index) {
		// Hides the badge without touching its text; a later positive count in setTabMsgCount
		// shows it again with fresh text.
		tabLayout.getTabAt(index).findViewById(R.id.tab_msg_num).setVisibility(View.GONE);
	}

	private void addEvent() {
		EventBus.register(EventType.NIGHT_MODE, this);
	}

	private void removeEvent() {
		EventBus.unregister(EventType.NIGHT_MODE, this);
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		// Reapplies the base theme first, then sets the header, divider, tab container and
		// indicator colors for night or day; tab label colors are handled in onRestart instead.
		if (type == EventType.NIGHT_MODE) {
			ActivityHelper.applyTheme(this, true);
			if (ThemeUtils.isNightMode()) {
				dividerView.setBackgroundColor(getResources().getColor(R.color.common_line_night));
				headerLayout.setBackgroundColor(getResources().getColor(R.color.night_center_dialog_bg));
				titleView.setTextColor(getResources().getColor(R.color.new_common_text_night));
				backButton.setImageResource(R.drawable.new_back_btn_bg_night);
				tabContainer.setBackgroundColor(getResources().getColor(R.color.common_list));
				tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.my_message_tab_bg_night));
			} else {
				dividerView.setBackgroundColor(getResources().getColor(R.color.common_line_day));
				tabContainer.setBackgroundColor(getResources().getColor(R.color.android_white));
				headerLayout.setBackgroundColor(getResources().getColor(R.color.android_white));
				titleView.setTextColor(getResources().getColor(R.color.new_common_text));
				backButton.setImageResource(R.drawable.new_back_btn_bg);
				tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.my_message_tab_bg_day));
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Tab labels are recolored only when the activity returns to the foreground, and the
		// palette comes from the current night-mode setting.
		if (ThemeUtils.isNightMode()) {
			updateTabTextColor(true);
		} else {
			updateTabTextColor(false);
		}
	}

	private void updateTabTextColor(boolean night) {
		TextView tabName;
		for (int i = 0; i < 2; i++) {
			tabName = (TextView) tabLayout.getTabAt(i).findViewById(R.id.tab_name);
			if (night) {
				tabName.setTextColor(getResources().getColor(R.color.my_message_tag_color_night));
			} else {
				tabName.setTextColor(getResources().getColor(R.color.my_message_tag_color_day));
			}
		}
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Emoji picks and backspaces go to the first page only, and only when that page is a
		// CommentFragment; with no adapter or no pages the input is dropped.
		if (null != pagerAdapter && pagerAdapter.getCount() > 0) {
			Fragment page = pagerAdapter.getPage(0);
			if (page instanceof CommentFragment) {
				((CommentFragment) page).onEmojiconBackspaceClicked(v);
			}
		}
	}

	@Override
	public void onEmojiSelected(String emoji) {
		if (null != pagerAdapter && pagerAdapter.getCount() > 0) {
			Fragment page = pagerAdapter.getPage(0);
			if (page instanceof CommentFragment) {
				((CommentFragment) page).inputEmoji(emoji);
			}
		}

	}
}
