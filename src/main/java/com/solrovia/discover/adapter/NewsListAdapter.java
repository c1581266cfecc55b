/*
 * Shows news cards stored for offline reading. parseNewsList reads a JSON page, keeps only cards
 * whose detail file is cached, blanks their times and appends them. getView renders every row with
 * one cached CardCreator. A tap resolves ad-wrapped articles, then opens a URL or a detail
 * activity, records the card as read in preferences and recolors its title and source.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.model.ArticleItem;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListAdapter extends
		com.solrovia.commonlib.base.BaseListAdapter<NewsCard, Object> {

	private PlaceDetail newsModel = new PlaceDetail();
	private SparseArray<CardCreator> creatorCache = new SparseArray<CardCreator>();
	private ItemCreatorFactory defaultCreator = new ItemCreatorFactory();
	private String tabType;

	public NewsListAdapter(Context context, ListView listView, String tabType) {
		super(context, listView, "");
		// Local mode, with an empty URL, because rows come from parseNewsList.
		setLocalMode(true);
		this.tabType = tabType;

	}

	@Override
	protected void onDataItemClick(View v, int position) {
		super.onDataItemClick(v, position);
		NewsCard card = getItem(position);
		// A type 9 card whose first ad is an itemType 3 ArticleItem is replaced by its wrapped
		// article, so the routing and read marks below use that article.
		if(card.type==9&&card.ads!=null&&card.ads.size()>0)
		{
			BaseModel base= card.ads.get(0);
			if(base.itemType == 3)
			{
				if(base instanceof ArticleItem)
				{
					card=((ArticleItem)base).article;
				}
			}
		}
		// detailUrlType 1 opens detailUrl in the browser when openUrlType is 0, and in a web view
		// otherwise. Type 2 starts PhotosActivity for card type 6, VideoDetailActivity for type 3
		// and NewsDetailPlusActivity for any other type. Any other value shows a load-failure
		// toast.
		if (card.detailUrlType == 1) {
			if (!StringUtils.isEmpty(card.detailUrl)) {
				if (card.openUrlType == 0) {
					JumpUtil.openExplorer(card.detailUrl);
				} else {
					JumpUtil.openWebView(context, card.detailUrl, card.title);
				}
			}
		} else if (card.detailUrlType == 2) {
			Intent intent;
			if (card.type == 6) {
				intent = new Intent(context, PhotosActivity.class);
			} else if (card.type == 3) {
				intent = new Intent(context, VideoDetailActivity.class);
			} else {
				intent = new Intent(context, NewsDetailPlusActivity.class);
			}
			Bundle b = new Bundle();
			b.putSerializable("extra_newsbean", card);
			intent.putExtras(b);
			// Limits the intent to this app's own package.
			intent.setPackage(AppContext.context.getPackageName());
			intent.putExtra("fromdisconnect", true);
			intent.putExtra("tabtype", tabType);
			intent.putExtra("articleid", String.valueOf(card.id));
			context.startActivity(intent);

		}

		else {
			ToastUtils.show(context, R.string.user_loading_failure);
		}
		// 记录已读状态
		PreferenceUtils.putBoolean(context, card.title,
				true);
		// Read state is stored under both the title and the id string.
		PreferenceUtils.putBoolean(context, String.valueOf(card.id), true);
		// 已读条目的标题和来源设置为已读颜色
		TextView titleView = (TextView) v.findViewById(R.id.news_title);
		TextView sourceView = (TextView) v.findViewById(R.id.news_source);
		// Rows without a news_title view are not recolored.
		if (titleView != null) {
			titleView.setTextColor(context.getResources().getColor(
					R.color.discover_news_read));
			sourceView.setTextColor(context.getResources().getColor(
					R.color.discover_news_read));
		}

	}

	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsCard data = dataList.get(position);
		// getItemViewType always returns 1, so one creator is made once and shared by every row;
		// the position tag is updated before each getView.
		int viewtype = getItemViewType(position);
		CardCreator creator;
		if (creatorCache.get(viewtype) == null) {
			creator = defaultCreator.create(ClickGuard.TYPE_OFFLINE, false);
			creatorCache.put(viewtype, creator);
		} else {
			creator = creatorCache.get(viewtype);
		}

		creator.setTag(R.id.creator_tag_position, position);

		return creator.getView(context, ImageLoader.getInstance(), data, convertView,
				parent);
	}

	@Override
	protected void bindView(Object arg0, NewsCard arg1, int arg2) {

	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	protected View getHolderView(Object arg0) {

		return null;
	}

	@Override
	protected View createItemView(int position) {

		return null;
	}

	@Override
	protected Object createHolder(View arg0) {

		return null;
	}

	/**
	 * Throws JSONException if the text or its "data" object is malformed. Null cards do nothing
	 * and an empty list calls showNoData. Filtering runs after that check, so for example 3 cards
	 * with 1 cached append just that one, and 3 cards with none cached append an empty list.
	 */
	public void parseNewsList(String strJson) throws JSONException {
		JSONObject jsonObj = new JSONObject(strJson);
		newsModel.fromJson(jsonObj.getJSONObject("data"));
		if (newsModel.cards != null) {
			if (newsModel.cards.size() == 0) {
				showNoData();
			} else {

				// 去除未缓存的数据
				Iterator<NewsCard> itrCard = newsModel.cards.iterator();
				while (itrCard.hasNext()) {
					NewsCard card = itrCard.next();

					if (!DisconnectCache.hasDetailFileNamed(String.valueOf(card.id))) {
						itrCard.remove();
					}

				}
				// 清空时间
				for (int i = 0; i < newsModel.cards.size(); i++) {
					// Every kept card's time is set to an empty string before appending.
					newsModel.cards.get(i).time = "";
				}

				appendData(newsModel.cards, false, 0, false);
			}
		}

	}

}
