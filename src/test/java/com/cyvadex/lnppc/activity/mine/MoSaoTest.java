package com.cyvadex.lnppc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.lnppc.activity.campaign.SignResultActivity;
import com.cyvadex.lnppc.qrcode.android.MoSaoHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Signing in by scanning a QR code with the camera. */
public class MoSaoTest extends ScreenTest {
    /** The framing square in the 640x480 preview for the 320x470 test display. */
    private static final int LEFT = 170, TOP = 90, SIDE = 300;

    /** A preview frame (NV21) that shows the QR code of the text inside the framing square. */
    private static byte[] frameWith(String text) throws WriterException {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIDE, SIDE);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                frame[(TOP + y) * 640 + LEFT + x] = code.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        return frame;
    }

    /** Opens the scan screen with its surface ready, as the camera shows its preview. */
    private static MoSaoActivity scanner(Intent intent) {
        ActivityController<MoSaoActivity> controller = Robolectric.buildActivity(MoSaoActivity.class, intent).setup();
        MoSaoActivity activity = controller.get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.zxing_preview_view)).getHolder());
        return activity;
    }

    /** The camera delivers a frame that holds the code; the screen handles what it decodes. */
    private static void scan(MoSaoActivity activity, String text) throws WriterException {
        ((MoSaoHandler) activity.getHandler()).decode(frameWith(text), 640, 480);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SignResultActivity result(MoSaoActivity activity) {
        waitFor("sign-in result", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SignResultActivity.class, intent).setup().get();
    }

    private static String text(SignResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A delegate scans the campaign's code and is signed in. */
    @Test
    public void signMyselfInToCampaign() throws Exception {
        loginAs("zhangwei");
        MoSaoActivity activity = scanner(new Intent());
        scan(activity, "hd|1");
        SignResultActivity result = result(activity);
        assertEquals("签到成功：张伟", text(result, R.id.txt_result));
        assertEquals("财经委赴沈阳开展营商环境视察调研", text(result, R.id.txt_title));
        assertEquals("1人", text(result, R.id.tx_people));
        result.findViewById(R.id.btn_go).performClick();
        Intent campaigns = shadowOf(result).getNextStartedActivity();
        assertEquals(CampaignManagerActivity.class.getName(), campaigns.getComponent().getClassName());
        assertEquals(1024, campaigns.getIntExtra("REQUEST", 0));
    }

    /** After a meeting code is refused, the campaign's code still signs the delegate in to the campaign. */
    @Test
    public void signMyselfInToCampaignAfterARefusedMeetingCode() throws Exception {
        loginAs("zhangwei");
        MoSaoActivity activity = scanner(new Intent());
        scan(activity, "hy|99");
        waitFor("refusal", () -> "二维码无效".equals(latestToast()));
        scan(activity, "hd|1");
        assertEquals("财经委赴沈阳开展营商环境视察调研", text(result(activity), R.id.txt_title));
    }

    /** The organiser of a child meeting scans a delegate's code. */
    @Test
    public void signDelegateInToMeeting() throws Exception {
        loginAs("wangqiang");
        GetChildMeetingInfoRetInfo.ChildMeetingInfo meeting = new GetChildMeetingInfoRetInfo.ChildMeetingInfo();
        meeting.setId("1");
        MoSaoActivity activity = scanner(new Intent().putExtra("PARAM", meeting));
        scan(activity, "db|1");
        SignResultActivity result = result(activity);
        assertEquals("签到成功：张伟", text(result, R.id.txt_result));
        assertEquals("第一次全体会议", text(result, R.id.txt_title));
    }

    /** The codes each mode refuses, and a person the campaign did not ask. */
    @Test
    public void refusedCodes() throws Exception {
        loginAs("zhangwei");
        MoSaoActivity mine = scanner(new Intent());
        scan(mine, "https://example.org/");
        assertEquals("无法扫描此类二维码", latestToast());
        scan(mine, "db|1");
        assertEquals("无法扫描此类二维码", latestToast());
        assertNull(shadowOf(mine).peekNextStartedActivity());

        loginAs("wangqiang");
        GetCampaignListRetInfo.CampaginItemInfo campaign = new GetCampaignListRetInfo.CampaginItemInfo();
        campaign.setId("1");
        MoSaoActivity organiser = scanner(new Intent().putExtra("REQUEST", campaign));
        scan(organiser, "hd|1");
        assertEquals("无法扫描此类二维码", latestToast());
        scan(organiser, "db|3");
        waitFor("refusal", () -> "不在参加人员之中，无法签到".equals(latestToast()));
        assertNull(shadowOf(organiser).peekNextStartedActivity());
        assertFalse(organiser.isFinishing());
    }
}
