/*
 * Checks that PostFileAsyncTask uploads a file as multipart form data to the address in the
 * BaseAction.SERVER_PROPERTY system property plus the given path, and passes the server's reply to
 * the activity's onAsyncTaskResult. A local HttpServer records the request path, Content-Type and
 * body, then answers with a fixed JSON text. UploadActivity keeps the url and result it is called
 * back with. The test runs the main looper until that result arrives, then compares what the
 * server saw and what the activity got.
 */
package com.cyvadex.commonlibrary.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PostFileAsyncTaskTest {

    /**
     * Records the callback's url and result; result stays null until the callback runs, which ends
     * the polling loop in the test.
     */
    public static class UploadActivity extends BaseActivity {
        String resultUrl, result;

        @Override
        protected void initMessageHandler() {
        }

        @Override
        public void onAsyncTaskResult(String url, String result) {
            super.onAsyncTaskResult(url, result);
            this.resultUrl = url;
            this.result = result;
        }
    }

    private HttpServer server;
    private String requestPath, requestType, requestBody;

    @After
    public void stopServer() {
        // The property is process-wide, so clearing it keeps this server's address out of later
        // tests in the same JVM.
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void uploadsTheFileAsMultipartAndReportsTheReply() throws Exception {
        // Port 0 lets the system pick a free port, read back when the address is built; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread and fills the request fields that the test
        // thread asserts on after polling.
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            requestType = exchange.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // Copies the body 4096 bytes at a time until read returns -1 at its end.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            requestBody = new String(body.toByteArray(), StandardCharsets.UTF_8);
            byte[] reply = "{\"succ\":true,\"data\":[{\"pid\":\"7\"}]}".getBytes(StandardCharsets.UTF_8);
            // The declared length equals the reply's byte count, and closing the body stream ends
            // the exchange.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(BaseAction.SERVER_PROPERTY, address);

        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("jpeg bytes".getBytes(StandardCharsets.UTF_8));
        }

        // The path is given to the constructor; execute only starts the background work.
        new PostFileAsyncTask(activity, Collections.singletonList(photo), "/api/ResourceFile").execute("");
        // Polls at most 250 times, 20 ms apart (about 5 seconds), idling the main looper so the
        // posted result reaches the activity; it stops as soon as result is non-null.
        for (int i = 0; i < 250 && activity.result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/api/ResourceFile", requestPath);
        assertTrue(requestType, requestType.startsWith("multipart/form-data; boundary="));
        assertTrue(requestBody, requestBody.contains("name=\"file\"; filename=\"photo.jpg\""));
        assertTrue(requestBody, requestBody.contains("jpeg bytes"));
        assertEquals(address + "/api/ResourceFile", activity.resultUrl);
        assertEquals("{\"succ\":true,\"data\":[{\"pid\":\"7\"}]}", activity.result);
    }
}
