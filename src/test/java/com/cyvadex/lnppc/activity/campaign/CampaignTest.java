/*
 * Drives the campaign screens under Robolectric against the server that ScreenTest supplies. Each
 * test logs in as a fixture user, builds an activity from an Intent, polls its asynchronous load
 * with waitFor, then acts through clicks, typed text and answered results. Robolectric records the
 * screens an activity starts but never runs them. pick, pickListed and follow take that recorded
 * Intent and either build the next activity themselves or feed a result straight back. Some tests
 * read or change the server's store, so the expected counts rest on its fixture data.
 */
package com.cyvadex.lnppc.activity.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.common.TypeListActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/** Campaign lists, sign-up, manager actions and attendance lists. */
public class CampaignTest extends ScreenTest {

    /**
     * Counts the items in the adapter of the screen's R.id.recyclerView, not the laid-out rows.
     * With no adapter set yet this throws a NullPointerException.
     */
    public static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The list's row at the position, laid out as the screen shows it. */
    public static View row(Activity activity, int position) {
        // Under Robolectric nothing draws the list, so no rows exist until it is measured and laid
        // out by hand. Without this step findViewByPosition returns null.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exact specs force a full pass whatever the list's own layout params say. A 4000-pixel
        // height leaves room for the short fixture lists these tests load.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Returns null for a position that did not fit in the laid-out height, so callers that
        // chain performClick would throw.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row at the position of the type list that the screen opened, once it lists count rows. */
    public static Activity pickListed(Activity screen, int count, int position) {
        // Consumes the screen's next started-for-result Intent. It must therefore follow the click
        // that opened the type list, with no other unconsumed start queued ahead of it.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity types = Robolectric.buildActivity(TypeListActivity.class, asked).setup().get();
        waitFor("the choices", () -> count(types) == count);
        // Tapping a row sets the result on the type list activity itself; nothing reaches the
        // screen until the next line.
        row(types, position).performClick();
        // Passing back the original request Intent lets the shadow match it to the request code
        // the screen started with, so its onActivityResult sees the pick.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        // The type list is returned so a caller can read its rows, as fillForm does to confirm
        // which type was tapped.
        return types;
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, so a view with the id anywhere in the window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void confirmPopup(int button) {
        // Takes the most recent PopupWindow the application shadow recorded. Call it right after
        // the action that shows the popup, or it may click an older one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
    }


    /**
     * Carries only an id. The detail and sign screens receive it under REQUEST, and the tests show
     * them loading the rest from the server by that id.
     */
    static GetCampaignListRetInfo.CampaginItemInfo campaign(String id) {
        GetCampaignListRetInfo.CampaginItemInfo item = new GetCampaignListRetInfo.CampaginItemInfo();
        item.setId(id);
        return item;
    }

    private Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as alternating key and value: open(X, "a", "1") puts a=1. An odd count
        // throws ArrayIndexOutOfBoundsException when it reads the value after the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The manager list shows the campaigns; a long press on a managed one deletes it. */
    @Test
    public void browseAndDeleteCampaign() throws Exception {
        loginAs("wangqiang");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignManagerActivity.class)
                .putExtra("REQUEST", 1024);
        Activity activity = Robolectric.buildActivity(CampaignManagerActivity.class, intent).setup().get();
        // The fixture store holds two campaigns visible to this user.
        waitFor("campaign list", () -> count(activity) == 2);
        assertEquals("财经委赴沈阳开展营商环境视察调研", text(row(activity, 0), R.id.txt_title));

        // The long press brings up a confirmation popup, and R.id.text_ok accepts it.
        row(activity, 0).performLongClick();
        confirmPopup(R.id.text_ok);
        waitFor("deletion", () -> count(activity) == 1);
        // A fresh screen built from the same Intent reloads from the server. This shows the
        // deletion was stored, not only dropped from the adapter.
        Activity again = Robolectric.buildActivity(CampaignManagerActivity.class, intent).setup().get();
        waitFor("list after deletion", () -> count(again) == 1);
        assertEquals("第一代表团代表小组进站接待选民活动", text(row(again, 0), R.id.txt_title));
    }

    /** Fills the add form as a user would: typing, and picking type, organiser and participants. */
    private static void fillForm(Activity add, String name, String start, String end, String deadline) {
        type(add, R.id.edit_name, name);
        click(add, R.id.linear_type);
        // pickListed waits for two types and taps position 1. The assertion then reads row 1 of
        // that list to confirm which type was chosen.
        assertEquals("代表小组活动", text(row(pickListed(add, 2, 1), 1), R.id.txt_type));
        click(add, R.id.linear_organization);
        // The organiser picker is answered directly with a one-department ArrayList under REQUEST;
        // that picker screen is never built.
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid("21");
        depart.setDepartname("第一代表团");
        pick(add, new Intent().putExtra("REQUEST", new ArrayList<>(Collections.singletonList(depart))));
        type(add, R.id.txt_start, start);
        type(add, R.id.txt_end, end);
        type(add, R.id.txt_deadline, deadline);
        type(add, R.id.edit_address, "代表联络站");
        // No participant is picked here; callers that need one call pickParticipant.
        type(add, R.id.edit_content, "围绕乡村振兴开展代表小组专题调研，听取基层意见建议。");
    }

    private static void pickParticipant(Activity add, String userid) {
        // The result maps a department id to the users picked in it, under the hashMap extra,
        // matching what the participant picker hands back.
        click(add, R.id.linear_present);
        GetDepartUsersRetInfo.DepartUserItem user = new GetDepartUsersRetInfo.DepartUserItem();
        user.setUserid(userid);
        HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> picked = new HashMap<>();
        picked.put("11", new ArrayList<>(Collections.singletonList(user)));
        pick(add, new Intent().putExtra("hashMap", picked));
    }

    /** Answers the screen that the activity started last with the user's pick. */
    public static void pick(Activity activity, Intent result) {
        // Each call consumes one started-for-result Intent, so calls must pair one to one with the
        // clicks that opened pickers. If nothing was started, started is null and the next line
        // throws.
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    private int campaignsListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignManagerActivity.class)
                .putExtra("REQUEST", 1024);
        Activity list = Robolectric.buildActivity(CampaignManagerActivity.class, intent).setup().get();
        // Waits for at least one row, so on an empty list this blocks until waitFor gives up.
        waitFor("campaign list", () -> count(list) > 0);
        return count(list);
    }

