/*
 * Shows wallpapers two per list row and opens a preview when an item of the local type is tapped.
 * loadData reads the page number from the url and runs a WallpaperListRequestor. On success it
 * hands the parsed items to appendData, starting the list over for page 1; on failure it calls
 * onLoadFailed. getCount turns the flat dataList into rows, and getView binds both halves of a row
 * into one ViewHolder, built once per row view by bindHolder. itemsPerPage comes from the first
 * successful response and lets a click map a flat position back to a page and an index within it.
 */
package com.solrovia.discover.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.wallpaper.bean.WallpaperItem;
import com.solrovia.discover.wallpaper.requestor.WallpaperListRequestor;
import com.solrovia.discover.wallpaper.preview.WallpaperPreviewActivity;
import com.solrovia.mobo.sdk.request.RequestBuilder;

/**
 * 壁纸列表适配器
 */
public class WallpaperListAdapter extends BaseListAdapter {
	/**
	 * Values for type; only TYPE_LOCAL makes a tap open the preview.
	 */
	public static final int TYPE_LOCAL = 0;
	public static final int TYPE_ONLINE = 1;
	// 本地或联网精选的类型
	private int type;
	// 本地或联网精选的功能
	String tabName;

	// 一行壁纸的高度
	protected int itemHeight = 100;
	/**
	 * Value of the act parameter of the url given to the constructor.
	 */
	protected String actValue = "";
	// 记录页面上壁纸的数量，(从联网请求响应获得)
	public static int pageItemCount = 0;
	// 单页的壁纸数量
	private int itemsPerPage = 0;

	private int fromWhere;

	public WallpaperListAdapter(Context context, ListView listView,
			String actUrl, int type, String name) {
		super(context, listView, actUrl);
		tabName = name;
		this.type = type;
		UrlHelper urlHelper = new UrlHelper(actUrl);
		actValue = urlHelper.getParameter("act");
		// Half the screen width after 20dp. If the screen is 1080x1920 and dp2px(20) gives 60,
		// width = 510, height = 510 * 1920 / 2 = 489600, and itemHeight = 489600 / 1080 = 453
		// after integer division.
		int width = (DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(20.0F)) / 2;
		int height = (width * DensityUtil2.getScreenHeight(context)) / 2;
		itemHeight = height / DensityUtil2.getScreenWidth(context);

	}

	/**
	 * 点击壁纸item打开预览窗口
	 */
	@Override
	protected void onDataItemClick(View view, int position) {
		// Every page is taken to hold itemsPerPage items: with 10 per page, position 25 opens page
		// 25 / 10 + 1 = 3 at index 25 % 10 = 5. itemsPerPage must already be set by a successful
		// load, since dividing by 0 throws.
		if (type == TYPE_LOCAL) { // 本地
			Intent intent = new Intent(context, WallpaperPreviewActivity.class);

			intent.putExtra("TAB_NAME", tabName);
			intent.putExtra("ORIGINAL_URL",
					RequestBuilder.buildPageUrl(url, (position / itemsPerPage) + 1));
			intent.putExtra("POSITION", position % itemsPerPage);
			intent.putExtra("FROM_WHERE", fromWhere);
			context.startActivity(intent);
		}
	}

