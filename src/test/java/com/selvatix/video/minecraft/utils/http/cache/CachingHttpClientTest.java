package com.selvatix.video.minecraft.utils.http.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list callbacks' states as CachingHttpClient delivers them, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class CachingHttpClientTest {

	private HttpServer server;
	private volatile int status = 200;
	private volatile String body;

	/**
	 * Records each callback of one request under the name of its state.
	 */
	static class Recorder extends HttpCallbackAdapter<ResponseResult<String>> {
		final List<String> events = new ArrayList<String>();

		@Override
		public void onPrepare() {
			events.add("prepare");
		}

		@Override
		public void onSuccess(ResponseResult<String> result) {
			events.add("loaded " + result.getRows());
		}

		@Override
		public void onError(int errorCode) {
			events.add("error " + errorCode);
		}

		@Override
		public void onEmpty() {
			events.add("empty");
		}

		@Override
		public void onNoUpdate() {
			events.add("no update");
		}
	}

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private List<String> fetch(String path, boolean cacheEnabled, int eventCount) throws InterruptedException {
		CacheConfig config = new CacheConfig();
		config.setCacheEnabled(cacheEnabled);
		config.setAlwaysRefresh(true);
		config.setCacheKey("http://127.0.0.1:" + server.getAddress().getPort() + path);
		Recorder recorder = new Recorder();
		new CachingHttpClient().fetch(config, recorder);
		long end = System.currentTimeMillis() + 5000;
		while (recorder.events.size() < eventCount && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return recorder.events;
	}

	@Test
	public void nullOrEmptyRowsAreDeliveredAsEmpty() throws Exception {
		body = "{\"total\":0}";
		assertEquals(Arrays.asList("prepare", "empty"), fetch("/list?pagenum=1", false, 2));
		body = "{\"rows\":[],\"total\":0}";
		assertEquals(Arrays.asList("prepare", "empty"), fetch("/list?pagenum=2", false, 2));
	}

	@Test
	public void httpErrorAndBadJsonAreDeliveredAsErrorCodes() throws Exception {
		status = 500;
		body = "server error";
		assertEquals(Arrays.asList("prepare", "error -9997"), fetch("/list", false, 2));
		status = 200;
		body = "not json";
		assertEquals(Arrays.asList("prepare", "error -9998"), fetch("/list", false, 2));
	}

	@Test
	public void cachedCopyIsDeliveredBeforeTheNetworkOne() throws Exception {
		body = "{\"rows\":[\"a\"],\"total\":1}";
		assertEquals(Arrays.asList("prepare", "loaded [a]"), fetch("/list", true, 2));
		body = "{\"rows\":[\"b\"],\"total\":1}";
		assertEquals(Arrays.asList("prepare", "loaded [a]", "loaded [b]"), fetch("/list", true, 3));
		// the same body again: the cached copy, then no update
		assertEquals(Arrays.asList("prepare", "loaded [b]", "no update"), fetch("/list", true, 3));
	}
}