    /**
     * Unlike campaignsListed this does not wait; callers poll count for the number they expect.
     */
    private static Activity campaigns(int kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignManagerActivity.class)
                .putExtra("REQUEST", kind);
        return Robolectric.buildActivity(CampaignManagerActivity.class, intent).setup().get();
    }

    /** The manager list's variants: the not-started and checked-in lists, the filters and the search. */
    @Test
    public void campaignListVariants() throws Exception {
        loginAs("zhangwei");
        // The REQUEST value chooses which variant of the manager list is loaded.
        Activity checkedIn = campaigns(1049);
        waitFor("checked-in list", () -> count(checkedIn) == 1);
        assertEquals("第一代表团代表小组进站接待选民活动", text(row(checkedIn, 0), R.id.txt_title));

        loginAs("wangqiang");
        Activity notStarted = campaigns(1025);
        waitFor("not-started list", () -> count(notStarted) == 1);
        // Tapping a row on this list opens SignDetailActivity, checked through the recorded start.
        row(notStarted, 0).performClick();
        assertEquals(SignDetailActivity.class.getName(),
                shadowOf(notStarted).getNextStartedActivity().getComponent().getClassName());

        Activity managed = campaigns(1024);
        waitFor("campaign list", () -> count(managed) == 2);
        click(managed, R.id.linear_campaign_type);
        // Answers the filter screen with a start date and an empty end date, which narrows the
        // list from two campaigns to one.
        pick(managed, new Intent().putExtra("startTime", "2021-01-01").putExtra("endTime", ""));
        waitFor("filtered list", () -> count(managed) == 1);
        assertEquals("财经委赴沈阳开展营商环境视察调研", text(row(managed, 0), R.id.txt_title));

        Activity search = Robolectric.buildActivity(CampaignSearchActivity.class).setup().get();
        EditText words = search.findViewById(R.id.edit_search);
        words.setText("进站");
        // Sending IME_ACTION_SEARCH to the field triggers the search as the keyboard's search key
        // would.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> count(search) == 1);
        assertEquals("第一代表团代表小组进站接待选民活动", text(row(search, 0), R.id.txt_title));
    }

    /** A staff user publishes a campaign with a theme; it then shows in the list, its detail with the theme. */
    @Test
    public void createCampaign() throws Exception {
        loginAs("wangqiang");
        Activity add = Robolectric.buildActivity(AddCampaignActivity.class).setup().get();
        // Future dates put the deadline before the start and the start before the end, so the time
        // checks pass.
        fillForm(add, "第一代表团乡村振兴专题调研活动", "2030-04-10 09:00", "2030-04-10 17:00", "2030-04-08 18:00");
        // the end time's picker opens on the time shown and writes back the text the checks compare
        click(add, R.id.linear_end);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView hour = picker.findViewById(R.id.dp_hour);
        // Moves the hour wheel one step past the hour it opened on, so 17:00 becomes 18:00, as the
        // assertion shows.
        hour.setCurrentItem(hour.getCurrentItem() + 1);
        picker.findViewById(R.id.tv_ok).performClick();
        assertEquals("2030-04-10 18:00", text(add, R.id.txt_end));
        click(add, R.id.linear_themeatic);
        // Picks the first of the two themes listed.
        pickListed(add, 2, 0);
        pickParticipant(add, "101");
        click(add, R.id.btn_save);
        // The add screen finishes only once the server accepted the campaign.
        waitFor("publishing", add::isFinishing);
        assertEquals("发布成功", latestToast());
        // Three is the two fixture campaigns plus the one just published.
        assertEquals(3, campaignsListed());
        List<JSONObject> stored = server.getStore().all("actives");
        // Takes the last record in the actives store as the new campaign and opens its detail by
        // id.
        Activity detail = detail(stored.get(stored.size() - 1).getString("id"));
        waitFor("the theme", () -> text(detail, R.id.txt_themeatic).equals("乡村振兴"));
    }

    /** The publish form's checks, in the order it makes them. */
    @Test
    public void createCampaignChecks() throws Exception {
        loginAs("wangqiang");
        Activity add = Robolectric.buildActivity(AddCampaignActivity.class).setup().get();
        // Each save below fails with exactly one toast; the asserts pin the order in which the
        // form checks its fields.
        click(add, R.id.btn_save);
        assertEquals("请输入活动名称", latestToast());
        type(add, R.id.edit_name, "专题调研");
        click(add, R.id.btn_save);
        // 专题调研 is four characters, under the ten the message requires.
        assertEquals("活动名称不能少于10个字", latestToast());
        type(add, R.id.edit_name, "第一代表团乡村振兴专题调研活动");
        click(add, R.id.btn_save);
        assertEquals("请选择活动类型", latestToast());

        // A start equal to the end counts as the end not being later.
        fillForm(add, "第一代表团乡村振兴专题调研活动", "2030-04-10 09:00", "2030-04-10 09:00", "2030-04-08 18:00");
        click(add, R.id.btn_save);
        assertEquals("结束时间须晚于开始时间", latestToast());
        type(add, R.id.txt_end, "2030-04-10 17:00");
        type(add, R.id.txt_deadline, "");
        click(add, R.id.btn_save);
        assertEquals("请选择报名截止时间", latestToast());
        // A deadline equal to the start is refused just as a later one would be.
        type(add, R.id.txt_deadline, "2030-04-10 09:00");
        click(add, R.id.btn_save);
        assertEquals("报名截止时间须早于开始时间", latestToast());
        type(add, R.id.txt_deadline, "2030-04-08 18:00");
        type(add, R.id.edit_address, "");
        click(add, R.id.btn_save);
        assertEquals("请输入活动地点", latestToast());
        type(add, R.id.edit_address, "代表联络站");
        type(add, R.id.edit_content, "");
        click(add, R.id.btn_save);
        assertEquals("请输入活动内容", latestToast());
        type(add, R.id.edit_content, "开展专题调研");
        click(add, R.id.btn_save);
        // 开展专题调研 is six characters, under the required twenty.
        assertEquals("活动内容不能少于20个字", latestToast());
        type(add, R.id.edit_content, "围绕乡村振兴开展代表小组专题调研，听取基层意见建议。");
        click(add, R.id.btn_save);
        // fillForm picks no participant, so this is the last check left.
        assertEquals("请选择参加人员", latestToast());
        assertFalse(add.isFinishing());
        // Still two campaigns on the server, so none of the failed saves stored anything.
        assertEquals(2, campaignsListed());
    }

    /** The manager opens the campaign's edit screen from its detail and saves a change. */
    @Test
    public void editCampaign() throws Exception {
        loginAs("wangqiang");
        // the theme is optional on the form
        server.getStore().find("actives", "id", "1").remove("themeid");
        Activity detail = detail("1");
        waitFor("detail", () -> text(detail, R.id.txt_name).length() > 0);
        // The header's right text on a managed campaign starts the edit screen. The test builds
        // that screen from the recorded Intent.
        detail.findViewById(R.id.txt_common_right_info).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(AddCampaignActivity.class, started).setup().get();
        // The edit form loads the campaign's people asynchronously; saving before the count shows
        // could send an empty participant list.
        waitFor("people of the campaign", () -> text(edit, R.id.txt_present).equals("2人"));
        assertEquals("修改活动", text(edit, R.id.txt_common_top_titleTv));
        type(edit, R.id.edit_address, "沈阳市和平区");
        click(edit, R.id.btn_save);
        waitFor("saving", edit::isFinishing);
        // A fresh detail reloads from the server, so the new address proves the change was stored.
        Activity again = detail("1");
        waitFor("changed detail", () -> text(again, R.id.txt_address).equals("沈阳市和平区"));
    }

    private Activity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignDetailActivity.class)
                .putExtra("REQUEST", campaign(id));
        return Robolectric.buildActivity(CampaignDetailActivity.class, intent).setup().get();
    }

    /** A delegate signs up with the receipt the campaign asks for; the detail then counts it. */
    @Test
    public void signUpForCampaign() throws Exception {
        loginAs("zhangwei");
        Activity detail = detail("1");
        // Campaign 1 starts with no sign-ups in the fixture.
        waitFor("detail", () -> text(detail, R.id.txt_yibaoming).equals("0人"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_join).getVisibility());
        click(detail, R.id.btn_join);
        confirmPopup(R.id.btn_yes);
        // The detail screen closes itself once the sign-up succeeds.
        waitFor("signing up", detail::isFinishing);
        assertEquals("报名成功", latestToast());
        Activity again = detail("1");
        waitFor("detail after sign-up", () -> text(again, R.id.txt_yibaoming).equals("1人"));
        assertEquals("1人", text(again, R.id.txt_weibaoming));
    }

    /** Sign-up's branches: a passed deadline is refused; the manager completes a campaign. */
    @Test
    public void campaignDeadlineAndManagerActions() throws Exception {
        loginAs("zhangwei");
        Activity closed = detail("2");
        waitFor("detail", () -> text(closed, R.id.txt_name).length() > 0);
        // For campaign 2 the join button is GONE, yet performClick still runs its listener on a
        // hidden view. That is how the next line reaches the deadline toast.
        assertEquals(View.GONE, closed.findViewById(R.id.btn_join).getVisibility());
        click(closed, R.id.btn_join);
        assertEquals("报名已截止", latestToast());

        loginAs("wangqiang");
        Activity managed = detail("1");
        // The complete button only becomes visible after the detail has loaded for the managing
        // user.
        waitFor("detail", () -> managed.findViewById(R.id.btn_complete).getVisibility() == View.VISIBLE);
        assertEquals("完成活动", text(managed, R.id.btn_complete));
        // Campaign 1 has one attached file in the fixture; its row opens ProposalFileListActivity.
        assertEquals("1", text(managed, R.id.txt_file));
        click(managed, R.id.linear_file);
        assertEquals(ProposalFileListActivity.class.getName(),
                shadowOf(managed).getNextStartedActivity().getComponent().getClassName());
        click(managed, R.id.btn_complete);
        waitFor("completing", managed::isFinishing);
        Activity again = detail("1");
        // After completion the same button reads 取消活动 instead.
        waitFor("completed", () -> text(again, R.id.btn_complete).equals("取消活动"));
    }

    /** A detail whose load failed: tapping an attendee count row opens nothing and does not crash. */
    @Test
    public void attendeeRowAfterFailedDetail() throws Exception {
        loginAs("zhangwei");
        // Points requests at port 1 on the loopback address, so every request fails to connect and
        // the detail never loads.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:1");
        Activity detail = detail("1");
        waitFor("failed load", () -> "网络请求失败，请稍后重试".equals(latestToast()));
        click(detail, R.id.linear_yingyao);
        // Null means the tap started no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Starts the screen that the activity started last, with the extras it was given. */
    public static Activity follow(Activity from) {
        // Consumes the next started activity. If none was started this is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is resolved from the Intent's component name; one that cannot be loaded
            // fails the test through the AssertionError below.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The manager's not-signed-in people of campaign 1's first department. */
    private Activity notSignedInPeople() throws Exception {
        loginAs("wangqiang");
        Activity detail = detail("1");
        // Campaign 1 has two people not signed in, spread over two departments.
        waitFor("detail", () -> text(detail, R.id.txt_weiqiandao).equals("2人"));
        click(detail, R.id.linear_weiqiandao);
        Activity departs = follow(detail);
        waitFor("departments", () -> count(departs) == 2);
        // The first department's list holds one person, as the callers check.
        row(departs, 0).performClick();
        return follow(departs);
    }

    /** From the not-signed-in list the manager signs a delegate in. */
    @Test
    public void batchSignIn() throws Exception {
        Activity people = notSignedInPeople();
        waitFor("people", () -> count(people) == 1);
        assertEquals("张伟", text(row(people, 0), R.id.txt_name));
        // Selects the person, then R.id.img_sign signs in the selection.
        row(people, 0).performClick();
        click(people, R.id.img_sign);
        waitFor("signing in", people::isFinishing);
        Activity again = detail("1");
        // The fresh detail shows one person signed in, so the sign-in was stored.
        waitFor("detail after sign-in", () -> text(again, R.id.txt_yiqiandao).equals("1人"));
    }

    /** The attendee search: tapping the field's clear icon lists everyone again. */
    @Test
    public void clearingAttendeeSearchListsEveryone() throws Exception {
        Activity people = notSignedInPeople();
        waitShown(people, "张伟");
        EditText search = people.findViewById(R.id.ac_et_search);
        // A name that matches nobody empties the list.
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> !shown(people).contains("张伟"));
        // An ACTION_UP at x 10000 lies beyond the field's right edge, where its clear icon sits.
        // The field treats this touch as a tap on the icon.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 10, 0));
        waitShown(people, "张伟");
    }

    /** The reminder: select-all leaves out masked numbers; a text message reminds the rest. */
    @Test
    public void remindSkipsMaskedNumbers() throws Exception {
        loginAs("wangqiang");
        Activity sign = Robolectric.buildActivity(SignDetailActivity.class,
                new Intent().putExtra("REQUEST", campaign("1"))).setup().get();
        // Two people are absent from campaign 1 in the fixture.
        waitFor("sign detail", () -> text(sign, R.id.txt_weidao).equals("2人"));
        click(sign, R.id.linear_weidao);
        Activity departs = follow(sign);
        waitFor("departments", () -> count(departs) == 2);
        // The second department's one person has a masked phone number.
        row(departs, 1).performClick();
        Activity masked = follow(departs);
        waitFor("people", () -> count(masked) == 1);
        assertEquals("138****0002", text(row(masked, 0), R.id.txt_tele));
        // The header's right image is select-all. img_sign stays GONE because the masked person is
        // not selected.
        click(masked, R.id.img_common_top_rightImg);
        assertEquals(View.GONE, masked.findViewById(R.id.img_sign).getVisibility());

        // The departments screen is still live. Tapping its first row records another start for
        // follow to consume.
        row(departs, 0).performClick();
        Activity plain = follow(departs);
        waitFor("people", () -> count(plain) == 1);
        click(plain, R.id.img_common_top_rightImg);
        click(plain, R.id.img_sign);
        // Choosing R.id.txt_sms in the popup sends the reminder as a text message.
        confirmPopup(R.id.txt_sms);
        waitFor("reminder", () -> "提醒已发送".equals(latestToast()));
    }

    /** The organiser's sign-in screen shows the counts and enlarges the campaign's QR code. */
    @Test
    public void signInQrCode() throws Exception {
        loginAs("wangqiang");
        Activity sign = Robolectric.buildActivity(SignDetailActivity.class,
                new Intent().putExtra("REQUEST", campaign("1"))).setup().get();
        // Two people are expected in the fixture and none has arrived yet.
        waitFor("sign detail", () -> text(sign, R.id.txt_yingdao).equals("2人"));
        assertEquals("0人", text(sign, R.id.txt_shidao));
        click(sign, R.id.img_qrcode);
        Intent viewer = shadowOf(sign).getNextStartedActivity();
        // The viewer receives a list of image URLs under REQUEST; the first one is the campaign's
        // QR code.
        String url = viewer.getStringArrayListExtra("REQUEST").get(0);
        BufferedImage image = ImageIO.read(new URL(url));
        // Reads the pixels as packed ARGB ints, row by row, with the image width as the scanline
        // stride, which is the layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap shown = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // The QR code must decode to hd|1, the campaign's id behind a fixed prefix.
        assertEquals("hd|1", new QRCodeReader().decode(shown).getText());
    }
}
