package com.solrovia.discover.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.resmodule.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** S8: the server's domain names rewrite the app's hosts; a failed fetch falls back to the cached ones. */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlConfigTest {

	@Test
	public void domainNamesRewriteHostsAndCachedOnesServeWhenTheFetchFails() throws Exception {
		ServerUrlConfig config = new ServerUrlConfig(RuntimeEnvironment.getApplication());
		String served = StubServer.baseUrl() + StubServer.HOSTS.get("wwwHost");
		ApiUrls.wwwHost = "http://old.example";
		config.fetchDomainNames();
		AppTestSupport.await(() -> served.equals(ApiUrls.wwwHost));

		String newsApi = ApiUrls.newsApiHost;
		ApiUrls.newsApiHost = "http://127.0.0.1:1";
		ApiUrls.wwwHost = "http://old.example";
		config.fetchDomainNames();
		AppTestSupport.await(() -> served.equals(ApiUrls.wwwHost));
		assertEquals(newsApi, ApiUrls.newsApiHost);
	}
}
