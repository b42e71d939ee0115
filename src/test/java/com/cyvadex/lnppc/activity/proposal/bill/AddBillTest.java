package com.cyvadex.lnppc.activity.proposal.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

/** Job 59: a delegate submits a bill with at least ten seconders. */
public class AddBillTest extends ProposalScreenTest {

    /** Picks the first delegates that the server lists, the author left out, and returns their ids. */
    private String pickSeconders(Activity add, int count) throws Exception {
        click(add, R.id.linear_seconder);
        Intent toPicker = started(add);
        ArrayList<GetDepartUsersRetInfo.DepartUserItem> users = new ArrayList<>();
        for (GetDepartUsersRetInfo.DepartUserItem user : JSON.parseArray(ask("/api/func/getdepartusers_1_1_0",
                "{\"category\":\"1\"}").getString("data"), GetDepartUsersRetInfo.DepartUserItem.class)) {
            if (!"张伟".equals(user.getRealname()) && users.size() < count) {
                users.add(user);
            }
        }
        assertEquals("delegates enough to second a bill", count, users.size());
        HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> picked = new HashMap<>();
        picked.put("2", users);
        shadowOf(add).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("hashMap", picked));
        return users.stream().map(GetDepartUsersRetInfo.DepartUserItem::getUserid).collect(Collectors.joining(","));
    }

    @Test
    public void submitsABillAfterTheChecks() throws Exception {
        loginAs("zhangwei");
        Activity add = Robolectric.buildActivity(AddBillActivity.class).setup().get();
        assertEquals("十三届人大五次会议", text(add, R.id.txt_session));
        assertEquals("张伟", text(add, R.id.txt_deputy));
        click(add, R.id.btn_ok);
        assertEquals("请输入议案标题", latestToast());
        type(add, R.id.edit_title, "关于制定省湿地保护条例的议案");
        click(add, R.id.btn_ok);
        assertEquals("请输入议案内容", latestToast());
        type(add, R.id.edit_content, "建议制定湿地保护条例。");
        pickSeconders(add, 9);
        click(add, R.id.btn_ok);
        assertEquals("附议代表不能少于10人", latestToast());
        String seconders = pickSeconders(add, 10);
        click(add, R.id.txt_nok);
        click(add, R.id.btn_ok);
        assertEquals("请输入不公开理由", latestToast());
        type(add, R.id.edit_reason, "尚在调研");
        click(add, R.id.btn_ok);
        waitFor("submitted", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JSONObject stored = ask("/api/motion/getMotionList", "{\"isme\":\"1\",\"userid\":\"101\",\"periodid\":\"5\",\"serachword\":\"湿地\"}")
                .getJSONArray("data").getJSONObject(0);
        assertEquals(seconders, stored.getString("resolutioner"));
        assertEquals("尚在调研", stored.getString("privatereason"));
    }
}
