/*
 * Turns an HTML string into a vertical stack of child views: HtmlSpanHandler, run with a TagSoup
 * parser, yields TextElements, and each becomes a text view or an image view appended in order.
 * Whether an image loads at once or waits for a tap depends on the "show_picture_mode" preference,
 * Wi-Fi, a cache check and whether the URL carries a large-image marker. App-type images that
 * follow each other share one row, tracked through inGroup and groupLayout. Every image URL is
 * recorded in imageUrls and imageTypes so a tap can open a gallery over all of them. A preference
 * counter offers a picture-mode dialog once.
 */
package com.solrovia.commonlib.ui.justifytext;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.R;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.ui.photoview.GIFViewActivity;
import com.solrovia.commonlib.ui.photoview.PageImageActivity;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiTextView;
import com.solrovia.mobo.sdk.analytics.Analytics;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import pl.droidsonroids.gif.GifImageView;

/**
 * A LinearLayout that callers fill through setHtmlText; the parsed content is appended as child
 * views.
 */
public class JustifyLayout extends LinearLayout {
	/**
	 * Element kinds produced by the parser; TYPE_APP is drawn like an image but with an app-icon
	 * placeholder and row grouping.
	 */
	public final static int TYPE_TEXT = 1;
	public final static int TYPE_IMAGE = 2;
	public final static int TYPE_APP = 3;

	/**
	 * Render modes for setHtmlText; any value other than MODE_EMOJI gives justified text.
	 */
	public static int MODE_JUSTIFY = 0;
	public static int MODE_EMOJI = 1;

	/**
	 * Parallel lists: index i of imageTypes belongs to index i of imageUrls, because addImageUrl
	 * always appends to both together.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> imageTypes = new ArrayList<String>();
	/**
	 * Row that collects consecutive TYPE_APP images; a text element or an eagerly added non-app
	 * image clears inGroup, so the next app image starts a new row.
	 */
	private LinearLayout groupLayout;
	private boolean inGroup = false;

	/**
	 * The "show large image" tip appears above only the first deferred large image in this layout;
	 * it is cleared once shown.
	 */
	private boolean showLargeImageTip = true;

	public JustifyLayout(Context context) {
		super(context);
	}

	public JustifyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JustifyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Holder idiom: the HTMLSchema is built once, on first use, by class initialisation and shared
	 * by every parser created here.
	 */
	private static class SchemaHolder {
		private static final HTMLSchema htmlSchema = new HTMLSchema();
	}

