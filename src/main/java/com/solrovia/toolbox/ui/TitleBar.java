/*
 * A RelativeLayout title bar that inflates its own layout and switches between a normal mode (back
 * button, title, search button, left and right custom containers) and a search mode that shows a
 * search box. onFinishInflate looks up the child views, and it has to run before any method that
 * touches them. The optional right-side buttons and the search box come from ViewStubs that are
 * inflated the first time they are needed. A back click finishes the hosting Activity, a search
 * click starts a search Intent limited to this app's package, and onLayout pads the title around
 * the side containers when centering is off. A DrawListener, if one is set, is notified after each
 * draw through a posted Runnable.
 */
package com.solrovia.toolbox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.ui.SortTypeSelectionView;
import com.solrovia.toolbox.R;

import java.util.ArrayList;

public class TitleBar extends RelativeLayout {
	private static final String TAG = "TitleBar";
	private static final boolean DEBUG = false;

	/**
	 * this is an interface used to listen to the draw event
	 */
	public interface DrawListener {
		public void onDrawn();
	}

	private ImageView backButton;
	private TextView searchContentView;
	private TextView anotherSearchContentView;
	private String hotWord;
	private View searchBox;

	private ImageView searchButton;
	private ImageView searchBackButton;

	private LinearLayout leftContainers;
	private LinearLayout rightContainers;
	private ImageView scannerButton;

	private Context context = null;
	private ViewGroup rightButtonsGroup = null;
	private ViewGroup rightTextGroup = null;
	private TextView rightTextButton = null;
	private ImageView iconButton;

	private TextView titleView;

	public static final String ACTION_SEARCH = "com.baidu.appsearch.action.SEARCH";

	public static final String SEARCH_SRC = "search_src";
	public static final String SEARCH_SRC_INPUT_BOX = "search_src_input_box";
	public static final String SEARCH_SRC_BUTTON = "search_src_button";

	private RelativeLayout normalLayout;
	private RelativeLayout searchLayout;
	private SortTypeSelectionView sortTypeView;

	public TitleBar(Context context) {
		super(context);
		this.context = context;
		// inflate the layout of this control
		inflateLayout();
		// The framework calls onFinishInflate only when inflating from XML, so this code-only
		// constructor calls it itself; without that call every child field would stay null.
		onFinishInflate();
	}

	/**
	 * Used for XML inflation; the framework calls onFinishInflate afterwards, and that call wires
	 * up the children.
	 */
	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// inflate the layout of this control
		inflateLayout();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the inflated children straight to this RelativeLayout.
		inflater.inflate(R.layout.libui_titlebar, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor preview this returns before any lookup, so all child fields stay
		// null.
		if (isInEditMode()) {
			return;
		}
		normalLayout = (RelativeLayout) findViewById(R.id.libui_titlebar_normal_layout);
		searchLayout = (RelativeLayout) findViewById(R.id.libui_titlebar_search_layout);

		this.backButton = (ImageView) this
				.findViewById(R.id.libui_title_back_btn);
		backButton.setVisibility(View.VISIBLE);

		searchBackButton = (ImageView) this
				.findViewById(R.id.libui_search_back_btn);
		// Normal mode starts with the navigation back button showing; the search-mode back button
		// stays hidden until setTitleBarSearchStyle asks for it.
		searchBackButton.setVisibility(View.GONE);
		searchBackButton.setOnClickListener(backClickListener);

		titleView = (TextView) this.findViewById(R.id.libui_titlebar_title);

		// search button
		this.searchButton = (ImageView) this
				.findViewById(R.id.libui_titlebar_search_button);

		// set a default back click listener
		this.backButton.setOnClickListener(backClickListener);

		leftContainers = (LinearLayout) this
				.findViewById(R.id.libui_titlebar_left_containers);
		rightContainers = (LinearLayout) this
				.findViewById(R.id.libui_titlebar_right_containers);

		// search button
		this.searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Callers read this flag through isClickedInAppPage after the search has been
				// started.
				startSearchActivity();
				clickedInAppPage = true;
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Example: density 2, left containers 60px wide, back button 96px and right containers 0px
		// give left padding max(96, 80) = 96 and right padding 80.
		if (!titleCenter) {
			float density = getResources().getDisplayMetrics().density;
			int left = (int) Math.max(Math.max(leftContainers.getWidth(),
					backButton.getWidth()), 40 * density);
			int top = titleView.getPaddingTop();
			int right = (int) Math.max(rightContainers.getWidth(),
					40 * density);
			int bottom = titleView.getPaddingBottom();
			// setPadding causes another layout pass, so padding only when a value has changed
			// keeps onLayout from looping.
			if (left != titleView.getPaddingLeft()
					|| right != titleView.getPaddingRight()) {
				titleView.setPadding(left, top, right, bottom);
				titleView.post(ellipsizeRunnable);
			}
		}
	}

