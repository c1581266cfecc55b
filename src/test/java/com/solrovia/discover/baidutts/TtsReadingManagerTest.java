package com.solrovia.discover.baidutts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.ad.AdDialog;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.SearchActivity;
import com.solrovia.discover.fragment.NewsFragment;
import com.solrovia.discover.fragment.NewsFragmentTest;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;

/** The read-aloud floats drive TtsReadingManager, which reads the page's news list aloud. */
@RunWith(RobolectricTestRunner.class)
public class TtsReadingManagerTest {

    private TtsReadingManager manager;

    @Before
    public void setUp() throws Exception {
        Field field = TtsReadingManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        manager = TtsReadingManager.getInstance();
        manager.assignNewsList(Arrays.asList(card(1, 0, "第一条"), card(2, 8, "专题"), card(3, 0, "第三条")));
    }

    private static NewsCard card(int id, int type, String title) {
        NewsCard card = new NewsCard();
        card.id = id;
        card.type = type;
        card.title = title;
        return card;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowTextToSpeech tts() throws Exception {
        Field field = BaiduTtsPlayer.class.getDeclaredField("tts");
        field.setAccessible(true);
        return shadowOf((TextToSpeech) field.get(manager.getPlayer()));
    }

    @Test
    public void floatPlayButtonReadsTheListInOrderSkippingTopics() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> shownTitles = new ArrayList<>();
        EventBus.register(EventType.START_READ_NEWS_ITEM, new EventListener() {
            @Override
            public void onEvent(EventType type, Intent intent) {
                shownTitles.add(intent.getStringExtra("title"));
            }
        });
        // opening the player float starts the synthesizer; its play button starts reading
        new FloatViewManager(activity).showPlayerFloat();
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        manager.startReading();
        assertEquals("第一条", tts().getLastSpokenText());
        assertEquals(BaiduTtsPlayer.STATE_PLAYING, manager.getPlayer().getState());

        // the engine finishes each item in turn: the topic is skipped, then reading ends
        idle();
        assertEquals(Arrays.asList("第一条", "第三条"), tts().getSpokenTextList());
        assertEquals(Arrays.asList("第一条", "第三条"), shownTitles);
        assertEquals(3, manager.getPlayer().getCurrentNewsId());
        assertEquals(BaiduTtsPlayer.STATE_IDLE, manager.getPlayer().getState());
    }

    @Test
    public void playButtonPausesAndResumesAndMuteLeavesReadMode() throws Exception {
        manager.getPlayer().initSynthesizer();
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TtsReadingManager.readMode = true;
        manager.readItemAt(2);
        manager.startReading();
        assertEquals(BaiduTtsPlayer.STATE_PAUSED, manager.getPlayer().getState());
        manager.startReading();
        assertEquals(BaiduTtsPlayer.STATE_PLAYING, manager.getPlayer().getState());
        assertEquals(3, manager.getPlayer().getCurrentNewsId());

        final boolean[] readModeEvent = {true};
        EventBus.register(EventType.BAIDUTTS_READING_MODE, new EventListener() {
            @Override
            public void onEvent(EventType type, Intent intent) {
                readModeEvent[0] = intent.getBooleanExtra("ttsmode", true);
            }
        });
        manager.stopReading();
        assertFalse(TtsReadingManager.readMode);
        assertFalse(readModeEvent[0]);
        assertEquals(BaiduTtsPlayer.STATE_IDLE, manager.getPlayer().getState());
    }

    /** The floats of a closed search screen take no more titles from the read-aloud engine. */
    @Test
    public void aClosedScreensPlayerFloatTakesNoMoreTitles() throws Exception {
        AdDialog.sShowing = false;    // the main screens of earlier tests left their ad dialog up
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "SETTING_BAIDUTTS", true);
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        WindowManager windows = (WindowManager) search.get().getSystemService("window");
        AppTestSupport.tap(floatOf(windows, SmallFloatView.class));    // opens the player float
        TextView title = (TextView) floatOf(windows, PlayerFloatView.class).findViewById(R.id.tv_title);
        search.pause().stop().destroy();

        EventBus.fireEvent(EventType.START_READ_TOPIC_ITEM, new Intent().putExtra("title", "专题"));
        assertNotEquals("专题", title.getText().toString());
    }

    private static View floatOf(WindowManager windows, Class<? extends View> type) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (type.isInstance(window)) {
                return window;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void tappingATopicInReadModeShowsOnThePlayerFloatThatItCannotBeRead() throws Exception {
        NewsFragment news = NewsFragmentTest.page(1200);
        FragmentActivity host = news.getActivity();
        await(() -> news.adapter.getCount() >= 5);
        new FloatViewManager(host).showPlayerFloat();
        TtsReadingManager.readMode = true;

        // the fifth card of the list is a topic
        ListView list = (ListView) news.getView().findViewById(R.id.list);
        int row = list.getHeaderViewsCount() + 4;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        WindowManager windows = (WindowManager) host.getSystemService("window");
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (window instanceof PlayerFloatView) {
                assertEquals(host.getString(R.string.tts_tip_topic_not_support),
                        ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
                return;
            }
        }
        fail("no player float");
    }
}
