/*
 * Shows a grid of news cards, each either an ad slot or a title with an image, and opens the
 * matching screen when a cell is tapped. The constructor attaches the click listener to the given
 * GridView at once, so that grid must be the one this adapter serves. getView reuses cells through
 * a ViewHolder kept in the view tag and hands each card to bindItem. bindItem takes the ad path
 * when the card has ads and the title-and-image path otherwise. The click handler indexes the same
 * items list by grid position.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.model.AdBean2;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.display.AdHelper;

import java.util.List;

public class PhotoRecommendAdapter extends BaseAdapter
{

    private List<NewsCard> items;

    private Context context;

    private GridView gv;

    /**
     * The items list is held by reference, not copied. getCount reads its live size and the click
     * listener reads it by position, so a caller's changes appear after notifyDataSetChanged.
     */
    public PhotoRecommendAdapter(Context context, List<NewsCard> items, GridView gv)
    {
        super();
        this.context = context;
        this.items = items;
        this.gv = gv;
        setItemClickListener();
    }

    @Override
    public int getCount()
    {
        // A null list and an empty list both give zero cells.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId carry no data. The click listener reads items directly by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        NewsCard bean = items.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.photo_recommend_item, null);
            holder = new ViewHolder();
            holder.iv = (ImageView)convertView.findViewById(R.id.column_img);
            holder.tv = (TextView)convertView.findViewById(R.id.column_tv);
            holder.ad = (RelativeLayout)convertView.findViewById(R.id.ad_layout);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // The background colour is set on every bind, new or recycled, so a reused cell ends up
        // with the same colour as a fresh one.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.custom_black));
        bindItem(holder, bean);
        return convertView;
    }

    private void bindItem(final ViewHolder holder, NewsCard bean)
    {
        if (holder != null && bean != null)
        {
            // A card with any ads takes the ad path. The title and image views are left untouched
            // here, and only the ad layout is filled.
            if (bean.ads != null && bean.ads.size() > 0)
            {
                for (BaseModel model : bean.ads)
                {
                    if (model instanceof AdBean2)
                    {
                        AdBean2 ab = (AdBean2)model;
                        // Every AdBean2 in the list loads into the same ad layout. holder.adId and
                        // the layout tag therefore end up with the index of the last AdBean2 in
                        // the list.
                        holder.adId=ab.index;
                        holder.ad.setTag(holder.adId);
                        AdHelper.showAd(context, 4, 21, ab.adAccount, bean.placeId, ab.adId, ab.index, ab.showPlace, holder.ad, new AdListener(){

                            @Override
                            public void onAdLoaded(int id)
                            {
                                // The ad layout is made visible only once an ad reports loaded. On
                                // failure it keeps whatever visibility it already had.
                                holder.ad.setVisibility(View.VISIBLE);
                                Analytics.onEvent(context, "200023");
                            }

                            @Override
                            public void onAdFailed(int id, int error)
                            {

                            }

                            @Override
                            public void onAdClicked(int id)
                            {
                                Analytics.onEvent(context, "200024");
                            }

                            @Override
                            public void onAdClosed(int id)
                            {
                            }
                        });                
                    }
                }
            }
            else
            {
                holder.tv.setText(bean.title);
                holder.ad.setVisibility(View.GONE);
                // The default drawable is set before the load starts. A recycled cell then does
                // not keep the previous card's picture while the first URL in imgs loads, or at
                // all when imgs is null or empty.
                holder.iv.setImageResource(R.drawable.news_default);
                if (bean.imgs != null && bean.imgs.length > 0)
                {
                    ImageLoader.getInstance().displayImage(bean.imgs[0], holder.iv);
                }
            }
        }
    }

    /**
     * 设置item点击事件
     */
    private void setItemClickListener()
    {
        this.gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                NewsCard newsBean = items.get(position);
                Analytics.onEvent(context, "100200");
                StatAnalytics.onEvent(context, 100200, "100200", 0, 100200, "100200", newsBean.id, AppConstants.STAT_SOURCE, null);
                // Cards with detailUrlType 2 open an in-app screen chosen by type, each receiving
                // the whole card under extra_newsbean. Type 6 goes to PhotosActivity, type 3 to
                // VideoDetailActivity and every other type to NewsDetailPlusActivity.
                if (newsBean.detailUrlType == 2)
                {
                    Intent intent = null;
                    if (newsBean.type == 6)
                    {
                        intent = new Intent(context, PhotosActivity.class);
                    }
                    else if(newsBean.type == 3){
                        intent = new Intent(context, VideoDetailActivity.class);
                    }
                    else
                    {
                        intent = new Intent(context, NewsDetailPlusActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_newsbean", newsBean);
                    intent.putExtras(bundle);
                    intent.setPackage(AppContext.AppContext.getPackageName());
                    context.startActivity(intent);
                }
                else
                {
                    // Any other detailUrlType opens detailUrl in SimpleWebViewActivity, with
                    // extraInfo as the title. An empty detailUrl makes the tap do nothing beyond
                    // the analytics events.
                    if (!StringUtils.isEmpty(newsBean.detailUrl))
                    {
                        Intent webIntent = new Intent(context, SimpleWebViewActivity.class);
                        webIntent.putExtra("URL", newsBean.detailUrl);
                        webIntent.putExtra("TITLE", newsBean.extraInfo);
                        webIntent.setPackage(AppContext.AppContext.getPackageName());
                        context.startActivity(webIntent);
                    }
                }
            }
        });
    }

    /**
     * Holds the views of one cell so recycled cells skip findViewById. adId mirrors the tag set on
     * the ad layout.
     */
    class ViewHolder
    {
        ImageView iv;

        TextView tv;

        RelativeLayout ad;

        public int adId;
    }
}
