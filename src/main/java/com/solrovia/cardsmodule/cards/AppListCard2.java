/*
 * Shows a card of apps laid out two per row, filled page by page through a CardListPager that
 * reports back through a StatusCallback. refresh() must run first: it inflates the layout, builds
 * the callback and only then creates the pager, which onSourceChanged needs. Each page goes
 * through addItems. It pairs the apps into rows with dividers between them. When a page has an odd
 * count, the first app of the next page fills the empty right slot of the last row. onEvent
 * rereads each bound app from an intent and updates its download button.
 */
package com.solrovia.cardsmodule.cards;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.cardsmodule.R;
import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.CardListPager;
import com.solrovia.cardsmodule.presenter.DownloadButtonHelper;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.cardsmodule.util.RatingStars;
import com.solrovia.cardsmodule.widget.ProgressButton;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.DensityUtil2;

import java.util.List;

/**
 * 应用列表的卡片
 *
 */
public class AppListCard2 extends BaseCard {
	private View cardView;
	private LinearLayout listLayout;
	private CardListPager presenter;
	private StatusCallback<List<CardApp>> callback;
	private FrameLayout moreContainer;
	private String cardKey;
	/**
	 * Set from the context in both constructors; inflateView relies on it.
	 */
	protected LayoutInflater inflater = null;
	/**
	 * True when the next state-0 page must replace the list instead of appending; a state-0 page
	 * clears it and a state-1 page sets it again.
	 */
	private boolean isFirstPage = true;
	/**
	 * When true, a state of -1 makes the callback return without touching the list.
	 */
	private boolean isEnd = false;
	/**
	 * False once any row has been added, so that later pages start with a divider before their
	 * first row.
	 */
	private boolean isFirstRow = true;
	/**
	 * True when the last row holds only its left item, so the next page's first app goes into that
	 * row's right slot.
	 */
	private boolean hasLeftover = false;
	private List<CardApp> appList;

