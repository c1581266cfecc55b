package com.solrovia.commonlib.event;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;

/** The event bus: delivery on the main thread (also from a worker), and no delivery once removed. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

	@Test
	public void deliversOnTheMainThreadUntilRemoved() throws Exception {
		final List<String> got = new ArrayList<String>();
		EventListener listener = new EventListener() {
			@Override
			public void onEvent(EventType type, Intent intent) {
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				got.add(intent.getStringExtra("packageName"));
			}
		};
		EventBus.addListener(EventType.EVENT_TYPE_INSTALL, listener);

		EventBus.fireEvent(EventType.EVENT_TYPE_INSTALL, new Intent().putExtra("packageName", "a"));
		Thread worker = new Thread(() -> EventBus.fireEvent(EventType.EVENT_TYPE_INSTALL,
				new Intent().putExtra("packageName", "b")));
		worker.start();
		worker.join();
		await(() -> got.size() == 2, 5);
		EventBus.fireEvent(EventType.EVENT_TYPE_UNINSTALL, new Intent().putExtra("packageName", "c"));
		assertEquals(2, got.size());

		EventBus.removeListener(EventType.EVENT_TYPE_INSTALL, listener);
		EventBus.fireEvent(EventType.EVENT_TYPE_INSTALL, new Intent().putExtra("packageName", "d"));
		assertEquals(java.util.Arrays.asList("a", "b"), got);
	}
}