	/**
	 * Passing false turns on the padding in onLayout; requestLayout makes it take effect.
	 */
	public void setTitleCenter(boolean center) {
		this.titleCenter = center;
		requestLayout();
	}

	public void setDownloadBtnVisibility(int visibility) {
	}

	public void setClickedInAppPage(boolean value) {
		this.clickedInAppPage = value;
	}

	public boolean isClickedInAppPage() {
		return this.clickedInAppPage;
	}

	public void setSearchButtonStyle(boolean isHidden) {
		if (isHidden) {
			searchButton.setVisibility(View.GONE);
		} else {
			searchButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The ViewStub is inflated only once; later calls just change the image.
	 */
	public ImageView setIconButtonImage(int resId) {
		if (iconButton == null) {
			if (rightButtonsGroup == null) {
				inflateRightButtons();
			}
			iconButton = (ImageView) findViewById(R.id.libui_titlebar_icon_button);
		}
		iconButton.setImageResource(resId);
		return iconButton;
	}

	private void inflateRightButtons() {
		// After it is inflated, a ViewStub takes itself out of the hierarchy, so on later calls
		// this lookup returns null and nothing is inflated again.
		ViewStub stub = (ViewStub) findViewById(R.id.libui_titlebar_right_buttons);
		if (stub != null) {
			rightButtonsGroup = (ViewGroup) stub.inflate();
		}
	}

	public TextView setRightButtonText(int resId) {
		if (rightTextButton == null) {
			if (rightTextGroup == null) {
				inflateRightTextButton();
			}
			rightTextButton = (TextView) findViewById(R.id.libui_txt_titlebar_right_btn);
		}
		rightTextButton.setText(resId);
		return rightTextButton;
	}

	private void inflateRightTextButton() {
		ViewStub stub = (ViewStub) findViewById(R.id.libui_titlebar_right_text_btn);
		if (stub != null) {
			rightTextGroup = (ViewGroup) stub.inflate();
		}
	}

	/**
	 * The first call inflates the right buttons and sets up the sort types; later calls only
	 * update the list and default label. The listener is replaced on every call.
	 */
	public SortTypeSelectionView initSortTypeButton(LayoutInflater inflater,
			ArrayList<SortTypeSelectionView.SortType> list, String defaultLabel,
			SortTypeSelectionView.OnSortTypeChangedListener listener) {
		if (sortTypeView == null) {
			if (rightButtonsGroup == null) {
				inflateRightButtons();
			}
			sortTypeView = (SortTypeSelectionView) rightButtonsGroup
					.findViewById(R.id.libui_titlebar_sorttype_button);
			sortTypeView.initSortTypes(context, inflater, list, defaultLabel,
					rightButtonsGroup
							.findViewById(R.id.libui_titlebar_sorttype_view));
		} else {
			sortTypeView.updateSortTypes(list, defaultLabel);
		}
		sortTypeView.setOnSortTypeChangedListener(listener);
		return sortTypeView;
	}

	public void setTitleBarSearchStyle(boolean isSearchStyle,
			final boolean openSearch, boolean isShowBackButton,
			OnClickListener dimensionalCodeScannerClickListener) {
		if (isSearchStyle) {
			normalLayout.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);

			searchLayout.setVisibility(View.VISIBLE);
			if (isShowBackButton) {
				searchBackButton.setVisibility(View.VISIBLE);
			} else {
				searchBackButton.setVisibility(View.GONE);
			}

			// The stub is found only on the first call; later calls just toggle visibility and
			// keep the views found the first time.
			ViewStub stub = (ViewStub) findViewById(R.id.libui_titlebar_search_style);
			if (stub != null) {
				View v = stub.inflate();
				if (v != null) {
					searchContentView = (TextView) v
							.findViewById(R.id.libui_titlebar_search_textinput);
					anotherSearchContentView = (TextView) v
							.findViewById(R.id.libui_titlebar_search_last_textinput);

					searchBox = v.findViewById(R.id.libui_titlebar_search_box);
					searchBox.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent startSearchIntent = new Intent(ACTION_SEARCH);
							// With openSearch, the typed text is sent as the query; otherwise the
							// stored hot word, if any, is sent.
							if (openSearch) {
								startSearchIntent.putExtra("query",
										searchContentView.getText().toString());
							} else {
								if (hotWord != null)
									startSearchIntent.putExtra("hotword",
											hotWord);
							}
							// Limiting the package makes the search action resolve only within
							// this app.
							startSearchIntent.setPackage(getContext()
									.getPackageName());
							startSearchIntent.putExtra(SEARCH_SRC,
									SEARCH_SRC_INPUT_BOX);
							TitleBar.this.context
									.startActivity(startSearchIntent);
						}
					});

					// Assumes the context is an Activity and fills the box with the query extra of
					// the Intent that started it.
					String content = ((Activity) this.getContext())
							.getIntent().getStringExtra("query");
					if (!TextUtils.isEmpty(content)) {
						searchContentView.setText(content);
					}

					// dimensional code scanner view
					scannerButton = (ImageView) v
							.findViewById(R.id.libui_dimensional_code_scanner);
					scannerButton
							.setOnClickListener(dimensionalCodeScannerClickListener);
				}
			}

