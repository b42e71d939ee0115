/*
 * Runs a local HTTP listener that records the path and body of the request it gets and answers
 * with the reply the test set. It points BaseAction at that listener through a system property, so
 * LnppcAction.getNewsList can be checked end to end. The request bean must arrive as JSON under
 * /api/func/getnewslist, with the user's unique id and token as top-level id and tokenstring. The
 * reply's success flag, message, paging and list must come back in the response bean. Each test
 * sets reply before calling the action, because the handler reads it when the request arrives.
 */
package com.cyvadex.lnppc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.sun.net.httpserver.HttpServer;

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

/** LnppcAction turns a request bean into the JSON body and the reply into its response bean. */
@RunWith(RobolectricTestRunner.class)
public class LnppcActionTest {
    private HttpServer server;
    /**
     * Filled in by the handler with what the last request carried, or in the case of reply read by
     * it; the test's assertions read path and body after the call returns.
     */
    private String path, body, reply;

    @Before
    public void startListener() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() below,
        // so runs don't clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream stream = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // Copies the whole request body in chunks of up to 4096 bytes until read() reports the
            // end of the stream.
            for (int n; (n = stream.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
            body = new String(in.toByteArray(), StandardCharsets.UTF_8);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 reply, not its character count: each
            // of the Chinese characters takes three bytes, so 第一条 alone is 9 bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The action under test takes its base address from this property, so its requests land on
        // this listener, which is what the path check relies on.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopListener() {
        // Cleared so that code run after this test does not send to the stopped listener.
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * Both tests send this same request: category 254, search 会议, pageindex 2, pagecount 10, for
     * the user u1 with token t-1.
     */
    private static GetNewsListInfo newsListRequest() {
        UserVo user = new UserVo();
        user.setUniqueID("u1");
        user.setUserId("10");
        user.setUserType(1);
        user.setTokenstring("t-1");
        GetNewsListInfo info = new GetNewsListInfo();
        info.setUserData(user);
        info.setCategoryid("254");
        info.setSearch("会议");
        info.setPageindex(2);
        info.setPagecount(10);
        return info;
    }

    @Test
    public void sendsTheBeanAsJsonAndReadsAPageOfTheList() throws Exception {
        reply = "{\"succ\":true,\"msg\":\"\",\"pageindex\":2,\"pagecount\":3,"
                + "\"data\":[{\"id\":\"7\",\"title\":\"第一条\"},{\"id\":\"8\",\"title\":\"第二条\"}]}";

        // The call returns only after the listener has answered, so path and body are already set
        // when the assertions below read them.
        GetNewsListRetInfo ret = new LnppcAction(RuntimeEnvironment.getApplication()).getNewsList(newsListRequest());

        assertEquals("/api/func/getnewslist", path);
        JSONObject sent = JSON.parseObject(body);
        assertEquals("254", sent.getString("categoryid"));
        assertEquals("会议", sent.getString("search"));
        assertEquals(2, sent.getIntValue("pageindex"));
        // The user's uniqueID "u1" is what arrives as id, not userId "10".
        assertEquals("u1", sent.getString("id"));
        assertEquals("t-1", sent.getString("tokenstring"));
        assertTrue(ret.isSucc());
        // The pageindex 2 and pagecount 3 come from the reply, not from the 10 that was sent.
        assertEquals(2, ret.getPageindex());
        assertEquals(3, ret.getPagecount());
        assertEquals(2, ret.getData().size());
        assertEquals("第二条", ret.getData().get(1).getTitle());
    }

    @Test
    public void aRefusalKeepsItsMessage() throws Exception {
        reply = "{\"succ\":false,\"msg\":\"登录已过期\"}";

        GetNewsListRetInfo ret = new LnppcAction(RuntimeEnvironment.getApplication()).getNewsList(newsListRequest());

        assertFalse(ret.isSucc());
        assertEquals("登录已过期", ret.getMsg());
        // The reply has no data field, yet getData() still gives an empty list rather than null,
        // so callers can read it after a refusal.
        assertTrue(ret.getData().isEmpty());
    }
}
