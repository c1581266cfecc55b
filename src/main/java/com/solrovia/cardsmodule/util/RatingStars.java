/*
 * Draws a star rating into a LinearLayout: it always builds five star ImageViews with the empty
 * drawable and then switches the first value of them to the full drawable. showRating() applies
 * the module's score star drawables, and starImageOptions() is a separate 20dp option set for
 * loading star images through xUtils.
 */
package com.solrovia.cardsmodule.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrovia.cardsmodule.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class RatingStars {

    /**
     * Removes existing children first, so calling it again on the same container redraws the
     * rating instead of adding stars. Example: value 3 gives full, full, full, empty, empty.
     */
    public static void fillStars(Context context, LinearLayout stars, int value, int fullRes, int emptyRes) {
        stars.removeAllViews();
        for(int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            star.setBackgroundResource(emptyRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT;
            star.setLayoutParams(params);
            stars.addView(star);
        }
        // value must be between 0 and 5: a negative value leaves all stars empty, and above 5
        // getChildAt() returns null at index 5.
        for(int i = 0; i < value; i++) {
            stars.getChildAt(i).setBackgroundResource(fullRes);
        }
    }

    public static ImageOptions starImageOptions() {
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(20), DensityUtil.dip2px(20))
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    public static void showRating(Context context, LinearLayout stars, int value) {
        fillStars(context, stars, value, R.drawable.score_full_star, R.drawable.score_empty_star);
    }

}
