/*
 * Drives the crash handler's log-and-upload step against a local HTTP server that records the one
 * request it receives. The test points the app's server property at that listener and invokes the
 * handler on a nested exception. It then checks the single file in the crashlog cache folder and
 * the multipart upload, whose body must name that file and hold the crash text. The property and
 * listener are torn down afterwards so later tests reach their own server.
 */
package com.cyvadex.commonlibrary.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.commonlibrary.util.FileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private HttpServer server;

    @After
    public void stopListener() {
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void aCrashIsWrittenToTheLogAndUploaded() throws Exception {
        // Slot 0 takes the request path and slot 1 the body; the server thread fills both before
        // counting down, so reading them after await sees both.
        String[] uploaded = new String[2];
        CountDownLatch received = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            uploaded[0] = exchange.getRequestURI().getPath();
            uploaded[1] = new String(body.toByteArray(), StandardCharsets.UTF_8);
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // The process-wide handler as the application installed it; its last steps end the process,
        // so the crash is handed to the part that logs and uploads it.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        // The cause carries its own message, so the log is checked for both the outer message and
        // the root message.
        assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(),
                new IllegalStateException("crash-for-test", new RuntimeException("root-cause"))));

        File[] logs = new File(FileUtils.getCachePath(RuntimeEnvironment.getApplication(), "crashlog")).listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("crash-for-test"));
        assertTrue(log.contains("root-cause"));
        assertTrue(log.contains("packageName:com.cyvadex.lnppc"));

        // The upload runs off the test thread; this waits up to ten seconds for the listener to
        // receive it.
        assertTrue("no upload", received.await(10, TimeUnit.SECONDS));
        assertEquals("/api/func/uploaderrorinfo", uploaded[0]);
        assertTrue(uploaded[1].contains("filename=\"" + logs[0].getName() + "\""));
        assertTrue(uploaded[1].contains("crash-for-test"));
    }
}
