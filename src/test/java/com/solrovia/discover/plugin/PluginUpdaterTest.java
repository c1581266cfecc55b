package com.solrovia.discover.plugin;

import android.app.Application;

import com.solrovia.commonlib.utils.emoji.EmojiItem;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.util.ZipUtils;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobonews.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.DataStore;
import stubs.server.StubServer;

import static com.solrovia.mobonews.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's background init fetches the emoticon plugin newer than the one it holds, checks
 * the zip's MD5 and unzips it; the emoticon list comes from the plugin's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdaterTest {

	private Application app;
	private final File serverZip = new File(DataStore.locate().dir(), "www/plugin/emoji.zip");

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		PluginDbHelper.closeInstance();
		deleteAll(new File(ZipUtils.emojiDir));
		new File(SystemConst.PLUGIN_FILE, "emoji.zip").delete();
		EmojiUtil.emojiList.clear();
	}

	private static void deleteAll(File dir) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	private static List<String> emojiNames() {
		List<String> names = new ArrayList<String>();
		for (EmojiItem item : EmojiUtil.emojiList) {
			names.add(item.name);
		}
		return names;
	}

	@Test
	public void backgroundInitInstallsTheNewerPlugin() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// MainActivity starts the background init twelve seconds after it is shown
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		await(() -> new File(ZipUtils.emojiDir, "cry.bmp").exists(), 20);

		assertTrue(new File(ZipUtils.emojiDir, "smile.bmp").exists());
		assertEquals("[微笑], [大笑], [哭]", String.join(", ", emojiNames()));
		PluginInfo saved = PluginDao.queryPlugin(app, 1);
		assertEquals(2, saved.version);
		assertEquals("emoji", saved.name);
		assertEquals(32, saved.fileMd5.length());
	}

	@Test
	public void cachedPluginIsUnzippedWhenNoneIsNewerAndABadMd5IsNotUnzipped() throws Exception {
		PluginInfo cached = new PluginInfo();
		cached.type = 1;
		cached.version = 2;
		cached.name = "emoji";
		cached.emojiJson = "[{\"name\":\"[赞]\",\"file\":\"up.bmp\"}]";
		PluginDao.savePlugin(app, cached);
		Files.copy(serverZip.toPath(), new File(SystemConst.PLUGIN_FILE, "emoji.zip").toPath(),
				StandardCopyOption.REPLACE_EXISTING);

		PluginUpdater.getInstance().checkUpdate(app);
		assertEquals("[赞]", String.join(", ", emojiNames()));
		await(() -> new File(ZipUtils.emojiDir, "laugh.bmp").exists());

		deleteAll(new File(ZipUtils.emojiDir));
		PluginInfo bad = new PluginInfo();
		bad.name = "emoji2";
		bad.fileMd5 = "00000000000000000000000000000000";
		bad.downloadUrl = StubServer.baseUrl() + "/www/plugin/emoji.zip";
		PluginDownloader.getInstance().startDownload(bad);
		final File downloaded = new File(SystemConst.PLUGIN_FILE, "emoji2.zip");
		await(() -> downloaded.length() == serverZip.length());
		settle(1000);
		assertFalse(new File(ZipUtils.emojiDir, "laugh.bmp").exists());
		downloaded.delete();
	}
}