	/**
	 * Appends to existing children and never clears them; null or empty html adds nothing. Any
	 * exception while parsing or adding is printed and the remaining elements are skipped, while
	 * views already added stay.
	 */
	public void setHtmlText(String html, int mode) {
		if (TextUtils.isEmpty(html)) {
			return;
		}
		try {
			final Parser reader = new Parser();
			try {
				// The wrapping RuntimeException is caught by the outer catch (Exception) below, so
				// a schema failure only prints a trace.
				reader.setProperty(Parser.schemaProperty, SchemaHolder.htmlSchema);
			} catch (SAXNotRecognizedException e) {
				throw new RuntimeException(e);
			} catch (SAXNotSupportedException e) {
				throw new RuntimeException(e);
			}
			List<TextElement> textElements = new HtmlSpanHandler(html, reader).parse();
			for (int i = 0; i < textElements.size(); i++) {
				TextElement textElement = textElements.get(i);
				// Types other than the three constants are ignored.
				switch (textElement.type) {
				case JustifyLayout.TYPE_TEXT:
					addTextElement(textElement, mode);
					break;
				case JustifyLayout.TYPE_IMAGE:
					addImageElement(textElement);
					break;
				case JustifyLayout.TYPE_APP:
					addImageElement(textElement);
					break;
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Strips trailing newlines before display: for "abc\n\n" the index walks 4, 3, 2 and stops at
	 * 'c', so subSequence(0, 3) keeps "abc"; text made only of newlines ends at -1 and becomes
	 * empty.
	 */
	private void addTextElement(TextElement textElement, int mode) {
		// Text breaks any app-icon row, so an app image after it opens a new row.
		inGroup = false;
		String textStr = textElement.text.toString();
		int lastNewLineIndex = textStr.length() - 1;
		while (lastNewLineIndex >= 0
				&& textStr.charAt(lastNewLineIndex) == '\n') {
			lastNewLineIndex--;
		}
		// The cast needs the subSequence to be a Spanned; a ClassCastException would reach the
		// catch in setHtmlText and stop the loop.
		Spanned text = (Spanned) textElement.text.subSequence(0,
				lastNewLineIndex + 1);
		// Emoji mode uses size 18 with no side margins; justify mode uses size 17 with 15dp left
		// and right margins.
		if (mode == MODE_EMOJI) {
			EmojiTextView localTextView = new EmojiTextView(getContext());
			localTextView.setText(text);
			localTextView.setTextColor(getResources().getColor(
					R.color.common_text_new_color));
			localTextView.setTextSize(18);
			localTextView.setTypeface(Typeface.SANS_SERIF);
			localTextView.setLineSpacing(DensityUtil2.dp2px(8.0f), 1.0f);
			LayoutParams localTextParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(localTextView, localTextParams);
		} else {
			JustifyTextView justifyTextView = new JustifyTextView(getContext());
			justifyTextView.setSpanText(text);
			justifyTextView.setTextColor(getResources().getColor(
					R.color.news_custom_content));
			justifyTextView.setTextSize(17);
			justifyTextView.setTypeface(Typeface.SANS_SERIF);
			justifyTextView.setLineSpacing(DensityUtil2.dp2px(8.0f),1.0f);
			LayoutParams textParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			textParams.setMargins(
					DensityUtil2.dp2px(15.0f),
					0, DensityUtil2.dp2px(15.0f),
					0);
			addView(justifyTextView, textParams);
		}
	}

	/**
	 * The URL is registered first, so the gallery lists deferred images too. GIFs, by imageType
	 * "gif" or a URL ending in "gif", use GifImageView with PictureLoader; other images use
	 * FlexibleImageView with ImageLoader. Each branch then picks eager loading or one of the
	 * deferred modes.
	 */
	private void addImageElement(final TextElement element) {
		addImageUrl(element);
		if ((!TextUtils.isEmpty(element.imageType) && "gif"
				.equals(element.imageType))
				|| element.text.toString().endsWith("gif")) {
			// An OutOfMemoryError while building the GIF view is swallowed; that element gets no
			// further setup and later elements still render.
			try{
				final GifImageView imageView = new GifImageView(getContext());
				if (ThemeUtils.isNightMode()) {
					imageView.setColorFilter(AppContext.mAppContext.getResources().getColor(
							R.color.common_discover_image));
				}
				Drawable defaultDrawable = null;
				if (element.type == TYPE_APP) {
					defaultDrawable = getResources().getDrawable(
							R.drawable.default_app_icon);
				} else {
					defaultDrawable = getResources().getDrawable(
							R.drawable.pic_default_topic);
				}
				if (ThemeUtils.isNightMode()) {
					// mutate() gives this drawable its own state, so the alpha of 125 (out of 255)
					// does not dim other users of the same resource.
					defaultDrawable = defaultDrawable.mutate();
					defaultDrawable.setAlpha(125);
				}
				imageView.setImageDrawable(defaultDrawable);
				
				// Created before the branch so the eager path and the mode-2 tap handler share one
				// loader.
				final PictureLoader loader = new PictureLoader(getContext() ,  imageView , element.text.toString() ,element.width) ;
				// Loads at once for mode 1, a GIF already in the local cache, Wi-Fi, or any URL
				// without the large-GIF marker; only uncached large GIFs off Wi-Fi in other modes
				// are deferred. For a mode other than 1, 2 or 3, the deferred case adds no view.
				if (getShowPictureMode() == 1 ||  isGifCached(element.text.toString()) || NetworkUtils.isWifi(getContext()) 
						|| !element.text.toString().contains("mobonewsgiflarge")) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.setMargins(DensityUtil2.dp2px(15f),
							DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
							DensityUtil2.dp2px(10f));
					if (element.type == TYPE_APP) {
						// First app image after a break creates a new row (a LinearLayout,
						// horizontal by default) and adds it to this layout; later app images join
						// it.
						if(!inGroup){
							groupLayout = new LinearLayout(getContext());
							LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							groupLayout.setLayoutParams(groupParams);
							inGroup = true;
							addView(groupLayout);
						}
						if(groupLayout!=null){
							groupLayout.addView(imageView , params);
						}
					} else {
						inGroup = false;
						addView(imageView, params);
					}
					// Loading starts after the view is attached, and a tap opens the gallery.
					loader.load();
					imageView.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							openImagePage(element);
						}
					});
				} else {
					if (getShowPictureMode() == 2) {
						// Show a still thumbnail first; the full GIF loads on tap
						final boolean [] clicked = { false };
						final LinearLayout llRoot = new LinearLayout(
								getContext());
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						llRoot.setLayoutParams(params);
						llRoot.setOrientation(LinearLayout.VERTICAL);
						// Tapping the tip counts toward the mode prompt, hides the tip, fires
						// CHANGE_FLEXIBLE_IMAGE and logs event 101616.
						if (showLargeImageTip
								&& element.text.toString().contains(
										"mobonewsgiflarge")) {
							final ImageView tipIv = new ImageView(
									getContext());
							tipIv.setImageResource(R.drawable.show_largeimage_tip);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(DensityUtil2.dp2px(15f),
									DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
									DensityUtil2.dp2px(10f));
							llRoot.addView(tipIv, layoutParams);
							tipIv.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									trackModeSwitchPrompt();
									tipIv.setVisibility(View.GONE);
									EventBus.fireEvent(EventType.CHANGE_FLEXIBLE_IMAGE);
									Analytics.onEvent(
											getContext(),
											"101616");
									StatAnalytics.onEvent(
											getContext(),
											101616,
											"101616",0, 101616, "101616", 0, AppConstants.STAT_EXTRA,null);
								}
							});
							showLargeImageTip = false;
						}

						LinearLayout.LayoutParams layoutParams = null;
						String imgUrl = "";
						// The thumbnail URL swaps the marker for one of equal length (16 chars)
						// and the "gif" suffix for "jpg": "x/mobonewsgiflarge/a.gif" becomes
						// "x/mobonewsgifthumb/a.jpg". The box is sized from the element's thumb
						// dimensions.
						if (element.text.toString().contains("mobonewsgiflarge")
								&& element.text.toString().endsWith("gif")) {
							int thumbW = DensityUtil2.dp2px(element.getThumbWidth());
							int thumbH = DensityUtil2.dp2px(element.getThumbHeight());
							layoutParams = new LinearLayout.LayoutParams(
									thumbW, thumbH);
							imgUrl = element.text.toString()
									.replace("mobonewsgiflarge",
											"mobonewsgifthumb").substring(0, element.text.toString().length() - 3)
									+ "jpg";
						} else {
							imgUrl = element.text.toString();
							layoutParams = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);

						}
						layoutParams.setMargins(DensityUtil2.dp2px(15f),
								DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
								DensityUtil2.dp2px(10f));
						layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
						imageView.setLayoutParams(layoutParams);
						llRoot.addView(imageView);

						addView(llRoot);
						
						// The still thumbnail is shown through ImageLoader; the animated GIF waits
						// for the tap below.
						ImageLoader.getInstance().displayImage(imgUrl, imageView);
						imageView.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								// First tap starts the full GIF, marks loadRequested, reapplies
								// the margins and counts toward the prompt once, then swaps in a
								// listener so later taps open the gallery.
								loader.load() ;
								loader.loadRequested = true ;
								LayoutParams params = (LayoutParams) imageView
										.getLayoutParams();
								params.setMargins(DensityUtil2.dp2px(15f),
										DensityUtil2.dp2px(10f),
										DensityUtil2.dp2px(15f),
										DensityUtil2.dp2px(10f));
								imageView.setLayoutParams(params);
								if (!clicked[0]) {
									clicked[0] = true;
									trackModeSwitchPrompt();
								}
								imageView.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										openImagePage(element);
									}
								});
							}
						});
					} else if (getShowPictureMode() == 3) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(DensityUtil2.dp2px(15f),
								DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
								DensityUtil2.dp2px(10f));
						addView(imageView, params);
						imageView.setOnClickListener(new ImageClickListener(
								element, imageView));
					}
				}
			}catch(OutOfMemoryError e){
			}
		} else {
			// Non-GIF path; FlexibleImageView receives the element itself.
			final FlexibleImageView imageView = new FlexibleImageView(
					getContext() , element);
			if (ThemeUtils.isNightMode()) {
				imageView.setColorFilter(AppContext.mAppContext.getResources().getColor(
						R.color.common_discover_image));
			}
			Drawable defaultDrawable = null;
			if (element.type == TYPE_APP) {
				defaultDrawable = getResources().getDrawable(
						R.drawable.default_app_icon);
			} else {
				defaultDrawable = getResources().getDrawable(
						R.drawable.pic_default_topic);
			}
			imageView.setImageDrawable(defaultDrawable);
			final String url = element.text.toString();

			// Same eager rule as the GIF branch, but the cache test asks ImageLoader's disk cache
			// and the marker is "mobonewslarge".
			if (getShowPictureMode() == 1
					|| NetworkUtils.isWifi(getContext())
					|| DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache()) != null
					|| !element.text.toString().contains("mobonewslarge")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(DensityUtil2.dp2px(15f),
						DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
						DensityUtil2.dp2px(10f));
				if (element.type == TYPE_APP) {
					if(!inGroup){
						groupLayout = new LinearLayout(getContext());
						LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						groupLayout.setLayoutParams(groupParams);
						inGroup = true;
						addView(groupLayout);
					}
					if(groupLayout!=null){
						groupLayout.addView(imageView , params);
					}
				} else {
					inGroup = false;
					addView(imageView, params);
				}
				// loadScaledImage resizes the view once the bitmap arrives.
				loadScaledImage(url, imageView , element);
				imageView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						openImagePage(element);
					}
				});
			} else {
				if (getShowPictureMode() == 2) {
					// Show the thumbnail first; the large image loads on the first tap
					final boolean [] clicked = { false };
					final LinearLayout llRoot = new LinearLayout(
							getContext());
					llRoot.setOrientation(LinearLayout.VERTICAL);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					llRoot.setLayoutParams(params);
					// Same one-time tip as in the GIF branch, with the same tap behaviour.
					if (element.text.toString().contains("mobonewslarge")
							&& showLargeImageTip) {
						final ImageView tipIv = new ImageView(getContext());
						tipIv.setImageResource(R.drawable.show_largeimage_tip);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(DensityUtil2.dp2px(15f),
								DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
								DensityUtil2.dp2px(10f));
						llRoot.addView(tipIv, layoutParams);
						tipIv.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								trackModeSwitchPrompt();
								EventBus.fireEvent(EventType.CHANGE_FLEXIBLE_IMAGE);
								tipIv.setVisibility(View.GONE);
								
								Analytics.onEvent(
										getContext(),
										"101616");
								StatAnalytics
										.onEvent(
												getContext(),
												101616,
												"101616",0, 101616, "101616", 0, AppConstants.STAT_EXTRA,null);
							}
						});
						showLargeImageTip = false;
					}
					String imgUrl = "";
					LinearLayout.LayoutParams layoutParams = null;
					// The replacement marker has the same length (13 chars) and the extension is
					// kept, so "x/mobonewslarge/a.jpg" becomes "x/mobonewsthumb/a.jpg".
					if (url.contains("mobonewslarge")) {
						imgUrl = url.replace("mobonewslarge",
								"mobonewsthumb");
						layoutParams = new LinearLayout.LayoutParams(
								DensityUtil2.dp2px(element.getThumbWidth()), 
								DensityUtil2.dp2px(element.getThumbHeight()));
					} else {
						imgUrl = url;
						layoutParams = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);

					}
					layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					layoutParams.setMargins(DensityUtil2.dp2px(15f),
							DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
							DensityUtil2.dp2px(10f));
					llRoot.addView(imageView, layoutParams);
					addView(llRoot);
					
					ImageLoader.getInstance().displayImage(imgUrl, imageView);

					// The listener stays in place: the first tap loads the full image, sets
					// loadRequested and counts toward the prompt; each later tap opens the
					// gallery.
					imageView.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							if (!clicked[0]) {
								clicked[0] = true;
								loadScaledImage(url, imageView , element);
								imageView.loadRequested = true;
								trackModeSwitchPrompt();
							} else {
								openImagePage(element);
							}
						}
					});
				} else if (getShowPictureMode() == 3) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(DensityUtil2.dp2px(15f),
							DensityUtil2.dp2px(10f), DensityUtil2.dp2px(15f),
							DensityUtil2.dp2px(10f));
					addView(imageView, params);
					imageView.setOnClickListener(new ImageClickListener(
							element, imageView));
				}
			}
		}
	}

	/**
	 * The counter lives in preferences and so outlives this view. Reads of 0 to 3 store 1 to 4;
	 * the read of 4 shows the dialog and stores 5; from 5 on nothing happens, so the dialog
	 * appears at most once.
	 */
	private void trackModeSwitchPrompt() {
		int switchModeCount = PreferenceUtils.getInt(getContext(),
				"switch_intelligent_mode_count", 0);
		// The dialog is offered once, when the counter reaches 4
		if (switchModeCount == 4) {
			showIntelligentModeDialog(getContext());
		}
		if (switchModeCount <= 4) {
			PreferenceUtils.putInt(
					getContext(),
					"switch_intelligent_mode_count", ++switchModeCount);
		}
	}

	/**
	 * Both themes inflate the same content and differ only in the dialog frame. Accepting logs
	 * 101617, fires CHANGE_FLEXIBLE_IMAGE and stores picture mode 1, so images added later load at
	 * once, because getShowPictureMode reads the preference on each call. Cancelling logs 101618
	 * and only dismisses.
	 */
	private void showIntelligentModeDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context );
		View contentView = null ;
		CenterDialog dialog = null ;
		
		if (ThemeUtils.isNightMode()) {
			contentView = inflater.inflate(R.layout.picturemode_intelligent_dialog_content, null) ;
			dialog =  new CenterDialog(context, R.layout.night_picturemode_center_dialog);
		}else{
			contentView = inflater.inflate(R.layout.picturemode_intelligent_dialog_content, null) ;
			dialog = new CenterDialog(context, R.layout.picturemode_center_dialog);
		}
		dialog.setView(contentView) ;
		dialog.setPositiveButton(context.getString(R.string.dialog_tip_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						Analytics.onEvent(getContext(),
								"101617");
						StatAnalytics
								.onEvent(
										getContext(),
										101617,
										"101617",0, 101617, "101617", 0, AppConstants.STAT_EXTRA,null);
						EventBus.fireEvent(EventType.CHANGE_FLEXIBLE_IMAGE);
						PreferenceUtils.putInt(
								getContext(),"show_picture_mode", 1);
						dialog.dismiss();
					}
				});
		dialog.setNegativeButton(context.getString(R.string.dialog_tip_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						Analytics.onEvent(getContext(),
								"101618");
						StatAnalytics
								.onEvent(
										getContext(),
										101618,
										"101618",0, 101618, "101618", 0, AppConstants.STAT_EXTRA,null);
						dialog.dismiss();
					}
				});
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * After loading, the view gets new layout params: the width defaults to screen width minus
	 * dp2px(30) (the two 15dp margins). An element width in 1..199 replaces that with dp2px of it,
	 * and a bitmap width in 1..199 replaces that in turn, since it is checked last. The height
	 * keeps the bitmap's aspect ratio.
	 */
	private void loadScaledImage(String url, final ImageView imageView , final TextElement element) {
		ImageLoader.getInstance().displayImage(url,
				imageView, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {
						if (loadedImage != null) {
							int dw = loadedImage.getWidth();
							int width = DensityUtil2
									.getScreenWidth(getContext())
									- DensityUtil2.dp2px(
											getContext(), 30f);
							if (element.width > 0 &&  element.width <200) {
								width = DensityUtil2.dp2px(element.width) ;
							}
							
							if (loadedImage.getWidth() > 0 && loadedImage.getWidth() < 200) {
								width = DensityUtil2.dp2px(loadedImage.getWidth()) ;
							}
							
							// If the screen is 1080px and dp2px(30) gives 90, a 600x400 bitmap
							// gets width 990 and height 990 / 600 * 400 = 660.
							int height = (int) ((double) width / dw * loadedImage.getHeight());
							
							Drawable drawable = new BitmapDrawable(loadedImage);
							if (ThemeUtils.isNightMode()) {
								drawable.setAlpha(125);
							}
							
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									width, height);
							params.setMargins(
									DensityUtil2.dp2px(15f),
									DensityUtil2.dp2px(10f),
									DensityUtil2.dp2px(15f),
									DensityUtil2.dp2px(10f));
							view.setLayoutParams(params);
						}
					}
				});
	}

	/**
	 * Read from preferences on each call, default 2: 1 loads every image at once, 2 shows
	 * thumbnails that load fully on tap, 3 shows placeholders that load on tap.
	 */
	public static int getShowPictureMode() {
		int mode = PreferenceUtils.getInt(
				AppContext.mAppContext, "show_picture_mode", 2);
		return mode;
	}

	/**
	 * Skips empty and already-listed URLs, so a repeated image keeps its first position. Its type
	 * is the element's imageType, or "gif" when that is empty and the URL ends in "gif", or ""
	 * otherwise.
	 */
	public void addImageUrl(TextElement element) {
		if (!TextUtils.isEmpty(element.text.toString())
				&& !imageUrls.contains(element.text.toString())) {
			imageUrls.add(element.text.toString());
			if (TextUtils.isEmpty(element.imageType)
					&& element.text.toString().endsWith("gif")) {
				imageTypes.add("gif");
			} else if (TextUtils.isEmpty(element.imageType)) {
				imageTypes.add("");
			} else {
				imageTypes.add(element.imageType);
			}
		}
	}

	/**
	 * With an onClick value, logs 101612 and calls a static parseJump(String) found by name at run
	 * time, so this code compiles without that class; if it is absent, the exception is printed
	 * and the tap does nothing. Otherwise opens PageImageActivity on this URL with both gallery
	 * lists.
	 */
	public void openImagePage(final TextElement element) {
		if (!TextUtils.isEmpty(element.onClick)) {
			try {
				Analytics.onEvent(AppContext.mAppContext,
						"101612");
				StatAnalytics
						.onEvent(AppContext.mAppContext,
								101612,
								"101612",0, 101612, "101612", 0, AppConstants.STAT_EXTRA,null);
				Class<?> clazz;
				
				clazz = Class.forName("com.solrovia.discover.util.JumpUtil");
				Method parseMethod = clazz.getDeclaredMethod("parseJump",
						String.class);
				parseMethod.invoke(null, element.onClick);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent(AppContext.mAppContext,
					PageImageActivity.class);
			intent.putExtra("IMG_URL", element.text.toString());
			intent.putStringArrayListExtra("IMG_LIST", imageUrls);
			intent.putStringArrayListExtra("IMG_TYPE_LIST", imageTypes);
			intent.setPackage(AppContext.mAppContext.getPackageName());
			// Needed because the activity is started from the application context, not from an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.mAppContext.startActivity(intent);
		}
	}

	/**
	 * Opens GIFViewActivity for one URL, passed as "load_url".
	 */
	public void openGifPage(String url) {
		Intent gifIntent = new Intent(AppContext.mAppContext,
				GIFViewActivity.class);
		gifIntent.putExtra("load_url", url);
		gifIntent
				.setPackage(AppContext.mAppContext.getPackageName());
		gifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContext.mAppContext.startActivity(gifIntent);
	}

	
	/**
	 * Builds the cache name by joining the URL parts with every '/' removed, e.g. "a/b/c.gif"
	 * gives "newDetailData_gifabc.gif". This is appended directly to the cache directory's path
	 * string, and the GIF counts as cached if that file exists.
	 */
	public boolean isGifCached(String url){
		String cacheData = null ; 
		boolean cached = false ; 
		StringBuffer buffer = new StringBuffer() ;
		String [] splits = url.split("/") ;
		if(splits!=null && splits.length>0){
			for(int i = 0 ; i < splits.length ; i++){
				buffer.append(splits[i]) ;
			}
			cacheData = "newDetailData_gif" + buffer.toString() ;
		}
		File cacheDir = new File(getContext().getCacheDir() +cacheData);
		if (cacheDir.exists()) {
			cached = true ; 
		}
		return cached ; 
	}
	
	/**
	 * Tap handler for mode-3 placeholders: the first tap loads the image and each later tap opens
	 * the gallery.
	 */
	class ImageClickListener implements OnClickListener{
		TextElement element ;
		boolean needsLoad = true ; 
		ImageView imageView  ;
		
		public ImageClickListener(TextElement element, ImageView imageView){
			this.element = element ; 
			this.imageView = imageView ; 
		}
		@Override
		public void onClick(View v) {
			if(needsLoad){
				// A GifImageView with a GIF element gets a fresh PictureLoader. Otherwise two
				// requests start: loadScaledImage, and a loadImage whose callback sets the width
				// to screen width minus dp2px(20) (or the element width if it is in 1..199),
				// scales the height and sets the drawable.
				if (v instanceof GifImageView
						&& ((!TextUtils.isEmpty(element.imageType)
								&& "gif".equals(element.imageType) || element.text
								.toString().endsWith("gif")))) {
					GifImageView giv = (GifImageView) v ;
					new PictureLoader(getContext() , giv , element.text.toString() , element.width).load() ;
				}else{
					loadScaledImage(element.text.toString(), imageView, element);
					ImageLoader
							.getInstance()
							.loadImage(element.text.toString(),
									new SimpleImageLoadingListener() {
										@Override
										public void onLoadingComplete(String imageUri,
												View view,
												Bitmap loadedImage) {
											if (loadedImage != null) {
												int dw = loadedImage
														.getWidth();
												int dh = loadedImage
														.getHeight();
												int width = DensityUtil2
														.getScreenWidth(getContext())
														- DensityUtil2.dp2px(
																getContext(), 20f);
												if (element.width > 0 &&  element.width <200) {
													width = DensityUtil2.dp2px(element.width) ;
												}
												int height = (int) ((double) width
														/ dw * dh);
												
												
												Drawable drawable = new BitmapDrawable(
														loadedImage);
												if (ThemeUtils.isNightMode()) {
													drawable.setAlpha(125);
												}
												imageView.getLayoutParams().width = width;
												imageView.getLayoutParams().height = height;
												imageView.setImageDrawable(drawable);
											}
										}
									});
				}
				// Cleared for both kinds, so the next tap always goes to the gallery.
				needsLoad = false ;
			}else{
				openImagePage(element);
			}
		}
	}
}
