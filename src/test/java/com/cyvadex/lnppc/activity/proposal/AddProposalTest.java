/*
 * Robolectric tests of adding a proposal as zhangwei: the prefilled session fields, the validation
 * toasts, the seconder picker, the year popup, the duplicate-title dialog and what the server
 * stores. Every test starts through open(), which waits for prefill to finish before typing. The
 * screen finishes on success, so results are checked by asking the server's proposal list with a
 * title word rather than by reading the screen.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;

/** A delegate submits a proposal. */
public class AddProposalTest extends ProposalScreenTest {

    /**
     * Returns only once txt_deputy shows the logged-in user's real name, the sign that the prefill
     * request is done.
     */
    private Activity open() throws Exception {
        loginAs("zhangwei");
        Activity add = Robolectric.buildActivity(AddProposalActivity.class).setup().get();
        waitFor("prefill", () -> "张伟".equals(text(add, R.id.txt_deputy)));
        return add;
    }

    private JSONArray proposals(String word) throws Exception {
        // The request body is built by string concatenation, so the word must hold no double quote
        // or backslash; the key is spelled "serachword" just as sent.
        return ask("/api/proposal/getProposalList", "{\"isme\":\"0\",\"serachword\":\"" + word + "\"}").getJSONArray("data");
    }

    /** The seconder picker returns the users picked, by department. */
    private static void pickSeconders(Activity add, String... names) {
        click(add, R.id.linear_seconder);
        // started(add) takes the intent that opened the picker, so the result below answers that
        // same request.
        Intent toPicker = started(add);
        ArrayList<GetDepartUsersRetInfo.DepartUserItem> users = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            GetDepartUsersRetInfo.DepartUserItem user = new GetDepartUsersRetInfo.DepartUserItem();
            // Ids run 102, 103 and so on by position, which is why the first test expects
            // resolutioner "102,103".
            user.setUserid("10" + (i + 2));
            user.setRealname(names[i]);
            users.add(user);
        }
        HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> picked = new HashMap<>();
        // All users go under department key "21" in the "hashMap" extra, which maps a department
        // to its picked users.
        picked.put("21", users);
        shadowOf(add).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("hashMap", picked));
    }

    @Test
    public void submitsAProposalWithSeconders() throws Exception {
        Activity add = open();
        assertEquals("十三届人大五次会议", text(add, R.id.txt_time));
        assertEquals("13800000001", text(add, R.id.txt_tele));
        // the session sat in January: a proposal of today is one between sessions
        assertTrue(add.findViewById(R.id.txt_close).isSelected());
        type(add, R.id.edit_title, "关于加快老旧小区改造的建议");
        type(add, R.id.edit_content, "建议加大老旧小区改造资金投入。");
        pickSeconders(add, "李娜", "王强");
        // The names are joined with "、" in the order they were picked.
        assertEquals("李娜、王强", text(add, R.id.txt_seconder));
        click(add, R.id.linear_year);
        android.widget.ListView years = popup().findViewById(R.id.mylistview);
        // Row 2 of the year list is tapped; the label then reads 2026年 and the stored annualcode
        // is "3".
        tap(years.getAdapter().getView(2, null, years).findViewById(R.id.txt_item));
        assertEquals("2026年", text(add, R.id.txt_year));
        click(add, R.id.btn_ok);
        // A successful submit finishes the screen with result code 1.
        waitFor("submitted", add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        // getJSONObject(0) relies on the new proposal being the first match for the word.
        JSONObject stored = proposals("老旧小区").getJSONObject(0);
        assertEquals("102,103", stored.getString("resolutioner"));
        assertEquals("5", stored.getString("periodid"));
        assertEquals("3", stored.getString("annualcode"));
        assertEquals("101", stored.getString("userid"));
        assertEquals("张伟", stored.getJSONObject("headeruser").getString("realname"));
    }

    @Test
    public void aDuplicateTitleOrNoSecondersAsksFirst() throws Exception {
        Activity add = open();
        type(add, R.id.edit_title, "关于加强农村饮水安全保障的建议");
        type(add, R.id.edit_content, "再次建议。");
        click(add, R.id.btn_ok);
        // no seconders: a confirmation; going on leads to the title check, which warns of the same title
        tap(popup().findViewById(R.id.text_ok));
        // The warning carries 1001, the number of the proposal that already has this title;
        // nothing is stored before it is confirmed, so one match remains.
        waitFor("title warning", () -> popup() != null && ((android.widget.TextView) popup().findViewById(R.id.txt_content))
                .getText().toString().contains("1001"));
        assertEquals(1, proposals("饮水安全").size());
        // Confirming the warning submits anyway, leaving two proposals that contain the word.
        tap(popup().findViewById(R.id.text_ok));
        waitFor("submitted anyway", add::isFinishing);
        assertEquals(2, proposals("饮水安全").size());
    }

    @Test
    public void checksTitleContentAndReason() throws Exception {
        Activity add = open();
        click(add, R.id.btn_ok);
        // Each empty required field stops the submit with a toast, checked in the order title,
        // content, then reason.
        assertEquals("请输入建议标题", latestToast());
        type(add, R.id.edit_title, "标题");
        click(add, R.id.btn_ok);
        assertEquals("请输入建议内容", latestToast());
        type(add, R.id.edit_content, "内容");
        // txt_nok marks the proposal as not public, which makes a reason required.
        click(add, R.id.txt_nok);
        click(add, R.id.btn_ok);
        assertEquals("请输入不公开理由", latestToast());
        type(add, R.id.edit_reason, "涉及个人信息");
        pickSeconders(add, "李娜");
        click(add, R.id.btn_ok);
        waitFor("submitted", add::isFinishing);
        JSONObject stored = proposals("标题").getJSONObject(0);
        // A non-public proposal is stored with openextentcode "2" and its reason; popup() is null
        // because one seconder was picked, so no confirmation was asked.
        assertEquals("2", stored.getString("openextentcode"));
        assertEquals("涉及个人信息", stored.getString("privatereason"));
        assertNull(popup());
    }
}
