/*
 * Feeds a ViewPager with one zoomable photo page per article image, loaded asynchronously over a
 * placeholder, plus a recommendation grid page at index images.size() when a photos list is set.
 * The host must call setDataModel before the pager counts pages, and should pass in the top bar,
 * content, footer and both bottom bars so a photo tap can slide them. A tap hides the soft
 * keyboard if keyboardOpen is set; otherwise it slides every bar at once. controlsVisible is
 * shared between the tap handler and animateSlide to pick the slide direction, and compactMode
 * picks which bottom bar moves.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solrovia.commonlib.ui.photoview.PhotoView;
import com.solrovia.commonlib.ui.photoview.listener.OnPhotoTapListener;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.discover.R;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.ImageBean;
import com.solrovia.discover.model.NewsCard;

import java.util.List;

public class DiscoverPhotosAdapter extends PagerAdapter {

    private Article dataModel;
    /**
     * Source for the recommendation grid; when non-null, getCount adds one page after the images.
     */
    List<NewsCard> photos;
    private NewsCard selectedItem;
    /**
     * Boxed flag unboxed by the tap handler through getCompactMode, so it must not be set to null
     * before a photo is tapped.
     */
    private Boolean compactMode = false;
    /**
     * True while the bars are shown; animateSlide reads it to choose hide or show, and each tap
     * that moves the bars flips it.
     */
    public Boolean controlsVisible = true;
    private RelativeLayout topBar;
    private LinearLayout bottomBarCompact;
    private RelativeLayout bottomBar;
    private RelativeLayout footerLayout;
    private View contentLayout;
    private Context context;
    /**
     * Only set from outside through setKeyboardOpen; the tap handler reads it but never changes
     * it.
     */
    private Boolean keyboardOpen = false;
    private EditText inputField;
    private InputMethodManager imm;
    public static final String COUNT_TEXT = "count_text";
    public DiscoverPhotosAdapter(Context context) {
        this.context = context;
        // Looked up once here so every tap can hide the keyboard without another lookup.
        imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setDataModel(Article dataModel) {
        this.dataModel = dataModel;
    }

    public void setPhotos(List<NewsCard> photos) {
        this.photos = photos;
    }

    public void setSelectedItem(NewsCard selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setCompactMode(Boolean compactMode) {
        this.compactMode = compactMode;
    }

    public Boolean getCompactMode() {
        return this.compactMode;
    }

    public void setTopBar(RelativeLayout topBar) {
        this.topBar = topBar;
    }

    public void setBottomBars(RelativeLayout bottomBar, LinearLayout bottomBarCompact) {
        this.bottomBar = bottomBar;
        this.bottomBarCompact = bottomBarCompact;
    }

    public void setContentLayout(View contentLayout) {
        this.contentLayout = contentLayout;
    }
    public void setFooterLayout(RelativeLayout layout) {
        this.footerLayout = layout;
    }
    public void setInputField(EditText field) {
        this.inputField = field;
    }
    public void setKeyboardOpen(Boolean keyboardOpen) {
        this.keyboardOpen = keyboardOpen;
    }
    public Boolean getKeyboardOpen() {
        return keyboardOpen;
    }

    // One page per image, plus a trailing recommendation page when recommendations are set
    @Override
    public int getCount() {
        // Example: an article with 5 images gives 5 pages when photos is null and 6 when it is
        // set, with index 5 as the recommendation page; a null model gives 0 pages.
        return dataModel == null ? 0 : photos == null ? dataModel.images.size() : dataModel.images.size() + 1 ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    public View createPage(ViewGroup container, final int position) {

        View photoView;
        // Index images.size() is the extra recommendation page; a null model also falls to the
        // else branch, though getCount is 0 then.
        if (dataModel != null && position != dataModel.images.size() ) {

            // Inflated without a parent; the view is attached by the addView call at the end.
            photoView = LayoutInflater.from(context).inflate(R.layout.discover_photo_item, null);

            final PhotoView imageView = (PhotoView) photoView.findViewById(R.id.iv_photo);
            imageView.setIsClickFinish(false);
            final ImageView defaultImageView = (ImageView) photoView.findViewById(R.id.photos_view_default);
            // The placeholder stays visible until a load completes, so a failed or cancelled load
            // leaves it showing.
            defaultImageView.setVisibility(View.VISIBLE);
            ImageBean imageModel = dataModel.images.get(position);

            // A null image or empty URL skips loading entirely, but the tap listener below is
            // still attached.
            if (imageModel != null && !TextUtils.isEmpty(imageModel.url)) {
                ImageLoader.getInstance().displayImage(imageModel.url, imageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        defaultImageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }


            imageView.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {

                    // With the keyboard open a tap only dismisses it; the bars stay put and
                    // controlsVisible is unchanged.
                    if (keyboardOpen) {

                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    } else {

                        // Each call passes the hide offset first and the show offset second, e.g.
                        // the top bar goes to -48dp when hiding and +48dp when showing; the top
                        // bar takes 200ms and the others 400ms.
                        animateSlide(topBar, -DensityUtil2.dp2px(48.0F), DensityUtil2.dp2px(48.0F), 200);
                        animateSlide(contentLayout, DensityUtil2.dp2px(210.0F), -DensityUtil2.dp2px(210.0F), 400);
                        animateSlide(footerLayout, -DensityUtil2.dp2px(40.0F), DensityUtil2.dp2px(40.0F), 400);
                        // Only one of the two bottom bars moves, chosen by compactMode.
                        if(!getCompactMode())
                            animateSlide(bottomBar, DensityUtil2.dp2px(50.0F), -DensityUtil2.dp2px(50.0F), 400);
                        else
                            animateSlide(bottomBarCompact, DensityUtil2.dp2px(50.0F), -DensityUtil2.dp2px(50.0F), 400);

                        // Flipped only after every slide has started, because animateSlide reads
                        // the flag to decide direction; flipping first would send every view the
                        // wrong way.
                        if (controlsVisible)
                            controlsVisible = false;
                        else
                            controlsVisible = true;
                    }
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });

        } else {

            // Recommendation page: the grid is centred vertically with 48dp above and 50dp below,
            // the same dp values the top and bottom bar slides use.
            photoView = LayoutInflater.from(context).inflate(R.layout.recommand_detail, null);
            GridView gridView = (GridView) photoView.findViewById(R.id.recommand_layout);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_VERTICAL);
            p.topMargin = DensityUtil2.dp2px(48.0F);
            p.bottomMargin = DensityUtil2.dp2px(50.0F);
            gridView.setLayoutParams(p);
            // The grid adapter receives the same photos list this adapter counts with.
            PhotoRecommendAdapter adapter = new PhotoRecommendAdapter(context, photos, gridView);
            gridView.setAdapter(adapter);
        }

        // The pager expects instantiateItem to attach the view itself; the returned view also
        // serves as the page key that isViewFromObject compares by identity.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by createPage, so it can be removed directly.
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    // Slides the view vertically to hide it while controls are shown, or back in while they are hidden
    private void animateSlide(final View view, int translateYfrom, int translateYto, int duration) {

        // Views whose setter was never called are skipped, so an unset bar simply does not move.
        if (view != null) {

            if(controlsVisible)
            {
                ViewPropertyAnimator.animate(view).setDuration(duration).translationY(translateYfrom)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                                // The view with id toolbar_layout is handled the opposite way from
                                // the other views. It is set visible here, and it is the only view
                                // not set gone in onAnimationEnd.
                                if (view.getId() == R.id.toolbar_layout)
                                    view.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // When hiding, every view except toolbar_layout becomes GONE once
                                // its slide finishes, so it no longer takes touches or layout
                                // space.
                                if (view.getId() != R.id.toolbar_layout)
                                    view.setVisibility(View.GONE);
                            }
                        });
            }
            else
            {
                // Made visible before sliding back in so the motion can be seen.
                view.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(view).setDuration(duration).translationY(translateYto)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }

                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (view.getId() == R.id.toolbar_layout)
                                    view.setVisibility(View.GONE);
                            }
                        });
            }

        }
    }


}
