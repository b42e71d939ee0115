package com.cyvadex.commonlibrary.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.entity.StringEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BaseActionTest {
    private HttpServer server;
    private String requestPath, requestType, requestBody;
    private int status = 200;
    private final String reply = "{\"succ\":true,\"msg\":\"验证码已发送\"}";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            requestType = exchange.getRequestHeaders().getFirst("Content-Type");
            requestBody = read(exchange.getRequestBody());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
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

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static StringEntity json(String text) throws Exception {
        StringEntity entity = new StringEntity(text, "UTF-8");
        entity.setContentType("application/json");
        return entity;
    }

    @Test
    public void postsTheJsonBodyToTheServerSettingAndParsesTheReply() throws Exception {
        BaseAction action = new BaseAction(context);
        String result = action.httpManager.post(context, action.getURL("/api/func/sendcode"),
                json("{\"phonecode\":\"13800000000\",\"type\":\"2\"}"), "application/json");
        CommonAsyncTaskRetInfoVO info = action.jsonToBean(result, CommonAsyncTaskRetInfoVO.class);

        assertEquals("/api/func/sendcode", requestPath);
        assertEquals("application/json", requestType);
        assertEquals("{\"phonecode\":\"13800000000\",\"type\":\"2\"}", requestBody);
        assertTrue(info.isSucc());
        assertEquals("验证码已发送", info.getMsg());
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
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        assertEquals("http://upload.example:8009/api/func/checklogin",
                new BaseAction(context).getURL("/api/func/checklogin"));
    }
}
