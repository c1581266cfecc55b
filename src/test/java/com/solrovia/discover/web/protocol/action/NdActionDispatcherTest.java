package com.solrovia.discover.web.protocol.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.WordSizeSettingActivity;
import com.solrovia.commonlib.webivew.X5WebView;
import com.solrovia.discover.R;
import com.solrovia.discover.web.activity.CommonWebViewActivity;
import com.solrovia.discover.web.activity.GameWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In-app links open the common web page or an H5 game through NdActionDispatcher. */
@RunWith(RobolectricTestRunner.class)
public class NdActionDispatcherTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent opened() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String loadedUrl(Activity page) {
        X5WebView webView = (X5WebView) page.findViewById(R.id.webview);
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void webLinkOpensTheCommonWebPageWhichLoadsIt() {
        String url = "http://act.portal.example/page?ndaction=1";
        assertTrue(NdActionDispatcher.openAction(activity, url));
        Intent intent = opened();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(CommonWebViewActivity.URL_EXTRA));

        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals(url, loadedUrl(page));
    }

    /** A text size picked while the page is open rebuilds the page, which loads its address again. */
    @Test
    public void aTextSizeChangeReloadsTheOpenPage() {
        String url = "http://act.portal.example/page?ndaction=1";
        assertTrue(NdActionDispatcher.openAction(activity, url));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, opened()).setup().get();
        Robolectric.buildActivity(WordSizeSettingActivity.class).setup().get()
                .findViewById(com.solrovia.commonlib.R.id.large_rec).performClick();
        assertEquals(url, loadedUrl(page));
    }

    @Test
    public void gameLinkOpensTheGamePageInItsOrientation() {
        String url = "http://game.arcade.example/g?ndaction=3";
        assertTrue(NdActionDispatcher.openAction(activity, url));
        Intent intent = opened();
        NdAction action = (NdAction) intent.getSerializableExtra(GameWebViewActivity.ND_ACTION_EXTRA);
        assertArrayEquals(new String[]{"1", url}, action.params);

        GameWebViewActivity game = Robolectric.buildActivity(GameWebViewActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        assertEquals(url, loadedUrl(game));
    }

    @Test
    public void prefixFormAndPlainLinks() {
        assertTrue(NdActionDispatcher.openAction(activity, "ndaction:toinweb(http://www.portal.example/a)"));
        assertEquals("http://www.portal.example/a", opened().getStringExtra(CommonWebViewActivity.URL_EXTRA));

        // not an in-app action, or a malformed one: left to the caller
        assertFalse(NdActionDispatcher.openAction(activity, "http://www.portal.example/b"));
        assertFalse(NdActionDispatcher.openAction(activity, "ndaction:toinweb"));
        assertNull(opened());
    }

    @Test
    public void newTaskLinkInPrefixFormOpensItsAddressWithTheUid() {
        UserInfo user = new UserInfo();
        user.accountId = 1000;
        CurrentAccount.setAccount(user);
        assertTrue(NdActionDispatcher.openActionNewTask(activity, "ndaction:toinweb(http://www.portal.example/quiz.html)"));
        assertEquals("http://www.portal.example/quiz.html?uid=1000",
                opened().getStringExtra(CommonWebViewActivity.URL_EXTRA));
        CurrentAccount.clearAccount();
    }
}
