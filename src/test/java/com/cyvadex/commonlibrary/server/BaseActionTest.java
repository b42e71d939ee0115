/*
 * Tests how the server action resolves its base address and how its HTTP manager reports failures.
 * Each test gets a fresh local server on a free port, and its address goes into the system
 * property the action reads. The server answers every path with one JSON reply and the status held
 * in a field. The property is cleared and the server stopped after each test.
 */
package com.cyvadex.commonlibrary.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.entity.StringEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BaseActionTest {
    private HttpServer server;
    /**
     * The server thread reads this at each request, so a test changes the status it answers with
     * by setting it before posting.
     */
    private int status = 200;
    private final String reply = "{\"succ\":true,\"msg\":\"验证码已发送\"}";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, since the reply holds
            // Chinese text.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        server.stop(0);
    }

    private static StringEntity json(String text) throws Exception {
        StringEntity entity = new StringEntity(text, "UTF-8");
        entity.setContentType("application/json");
        return entity;
    }

    @Test
    public void errorStatusOrNoServerIsAnHttpException() throws Exception {
        BaseAction action = new BaseAction(context);
        status = 500;
        try {
            action.httpManager.post(context, action.getURL("/api/func/sendcode"), json("{}"), "application/json");
            fail("500 accepted");
        } catch (HttpException e) {
            assertEquals(500, e.getStatusCode());
        }
        // With the listener stopped the post cannot connect, and the exception then carries -1
        // instead of an HTTP status.
        server.stop(0);
        try {
            action.httpManager.post(context, action.getURL("/api/func/sendcode"), json("{}"), "application/json");
            fail("no server, no failure");
        } catch (HttpException e) {
            assertEquals(-1, e.getStatusCode());
        }
    }

    @Test
    public void withoutThePropertyTheAddressResourceIsUsed() {
        // Cleared so that getURL falls back to the address resource and puts that address before
        // the path, as the expected URL shows.
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        assertEquals("http://upload.example:8009/api/func/checklogin",
                new BaseAction(context).getURL("/api/func/checklogin"));
    }
}
