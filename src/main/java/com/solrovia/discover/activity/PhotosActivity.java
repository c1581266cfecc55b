/*
 * Shows a photo article as a swipeable gallery with its captions, comment bar, collect toggle,
 * sharing and image saving. onCreate turns the launching intent into a NewsCard, builds the views
 * and adapter in initViews, and then starts three independent requests: the article detail
 * (loadPhotos), related recommendations (loadRelatedNews) and share metadata (loadShareInfo).
 * Their callbacks fill shared fields such as detailBean, relatedBeans and shareInfo, which the
 * click handlers read later. EventBus events and pager layout changes keep the collect state, the
 * share gate, the theme, the font size and the keyboard-driven comment bar in sync. The flags
 * canShare and canDownload block repeated share and download actions until a callback clears them.
 */
package com.solrovia.discover.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.AccountRequestLauncher;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.CustomViewPager;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.ui.justifytext.JustifyTextView;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.DiscoverPhotosAdapter;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.entity.EmoticonDetail;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.ArticleDetailRequest;
import com.solrovia.discover.request.GetPlaceRequest;
import com.solrovia.discover.request.ShareInfoRequest;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.my.branch.ShareManager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Registers itself as the listener for comment text changes, clicks, pager layout changes and bus
 * events, so all of that work funnels into the single onClick, onLayoutChange and onEvent methods
 * below.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotosActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, View.OnLayoutChangeListener, EventListener {

	/**
	 * Token in the share-URL template from preferences; loadShareInfo replaces it with the news
	 * id.
	 */
	private static final String URL_ID_PLACEHOLDER = "{id}";
	/**
	 * 加载中
	 */
	public static final int STATE_LOADING = 0;
	/**
	 * 错误，fail
	 */
	public static final int STATE_ERROR_FAIL = 1;
	/**
	 * 错误，null
	 */
	public static final int STATE_ERROR_NULL = 2;
	/**
	 * 隐藏，正常展现
	 */
	public static final int STATE_HIDDEN = 3;
	private RelativeLayout loadingView;
	/**
	 * Collect state copied from the detail and then changed by the collect button and
	 * COLLECTION_STATE events; 6 pairs with the collected drawable and 7 with the not-collected
	 * one.
	 */
	private int collectionState;
	private Context context;
	private ImageView backButton;
	private CollectHelper collectController;
	protected Article detailBean;
	private RelativeLayout titleBar;
	private TextView titleView;
	private TextView authorView;
	/**
	 * Height change in pixels that onLayoutChange treats as the soft keyboard opening or closing;
	 * set to a third of the screen height.
	 */
	private int dragThreshold = 0;
	private ScrollView contentScrollView;
	private TextView dragTitleView;
	private JustifyTextView justifyTextView;
	// 首次显示评论控件
	private RelativeLayout commentLayout;
	// 遮盖层
	private RelativeLayout blankLayout;
	// 编辑栏
	private LinearLayout editCommentLayout;
	private RelativeLayout editViewLayout;
	private RelativeLayout replyLayout;
	private TextView commentCountView;
	private EditText commentEdit;
	private Button sendButton;
	private InputMethodManager inputMethodManager;
	private TextView nightScreenView;
	/**
	 * Static, so one value is shared by every instance; it is written by TEXT_VERTICAL_OFFSET
	 * events and reset to 0 when a new photo caption is shown.
	 */
	private static int textVerticalOffset;
	private Button collectButton;
	private Button shareButton;
	private String saveFilePath;
	private ThemeUtils loader;
	private RelativeLayout toolbarLayout;
	private ImageView moreButton;
	private ShareManager shareHelper;
	private EmoticonDetail shareInfo;
	private String userId = null;
	/**
	 * Share gate: a share click sets it to false, and only a SHARE_DIALOG event sets it back, so a
	 * second tap while the dialog is up does nothing.
	 */
	private Boolean canShare = true;
	private int resourceType, screenWidth, screenHeight;
	private String articleId, detailUrl, recommendUrl;
	/**
	 * A value of 1 means the caller wants the final collect state back as an activity result, from
	 * both the back button and the system back key.
	 */
	private int startSource;
	/**
	 * Cleared when a download starts and set again by the download callback on success or error,
	 * so only one image download runs at a time.
	 */
	private boolean canDownload = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// super.onCreate must run before the window is changed or any content is set.
		super.onCreate(savedInstanceState);
		// 只有UI版本在19以上才执行
		if (Build.VERSION.SDK_INT >= 19) {
			// Translucent status bar plus a black tint makes the status area match the dark
			// gallery.
			this.setTranslucentStatus(true);
			// 创建状态栏的管理实例
			StatusBarTint tintManager = new StatusBarTint(this);
			// 激活状态栏
			tintManager.setTintEnabled(true);
			tintManager.setTintResource(R.color.custom_black);
		}
		this.context = this;
		setContentView(R.layout.discover_photos_layout);
		this.shareHelper = new ShareManager();

		// fromWay 1 means the caller passed loose id and URL extras, which are packed into a fresh
		// NewsCard; any other value expects a serialized NewsCard under "extra_newsbean".
		int fromWay = this.getIntent().getIntExtra("fromWay", 0);
		startSource = this.getIntent().getIntExtra("startSource", 0);
		if (fromWay != 1) {
			this.newsBean = (NewsCard) this.getIntent().getSerializableExtra(
					"extra_newsbean");
		} else {
			articleId = this.getIntent().getStringExtra("articleid");
			detailUrl = this.getIntent().getStringExtra("detailurl");
			recommendUrl = this.getIntent().getStringExtra("recommendurl");
			resourceType = this.getIntent().getIntExtra("resourcetype", 0);

			this.newsBean = new NewsCard();
			this.newsBean.id = StringUtils.toInt(articleId);
			this.newsBean.detailUrl = detailUrl;
			this.newsBean.recommendUrl = recommendUrl;
		}

		// newsBean can only be null on the serialized-extra path; the screen then toasts and
		// finishes without building views or starting requests.
		if (this.newsBean == null) {
			ToastUtils.showRes(context, R.string.user_loading_failure);
			this.finish();
		} else {
			this.screenHeight = this.getWindowManager().getDefaultDisplay()
					.getHeight();
			// Example: a 1920-pixel-high display gives a threshold of 640 pixels.
			dragThreshold = screenHeight / 3;
			// initViews must finish before the load calls, because their callbacks write into the
			// views and the adapter it creates.
			this.addEvent();
			loadUserInfo();
			initViews();

			this.loadPhotos();
			this.loadRelatedNews();
			this.loadShareInfo();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit and leaves the other window flags alone;
		// setAttributes is what makes the change take effect.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void addEvent() {
		EventBus.register(EventType.SHARE_DIALOG, this);
		EventBus.register(EventType.NIGHT_MODE, this);
		EventBus.register(EventType.WORD_SIZE_CHANGE, this);
		EventBus.register(EventType.SHARE_SUCCESS, this);
	}

	/**
	 * Also unregisters TEXT_VERTICAL_OFFSET and COLLECTION_STATE, which initViews and
	 * initCommentViews register instead of addEvent.
	 */
	private void removeEvent() {
		EventBus.unregister(EventType.SHARE_DIALOG, this);
		EventBus.unregister(EventType.NIGHT_MODE, this);
		EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
		EventBus.unregister(EventType.SHARE_SUCCESS, this);
		EventBus.unregister(EventType.TEXT_VERTICAL_OFFSET, this);
		EventBus.unregister(EventType.COLLECTION_STATE, this);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onResume() {
		super.onResume();
		// Lets onLayoutChange watch the pager's bounds, which is how the keyboard opening and
		// closing is detected.
		if (null != mViewPager) {
			mViewPager.addOnLayoutChangeListener(this);
		}
		// Closes any share dialog left open when returning to this screen, for example after
		// coming back from a share target app.
		if (this.shareHelper != null) {
			this.shareHelper.dismissShareDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.removeEvent();
	}

	/**
	 * Looks up the views and builds the photo adapter, handing it the top bar, comment bars,
	 * caption scroll view, download toolbar, the news item and the comment field, so that the
	 * pages it creates can drive those views.
	 */
	private void initViews() {
		TitleBarHelper.setTitle(this, "");
		this.backButton = (ImageView) this.findViewById(R.id.back);
		this.backButton.setOnClickListener(this);
		this.authorView = (TextView) this.findViewById(R.id.author);
		titleBar = (RelativeLayout) this.findViewById(R.id.titlebar);

		loadingView = (RelativeLayout) this.findViewById(R.id.loadingview);
		mViewPager = (CustomViewPager) this
				.findViewById(R.id.photos_view_pager);
		contentScrollView = (ScrollView) this.findViewById(R.id.content_layout);
		toolbarLayout = (RelativeLayout) this.findViewById(R.id.toolbar_layout);
		toolbarLayout.setOnClickListener(this);

		nightScreenView = (TextView) this.findViewById(R.id.night_screen);
		EventBus.register(EventType.TEXT_VERTICAL_OFFSET, this);

		this.titleView = (TextView) this.findViewById(R.id.title);
		this.dragTitleView = (TextView) this.findViewById(R.id.dragtitle);
		this.getWindowManager().getDefaultDisplay();
		dragTitleView.setMinHeight(DensityUtil2.dp2px(150.0F));
		if (mViewPager instanceof CustomViewPager) {
			((CustomViewPager) mViewPager).setScanScroll(true);
		}
		this.screenWidth = DensityUtil2.getScreenWidth(context);
		initCommentViews();
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Download folder; each saved image gets a millisecond timestamp plus ".jpg" appended in
		// onClick.
		this.saveFilePath = Environment.getExternalStorageDirectory()
				+ "/DCIM/Camera/";
		// Replaces the ShareManager created in onCreate, so later share calls use this instance.
		this.shareHelper = new ShareManager();
		this.photosAdapter = new DiscoverPhotosAdapter(context);
		photosAdapter.setTopBar(titleBar);
		photosAdapter.setBottomBars(commentLayout, editCommentLayout);
		photosAdapter.setContentLayout(contentScrollView);
		photosAdapter.setFooterLayout(toolbarLayout);
		photosAdapter.setSelectedItem(newsBean);
		photosAdapter.setInputField(commentEdit);
		photosAdapter.setKeyboardOpen(false);
		mViewPager.setAdapter(photosAdapter);
		moreButton = (ImageView) this.findViewById(R.id.more_function);
		moreButton.setOnClickListener(this);
		// The more button stays inert until loadShareInfo receives share data.
		moreButton.setClickable(false);
	}

	/**
	 * Looks up the comment bar views, gives them the dark palette used over photos, and registers
	 * for collect-state events so the button can follow changes made elsewhere.
	 */
	private void initCommentViews() {
		editViewLayout = (RelativeLayout) findViewById(R.id.rly_editView);
		replyLayout = (RelativeLayout) findViewById(R.id.rly_reply);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
		commentLayout = (RelativeLayout) findViewById(R.id.rly_comment);
		blankLayout = (RelativeLayout) findViewById(R.id.rly_blank);
		editCommentLayout = (LinearLayout) findViewById(R.id.rly_edit_comment);
		View dividerView = (View) findViewById(R.id.detail_diver_comment);
		View divider2 = findViewById(R.id.detail_diver_comment2);
		commentEdit = (EditText) findViewById(R.id.et_edit_comment);
		sendButton = (Button) findViewById(R.id.btn_edit);

		// The activity's onTextChanged recolours the send button as the field goes empty or
		// non-empty.
		commentEdit.addTextChangedListener(this);
		collectButton = (Button) this.findViewById(R.id.btn_collect);
		collectButton.setOnClickListener(this);
		shareButton = (Button) this.findViewById(R.id.image_share);
		shareButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		replyLayout.setOnClickListener(this);

		sendButton.setTextColor(getResources().getColor(
				R.color.clean_trash_scaning_progress_fg));
		commentLayout.setBackgroundResource(R.color.custom_black);
		editCommentLayout.setBackgroundResource(R.color.custom_black);
		dividerView.setBackgroundResource(R.color.custom_black);
		divider2.setBackgroundResource(R.color.custom_black);
		editViewLayout.setBackgroundResource(R.drawable.comment_edit_black_bg);
		commentEdit.setBackgroundResource(R.drawable.comment_edit_black_bg);
		commentEdit.setTextColor(Color.WHITE);
		editViewLayout.setOnClickListener(this);
		EventBus.register(EventType.COLLECTION_STATE, this);
	}

	private NewsCard newsBean;
	/** 相关推荐的新闻 */
	private List<NewsCard> relatedBeans;
	DiscoverPhotosAdapter photosAdapter;
	private ViewPager mViewPager;
	/**
	 * Last selected page; onEvent restores it after the adapter is reattached for a font change.
	 */
	private int currentPage = 0;
	/**
	 * Created once and reused, so a retry from the error view repeats the same request for the
	 * same newsBean.
	 */
	ArticleDetailRequest detailRequestor;

	/**
	 * Shows the spinner, then fetches the article detail; its callback fills the adapter, caption,
	 * comment count and collect button, and either hides the overlay or shows an error.
	 */
	private void loadPhotos() {
		showLoadingState(loadingView, STATE_LOADING);
		if (this.detailRequestor == null) {
			this.detailRequestor = new ArticleDetailRequest(context, newsBean,
					AppConstants.PRODUCT_TYPE);
		}

		this.detailRequestor.execute(new Requestor.RequestCallback() {

			@Override
			public void onSuccess(Requestor requestor, String result) {
				// A successful HTTP call can still yield no parsed detail, which is shown the same
				// way as a failed request.
				detailBean = detailRequestor.getDetail();
				if (detailBean == null) {
					showLoadingState(loadingView, STATE_ERROR_FAIL);
					return;
				} else {
					if (photosAdapter != null) {
						photosAdapter.setDataModel(detailBean);
						photosAdapter.notifyDataSetChanged();
					}
					// The caption is formatted as index, count and summary; with 5 images the
					// first page gets (1, 5, summary). The caption area is shown only when that
					// summary is not empty.
					if (detailBean.images != null && detailBean.images.size() > 0) {
						String text = detailBean.images.get(0).summary;
						if (!StringUtils.isEmpty(text)) {
							dragTitleView.setText(context.getString(
									R.string.photo_content_text, 1,
									detailBean.images.size(), text));
							contentScrollView.setVisibility(View.VISIBLE);
						}
					}
					// A zero count is hidden with INVISIBLE, so the badge keeps its space in the
					// layout.
					if (detailBean.commentCount > 0) {
						commentCountView.setText(String
								.valueOf(detailBean.commentCount));
						commentCountView
								.setVisibility(View.VISIBLE);
					} else {
						commentCountView.setVisibility(View.INVISIBLE);
					}
					collectionState = detailBean.collection;
					// Only states 7 and 6 change the drawable; any other value keeps the button's
					// current background.
					if (detailBean.collection == 7) {
						collectButton
								.setBackgroundResource(R.drawable.discover_new_nocollect);
					} else if (detailBean.collection == 6) {
						collectButton
								.setBackgroundResource(R.drawable.discover_new_collected);
					}
					// CollectHelper receives the article id and starting state; the btn_collect
					// branch of onClick relies on this instance existing.
					collectController = new CollectHelper(context,
							collectButton,
							String.valueOf(detailBean.articleId),
							collectionState);
					mViewPager
							.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								// Position equal to the image count is one past the last photo:
								// with 5 images, positions 0 to 4 are photos and 5 is treated as
								// the recommendation page, which hides the caption, author and
								// download toolbar and changes the title.
								@Override
								public void onPageSelected(int position) {
									currentPage = position;
									if (position == detailBean.images
											.size()) {
										contentScrollView
												.setVisibility(View.GONE);
										titleView
												.setText(context
														.getString(R.string.relative_recommend));
										authorView.setVisibility(View.GONE);
										toolbarLayout.setVisibility(View.GONE);
										if (photosAdapter != null) {
											// Hides an open keyboard on the recommendation page,
											// which has no comment bar in use.
											if (photosAdapter
													.getKeyboardOpen()) {
												inputMethodManager
														.toggleSoftInput(
																0,
																InputMethodManager.HIDE_NOT_ALWAYS);
											}
										}
									} else {
										toolbarLayout
												.setVisibility(View.VISIBLE);
										commentLayout.setVisibility(View.VISIBLE);
										contentScrollView
												.setVisibility(View.VISIBLE);

										titleView.setText("");
										authorView.setVisibility(View.VISIBLE);
										// An empty summary leaves the previous caption text in
										// place; only a non-empty one scrolls back to the top and
										// rewrites it with the 1-based position.
										String text = detailBean.images
												.get(position).summary;
										if (!StringUtils
												.isEmpty(text)) {
											contentScrollView.scrollTo(0, 0);
											dragTitleView.setText(context
													.getString(
															R.string.photo_content_text,
															position + 1,
															detailBean.images
																	.size(),
															text));
											textVerticalOffset = 0;
										}
									}
								}

								@Override
								public void onPageScrolled(int arg0,
										float arg1, int arg2) {
								}

								@Override
								public void onPageScrollStateChanged(int arg0) {
								}
							});
					// An empty image list counts as an empty result, so the overlay shows the
					// "null" message instead of the failure one.
					blankLayout.setVisibility(View.GONE);
					if (detailBean.images != null
							&& detailBean.images.size() > 0) {
						commentLayout.setVisibility(View.VISIBLE);
						showLoadingState(loadingView, STATE_HIDDEN);
					} else {
						showLoadingState(loadingView, STATE_ERROR_NULL);
					}
				}

			}

			@Override
			public void onFailure(Requestor requestor, int statusCode, String message) {
				// The blank cover is removed on failure as well, so only the error overlay
				// remains.
				showLoadingState(loadingView, STATE_ERROR_FAIL);
				blankLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Does nothing unless the news item carries a recommendation URL.
	 */
	public void loadRelatedNews() {
		if (newsBean.recommendUrl != null) {
			DiscoverDataManager.requestRecommendation(context, newsBean.recommendUrl,
					newsBean, new Requestor.RequestCallback() {
						@Override
						public void onSuccess(Requestor requestor, String result) {
							try {
								// Each card parsed from "list" is given the response's top-level
								// placeid and index; if any getInt or getJSONObject throws, the
								// catch below runs before setPhotos, so the adapter keeps its
								// previous data.
								relatedBeans = new ArrayList<NewsCard>();
								JSONObject response = ((GetPlaceRequest) requestor)
										.getResponse();
								JSONArray array = response.optJSONArray("list");
								// A response without "list" leaves the adapter untouched.
								if (array != null) {

									for (int i = 0; i < array.length(); i++) {
										NewsCard card = new NewsCard();
										card.fromJson(array.getJSONObject(i));
										card.placeId = response.getInt("placeid");
										card.index = response.getInt("index");
										relatedBeans
												.add(card);
									}
									photosAdapter
											.setPhotos(relatedBeans);
									photosAdapter.notifyDataSetChanged();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Requestor requestor, int code,
								String error) {
						}
					});
		}
	}

	public void loadShareInfo() {
		// The share URL template comes from preferences under "COMMENT_SHARE"; when it is missing
		// or empty, no request is made and the share controls keep their initial state.
		String shareUrl = PreferenceUtils.getString(context, "COMMENT_SHARE", null);
		if (!TextUtils.isEmpty(shareUrl)) {
			// Example: a template ending in "share/{id}" with news id 42 becomes "share/42".
			shareUrl = shareUrl.replace(URL_ID_PLACEHOLDER,
					String.valueOf(newsBean.id));
			final ShareInfoRequest shareInfoRequest = new ShareInfoRequest(
					context, shareUrl);
			shareInfoRequest.execute(new Requestor.RequestCallback() {
				@Override
				public void onSuccess(Requestor requestor, String result) {
					shareInfo = shareInfoRequest.getArticle();
					// Share and more-function buttons are enabled only once share data has parsed;
					// a failure leaves them as they were.
					if (shareInfo != null) {
						shareButton.setEnabled(true);
						moreButton.setClickable(true);
					}
				}

				@Override
				public void onFailure(Requestor requestor, int code, String error) {
				}
			});
		}
	}

	/**
	 * Clears the overlay first so it holds at most one child: a spinner for STATE_LOADING, nothing
	 * and GONE for STATE_HIDDEN, and the error page for either error state.
	 */
	private void showLoadingState(RelativeLayout loadingView, int state) {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.removeAllViews();

		if (state == STATE_LOADING) {
			showLoadingView(loadingView);
		} else if (state == STATE_HIDDEN) {
			loadingView.setVisibility(View.GONE);
		} else {
			showErrorView(loadingView, state);
		}
	}

	private void showLoadingView(RelativeLayout loadingView) {
		View loading = View.inflate(context, R.layout.layout_loading, null);
		loadingView.addView(loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Inflates the error page; STATE_ERROR_NULL gets the empty-content message and any other state
	 * the network-failure text. Retry calls loadPhotos again, and the settings button opens system
	 * settings or toasts when no activity can handle that intent.
	 */
	private void showErrorView(RelativeLayout loadingView, int state) {
		View errorView = View.inflate(context, R.layout.webview_error, null);
		loadingView.addView(errorView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView errorText = (TextView) errorView
				.findViewById(R.id.webview_error_msg);
		if (state == STATE_ERROR_NULL) {
			errorText.setText(R.string.blank_page_connet_network_null_msg);
		} else {
			errorText.setText(R.string.blank_page_connet_network_fail_msg);
		}
		errorView.findViewById(R.id.retry_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						loadPhotos();
					}
				});
		errorView.findViewById(R.id.go_network_setting).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean ret = AppInfoUtils.startActivitySafely(v.getContext(), new Intent(
								Settings.ACTION_SETTINGS));
						if (!ret) {
							Toast.makeText(v.getContext(),
									R.string.cant_open_setting_page,
									Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	/**
	 * userId stays null when there is no logged-in account; it is passed to the share calls as is.
	 */
	public void loadUserInfo() {
		if (CurrentAccount.hasAccount()) {
			if (CurrentAccount.getAccount() != null) {
				this.userId = CurrentAccount.getAccount().account;
			}
		}
	}

	/**
	 * Swaps between the collapsed comment bar and the edit bar, shows or drops focus on the
	 * comment field, and puts the adapter in compact mode while editing.
	 */
	public void toggleCommentBar(boolean open) {
		if (open) {
			commentLayout.setVisibility(View.INVISIBLE);
			editCommentLayout.setVisibility(View.VISIBLE);
			showKeyboard(commentEdit);
			photosAdapter.setCompactMode(true);
		} else {
			commentLayout.setVisibility(View.VISIBLE);
			editCommentLayout.setVisibility(View.INVISIBLE);
			commentEdit.clearFocus();
			photosAdapter.setCompactMode(false);
		}
	}

	/**
	 * Focus must be requested before showSoftInput, or the input method has no view to attach to.
	 */
	public void showKeyboard(EditText editText) {
		editText.requestFocus();
		inputMethodManager.showSoftInput(editText,
				InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onClick(View view) {
		// All click listeners in this screen point here; the view id decides the action.
		if (view == null)
			return;
		if (view.getId() == R.id.back) {
			// When startSource is 1 the collect state is stored as the result before finishing, so
			// the caller sees the latest value.
			if (startSource == 1) {
				setCollectionResult();
				this.finish();
			} else {
				this.finish();
			}
		} else if (view.getId() == R.id.rly_editView) {
			// Opens the comment screen in edit mode, passing the news item, the comment count (0
			// if the detail has not loaded) and the collect state.
			Intent intent = new Intent(context, CommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean_for_comment", newsBean);
			bundle.putInt("count_text", detailBean == null ? 0 : detailBean.commentCount);
			bundle.putInt("receive_state", collectionState);
			bundle.putBoolean("is_edit", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (view.getId() == R.id.more_function) {
			// The more-function share requires a network connection and the canShare gate; it uses
			// shareInfo fields when present, otherwise empty strings, and also passes the detail
			// link URL.
			if (NetworkUtils.isNetworkAvailable(context)) {
				if (this.canShare) {
					this.canShare = false;
					Analytics.onEvent(context, "100210");
					StatAnalytics.onEvent(context, 100210, "100210", 0,
							100210, "100210", newsBean == null ? 0
									: newsBean.id, AppConstants.PRODUCT_TYPE, null);
					String title = "", img = "", summary = "", shareUrl = "";
					int articleid = 0;
					String linkUrl = "";

					if (shareInfo != null) {
						title = shareInfo.title;
						img = shareInfo.icon;
						summary = shareInfo.subtitle;
						shareUrl = shareInfo.extra;
					}
					articleid = newsBean == null ? 0 : newsBean.id;
					linkUrl = detailBean == null ? "" : detailBean.linkUrl;

					this.shareHelper.share(this, 3, title, img, summary, shareUrl,
							4, articleid, userId, linkUrl, 0,
							new ShareManager.ShareCallback() {

								@Override
								public void onShareFinished(int shareIndex) {
									// A reward is requested only when the share manager reports
									// success.
									if (shareHelper.isShareSuccess()) {
										AccountBusiness.getInstance().requestReward(
												context,
												1,
												shareHelper
														.createErrorCallback(context));
									}

								}
							});

				}
			} else {

				ToastUtils.show(
						context,
						context.getString(R.string.connect_wif_network_unavailable));
			}
		} else if (view.getId() == R.id.btn_edit) {
			// Emoji are filtered out before validation, so text made only of emoji counts as
			// empty. The checks run in order: account, non-empty content, network, each with its
			// own toast.
			String content = EmojiUtil.filterEmoji(commentEdit.getText().toString());
			if (CurrentAccount.hasAccount()) {
				if (!StringUtils.isEmpty(content)) {
					if (NetworkUtils.isNetworkAvailable(context)) {
						Analytics.onEvent(context, "100225");
						StatAnalytics.onEvent(context, 100225,
								"100225", 0, 100225, "100225",
								newsBean == null ? 0 : newsBean.id,
								AppConstants.PRODUCT_TYPE, null);

						// Disabling send until a callback arrives prevents duplicate posts; both
						// onSuccess and onFailure re-enable it.
						this.sendButton.setEnabled(false);
						AccountRequestLauncher.sendRequest(this.context,
								String.valueOf(newsBean.id), newsBean.placeId,
								newsBean.index, null, content, 0,
								new Requestor.RequestCallback() {
									@Override
									public void onSuccess(Requestor requestor,
											String message) {
										// 消息提示
										if (!StringUtils.isEmpty(message)) {
											ToastUtils.show(context,message);
										}

										commentEdit.setText(null);
										commentEdit
												.setHint(context
														.getString(R.string.comment_write));
										inputMethodManager
												.hideSoftInputFromWindow(
														commentEdit
																.getWindowToken(),
														InputMethodManager.HIDE_NOT_ALWAYS);
										// The badge is updated locally instead of being reloaded:
										// empty text counts as 0, so "12" becomes "13" and an
										// empty badge becomes "1".
										String preCount = PhotosActivity.this.commentCountView
												.getText()
												.toString();
										if (StringUtils.isEmpty(preCount)) {
											preCount = String.valueOf(0);
										}
										PhotosActivity.this.commentCountView.setText(String
												.valueOf(Integer
														.parseInt(preCount) + 1));
										PhotosActivity.this.commentCountView
												.setVisibility(View.VISIBLE);
										PhotosActivity.this.sendButton.setEnabled(true);
										toggleCommentBar(false);
									}

									@Override
									public void onFailure(
											Requestor requestor,
											int status,
											String code) {
										PhotosActivity.this.sendButton.setEnabled(true);
										Analytics.onEvent(context, "100224");
										StatAnalytics
												.onEvent(
														context,
														100224,
														"100224",
														0,
														100224,
														"100224",
														newsBean == null ? 0
																: newsBean.id,
														AppConstants.PRODUCT_TYPE, null);
										// The failure callback's last argument is shown as the
										// message when it is non-empty.
										if (!StringUtils.isEmpty(code)) {
											ToastUtils.show(context, code);
										}

									}
								});
					} else {
						ToastUtils
								.show(context,
										context.getString(R.string.connect_wif_network_unavailable));
					}
				} else {
					ToastUtils.show(context, context.getString(R.string.comment_content_null));
				}
			} else {
				ToastUtils.show(context, context.getString(R.string.wifi_need_login));
			}
		} else if (view.getId() == R.id.rly_reply) {

			// Opens the comment screen for reading, without the is_edit flag.
			Intent intent = new Intent(context, CommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean_for_comment", newsBean);

			bundle.putInt("count_text", detailBean == null ? 0 : detailBean.commentCount);
			bundle.putInt("receive_state", collectionState);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if (view.getId() == R.id.btn_collect) {
			// The collect toggle switches 7 to 6 and 6 to 7. Any other state (detail not loaded)
			// changes nothing and leaves the button clickable.
			collectButton.setClickable(false);
			if (collectionState == 7) {
				collectController.setClickEvent(CollectHelper.COLLECT);
				// The local state flips right away, so setCollectionResult and the comment screens
				// already see the new value.
				collectionState = 6;
				Analytics.onEvent(context, "100202");
				StatAnalytics.onEvent(context, 100202, "100202", 0,
						100202, "100202", newsBean.id, AppConstants.PRODUCT_TYPE, null);
			} else if (collectionState == 6) {
				collectController.setClickEvent(CollectHelper.UNCOLLECT);
				collectionState = 7;
				Analytics.onEvent(context, "100203");
				StatAnalytics.onEvent(context, 100203, "100203", 0,
						100203, "100203", newsBean.id, AppConstants.PRODUCT_TYPE, null);
			} else {
				collectButton.setClickable(true);
			}
		} else if (view.getId() == R.id.image_share) {
			// Unlike more_function, this logs the analytics event before checking canShare, and
			// passes no link URL.
			if (NetworkUtils.isNetworkAvailable(context)) {
				Analytics.onEvent(context, "100204");
				StatAnalytics.onEvent(context, 100204, "100204", 0,
						100204, "100204", newsBean.id, AppConstants.PRODUCT_TYPE, null);
				if (this.canShare) {
					this.canShare = false;
					String title = "", img = "", summary = "", shareUrl = "";

					if (shareInfo != null) {
						title = shareInfo.title;
						img = shareInfo.icon;
						summary = shareInfo.subtitle;
						shareUrl = shareInfo.extra;
					}

					this.shareHelper.share(this, 0, title, img, summary, shareUrl,
							1, newsBean.id, userId, null, 0,
							new ShareManager.ShareCallback() {

								@Override
								public void onShareFinished(int shareIndex) {

									if (shareHelper.isShareSuccess()) {
										AccountBusiness.getInstance().requestReward(
												context,
												1,
												shareHelper
														.createErrorCallback(context));
									}
								}
							});
				}
			} else {
				ToastUtils.show(context,
						context.getString(R.string.connect_wif_network_unavailable));
			}
		} else if (view.getId() == R.id.toolbar_layout) {
			// Saves the photo on the current page. The index check skips the recommendation page,
			// which has no image, and canDownload stays false until the callback runs.
			if (canDownload) {
				String filePath = this.saveFilePath + System.currentTimeMillis() + ".jpg";
				if (mViewPager.getCurrentItem() < detailBean.images.size()) {
					String url = detailBean.images.get(mViewPager
							.getCurrentItem()).url;
					RequestParams params = new RequestParams(url);
					params.setSaveFilePath(filePath);
					params.setCancelFast(true);
					// Connection timeout of 30 seconds, that is 30 * 1000 milliseconds.
					params.setConnectTimeout(30 * 1000);
					ImageDownloadCallback callback = new ImageDownloadCallback(
							url);
					org.xutils.x.http().get(params, callback);
					canDownload = false;
				}
			} else {
				ToastUtils.show(context, context.getString(R.string.status_downloading));
			}
		}

	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A shrink of the pager's bottom by more than a third of the screen means the keyboard
		// opened. Example: threshold 640, bottom from 1800 to 1000 is 800, so the edit bar opens.
		// Zero bounds, as on the first layout, are ignored.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom > dragThreshold)) {
			if (photosAdapter != null) {
				photosAdapter.setKeyboardOpen(true);
				toggleCommentBar(true);
			}
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > dragThreshold)) {
			if (photosAdapter != null) {
				photosAdapter.setKeyboardOpen(false);
				toggleCommentBar(false);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
		// The send button colour shows whether there is text to send.
		if (text.toString().length() > 0) {
			sendButton.setTextColor(getResources().getColor(
					R.color.new_common_tab_bg));
		} else {
			sendButton.setTextColor(getResources().getColor(
					R.color.common_text_color));
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed, which finishes the activity.
		if (startSource == 1) {
			setCollectionResult();
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the social share SDK so that share targets can report completion.
		UMShareAPI.get(this).onActivityResult(
				requestCode, resultCode, data);
	}

	@Override
	public void onEvent(EventType eventType, Intent data) {
		if (eventType == EventType.SHARE_DIALOG) {
			// A missing DIALOG_KEY counts as true, so the share gate reopens.
			this.canShare = data
					.getBooleanExtra("DIALOG_KEY", true);
		} else if (eventType == EventType.COLLECTION_STATE) {
			// A missing extra counts as 7; values other than 6 and 7 keep the button's current
			// background.
			collectionState = data.getIntExtra("collection_state", 7);
			if (collectionState == 6) {
				collectButton
						.setBackgroundResource(R.drawable.discover_new_collected);
			} else if (collectionState == 7) {
				collectButton
						.setBackgroundResource(R.drawable.discover_new_nocollect);
			}
		} else if (eventType == EventType.TEXT_VERTICAL_OFFSET) {
			// Stored in the static field, so every instance of this screen sees the last value.
			textVerticalOffset = data.getIntExtra("INTEGER_OFFSET", 0);
		} else if (eventType == EventType.NIGHT_MODE) {
			int currentMode = data.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
			if (currentMode == ThemeUtils.MODE_NIGHT) {
				this.nightScreenView.setBackgroundColor(getResources().getColor(
						R.color.common_night_screen));
				this.commentCountView.setBackgroundResource(R.drawable.comment_count_night);
			} else {
				this.nightScreenView.setBackgroundColor(getResources().getColor(
						R.color.view_bg));
				this.commentCountView.setBackgroundResource(R.drawable.comment_count);
			}
		} else if (eventType == EventType.WORD_SIZE_CHANGE) {
			if (data != null) {
				// Updates fontScale on the application-wide resources, so it applies beyond this
				// screen.
				float fontScale = data.getFloatExtra("fontScale", 1);
				float fontSize = 1;

				DisplayMetrics metrics = AppContext.AppContext
						.getResources().getDisplayMetrics();
				Configuration configuration = AppContext.AppContext
						.getResources().getConfiguration();
				configuration.fontScale = fontScale;
				AppContext.AppContext.getResources().updateConfiguration(
						configuration, metrics);
				// The fontSize level maps 0, 1, 2 and 3 to 15, 18, 20 and 23 sp for the caption;
				// any other value leaves it at 1.
				float font = data.getFloatExtra("fontSize", 1);
				if (font == 0) {
					fontSize = 15;
				} else if (font == 1) {
					fontSize = 18;
				} else if (font == 2) {
					fontSize = 20;
				} else if (font == 3) {
					fontSize = 23;
				}
				dragTitleView.setTextSize(fontSize);
				// Reattaching the adapter rebuilds the pages with the new font scale, and
				// currentPage restores the page the user was on.
				mViewPager.removeAllViews();
				mViewPager.setAdapter(photosAdapter);
				mViewPager.setCurrentItem(currentPage);
			}
		}
	}

	/**
	 * Returns the collect state with result code 1 under "collection_status".
	 */
	private void setCollectionResult() {
		Intent data = new Intent();
		data.putExtra("collection_status", collectionState);
		setResult(1, data);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Download callback for one image. On success or error it shows a toast and reopens the
	 * canDownload gate; cancel marks the callback cancelled and passes the cancel on to any
	 * Cancelable given through setCancelable.
	 */
	class ImageDownloadCallback implements
			org.xutils.common.Callback.Cancelable,
			org.xutils.common.Callback.CommonCallback<File>,
			org.xutils.common.Callback.ProgressCallback<File> {

		private boolean cancelled;
		private String url;
		private org.xutils.common.Callback.Cancelable cancelable;
		public static final String CURRENT = "CURRENT";
		public static final String TATOL = "TATOL";
		private long totalSize, currentSize;

		private ImageDownloadCallback(String url) {
			this.cancelled = false;
			this.url = url;
		}

		public void setCancelable(
				org.xutils.common.Callback.Cancelable cancelable) {
			this.cancelable = cancelable;
		}

		@Override
		public void cancel() {
			this.cancelled = true;
			if (this.cancelable != null) {
				this.cancelable.cancel();
			}

		}

		@Override
		public boolean isCancelled() {
			return this.cancelled;
		}

		@Override
		public void onWaiting() {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onSuccess(File file) {
			// The media-scan broadcast makes the saved file appear in the system gallery.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// 通知图库更新
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			context.sendBroadcast(intent);
			Toast.makeText(context, context.getString(R.string.image_download_success),
					Toast.LENGTH_SHORT).show();
			canDownload = true;
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			Toast.makeText(context, context
					.getString(R.string.connect_wif_network_error),
					Toast.LENGTH_SHORT).show();
			canDownload = true;
		}

		@Override
		public void onCancelled(
				org.xutils.common.Callback.CancelledException cex) {
		}

		@Override
		public void onFinished() {
			// The cancelled flag is cleared when a request ends, whatever the outcome.
			cancelled = false;
		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}
	}

}
