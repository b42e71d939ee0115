/*
 * Drives the Home tab of MainActivity under Robolectric. start resets the global listener manager,
 * logs in and builds the main screen, whose first fragment is the Home fragment with one child
 * fragment per top tab. The helpers find a tab's page by fragment class, collect its texts
 * depth-first, tap the list row that holds a given text, and lay the page out at a fixed phone
 * size so that grids fill in. Started intents are drained from the activity's shadow in order, and
 * starts of other screens are skipped and consumed. The tests cover headlines and the banner, a
 * refused index request, role-based grids, region tabs, the chair's assignment list and switching
 * delegation.
 */
package com.cyvadex.lnppc.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.activity.delegate.Lists;
import com.cyvadex.lnppc.activity.liaison.LiaisonTypeActivity;
import com.cyvadex.lnppc.activity.news.NewsDetailActivity;
import com.cyvadex.lnppc.activity.news.NewsListFragmentActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalListActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.lnppc.activity.supervision.SupervisionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Switching the delegation shown, the headlines, the proposal grid, and the Home grids that open the screen of their key (on the regions' own tabs too). */
public class HomeFragmentTest extends ScreenTest {

    /**
     * Set by start and read by every helper, so each test calls start first. A second start
     * replaces it, and the helpers then act on the new screen only.
     */
    private MainActivity main;

    private MainActivity start(String user) throws Exception {
        // screens of earlier tests are never destroyed: drop their UI listeners
        ListenerManager.listenerManager = null;
        // Logging in happens before the activity is built, so the first loads use this user's role
        // and region.
        loginAs(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** The Home tab page of this class. */
    private View page(Class<? extends Fragment> type) {
        // Takes the Home fragment as the first fragment of the main screen's manager, and its
        // pages as that fragment's child fragments. The first instance of the type wins. A tab
        // that was never selected may have no fragment yet, and that case ends in the
        // AssertionError below.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Unlike Lists.text, this collects every TextView whatever its visibility, and returns a list,
     * so contains checks for a whole text rather than a substring.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly. It returns
     * null when none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    private void tap(View page, String text) {
        View row = find(page, text);
        assertNotNull(text, row);
        // Climbs from the matched TextView to the view that is a direct child of a RecyclerView,
        // which is the row's item view that carries the click listener. A text outside any
        // RecyclerView makes the climb fail with an exception.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Taps the Home top tab with this title. */
    private void showTab(String title) {
        TabLayout tabs = main.findViewById(R.id.tableLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf also copes with a tab that has no text. Idling the main looper after
            // select() lets the pager switch and create the page before the method returns.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
                shadowOf(main.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * The texts of the page, laid out as on a (tall) phone: the page has its full height, so a grid's
     * footer that is still empty stays in its list and shows what it gets later.
     */
    private List<String> laidOut(Class<? extends Fragment> type) {
        View page = page(type);
        // An exact 1080 by 4000 size makes every grid row and footer get laid out. A bare measure
        // with no parent would leave late-filled footers out.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        return texts(page);
    }

    private void waitForText(Class<? extends Fragment> type, String text) {
        // Each poll lays the page out again, so texts that arrive after a reload are seen.
        waitFor(text, () -> laidOut(type).contains(text));
    }

    /** Checks that the grid, once the server's menu (cached under the key) has replaced the built-in one, keeps all of its entries. */
    private void assertServerGridHolds(Class<? extends Fragment> type, String cacheKey, int builtInTitles) {
        // The server's menu is cached in preferences under the key, so a non-empty value means the
        // replacement has happened. containsAll then checks that no built-in title was dropped,
        // while extra server entries are allowed.
        waitFor("the server's menu", () -> !new PreferenceUtil(app).getStringValue(cacheKey).isEmpty());
        List<String> grid = laidOut(type);
        assertTrue(grid.toString(), grid.containsAll(Arrays.asList(main.getResources().getStringArray(builtInTitles))));
    }

    /** The next start of the screen, skipping other starts. */
    private Intent next(Class<?> screen) {
        Intent intent;
        // Every intent read here is removed from the queue, including those for other screens or
        // without a component. A later next() for one of those screens will not find them, and the
        // method returns null once the queue is empty.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private boolean startedAny(Class<?> screen) {
        // Consumes the queue in the same way as next, so it is called last in its test.
        return next(screen) != null;
    }

    private Intent nextStarted(Class<?> screen) {
        Intent intent = next(screen);
        assertNotNull(screen.getSimpleName() + " not started", intent);
        return intent;
    }

    @Test
    public void headlinesShowTheSectionsOfTheDelegationAndOpenTheirLists() throws Exception {
        start("zhangwei");
        // Waiting for the section title means the index page has loaded before the texts are read
        // once, without layout.
        waitForText(HomeFirstFragment.class, "人大要闻");
        List<String> shown = texts(page(HomeFirstFragment.class));
        assertTrue(shown.toString(), shown.contains("常委会审议预算执行情况报告"));
        assertTrue(shown.contains("关于开展年终履职登记的通知"));
        // the first section is the banner, not a list
        assertFalse(shown.contains("头条"));
        assertEquals(View.VISIBLE, page(HomeFirstFragment.class).findViewById(R.id.linear_adv).getVisibility());

        // the banner's page in view opens its news item
        ViewPager banner = page(HomeFirstFragment.class).findViewById(R.id.cycle_viewpager);
        // The banner's page in view is the child whose left edge equals the pager's scroll offset,
        // and only that page gets clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        Intent detail = nextStarted(NewsDetailActivity.class);
        assertEquals("1651", ((GetNewsListRetInfo.NewsItemInfo) detail.getSerializableExtra("REQUEST")).getId());

        View section = find(page(HomeFirstFragment.class), "通知公告");
        ((View) section.getParent()).findViewById(R.id.img_more).performClick();
        Intent more = nextStarted(NewsListFragmentActivity.class);
        assertEquals("1642", more.getStringExtra("REQUEST"));
        assertEquals("1633", more.getStringExtra("PUSH_MESSAGE"));
        // Builds the list screen from the captured intent, to check that the section's ids load
        // that section's notices.
        waitShown(Robolectric.buildActivity(NewsListFragmentActivity.class, more).setup().get(), "关于开展年终履职登记的通知");
        WebView web = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get().findViewById(R.id.webview);
        // served gives the URL the test server uses for this path, and the detail page's WebView
        // must end up loading exactly that URL.
        String page = served("/files/news/detail.html?newsid=1651");
        waitFor("the news page", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void refusedHeadlinesShowTheServersMessage() throws Exception {
        // Refusing the endpoint before start makes the first Home load fail, so the toast must
        // carry the server's message.
        refuse("/api/funcLDP/getappindexpage", "首页暂停更新");
        start("zhangwei");
        waitFor("the server's message", () -> ShadowToast.showedToast("首页暂停更新"));
    }

    @Test
    public void gridsComeFromTheServerMenuOfTheRoleAndOpenTheScreenOfTheKey() throws Exception {
        start("zhangwei");
        showTab("履职");
        assertServerGridHolds(HomeResumptionFragment.class, "home_user_power", R.array.user_home_resumption_model_title_array);
        // With this role's server menu in place, this entry is absent from the grid.
        assertFalse(texts(page(HomeResumptionFragment.class)).contains("履职管理"));
        tap(page(HomeResumptionFragment.class), "履职记录");
        // The key's screen is started with the entry's title as the "title" extra.
        assertEquals("履职记录", nextStarted(ResumptionManagerActivity.class).getStringExtra("title"));

        // a delegate gets no assignment list and no chair-only entries
        showTab("建议");
        // the built-in grid shows first; the server's menu for a delegate then replaces it
        waitFor("the delegate's menu", () -> texts(page(ProposalFragment.class)).contains("重点建议")
                && !texts(page(ProposalFragment.class)).contains("建议统计"));
        // The entry opens the proposal list with its title under "PUSH_MESSAGE" and "2" under
        // "PARAM".
        tap(page(ProposalFragment.class), "重点建议");
        Intent list = nextStarted(ProposalListActivity.class);
        assertEquals("重点建议", list.getStringExtra("PUSH_MESSAGE"));
        assertEquals("2", list.getStringExtra("PARAM"));

        showTab("会议");
        // The same check runs on the meeting tab with its own cache key and its own built-in
        // titles.
        assertServerGridHolds(MeetingFragment.class, "home_meeting_power", R.array.meeting_menu_title_array);
    }

    @Test
    public void builtInGridsLeaveOutTheEntriesOfTheOtherRole() throws Exception {
        start("zhangwei");
        showTab("代表");
        // This grid is built in, not from a server menu, so the test waits for an entry text
        // rather than a cached key.
        waitForText(LiaisonFragment.class, "代表联络站");
        assertFalse(texts(page(LiaisonFragment.class)).contains("统计分析"));
        tap(page(LiaisonFragment.class), "代表联络站");
        Intent station = nextStarted(LiaisonTypeActivity.class);
        // The station entry passes "liaison_dbllz" as its key under "REQUEST", together with its
        // title.
        assertEquals("liaison_dbllz", station.getStringExtra("REQUEST"));
        assertEquals("代表联络站", station.getStringExtra("title"));

        // 监督快线 shows for Shenyang (8) and 三声平台 for Fushun (459): a delegate proposes, staff see the handling results
        start("sunhong");
        // Each account's region decides which tab exists, and showTab throws if the tab is
        // missing.
        showTab("监督快线");
        waitForText(SupervisionFragment.class, "我建议");
        assertFalse(texts(page(SupervisionFragment.class)).contains("办理结果"));
        tap(page(SupervisionFragment.class), "我建议");
        assertEquals("我建议", nextStarted(SupervisionListActivity.class).getStringExtra("PUSH_MESSAGE"));
        start("luogang");
        showTab("三声平台");
        waitForText(ThreeTonePlatformFragment.class, "办理结果");
        assertFalse(texts(page(ThreeTonePlatformFragment.class)).contains("我反映"));
    }

    @Test
    public void chairSeesTheAssignmentListAndOpensItsProposals() throws Exception {
        // every proposal waits for review; the footer counts those of the chair's session only
        for (JSONObject proposal : server.getStore().all("proposals")) {
            // Sets every stored proposal to review code "2" before start, so the chair's first
            // load sees all of them as pending.
            proposal.put("reviewCode", "2");
        }
        // The expected footer number counts only proposals whose periodid is "5". If the store
        // held three of those, the footer would read "3".
        long inSession = server.getStore().all("proposals").stream().filter(p -> "5".equals(p.getString("periodid"))).count();
        start("zhaomin");
        showTab("建议");
        waitForText(ProposalFragment.class, "待审核建议");
        assertServerGridHolds(ProposalFragment.class, "home_proposal_power", R.array.proposal_menu_title_array);
        // The title's parent row also holds the count view txt_num.
        View pending = (View) find(page(ProposalFragment.class), "待审核建议").getParent();
        assertEquals(String.valueOf(inSession), ((TextView) pending.findViewById(R.id.txt_num)).getText().toString());
        assertTrue(texts(page(ProposalFragment.class)).contains("建议统计"));
        tap(page(ProposalFragment.class), "待审核建议");
        Intent list = nextStarted(ProposalListActivity.class);
        assertEquals("待审核建议", list.getStringExtra("PUSH_MESSAGE"));
        // The list receives the assignment item under "REQUEST", and that item's code is "2".
        assertEquals("2", ((GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo)
                list.getSerializableExtra("REQUEST")).getCode());

        showTab("履职");
        // The chair's grid is checked against the admin array of titles rather than the delegate
        // one.
        assertServerGridHolds(HomeResumptionFragment.class, "home_user_power", R.array.admin_home_resumption_model_title_array);
    }

    @Test
    public void chairSwitchesTheDelegationShownOnHome() throws Exception {
        start("zhaomin");
        TextView delegation = main.findViewById(R.id.txt_delegation);
        // The chair's Home opens on the delegation shown here. Clicking it starts the picker with
        // 1046 as its int "REQUEST".
        assertEquals("常委会", delegation.getText().toString());
        delegation.performClick();
        Intent pick = nextStarted(DelegationOrgCheckListActivity.class);
        assertEquals(1046, pick.getIntExtra("REQUEST", 0));

        // 人大常委会 opened in the picker holds 代表团; picking it rebuilds Home for it
        RecyclerView tree = Robolectric.buildActivity(DelegationOrgCheckListActivity.class, pick).setup().get().findViewById(R.id.recyclerView);
        // The picker's tree first shows one root row. Tapping its icon expands it into a nested
        // list, and the title of that list's row 2 does the pick.
        waitFor("the province's root", () -> rows(tree) == 1);
        Lists.row(tree, 0).itemView.findViewById(R.id.icon).performClick();
        Lists.row(Lists.row(tree, 0).itemView.findViewById(R.id.recyclerView), 2).itemView.findViewById(R.id.linear_title).performClick();
        // Idling lets the pick reach the main screen before the label and the current user's
        // selected department are read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals("代表团", delegation.getText().toString());
        assertEquals("2", app.getCurUser().getSelectdepartid());
        // The rebuilt Home keeps one section and drops another, which shows that the sections were
        // reloaded for the new delegation.
        waitFor("代表团's sections", () -> texts(page(HomeFirstFragment.class)).contains("人大要闻")
                && !texts(page(HomeFirstFragment.class)).contains("通知公告"));

        // a delegate cannot switch
        start("zhangwei");
        main.findViewById(R.id.txt_delegation).performClick();
        // No picker start is queued for a delegate, so startedAny finds nothing.
        assertFalse(startedAny(DelegationOrgCheckListActivity.class));
    }
}
