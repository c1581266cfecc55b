package com.solrovia.discover.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrovia.discover.R;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.card;
import static com.solrovia.discover.activity.DetailTestSupport.open;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo set opened from a list card pages through its photos with their captions; the
 * photos are drawn, and the page after the last one lists related photo sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

	@Test
	public void photoSetPagesThroughItsPhotos() throws Exception {
		final PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class,
				open(PhotosActivity.class, card(1003, 6, 1201))).setup().visible().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.photos_view_pager);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null && pager.getAdapter().getCount() >= 3;
			}
		});
		assertEquals("1/3  清晨的石桥", ((TextView) activity.findViewById(R.id.dragtitle)).getText().toString());
		// the photo arrives and takes the placeholder's place
		waitUntil(() -> pager.getChildAt(0).findViewById(R.id.photos_view_default).getVisibility() == View.GONE);
		pager.setCurrentItem(3);
		waitUntil(() -> {
			GridView related = (GridView) activity.findViewById(R.id.recommand_layout);
			return related != null && related.getAdapter().getCount() > 0;
		});
	}

	/** The comment box of a photo set that could not be loaded still opens the comment screen. */
	@Test
	public void commentBoxOfAPhotoSetThatFailedToLoadOpensTheComments() throws Exception {
		PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class,
				open(PhotosActivity.class, card(1999, 6, 1201))).setup().visible().get();    // no such article
		waitUntil(() -> activity.findViewById(R.id.webview_error_msg) != null);
		AppTestSupport.tap(activity.findViewById(R.id.rly_editView));
		assertEquals(CommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
