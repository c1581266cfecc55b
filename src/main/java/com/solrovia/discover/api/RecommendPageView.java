/*
 * Builds the reading recommendation page. showRecommend inflates a layout with a three-column book
 * grid, a "more" button and an ad banner, then adds it to the recomend_container view inside the
 * given container. It also starts loadRecommend, whose RecommendRequest result fills the banner.
 * Type 1 shows a monetized ad through AdHelper, and type 2 shows a topic image that jumps to its
 * link. The banner views exist only after showRecommend has looked them up, so the request is
 * started from there.
 */
package com.solrovia.discover.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.GridBookAdapter;
import com.solrovia.discover.model.BookBean;
import com.solrovia.discover.model.CardDetail;
import com.solrovia.discover.model.GameBean;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.display.AdHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.List;

/** 阅读推荐页 */
public class RecommendPageView {

	private Context context;
	private RelativeLayout containerView;
	private LayoutInflater inflater;
	private RecyclerView bookRecyclerView;
	private RelativeLayout adBanner;
	private ImageView adImage;
	private LinearLayout moreButton;
	private TextView coverText;
	private View rootView;
	private RelativeLayout parentContainer;

	/**
	 * Nothing is inflated here; showRecommend builds the page later.
	 */
	public RecommendPageView(Context context, RelativeLayout containerView) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		parentContainer = containerView;
	}

	/**
	 * Each call inflates a fresh page and adds it to the container, so two calls add two pages.
	 * coverText is shown only when hasRecommendContent is false.
	 */
	public void showRecommend(final List<BookBean> book,
			boolean hasRecommendContent) {
		rootView = inflater.inflate(
				R.layout.read_recommend_page, null);

		bookRecyclerView = (RecyclerView) rootView
				.findViewById(R.id.read_book_recyclerview);

		adBanner = (RelativeLayout) rootView.findViewById(R.id.last_page_ad);
		adImage = (ImageView) rootView.findViewById(R.id.ad_bg);
		moreButton = (LinearLayout) rootView.findViewById(R.id.read_more);
		coverText = (TextView) rootView.findViewById(R.id.tv_cover);
		coverText.setVisibility(hasRecommendContent ? View.GONE : View.VISIBLE);
		// 查看更多：关闭当前页并通知
		moreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) context).finish();
				EventBus.fireEvent(EventType.READ_RECOMMEND_MORE);
			}
		});
		// The request starts after adBanner and adImage are found, since its callback uses both.
		loadRecommend();// 推荐广告位

		GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
		bookRecyclerView.setLayoutManager(layoutManager);
		GridBookAdapter adapter = new GridBookAdapter(context, inflater);
		adapter.setBooks(book);
		bookRecyclerView.setAdapter(adapter);
		// With the decoration below, each book cell gets 20 dp above it and 19 dp on each side.
		bookRecyclerView.addItemDecoration(new BookSpacingDecoration(3,
				DensityUtil2.dp2px(context, 20)));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(params);
		containerView = (RelativeLayout) parentContainer
				.findViewById(R.id.recomend_container);
		containerView.addView(rootView);
	}

	/**
	 * Gives every item the same offsets: topSpacing above and 19 dp left and right, converted with
	 * dp2px on each call.
	 */
	class BookSpacingDecoration extends RecyclerView.ItemDecoration {
		private int spanCount;
		private int topSpacing;

		public BookSpacingDecoration(int spanCount, int spacing) {
			this.spanCount = spanCount;
			topSpacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
				RecyclerView parent, RecyclerView.State state) {
			outRect.top = topSpacing;
			outRect.left = DensityUtil2.dp2px(context, 19);
			outRect.right = DensityUtil2.dp2px(context, 19);
		}
	}

	/**
	 * On failure, a null result or an unknown type, the banner is left as inflated. Exceptions
	 * thrown while showing it are printed and swallowed.
	 */
	private void loadRecommend() {
		new RecommendRequest(context).execute(new Requestor.RequestCallback() {

			@Override
			public void onSuccess(Requestor req, String res) {
				try {
					if (req instanceof RecommendRequest) {
						GameBean data = ((RecommendRequest) req)
								.getRecommendData();
						if (data == null)
							return;
						// The banner is chosen by data.type: 1 calls showMonetizeAd, 2 calls
						// showTopicAd, and any other value shows nothing.
						switch (data.type) {
						case 1:// 广告
							showMonetizeAd(data);

							break;
						case 2:// 话题
							showTopicAd(data);
							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Requestor req, int errCode, String errMsg) {
			}

		});
	}

	/**
	 * Nothing is shown when relateUrl is empty. The placeholder drawable stays until ImageLoader
	 * replaces it with imageUrl, and a tap opens the link through a CardDetail of type 13.
	 */
	private void showTopicAd(final GameBean data) {
		if (StringUtils.isEmpty(data.relateUrl))
			return;
		adBanner.setVisibility(View.VISIBLE);
		adImage.setImageResource(R.drawable.pic_default_topic);

		ImageLoader.getInstance().displayImage(data.imageUrl, adImage);
		final CardDetail detail = new CardDetail();
		detail.type = 13;
		detail.relateUrl = data.relateUrl;
		// Event 200025 is logged when the banner shows and 200026 on a tap, the same pair the
		// monetized ad uses.
		Analytics.onEvent(context, "200025");
		adImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Analytics.onEvent(context, "200026");
				JumpUtil.jumpByType(detail);
			}
		});
	}

	/**
	 * Passes the banner and the response's ad fields to AdHelper, with the fixed values 7 and 0 as
	 * given. adImage is hidden only once the ad loads, and a failure leaves the banner visible
	 * with adImage unchanged.
	 */
	private void showMonetizeAd(GameBean data) {
		adBanner.setVisibility(View.VISIBLE);
		// The banner is tagged with the ad index that is also passed to AdHelper.
		adBanner.setTag(data.index);
		AdHelper.showAd(context, data.adSource, 7,
				data.adAccount, 0, data.adId, data.index, data.adShowPlace,
				adBanner, new AdListener() {

					@Override
					public void onAdLoaded(int index) {
						adImage.setVisibility(View.GONE);
						Analytics.onEvent(context, "200025");
					}

					@Override
					public void onAdFailed(int index, int state) {

					}

					@Override
					public void onAdClicked(int index) {
						Analytics.onEvent(context, "200026");
					}

					@Override
					public void onAdClosed(int index) {

					}
				});
	}
}
