package com.solrovia.commonlib.ui.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.await;
import static com.solrovia.mobonews.AppTestSupport.tap;

/** The multi-image viewer opens on the tapped image and a tap on a page closes it. */
@RunWith(RobolectricTestRunner.class)
public class PageImageActivityTest {

    @Test
    public void opensOnTheTappedImageAndTapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageImageActivity.class);
        intent.putExtra("IMG_URL", "http://img.example/2.jpg");
        intent.putStringArrayListExtra("IMG_LIST", new ArrayList<>(Arrays.asList(
                "http://img.example/1.jpg", "http://img.example/2.jpg", "http://img.example/3.gif")));
        intent.putStringArrayListExtra("IMG_TYPE_LIST", new ArrayList<>(Arrays.asList("jpg", "jpg", "gif")));
        PageImageActivity activity = Robolectric.buildActivity(PageImageActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.page_num)).getText().toString());

        EventBus.fireEvent(EventType.EXIT_PAGEIMAGE_ACTIVITY);
        assertTrue(activity.isFinishing());
    }

    /** Without the tapped image's url the viewer starts on the first image, and saves that one. */
    @Test
    public void withoutTheTappedUrlItStartsOnTheFirstImage() throws Exception {
        String url = StubServer.baseUrl() + "/www/img/1002.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageImageActivity.class);
        intent.putStringArrayListExtra("IMG_LIST", new ArrayList<>(Arrays.asList(url)));
        intent.putStringArrayListExtra("IMG_TYPE_LIST", new ArrayList<>(Arrays.asList("jpg")));
        PageImageActivity activity = Robolectric.buildActivity(PageImageActivity.class, intent).setup().visible().get();
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.page_num)).getText().toString());
        ShadowToast.reset();
        tap(activity.findViewById(R.id.pic_download));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /** Saving the shown picture twice gives two pictures in DCIM/Camera, each named <millis>.jpg. */
    @Test
    public void savingTwiceGivesTwoWellFormedNames() throws Exception {
        String url = StubServer.baseUrl() + "/www/img/1002.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageImageActivity.class);
        intent.putExtra("IMG_URL", url);
        intent.putStringArrayListExtra("IMG_LIST", new ArrayList<>(Arrays.asList(url)));
        intent.putStringArrayListExtra("IMG_TYPE_LIST", new ArrayList<>(Arrays.asList("jpg")));
        PageImageActivity activity = Robolectric.buildActivity(PageImageActivity.class, intent).setup().visible().get();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (int saved = 1; saved <= 2; saved++) {
            ShadowToast.reset();
            tap(activity.findViewById(R.id.pic_download));
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        }
        String[] names = camera.list();
        assertEquals(2, names.length);
        for (String name : names) {
            assertTrue(name, name.matches("\\d+\\.jpg"));
        }
    }
}