	public AppListCard2(Context context) {
		super(context);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AppListCard2(Context context, CardListener listener,
			CardGroup cardItem) {
		super(context, listener, cardItem);
		// Handed to the pager in refresh() as its starting data.
		this.appList = cardItem.getApps();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void refresh() {
		inflateView();
		setupFocus();
		setupCallback();
		// Created last because its constructor takes the callback built just above.
		presenter = new CardListPager(context, callback, appList);
	}

	public void setCardKey(String cardKey) {
		this.cardKey = cardKey;
	}

	@Override
	protected void inflateView() {
		cardView = inflater.inflate(R.layout.wallapps_list_card, null);
		listLayout = (LinearLayout) cardView.findViewById(R.id.app_list);
		moreContainer = (FrameLayout) cardView
				.findViewById(R.id.more_container);
		cardView.setFocusable(false);
		cardView.setFocusableInTouchMode(false);
		cardView.setClickable(false);

	}

	@Override
	protected void setupCallback() {
		callback = new StatusCallback<List<CardApp>>() {
			// Makes the listener hear onCardReady at most once; after a non-empty page, later
			// empty or failed pages no longer report onCardEmpty.
			private boolean hasLoaded = false;

			@Override
			public void onStatusChanged(int state, List<CardApp> cards) {
				// release() nulls context, so callbacks that arrive after release return here.
				if (context == null) {
					return;
				}

				if (presenter != null) {
					cards = presenter.trimCards(cards, 2);
				}

				// The first non-empty page marks the card ready; before that, a -1 state or an
				// empty or null page reports the card as empty instead.
				if (!hasLoaded && listener != null && cards != null
						&& !cards.isEmpty()) {
					hasLoaded = true;
					listener.onCardReady(AppListCard2.this);

				} else if (!hasLoaded && listener != null && state == -1 && !isEnd) {
					listener.onCardEmpty(cardData);
				} else if (!hasLoaded && listener != null
						&& (cards == null || cards.isEmpty())) {
					listener.onCardEmpty(cardData);
				}
				if (state == -1 && isEnd) {
					return;
				} else if (state == 0) {

					// First page of a fresh load: drop the old rows and reset the pairing flags so
					// rows start at the top with no leading divider.
					if (isFirstPage) {
						listLayout.removeAllViewsInLayout();
						isFirstRow = true;
						hasLeftover = false;

					}
					isFirstPage = false;
					addItems(cards);
				} else if (state == 1) {
					// Appends this page, then makes the next state-0 page replace the list.
					isFirstPage = true;
					addItems(cards);

				}

			}
		};
	}

	@Override
	protected void setupFocus() {
		listLayout.setFocusable(false);
	}

	@Override
	public void onSourceChanged(String url) {
		// Needs presenter, which exists only after refresh().
		presenter.loadParams(url);
	}

	@Override
	public void release() {
		super.release();
		if (cardView != null) {
			cardView = null;
		}
		// Empties and drops the pager's card list; nulling context below makes the callback and
		// onEvent ignore anything that arrives later.
		if (presenter != null && presenter.cards != null) {
			presenter.cards.clear();
			presenter.cards = null;
			presenter = null;
		}
		if (listLayout != null) {
			listLayout = null;
		}
		context = null;

	}

	@Override
	public View getContentView() {
		return cardView;
	}

	/**
	 * Views of one inflated row: left uses the ids ending in 1, right those ending in 2.
	 */
	public class RowHolder {
		ItemViews left;
		ItemViews right;
	}

	public class ItemViews {
		public ImageView iconView;
		public LinearLayout startLayout;
		public TextView nameView;
		public TextView descView;
		public ProgressButton stateButton;

		/**
		 * INVISIBLE, not GONE, keeps an empty slot's space in the row, and a later bindItem can
		 * show it again.
		 */
		public void setVisible(boolean visible) {
			if (visible) {
				this.iconView.setVisibility(View.VISIBLE);
				this.nameView.setVisibility(View.VISIBLE);
				this.descView.setVisibility(View.VISIBLE);
				this.startLayout.setVisibility(View.VISIBLE);
				this.stateButton.setVisibility(View.VISIBLE);
			} else {
				this.iconView.setVisibility(View.INVISIBLE);
				this.nameView.setVisibility(View.INVISIBLE);
				this.descView.setVisibility(View.INVISIBLE);
				this.startLayout.setVisibility(View.INVISIBLE);
				this.stateButton.setVisibility(View.INVISIBLE);
			}

		}
	}

	@Override
	public View getFooterView() {

		return createOptionalTitle(cardKey, true);
	}

	/**
	 * 添加分割线
	 */
	private void addDivider() {
		// A full-width bar 1dp high in the bg_normal colour, added after the current last child.
		TextView tview = new TextView(context);
		tview.setBackgroundResource(R.color.bg_normal);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				DensityUtil2.dp2px(1.0F));
		listLayout.addView(tview, params);

	}

	// 加载数据
	private void addItems(List<CardApp> cards) {
		if (cards == null || cards.size() <= 0) {
			return;
		}

		// 如果前面有遗留的卡片，调整后接入。
		if (hasLeftover) {
			// Takes the first app off the caller's list, so the index math below runs only on the
			// rest; with a leftover and a page of 4, one app fills the old row and 3 remain.
			CardApp appItem = cards.get(0);
			cards.remove(appItem);
			bindLastItem(appItem);
		}
		// A divider separates this page from earlier rows, but only when rows will actually
		// follow.
		if (cards.size() > 0) {
			if (!isFirstRow) {
				addDivider();
			}
		}

		isFirstRow = false;
		// Example: 5 apps give rowCount (5+1)/2 = 3, rows (0,1), (2,3) and (4, none), and
		// hasLeftover becomes true.
		hasLeftover = cards.size() % 2 != 0;

		int rowCount = (cards.size() + 1) / 2;

		for (int row = 0; row < rowCount; row = row + 1) {

			View rowView = View.inflate(context,
					R.layout.wallapps_view_trailer_item, null);
			RowHolder rowHolder = createRow(rowView);
			int leftIndex = row * 2;
			int rightIndex = row * 2 + 1;
			CardApp leftApp = cards.get(leftIndex);
			CardApp rightApp = rightIndex < cards.size() ? cards
					.get(rightIndex) : null;
			bindRow(rowHolder, leftApp, leftIndex);
			// rightIndex is odd, so bindRow routes it to the right slot; a null rightApp hides
			// that slot.
			bindRow(rowHolder, rightApp, rightIndex);
			listLayout.addView(rowView);
			// Each row gets a divider except the one holding the last app: with 5 apps rows 0 and
			// 1 get one and row 2 does not, and with 4 apps only row 0 does. This leaves the last
			// child a row, which bindLastItem depends on.
			if (leftIndex != cards.size() - 1 && rightIndex != cards.size() - 1) {
				addDivider();
			}
		}
	}

	private void bindLastItem(CardApp appItem) {

		// Takes the last child, which addItems leaves as a row when hasLeftover is set, and binds
		// the app into its right-side views (ids ending in 2).
		if (listLayout != null && listLayout.getChildCount() > 0) {
			View rowView = listLayout.getChildAt(listLayout.getChildCount() - 1);
			// Dividers are plain TextViews, so this type check passes over them.
			if (rowView instanceof RelativeLayout) {
				ItemViews leftViews = new ItemViews();
				leftViews.iconView = (ImageView) rowView
						.findViewById(R.id.app_img2);
				leftViews.nameView = (TextView) rowView
						.findViewById(R.id.app_name2);
				leftViews.descView = (TextView) rowView
						.findViewById(R.id.app_des2);
				leftViews.startLayout = (LinearLayout) rowView
						.findViewById(R.id.app_start2);
				leftViews.stateButton = (ProgressButton) rowView
						.findViewById(R.id.state2);
				bindItem(leftViews, appItem, 0);
			}
		}
	}

	/**
	 * 更新按钮状态
	 */
	private void refreshButtons(Intent intent) {
		// Walks every row and refreshes both of its buttons, using the apps that bindItem stored
		// as tags on the name views.
		for (int i = 0; i < listLayout.getChildCount(); i = i + 1) {
			View view = listLayout.getChildAt(i);
			if (view instanceof RelativeLayout) {
				TextView leftTag = (TextView) view
						.findViewById(R.id.app_name1);
				if (leftTag != null && leftTag.getTag() != null
						&& leftTag.getTag() instanceof CardApp) {

					CardApp app = (CardApp) leftTag.getTag();
					// If the intent carries a serialized CardApp under this app's package name,
					// that copy drives the button; otherwise the bound app is used.
					app = (intent != null && intent.getSerializableExtra(app.packageName) != null) ? (CardApp) intent
							.getSerializableExtra(app.packageName)
							: app;
					ProgressButton progressButton = (ProgressButton) view
							.findViewById(R.id.state1);
					if (progressButton != null) {
						DownloadButtonHelper.updateProgressButton(context, app,
								progressButton);
					}
				}

				TextView rightTag = (TextView) view
						.findViewById(R.id.app_name2);
				if (rightTag != null && rightTag.getTag() != null
						&& rightTag.getTag() instanceof CardApp) {
					CardApp app = (CardApp) rightTag.getTag();
					app = (intent != null && intent.getSerializableExtra(app.packageName) != null) ? (CardApp) intent
							.getSerializableExtra(app.packageName)
							: app;
					ProgressButton progressButton = (ProgressButton) view
							.findViewById(R.id.state2);
					if (progressButton != null) {
						DownloadButtonHelper.updateProgressButton(context, app,
								progressButton);
					}
				}
			}
		}
	}

	/**
	 * 加载一行
	 */
	protected void bindRow(RowHolder row, CardApp cardApp, int index) {
		// Even indexes go to the left slot and odd ones to the right, matching row*2 and row*2+1
		// in addItems.
		if (index % 2 == 0) {
			bindItem(row.left, cardApp, index);
		} else {
			bindItem(row.right, cardApp, index);
		}
	}

	/**
	 * 显示每个item的数据
	 */
	void bindItem(ItemViews item, final CardApp cardApp, int index) {
	
		// A null app comes from the empty right slot in the last row of an odd page.
		if (cardApp == null) {
			item.setVisible(false);
			return;
		}
		// Needed because bindLastItem rebinds a slot that was hidden earlier.
		item.setVisible(true);

		item.nameView.setText(cardApp.name);
		// refreshButtons reads this tag back to find the app.
		item.nameView.setTag(cardApp);
		if (!TextUtils.isEmpty(cardApp.iconUrl)) {
			CardUrls.loadImage(item.iconView, cardApp.iconUrl);
		}
		item.descView.setText(cardApp.summary);
		RatingStars.showRating(context, item.startLayout, cardApp.star);
		final ProgressButton progressButton = item.stateButton;
		if (progressButton != null) {
			// Reset before updateProgressButton applies the app's current state.
			progressButton.setProgress(0.0);
			progressButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadButtonHelper.onProgressButtonClick(context,
							cardApp, progressButton);
				}
			});
			DownloadButtonHelper
					.updateProgressButton(context, cardApp, progressButton);
		}
	}

	/**
	 * 创建一新行
	 */
	protected RowHolder createRow(View rootView) {
		RowHolder row = new RowHolder();
		row.left = new ItemViews();
		findItemViews(row.left, rootView, 1);
		row.right = new ItemViews();
		findItemViews(row.right, rootView, 2);
		return row;

	}

	/**
	 * 查找item相关的Item
	 */
	private void findItemViews(ItemViews item, View view, int index) {
		// 1 selects the left views; any other value selects the right ones.
		if (index == 1) {
			item.iconView = (ImageView) view.findViewById(R.id.app_img1);
			item.nameView = (TextView) view.findViewById(R.id.app_name1);
			item.descView = (TextView) view.findViewById(R.id.app_des1);
			item.startLayout = (LinearLayout) view.findViewById(R.id.app_start1);
			item.stateButton = (ProgressButton) view.findViewById(R.id.state1);
		} else {
			item.iconView = (ImageView) view.findViewById(R.id.app_img2);
			item.startLayout = (LinearLayout) view.findViewById(R.id.app_start2);
			item.nameView = (TextView) view.findViewById(R.id.app_name2);
			item.descView = (TextView) view.findViewById(R.id.app_des2);
			item.stateButton = (ProgressButton) view.findViewById(R.id.state2);
		}
	}

	@Override
	public void onEvent(EventType type, Intent intent) {
		// Skipped after release(), which nulls context.
		if (context != null) {
			refreshButtons(intent);
		}

	}

}
