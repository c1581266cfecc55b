package com.solrovia.discover.api;

import static org.junit.Assert.assertEquals;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.request.VersionRequest;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.resmodule.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The server's domain names rewrite the app's hosts; a failed fetch falls back to the cached ones. */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlConfigTest {

	@Test
	public void domainNamesRewriteHostsAndCachedOnesServeWhenTheFetchFails() throws Exception {
		ServerUrlConfig config = new ServerUrlConfig(RuntimeEnvironment.getApplication());
		String newsApi = ApiUrls.newsApiHost;
		String served = StubServer.baseUrl() + StubServer.HOSTS.get("wwwHost");

		// a failed fetch with nothing cached leaves the hosts as they are
		ApiUrls.newsApiHost = "http://127.0.0.1:1";
		ApiUrls.wwwHost = "http://old.example";
		config.fetchDomainNames();
		// a second request to the same dead host answers after the config's own
		final boolean[] failed = new boolean[1];
		new VersionRequest(RuntimeEnvironment.getApplication(), "0").execute(new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String msg) {
			}

			@Override
			public void onFailure(Requestor requestor, int code, String msg) {
				failed[0] = true;
			}
		});
		AppTestSupport.await(() -> failed[0]);
		assertEquals("http://old.example", ApiUrls.wwwHost);

		ApiUrls.newsApiHost = newsApi;
		config.fetchDomainNames();
		AppTestSupport.await(() -> served.equals(ApiUrls.wwwHost));
		assertEquals(StubServer.payUrl(), ApiUrls.payHost);    // the pay server keeps its port

		ApiUrls.newsApiHost = "http://127.0.0.1:1";
		ApiUrls.wwwHost = "http://old.example";
		config.fetchDomainNames();
		AppTestSupport.await(() -> served.equals(ApiUrls.wwwHost));
		assertEquals(newsApi, ApiUrls.newsApiHost);
	}
}
