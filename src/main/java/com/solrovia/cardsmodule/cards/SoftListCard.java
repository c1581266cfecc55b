/*
 * Shows a card of apps, one per row, loaded page by page through a CardGridPager that reports back
 * through a StatusCallback. Ads from the card data are placed into the list after the first batch.
 * refresh() must run before onSourceChanged, because it creates the pager only after building the
 * callback. Each row view is tagged with its CardApp so that onEvent can find the app and update
 * its download button from an intent.
 */
package com.solrovia.cardsmodule.cards;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.solrovia.cardsmodule.presenter.CardGridPager;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.cardsmodule.presenter.DownloadButtonHelper;
import com.solrovia.cardsmodule.util.CardUrls;
import com.solrovia.cardsmodule.util.RatingStars;
import com.solrovia.cardsmodule.widget.ProgressButton;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.monetize.ad.AdBean;

import java.util.List;

/**
 * 应用列表的卡片
 * 
 */
public class SoftListCard extends BaseCard {

	private View cardView;
	private LinearLayout listLayout;
	private CardGridPager presenter;
	private StatusCallback<List<CardApp>> callback;
	private FrameLayout moreContainer;
	private String cardKey;
	protected LayoutInflater inflater = null;
	/**
	 * True when the next state-0 page must replace the list rather than append.
	 */
	private boolean isFirstPage = true;
	/**
	 * While false, state-1 pages are appended; when true, those pages and -1 states are ignored.
	 */
	private boolean isEnd = false;
	/**
	 * Cleared by the first addItems after a reset; ads are inserted only during that call.
	 */
	private boolean isFirstRow = true;
	private List<CardApp> appList;

	public SoftListCard(Context context) {
		super(context);
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public SoftListCard(Context context, CardListener listener,
			CardGroup cardItem) {
		super(context, listener, cardItem);
		this.appList = cardItem.getApps();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void refresh() {
		inflateView();
		setupFocus();
		setupCallback();
		presenter = new CardGridPager(context, callback, appList);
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
			// Makes onCardReady fire once; once set, later empty pages stop reporting onCardEmpty.
			private boolean hasLoaded = false;

			@Override
			public void onStatusChanged(int state, List<CardApp> cards) {
				// release() nulls context, so callbacks after release end here.
				if (context == null) {
					return;
				}

				if (!hasLoaded && listener != null && cards != null
						&& !cards.isEmpty()) {
					hasLoaded = true;
					listener.onCardReady(SoftListCard.this);
				} else if (!hasLoaded && listener != null && state == -1 && !isEnd) {
					// Empty reports are skipped when there is no card data to pass on.
					if (cardData != null) {
						listener.onCardEmpty(cardData);
					}
				} else if (!hasLoaded && listener != null
						&& (cards == null || cards.isEmpty())) {
					if (cardData != null) {
						listener.onCardEmpty(cardData);
					}
				}

				if (state == -1 && isEnd) {
					return;
				} else if (state == 0) {
					// Fresh load: clear the old rows and let the next addItems insert the ads
					// again.
					if (isFirstPage) {
						listLayout.removeAllViewsInLayout();
						isFirstRow = true;
					}
					isFirstPage = false;

					addItems(cards);
				} else if (state == 1 && !isEnd) {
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
		// presenter exists only after refresh().
		presenter.loadParams(url);
	}

	@Override
	public void release() {
		super.release();
		if (cardView != null) {
			cardView = null;
		}
		if (listLayout != null) {
			listLayout = null;
		}
		// With context null, the callback and onEvent return without touching views.
		context = null;
	}

	@Override
	public View getContentView() {
		return cardView;
	}

	@Override
	public View getFooterView() {
		return createOptionalTitle(cardKey, true);
	}

	// 加载数据
	private void addItems(List<CardApp> cards) {
		// Captured before isFirstRow is cleared, so the ad step below still knows whether this was
		// the first batch.
		boolean firstRows = isFirstRow;
		if (cards != null) {
			int appSize = cards.size();
			isFirstRow = false;
			for (int i = 0; i < appSize; i = i + 1) {
				CardApp cardApp = cards.get(i);
				View rowView = View.inflate(context,
						R.layout.wallapps_list_soft_item, null);
				// A null entry still gets an empty row, but no tag, so refreshButtons skips it.
				if (cardApp != null) {
					bindSoftItem(rowView, cardApp);
					// refreshButtons reads this tag back to find the app.
					rowView.setTag(cardApp);
				}

				listLayout.addView(rowView);

			}
		}

		// 广告
		if (firstRows && cardData != null && cardData.getAds() != null) {
			int adSize = cardData.getAds().size();
			for (int adIndex = 0; adIndex < adSize; adIndex = adIndex + 1) {
				// Read again for each ad, since every inserted ad grows the list.
				int count = listLayout.getChildCount();
				AdBean ad = (AdBean) cardData.getAds().get(adIndex);
				// ad.index counts from 1: with 5 children and index 3, the ad goes to position 2
				// and becomes the third child. An index of 0 or less, or one not below the child
				// count, appends the ad at the end.
				if (count > ad.index && ad.index > 0) {
					listLayout.addView(CardViewFactory.createAdView(context,
							ad), ad.index - 1);
				} else {
					listLayout.addView(
							CardViewFactory.createAdView(context, ad), count);
				}
			}
		}

	}

	private void bindSoftItem(View rowView, final CardApp cardApp) {
		ImageView iconView = (ImageView) rowView
				.findViewById(R.id.recommend_soft_imageview_icon);
		TextView nameView = (TextView) rowView
				.findViewById(R.id.recommend_soft_text_app_name);
		LinearLayout startLayout = (LinearLayout) rowView
				.findViewById(R.id.recommend_soft_star);
		TextView descView = (TextView) rowView
				.findViewById(R.id.recommend_one_text);
		final ProgressButton progressButton = (ProgressButton) rowView
				.findViewById(R.id.heavy_button_state);
		nameView.setText(cardApp.name);
		if (!TextUtils.isEmpty(cardApp.iconUrl)) {
			CardUrls.loadImage(iconView, cardApp.iconUrl);
		}
		// An empty summary hides the line with GONE so the row closes up; otherwise the summary is
		// rendered as HTML.
		if (StringUtils.isEmpty(cardApp.summary)) {
			descView.setVisibility(View.GONE);
		} else {
			descView.setVisibility(View.VISIBLE);
			descView.setText(Html.fromHtml(cardApp.summary));
		}

		RatingStars.showRating(context, startLayout, cardApp.star);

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
	 * 更新按钮状态
	 */
	private void refreshButtons(Intent intent) {
		for (int i = 0; i < listLayout.getChildCount(); i = i + 1) {
			View view = listLayout.getChildAt(i);
			if (view instanceof RelativeLayout) {
				// Only RelativeLayout children tagged with a CardApp are treated as app rows; any
				// other child is skipped.
				if (view.getTag() != null && view.getTag() instanceof CardApp) {

					CardApp app = (CardApp) view.getTag();
					// A CardApp serialized in the intent under this package name replaces the
					// tagged one for this update.
					app = (intent != null && intent.getSerializableExtra(app.packageName) != null) ? (CardApp) intent
							.getSerializableExtra(app.packageName)
							: app;
					ProgressButton progressButton = (ProgressButton) view
							.findViewById(R.id.heavy_button_state);
					if (progressButton != null) {
						DownloadButtonHelper.updateProgressButton(context, app,
								progressButton);
					}
				}
			}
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
