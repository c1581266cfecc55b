package com.solrovia.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Inline video playback in a feed card (VideoLayout + the page's VideoPlayController). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayControllerTest {

    private static final String URL = "http://video.example/clip.mp4";

    private VideoPlayController controller;
    private VideoLayout layout;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = VideoPlayerManager.getInstance().getController(activity);
        layout = new VideoLayout(activity);
        VideoParams params = new VideoParams();
        params.setTitle("clip");
        params.setVideoPath(URL);
        params.setSourceIndex(1);
        params.setItemIndex(3);
        layout.setVideoParams(params);
        controller.bindPlayButton(layout);
    }

    private VideoPlayerView tapPlay() {
        layout.findViewById(com.dou361.ijkplayer.R.id.play_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.getPlayerView();
    }

    @Test
    public void playButtonPlaysInTheCardAndScrollingItAwayStopsIt() {
        VideoPlayerView player = tapPlay();
        assertSame(layout, player.getParent());
        assertTrue(controller.isPlaying());

        // rows 2..5 still show item 3: it keeps playing
        controller.onPositionChanged(1, 2, 5);
        assertTrue(controller.isPlaying());

        // rows 4..9: item 3 is gone from view, the player is stopped and taken out of the card
        controller.onPositionChanged(1, 4, 9);
        assertNull(controller.getPlayerView());
        assertNull(player.getParent());
    }

    @Test
    public void leavingThePagePausesAndComingBackResumesOnlyWithAutoPlay() {
        VideoPlayerView player = tapPlay();
        controller.pause();
        controller.resume();
        assertFalse(controller.isPlaying());

        // a tap on the paused player plays on
        player.performClick();
        assertTrue(controller.isPlaying());

        player.setAutoPlay(true);
        controller.pause();
        assertFalse(controller.isPlaying());
        controller.resume();
        assertTrue(controller.isPlaying());
    }

    @Test
    public void leavingThePageWhileTheClipLoadsHoldsItBackUntilComingBack() {
        controller.setAutoPlay(true);
        layout.findViewById(com.dou361.ijkplayer.R.id.play_view).performClick();
        // the page goes to the background before the clip is ready
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.getPlayerView().isPrepared());
        assertFalse(controller.isPlaying());

        controller.resume();
        assertTrue(controller.isPlaying());
    }
}