	@Override
	protected void loadData(String url) {
		super.loadData(url);
		// The page asked for ("pi", 1 when absent): the first page starts the list over.
		String pi = new UrlHelper(url).getParameter("pi");
		// Integer.parseInt throws NumberFormatException if pi is present but not a number.
		final int page = TextUtils.isEmpty(pi) ? 1 : Integer.parseInt(pi);
		final WallpaperListRequestor requestor = new WallpaperListRequestor(
				AppContext.context, url);

		requestor.execute(new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor2, String content) {
				// Only the first successful response fixes the page size, so a shorter last page
				// does not change it.
				if (itemsPerPage == 0) {
					itemsPerPage = requestor.items.size();
				}
				pageItemCount = itemsPerPage;
				appendData(requestor.items, requestor.atLastPage, page, page == 1);
			}

			@Override
			public void onFailure(Requestor requestor, int statusCode, String error) {
				onLoadFailed();

			}
		});
	}

	@Override
	public int getCount() {
		// Two items per row, rounded up: 5 items give 3 rows, and a null dataList gives 0.
		return dataList == null ? 0 : (dataList.size() + 1) / 2;
	}

	/**
	 * A row shows two wallpapers: the items 2 * row (left) and 2 * row + 1 (right, null past the
	 * end of the list).
	 */
	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = getHolderView(null);
			view.setTag(createHolder(view));
		}
		// Both halves of the row share one holder; bindItem and bindClicks use the parity of
		// position to pick the left or right side.
		for (int position = row * 2; position < row * 2 + 2; position++) {
			Object item = position < dataList.size() ? dataList.get(position) : null;
			bindView(view.getTag(), item, position);
			bindClicks(view.getTag(), item, position);
		}
		return view;
	}

	@Override
	protected void bindView(Object holder, Object item, int position) {
		bindItem((ViewHolder) holder, (WallpaperItem) item, position);
	}

	/** 绑定item的数据 **/
	protected void bindItem(ViewHolder holder, WallpaperItem item, int position) {
		// When called from getView, a null item can only be the right half of the last row of an
		// odd-length list, so hiding rightLayout blanks that slot. Any non-null item shows it
		// again, which matters because row views are reused.
		if (item == null) {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.rightLayout.setVisibility(View.VISIBLE);
			if (position % 2 == 0) {
				holder.leftName.setText(item.name);
				// The placeholder is set first so a reused view does not keep showing its previous
				// image while the new one loads.
				holder.leftImage.setImageResource(R.drawable.news_default);
				ImageLoader.getInstance().displayImage(item.thumbUrl, holder.leftImage);
			} else {
				holder.rightName.setText(item.name);
				holder.rightImage.setImageResource(R.drawable.news_default);
				ImageLoader.getInstance().displayImage(item.thumbUrl, holder.rightImage);
			}
		}
	}

	protected void bindClicks(Object holder, Object item, int position) {
		bindClicks((ViewHolder) holder, (WallpaperItem) item, position);
	}

	protected void bindClicks(ViewHolder holder, final WallpaperItem item,
			final int position) {
		// Each listener captures the flat position in dataList, not the row, so onDataItemClick
		// receives the item index.
		if (item != null) {
			if (position % 2 == 0) {
				holder.leftLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDataItemClick(v, position);
					}
				});
			} else {
				holder.rightLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDataItemClick(v, position);
					}
				});
			}
		}
	}

	protected void bindDetailClicks(Object holder, Object item, int position) {
		bindDetailClicks((ViewHolder) holder, (WallpaperItem) item, position);
	}

	protected void bindDetailClicks(ViewHolder holder, final WallpaperItem item,
			final int position) {
		if (item != null) {
			if (position % 2 == 0) {
				holder.leftLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDataItemClick(v, position);
					}
				});
			} else {

				holder.rightLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDataItemClick(v, position);
					}
				});
			}
		}
	}

	@Override
	protected Object createHolder(View convertView) {
		// getView inflates a row with getHolderView(null) and tags it with the holder created
		// here.
		return bindHolder(convertView);
	}

	@Override
	protected View getHolderView(Object holder) {

		return View.inflate(context, R.layout.wallpaper_item, null);
	}

	@Override
	protected View createItemView(int what) {
		return null;
	}

	protected ViewHolder bindHolder(View view) {
		ViewHolder holder = new WallpaperListAdapter.ViewHolder();
		// Both image views take the itemHeight computed in the constructor, so that height is
		// fixed for every row view this adapter creates.
		holder.leftLayout = view.findViewById(R.id.layout1);
		holder.leftImage = (ImageView) holder.leftLayout
				.findViewById(R.id.theme_image1);
		holder.leftImage.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, itemHeight));
		holder.leftName = (TextView) holder.leftLayout
				.findViewById(R.id.theme_name1);

		holder.rightLayout = view.findViewById(R.id.layout2);
		holder.rightImage = (ImageView) holder.rightLayout
				.findViewById(R.id.theme_image2);
		holder.rightImage.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, itemHeight));
		holder.rightName = (TextView) holder.rightLayout
				.findViewById(R.id.theme_name2);
		return holder;
	}

	/**
	 * One holder per row view, with the left and right halves.
	 */
	public class ViewHolder {
		public View leftLayout, rightLayout;
		public ImageView leftImage, rightImage;
		public TextView leftName, rightName;
	}
}
