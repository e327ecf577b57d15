/*
 * Drives StringCallback against a local HttpServer on a free port. Each test posts JSON through
 * RetrofitClient, spins the main looper until the callback closes loading, and then checks which
 * path ran. A body carrying code bad gets a status 0 reply with a message, any other body gets a
 * status 1 reply with a token, and a stopped server gives a network failure. The last request body
 * is kept so a test can see exactly what ParamHelper sent.
 */
package com.velnofen.stls.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.stls.base.IMyBaseBiz;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StringCallbackTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String lastBody;
    private String result;
    /**
     * Counts closeLoading calls; post waits for this count and expects exactly one.
     */
    private int closed;

    private final IMyBaseBiz biz = new IMyBaseBiz() {
        public Activity getActivity() { return null; }
        public String getToken() { return ""; }
        public void toActivity(Object... args) { }
        public void showLoading() { }
        public void closeLoading() { closed++; }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the client is pointed
        // at the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply depends only on whether the raw body contains the pair "code":"bad".
            String reply = lastBody.contains("\"code\":\"bad\"")
                    ? "{\"status\":\"0\",\"message\":\"验证码错误\"}"
                    : "{\"status\":\"1\",\"message\":\"ok\",\"data\":{\"token\":\"t1\"}}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the reply goes out with a fixed Content-Length instead
            // of chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        RetrofitClient.getInstance().init("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // RetrofitClient is a shared singleton, so its base URL must be restored for later tests.
        RetrofitClient.getInstance().init(Constant.BASE_URL);
    }

    private void post(Map<String, Object> json) {
        RetrofitClient.getInstance().post("/api").upJson(json).execute(new StringCallback(biz) {
            @Override
            public void onStringRes(String body) {
                result = body;
            }
        });
        // Results reach the callback through the main looper, so the looper is idled repeatedly
        // until loading closes or five seconds pass.
        for (long end = System.currentTimeMillis() + 5000; closed == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each path, whether success, server error or network failure, must end loading exactly
        // once.
        assertEquals("loading closed once", 1, closed);
    }

    @Test
    public void statusOneGoesToOnStringRes() {
        post(ParamHelper.getInstance().add("code", "good").get());
        assertTrue(result.contains("\"token\":\"t1\""));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherStatusToastsServerMessage() {
        post(ParamHelper.getInstance().add("code", "bad").get());
        assertNull(result);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestToasts() {
        // With the server stopped, the connection is refused, which the callback reports as
        // "网络异常".
        server.stop(0);
        post(ParamHelper.getInstance().add("code", "good").get());
        assertNull(result);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paramsDoNotLeakIntoNextRequest() {
        // ParamHelper is a singleton; the map it returns is edited here to check that the edit
        // reaches the request as made.
        Map<String, Object> first = ParamHelper.getInstance().add("bizType", 1).add("code", "good").get();
        first.remove("bizType");
        post(first);
        assertEquals("{\"code\":\"good\"}", lastBody);
        // Reset so that the second post waits for its own closeLoading.
        closed = 0;
        // A value added but never fetched with get() must not show up in the next request body.
        ParamHelper.getInstance().add("bizType", 2);
        post(ParamHelper.getInstance().add("code", "good").get());
        assertEquals("{\"code\":\"good\"}", lastBody);
    }
}
