package com.solrovia.commonlib;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a text size saves it, tells the open pages, and is shown again next time. */
@RunWith(RobolectricTestRunner.class)
public class WordSizeSettingActivityTest {

    @Test
    public void pickedSizeIsSavedBroadcastAndRestored() {
        final float[] broadcastScale = {0f};
        EventBus.register(EventType.WORD_SIZE_CHANGE, new EventListener() {
            @Override
            public void onEvent(EventType type, Intent intent) {
                broadcastScale[0] = intent.getFloatExtra("fontScale", 0f);
            }
        });
        WordSizeSettingActivity activity = Robolectric.buildActivity(WordSizeSettingActivity.class).setup().get();
        // nothing saved yet: the middle size is marked
        assertEquals(View.VISIBLE, activity.findViewById(R.id.middle_size_select).getVisibility());

        activity.findViewById(R.id.large_rec).performClick();
        assertEquals(2, PreferenceUtils.getInt(activity, "WORD_SIZE_SELECT", -1));
        assertEquals(20f / 18f, PreferenceUtils.getFloat(activity, "font_scale", 0f), 0.0001f);
        assertEquals(20f / 18f, broadcastScale[0], 0.0001f);

        WordSizeSettingActivity again = Robolectric.buildActivity(WordSizeSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.large_size_select).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.middle_size_select).getVisibility());
    }
}