			// change height when search title
			ViewGroup.LayoutParams lp = getLayoutParams();
			// Layout params are null until the view has been added to a parent, and then the
			// height change is skipped.
			if (lp != null) {
				lp.height = getResources().getDimensionPixelSize(
						R.dimen.libui_titlebar_height_high);
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				setLayoutParams(lp);
			}
		} else {
			normalLayout.setVisibility(View.VISIBLE);
			// Normal mode hides the search button as well; setSearchButtonStyle can show it again.
			searchButton.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleBarSearchContent(String content) {
		// Does nothing until the search-style stub has been inflated.
		if (searchContentView != null) {
			searchContentView.setText(content);
		}
	}

	public String getHotWordInfo() {
		return hotWord;
	}

	public void setHotWordInfo(String value, String content) {
		// The hot word is kept for the search-box click to send when openSearch is false, while
		// the box shows the formatted tip.
		hotWord = value;
		setTitleBarSearchContent(this.context.getString(
				R.string.libui_titlebar_hotword_tip, content));
	}

	public void hideSearchButton() {
		searchButton.setVisibility(View.GONE);
	}

	/**
	 * the back button is used the left arrow of the title bar
	 * 
	 * @param flag
	 *            the visibility of the back button
	 * @param onClickListener
	 *            the click listener of the back button
	 */
	public void setNaviButtonOnClickListener(int flag,
			OnClickListener onClickListener) {
		backButton.setVisibility(flag);
		// A null listener disables the normal layout and keeps the previous back listener in
		// place.
		if (onClickListener == null) {
			normalLayout.setEnabled(false);
		} else {
			normalLayout.setEnabled(true);
			this.backButton.setOnClickListener(onClickListener);
		}
	}

	/**
	 * set the title of the title bar
	 * 
	 * @param title
	 *            the title to be shown on the title bar.
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * set the navi button image resid to the title bar
	 * 
	 * @param id
	 *            the resid of image
	 */
	public void setNaviButtonImage(int id) {
		this.backButton.setImageResource(id);
	}

	/**
	 * set the background resouce for navigation button
	 * 
	 * @param id
	 */
	public void setNaviBackgroundResource(int id) {
		backButton.setBackgroundResource(id);
	}

	public void clearBackground() {
		normalLayout.setBackgroundColor(Color.TRANSPARENT);
		searchLayout.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * start search activity
	 */
	private void startSearchActivity() {
		// Marks the source as the button, whereas a click on the search box marks it as the input
		// box.
		Intent startSearchIntent = new Intent(ACTION_SEARCH);
		startSearchIntent.setPackage(getContext().getPackageName());
		startSearchIntent.putExtra(SEARCH_SRC, SEARCH_SRC_BUTTON);
		context.startActivity(startSearchIntent);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setTitleOnClickListener(OnClickListener clickListener) {
		this.setOnClickListener(clickListener);
	}

	/**
	 * whether this title bar is in the foreground
	 */
	private boolean foreground = false;

	/**
	 * set a legend to notify title bar is forground or not for external class.
	 * 
	 * @param isForground
	 *            whether this title bar is on forground.
	 */
	public void setIsForeground(boolean isForground) {
		this.foreground = isForground;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The post runs the listener after the current draw pass has finished.
		if (drawListener != null) {

			// this runnable will be called after all other draw commands.
			post(drawRunnable);
		}
	}

	private DrawListener drawListener;

	public void setDrawListener(DrawListener drawListener) {
		this.drawListener = drawListener;
	}

	public void clearDrawListener() {
		drawListener = null;
	}

	private Runnable drawRunnable = new Runnable() {
		public void run() {
			// Checked again because clearDrawListener may run between the post and the run.
			if (drawListener != null) {
				drawListener.onDrawn();
			}
		}
	};

	public void addCustomView(boolean left, View customView, int index) {
		LinearLayout containers = left ? leftContainers : rightContainers;
		// An index that is negative or not below the child count appends; with 2 children, both -1
		// and 5 add at the end.
		if (index < 0 || index >= containers.getChildCount()) {
			containers.addView(customView);
		} else {
			containers.addView(customView, index);
		}
	}

	public View inflateCustomView(boolean left, int layoutId, int index) {
		LinearLayout containers = left ? leftContainers : rightContainers;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot false applies the container's layout params while leaving
		// the insertion index up to this code.
		View v = inflater.inflate(layoutId, containers, false);
		if (index < 0 || index >= containers.getChildCount()) {
			containers.addView(v);
		} else {
			containers.addView(v, index);
		}
		return v;
	}

	public void removeCustomView(boolean left, View v) {
		LinearLayout containers = left ? leftContainers : rightContainers;
		containers.removeView(v);
	}

	public int getLeftCustomContainersWidth() {
		return leftContainers.getWidth();
	}

	public int getRightCustomContainersWidth() {
		return rightContainers.getWidth();
	}

	public void setTitleTextColor(int colorRGB) {
		titleView.setTextColor(colorRGB);
	}

	public void setTitleTextColor(ColorStateList color) {
		titleView.setTextColor(color);
	}

	private boolean clickedInAppPage = false;
	/**
	 * Starts true, which makes onLayout leave the title padding unchanged.
	 */
	private boolean titleCenter = true;

	private Runnable ellipsizeRunnable = new Runnable() {
		@Override
		public void run() {
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// Clearing and then setting the selected state restarts the marquee, which only
			// scrolls while the view is selected.
			titleView.setSelected(false);
			titleView.setSelected(true);
		}
	};

	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Always checks the normal back button's visibility, even when the search back button
			// is the one clicked.
			if (TitleBar.this.context instanceof Activity
					&& TitleBar.this.backButton.getVisibility() == View.VISIBLE) {
				((Activity) TitleBar.this.context).finish();
			}
		}
	};

	public TextView getSearchContentView() {
		return searchContentView;
	}

	public TextView getAnotherSearchContentView() {
		return anotherSearchContentView;
	}
}
