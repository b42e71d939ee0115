package stubs.server;

import android.os.Looper;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.PostFileAsyncTask;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.LoginInfo;
import com.cyvadex.datalibrary.webapi.vo.request.PwdReferInfo;
import com.cyvadex.datalibrary.webapi.vo.request.PwdResetInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SendCodeInfo;
import com.cyvadex.datalibrary.webapi.vo.request.UpdatePwdInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.server.LnppcAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own calls (LnppcAction, PostFileAsyncTask) against the stand-in server started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    private static final String PHONE = "13800000001";

    private StubServer server;
    private LnppcAction action;
    /** The server's log, where the codes it "texts" appear. */
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, new File("stubs/server/sample-data.json"));
        server.start();
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        Ops.LOG.addHandler(logHandler);
        action = new LnppcAction(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Ops.LOG.removeHandler(logHandler);
        System.clearProperty(BaseAction.SERVER_PROPERTY);
        server.stop();
    }

    /** Asks for a code as LoginActivity does and reads it from the server's log. */
    private String sendCode(String type) throws Exception {
        SendCodeInfo info = new SendCodeInfo();
        info.setPhonecode(PHONE);
        info.setType(type);
        int from = log.size();
        assertTrue(action.sendCode(info).isSucc());
        for (String line : new ArrayList<>(log.subList(from, log.size()))) {
            if (line.startsWith("sendcode " + PHONE + " ")) {
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no code in the server's log: " + log);
    }

    private LoginRetInfo login(String password, String code) throws Exception {
        LoginInfo info = new LoginInfo();
        info.setUsername(PHONE);
        info.setPassword(password);
        info.setCheckcode(code);
        return action.checkLogin(info);
    }

    @Test
    public void logsInOnlyWithTheCodeSentToThePhone() throws Exception {
        String code = sendCode("2");
        LoginRetInfo refused = login("123456", String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertFalse(refused.isSucc());
        assertEquals("验证码错误", refused.getMsg());

        LoginRetInfo ret = login("123456", code);
        assertTrue(ret.getMsg(), ret.isSucc());
        assertEquals("1", ret.getData().getId());
        assertEquals("zhangwei", ret.getData().getUsername());
        assertEquals("财政经济委员会", ret.getData().getDepartname());
        assertFalse(ret.getData().getTokenstring().isEmpty());
        // a code logs in once
        assertFalse(login("123456", code).isSucc());
    }

    @Test
    public void forgottenPasswordIsResetOnlyAfterTheCodeIsChecked() throws Exception {
        PwdResetInfo reset = new PwdResetInfo();
        reset.setUsername("zhangwei");
        reset.setNewpwd("new-pwd");
        assertFalse(action.pwdReset(reset).isSucc());

        PwdReferInfo refer = new PwdReferInfo();
        refer.setPhonecode(PHONE);
        refer.setType("1");
        refer.setCheckcode(sendCode("1"));
        assertEquals("zhangwei", action.pwdRefer(refer).getData().getUsername());
        assertTrue(action.pwdReset(reset).isSucc());

        assertEquals("用户名或密码错误", login("123456", sendCode("2")).getMsg());
        assertTrue(login("new-pwd", sendCode("2")).isSucc());
    }

    @Test
    public void passwordIsChangedOnlyWithTheOldOne() throws Exception {
        UpdatePwdInfo update = new UpdatePwdInfo();
        update.setId(login("123456", sendCode("2")).getData().getId());
        update.setOldpwd("wrong");
        update.setNewpwd("new-pwd");
        assertEquals("原密码错误", action.updatePwd(update).getMsg());

        update.setOldpwd("123456");
        assertTrue(action.updatePwd(update).isSucc());
        assertTrue(login("new-pwd", sendCode("2")).isSucc());
    }

    /** Receives PostFileAsyncTask's reply, as the screens that upload pictures do. */
    public static class UploadActivity extends BaseActivity {
        String result;

        @Override
        protected void initMessageHandler() {
        }

        @Override
        public void onAsyncTaskResult(String url, String result) {
            this.result = result;
        }

        @Override
        public void onAsyncTaskFail(String url, String msg) {
            this.result = msg;
        }
    }

    @Test
    public void uploadedFileIsServedAtTheAddressInTheReply() throws Exception {
        byte[] content = {(byte) 0xff, (byte) 0xd8, 0, '\r', '\n', '-', '-', 1, 2};
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), content);
        UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).get();

        new PostFileAsyncTask(activity, Collections.singletonList(photo), WebMethodUtil.COMMON_INTERFACE_FILE).execute("");
        for (long end = System.currentTimeMillis() + 10000; activity.result == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.result);
        UploadPictureRetInfo ret = JsonMananger.jsonToBean(activity.result, UploadPictureRetInfo.class);
        assertTrue(ret.getMsg(), ret.isSucc());
        assertEquals(1, ret.getData().size());

        Response response = new OkHttpClient().newCall(new Request.Builder().url(ret.getData().get(0).getUrl()).build()).execute();
        assertArrayEquals(content, response.body().bytes());
    }
}
