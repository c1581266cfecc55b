package com.solrovia.commonlib.requestor;

import android.content.Context;

import com.solrovia.cardsmodule.presenter.PlaceCardRequest;
import com.solrovia.resmodule.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.solrovia.mobonews.AppTestSupport.await;
import static org.junit.Assert.*;

/**
 * The request layer against the stand-in server, through an encrypted, signed card request
 * (PlaceCardRequest, the clean screen's cards): success, a server error code, an unreachable host,
 * and the cached reply a later run falls back on.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	/** Outcome of one request: null while running, then "ok" or the error code. */
	private static Object run(Requestor request) throws Exception {
		final Object[] result = {null};
		request.execute(new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String message) {
				result[0] = "ok";
			}

			@Override
			public void onFailure(Requestor requestor, int errorCode, String message) {
				result[0] = errorCode;
			}
		});
		await(() -> result[0] != null, 15);
		return result[0];
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void successErrorCodeAndUnreachableHost() throws Exception {
		PlaceCardRequest cards = new PlaceCardRequest(context(), "", 6020);
		assertEquals("ok", run(cards));

		PlaceCardRequest none = new PlaceCardRequest(context(), "", 4321);
		assertEquals(1, run(none));
		assertEquals("该频道暂无内容", none.getMessage());

		PlaceCardRequest offline = new PlaceCardRequest(context(), "http://localhost:9/wifi/soft.ashx?act=2100", 6020);
		assertEquals(Requestor.ERROR_NETWORK, run(offline));
	}

	/** A cached request's reply is kept on disk and answers a new request when the host is gone. */
	@Test
	public void cachedReplyAnswersWhenTheServerCannotBeReached() throws Exception {
		PlaceCardRequest first = new PlaceCardRequest(context(), "", 6020);
		first.setCache("cards_6020", null);
		assertEquals("ok", run(first));

		PlaceCardRequest later = new PlaceCardRequest(context(), "http://localhost:9/wifi/soft.ashx?act=2100", 6020);
		later.setCache("cards_6020", null);
		assertEquals("ok", run(later));

		PlaceCardRequest uncached = new PlaceCardRequest(context(), "http://localhost:9/wifi/soft.ashx?act=2100", 6020);
		uncached.setCache("cards_other", null);
		assertEquals(Requestor.ERROR_NETWORK, run(uncached));
		assertNotNull(ApiUrls.getSoftApiUrl());
	}
}
