/*
 * Supplies the pages of PageImageActivity's pager, one inflated page_image_view_fragment per URL.
 * createPageView tags each page with its URL and fills it in one of three ways. In edit mode the
 * entry is decoded as a local file scaled to the screen. A "gif" type is loaded into the GIF view
 * by Glide, and any other type goes into the photo view through Universal Image Loader.
 * getItemPosition maps a page back to its index through that tag, and release drops the views and
 * empties the URL list.
 */
package com.solrovia.commonlib.ui.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.LazyViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.CustomPagerAdapter;
import com.solrovia.commonlib.utils.AppConstants;

import java.util.ArrayList;

public class PageImageAdapter extends CustomPagerAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    private LazyViewPager viewPager;
    private boolean editJoke;
    private ArrayList<String> imageTypes;

    public PageImageAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> imageTypes, boolean editJoke
    ) {
        this.context = context;
        this.editJoke = editJoke;
        this.imageUrls = imageUrls;
        this.imageTypes = imageTypes;
    }


    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    /**
     * 每次更新完成ViewPager的内容后，调用该接口，以改变默认的图片位置
     */
    @Override
    public int getItemPosition(Object object) {
        // Returns the first index whose URL equals the page's tag; with ["a","b","c"] a page
        // tagged "b" gives 1. A tag no longer in the list, or a null list, gives POSITION_NONE, so
        // the pager discards that page.
        if (imageUrls != null) {
            Object tag = ((View) object).getTag();
            for (int i = 0; i < imageUrls.size(); ++i) {
                if (tag != null && tag.equals(imageUrls.get(i))) {
                    return i;
                }
            }
            return POSITION_NONE;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    protected View createPageView(final int position) {

        View view = inflatePageView();
        if (view != null) {
            // getItemPosition later matches pages by this tag.
            view.setTag(imageUrls.get(position));
            PageViewHolder holder = createViewHolder(view);

            String imageUrl = imageUrls.get(position);
            // The placeholder shows until the real image arrives, and stays if loading fails.
            holder.photoView.setImageResource(R.drawable.photo_bg);

            // Edit-mode pages get no tap listener, so tapping them does not close the activity.
            if (editJoke) {
                Bitmap bitmap = decodeSampledBitmap(imageUrl, AppConstants.screenWidth, AppConstants.screenHeight);
                holder.gifView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.photoView.setImageBitmap(bitmap);
            } else if (imageTypes.get(position).equals("gif")) {
                holder.gifView.setVisibility(View.VISIBLE);
                holder.photoView.setVisibility(View.GONE);
                holder.gifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.fireEvent(EventType.EXIT_PAGEIMAGE_ACTIVITY);
                    }
                });
                // DiskCacheStrategy.SOURCE keeps the original downloaded data on disk, so a
                // revisited page reuses it.
                Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.photo_bg).into(holder.gifView);
            } else {
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.fireEvent(EventType.EXIT_PAGEIMAGE_ACTIVITY);
                    }
                });
                holder.gifView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, holder.photoView);
            }
        }
        return view;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
                                             int reqHeight) {
        Bitmap bit = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = true;
            // The bounds pass fills only outWidth and outHeight and returns no bitmap.
            bit = BitmapFactory.decodeFile(filePath, options);

            // Calculate inSampleSize
            final int maxConstrainSize = Math.max(reqWidth, reqHeight);
            int maxImgSize = Math.max(options.outHeight, options.outWidth);
            final float iScale = (float) maxImgSize / (float) maxConstrainSize;
            // The sample size is the floor of the longer image side over the longer screen side. A
            // 4000x3000 file on a 1080x1920 screen gives 4000/1920 ≈ 2.08, so 2, which decodes
            // about 2000x1500. An image smaller than the screen gives 0, which BitmapFactory
            // treats as 1.
            options.inSampleSize = (int) Math.floor(iScale);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            bit = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            // Because the bounds pass never returns a bitmap, any exception leaves the result
            // null.
            e.printStackTrace();
        }

        return bit;
    }

    public void release() {
        super.releaseViews();
        if (imageUrls != null) {
            // This is the same list object the activity holds, so clearing it empties the
            // activity's list too.
            imageUrls.clear();
            imageUrls = null;
        }
    }

    private View inflatePageView() {
        View view = View.inflate(context,
                R.layout.page_image_view_fragment, null);
        return view;
    }

    public class PageViewHolder {
        public ImageView photoView;
        public ImageView gifView;
        public ImageView gifCover;

    }

    protected PageViewHolder createViewHolder(View pageView) {
        PageViewHolder holder = new PageViewHolder();
        holder.photoView = (ImageView) pageView
                .findViewById(R.id.iv_photo);
        // Each view gets RelativeLayout params filling the page, which assumes the view sits
        // directly inside a RelativeLayout.
        holder.photoView
                .setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

        holder.gifView = (ImageView) pageView
                .findViewById(R.id.gif_img);
        holder.gifCover = (ImageView) pageView
                .findViewById(R.id.gif_zhezhao);
        holder.gifView
                .setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        holder.gifCover
                .setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

        return holder;
    }

}
