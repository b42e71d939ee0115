package com.cyvadex.lnppc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvadex.commonlibrary.base.EAApplication;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.datalibrary.db.vo.UserVo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Base of the screens' tests: the stand-in server runs in-process with the sample data and the app's
 * address setting points at it; helpers log a sample user in and wait for the screens' requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static final File SAMPLE_DATA = new File("stubs/server/sample-data.json");
    protected StubServer server;
    protected EAApplication app;
    private HttpServer front;
    private volatile String refused, refusal;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, SAMPLE_DATA);
        server.start();
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        app = (EAApplication) RuntimeEnvironment.getApplication();
        dropScreens();
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        server.stop();
        if (front != null) {
            front.stop(0);
        }
        dropScreens();
    }

    /**
     * Screens are never destroyed, so a test's screens would still hear the broadcasts and UI messages
     * of any later test and answer them with their own dialogs (whose windows Robolectric's next test no
     * longer holds): drop the UI listeners and receivers they registered, before a test and after it.
     */
    private static void dropScreens() throws Exception {
        ListenerManager.listenerManager = null;
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /** Makes the sample user with this user name the current user, with the fields login keeps. */
    protected UserVo loginAs(String username) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(SAMPLE_DATA.toPath()), StandardCharsets.UTF_8));
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (username.equals(u.getString("username"))) {
                UserVo vo = new UserVo();
                vo.setUniqueID(u.getString("id"));
                vo.setUserId(u.getString("userid"));
                vo.setUserName(u.getString("username"));
                vo.setRealName(u.getString("realname"));
                vo.setMobile(u.getString("mobile"));
                vo.setUserType(u.getIntValue("usertype"));
                vo.setTokenstring("token-" + u.getString("id"));
                vo.setDepartId(u.getString("departid"));
                vo.setDepartName(u.getString("departname"));
                vo.setDepartOtherName(u.getString("departothername"));
                vo.setPdepartid(u.getString("pdepartid"));
                vo.setPdepartname(u.getString("pdepartname"));
                vo.setPdepartothername(u.getString("pdepartothername"));
                vo.setDepartmenttype(u.getString("departmenttype"));
                vo.setTeamid(u.getIntValue("teamid"));
                vo.setUserCount(u.getString("usercount"));
                vo.setFalldueid(u.getString("falldueid"));
                vo.setFallduename(u.getString("fallduename"));
                vo.setYianfalldueid(u.getString("yianfalldueid"));
                vo.setYianfallduename(u.getString("yianfallduename"));
                app.setCurUser(vo);
                return vo;
            }
        }
        throw new IllegalArgumentException("no sample user " + username);
    }

    /**
     * From now on the app talks to a front that refuses requests to this path as a server does
     * ({"succ":false} with its message) and hands every other request on; null refuses none.
     */
    protected void refuse(String path, String message) throws IOException {
        refused = path;
        refusal = message;
        if (front != null) {
            return;
        }
        front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front.createContext("/", exchange -> {
            byte[] reply;
            int status = 200;
            if (exchange.getRequestURI().getPath().equals(refused)) {
                JSONObject answer = new JSONObject();
                answer.put("succ", false);
                answer.put("msg", refusal);
                reply = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            } else {
                HttpURLConnection to = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                        + exchange.getRequestURI()).openConnection();
                to.setRequestMethod(exchange.getRequestMethod());
                to.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                byte[] body = readAll(exchange.getRequestBody());
                if (body.length > 0) {
                    to.setDoOutput(true);
                    to.getOutputStream().write(body);
                }
                status = to.getResponseCode();
                reply = readAll(status < 400 ? to.getInputStream() : to.getErrorStream());
            }
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        front.start();
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + front.getAddress().getPort());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The server's own address of a file that ships beside the sample data ("/files/…"), as its replies give it. */
    protected String served(String path) {
        assertTrue(path + " ships", new File(SAMPLE_DATA.getParentFile(), path.replaceFirst("\\?.*", "")).isFile());
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's list (R.id.recyclerView) laid out, so that its rows exist as views. */
    protected static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Taps the last tile (the add tile) of the screen's picture grid and picks a picture file in the system picker. */
    protected static void pickPhoto(Activity activity) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "scene.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = list(activity);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.img_item).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows in the screen's list (an empty list shows one: its "no data" view). */
    protected static int rows(Activity activity) {
        return rows((RecyclerView) activity.findViewById(R.id.recyclerView));
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of the shown views, one a line, after a layout pass as on a phone. */
    protected static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    protected static String shown(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows the text. */
    protected static void waitShown(Activity activity, String text) {
        try {
            waitFor("\"" + text + "\" shown", () -> shown(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in:\n" + shown(activity));
        }
    }
}
