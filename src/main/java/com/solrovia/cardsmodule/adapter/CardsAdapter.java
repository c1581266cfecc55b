/*
 * Feeds a sticky-header list with one row per CardGroup. getView gets a card from CardViewFactory
 * and caches it in holders by title hash, and getHeaderView uses that card's footer view as the
 * row header. Cards report back through CardViewCallback: the first ready card fires
 * resultCallback with success. An empty card's group is dropped, and failure is reported once no
 * groups remain. release() nulls the list, the factory and the cache, so it must be the last call.
 */
package com.solrovia.cardsmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.cardsmodule.cards.BaseCard;
import com.solrovia.cardsmodule.cards.BaseCard.CardListener;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CardsAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		StickyListHeadersAdapter
{
	/**
	 * The constructor keeps the caller's list itself, so clear() and empty-card removal change
	 * that list too.
	 */
	private List<CardGroup> cardGroups = new ArrayList<CardGroup>();
	private Context context;
	private StickyListHeadersListView listView;
	/**
	 * One-shot flag: the scroll guide event fires at most once per adapter.
	 */
	private boolean guideEnabled = true;
	private boolean scrolling = false;
	private CardViewFactory viewCache;
	/**
	 * Holds the cards built by getView, keyed by groupKey; a later card with the same key replaces
	 * the earlier one.
	 */
	private Map<Integer, BaseCard> holders = new HashMap<Integer, BaseCard>();
	private StatusCallback<Boolean> resultCallback;

	class CardViewCallback implements CardListener
	{

		@Override
		public void addView(View v)
		{
		}

		@Override
		public void onCardReady(BaseCard baseCard)
		{
			// Clearing the field means the success report fires only for the first ready card.
			if (resultCallback != null)
			{
				resultCallback.onStatusChanged(0, true);
				resultCallback = null;
			}
			if (baseCard != null && baseCard.cardData != null
					&& baseCard.cardData.title != null)
			{
				// Titles are joined with no separator, so the contains test in onCardEmpty matches
				// substrings: after "Top Apps" loads, an empty group titled "Apps" is kept.
				loadedTitles += baseCard.cardData.title;
			}
		}

		// 可能某个碎片卡片挂掉，需要从列表中删除
		@Override
		public void onCardEmpty(CardGroup cardGroup)
		{
			// A group is dropped only if its title is null or not found in loadedTitles. Its
			// cached card is removed first, then the row, and then the list refreshes.
			if (cardGroup != null && loadedTitles != null
					&& (cardGroup.title == null || !loadedTitles.contains(cardGroup.title)))
			{
				if (holders != null && holders.containsKey(groupKey(cardGroup)))
				{
					holders.remove(groupKey(cardGroup));
				}

				if (cardGroups != null && cardGroups.contains(cardGroup))
				{
					cardGroups.remove(cardGroup);
					CardsAdapter.this.notifyDataSetChanged();
				}
			}
			// Failure is reported when the list is null or empty after removal; the callback is
			// not cleared here.
			if (cardGroups != null && (cardGroups == null || !cardGroups
							.isEmpty()))
			{
				if (cardGroups != null && cardGroups.size() == 1)
				{
				}
			} else
			{
				if (resultCallback != null)
				{
					resultCallback.onStatusChanged(-1, false);
				}
			}

		}
	};

	private String loadedTitles = "";

	public CardsAdapter(Context context, StickyListHeadersListView listView,
			List<CardGroup> cardGroups)
	{
		super();
		this.context = context;
		this.listView = listView;
		this.cardGroups = cardGroups;
		this.viewCache = new CardViewFactory(this.context);
		setupListeners();
	}

	public void clear()
	{
		holders.clear();
		cardGroups.clear();
	}

	@Override
	public int getCount()
	{
		return cardGroups == null ? 0 : cardGroups.size();
	}

	@Override
	public Object getItem(int position)
	{
		return cardGroups.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final CardGroup group = cardGroups.get(position);
		View view = null;
		// Cards are cached by title hash. Groups with equal titles, or with null titles (all keyed
		// -1), share one card. Its view goes back to the row that shows it (convertView) or to any
		// row while no row holds it: the sticky list's wrapper takes a view out of another row, so
		// other calls get a new card.
		BaseCard cached = holders != null ? holders.get(groupKey(group)) : null;
		View cachedView = cached != null ? cached.getContentView() : null;
		if (cachedView != null && (cachedView == convertView || cachedView.getParent() == null))
		{
			view = cachedView;
		} else
		{
			BaseCard card = viewCache.addCardView(group.placeId,
					group, new CardViewCallback());
			view = card != null ? card.getContentView() : null;

			if (holders != null && card != null)
			{
				holders.put(groupKey(card.cardData), card);
			}
		}
		// The list cannot take a null view, so a hidden empty TextView stands in when there is no
		// card or no content view.
		if (view == null)
		{
			view = new TextView(context);
			view.setVisibility(View.GONE);
		}
		return view;
	}

	private void setupListeners()
	{
		listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener()
		{
			@Override
			public void onHeaderClick(StickyListHeadersListView l, View header,
					int itemPosition, long headerId, boolean currentlySticky)
			{
				try
				{
					BaseCard card = null;
					// The size guard makes taps on stale positions do nothing, and any exception
					// from onTitleClick is swallowed.
					if (cardGroups != null && cardGroups.size() > itemPosition)
					{
						CardGroup group = cardGroups.get(itemPosition);
						if (holders != null
								&& holders.get(groupKey(group)) != null)
						{
							card = (BaseCard) holders.get(groupKey(group));
							card.onTitleClick();
						}
					}
				} catch (Exception e)
				{

				}
			}
		});
		listView.setOnScrollListener(this);
	}

	public void setResultCallback(StatusCallback<Boolean> resultCallback)
	{
		this.resultCallback = resultCallback;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Consecutive rows with the same header id share one header, so equal titles merge. Null
		// titles give -1, and positions past the end give 0.
		return position < cardGroups.size() ? groupKey(cardGroups.get(position))
				: 0;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// The flag is updated only when the last visible row is not the list's last item, or when
		// its last child exists. State 0 is SCROLL_STATE_IDLE.
		if (view.getLastVisiblePosition() != view.getCount() - 1
				|| view.getChildAt(view.getChildCount() - 1) != null)
			if (scrollState != 0)
				this.scrolling = true;
			else
				this.scrolling = false;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		final CardGroup group = cardGroups.get(position);
		View footer = null;

		if (holders != null && holders.get(groupKey(group)) != null)
		{
			footer = holders.get(groupKey(group)).getFooterView();
		}

		// Fires on the first header request past row 0 that is made during a scroll, then never
		// again.
		if (position > 0 && this.guideEnabled && scrolling)
		{
			guideEnabled = false;
			EventBus.fireEvent(EventType.EVENT_TYPE_SHOW_SCROLL_GUID);
		}

		// The sticky list refuses a null header; a card without a title gets an empty one.
		return footer != null ? footer : new View(context);
	}

	private int groupKey(CardGroup group)
	{
		// Keys are String.hashCode values, so two different titles can collide and share one
		// cached card. A null group or null title gives -1.
		int key = -1;
		if (group != null && group.title != null)
		{
			key = group.title.hashCode();
		}
		return key;
	}

	public void release()
	{
		if (this.cardGroups != null)
		{
			this.cardGroups.clear();
			this.cardGroups = null;
		}
		if (this.cardGroups != null)
		{
			this.cardGroups.clear();
			this.cardGroups = null;
		}
		if (this.viewCache != null)
		{
			this.viewCache.release();
			this.viewCache = null;
		}
		if (this.holders != null)
		{
			this.holders.clear();
			this.holders = null;
		}
	}

}
