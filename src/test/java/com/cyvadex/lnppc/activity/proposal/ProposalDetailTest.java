/*
 * Robolectric test of a proposal's detail for zhangwei: five tabs in a ViewPager, the info page's
 * dial and attachment links, the reply page with organiser switching, and the log. page makes a
 * tab current and returns its fragment's view from the adapter's fragments array. Switching the
 * reply takes a result round trip: the organiser list is started for a result, a row is tapped,
 * and its result intent is delivered back to the detail screen.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalTabListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A proposal's detail, its replies by organiser, its log and attachments. */
public class ProposalDetailTest extends ProposalScreenTest {

    /** The view of the tab's page, the tab made current. */
    static View page(Activity detail, int index) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        tap(pager);
        // The fragment is read straight from the adapter's array; its view is null until that
        // fragment has been created.
        return ((ProposalTabListAdapter) pager.getAdapter()).fragments[index].getView();
    }

    static String text(View page, int id) {
        // Takes a page's view rather than an activity, so fields can be read from inside one tab.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void readsDetailRepliesLogAndAttachments() throws Exception {
        loginAs("zhangwei");
        Activity detail = Robolectric.buildActivity(ProposalDetailActivity.class,
                new Intent().putExtra("REQUEST", item("501", "关于加强农村饮水安全保障的建议"))).setup().get();
        // The pager's adapter is set only after the detail loads, so the tabs are waited for.
        waitFor("tabs", () -> ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);
        TabLayout tabs = detail.findViewById(R.id.tableLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("答复情况", tabs.getTabAt(1).getText().toString());

        View info = page(detail, 0);
        // The info page is ready once it shows id 1001.
        waitFor("detail", () -> "1001".equals(text(info, R.id.txt_id)));
        assertEquals("张伟(13800000001)", text(info, R.id.txt_name));
        assertEquals("农业农村", text(info, R.id.txt_type));
        tap(info.findViewById(R.id.txt_name));
        // Tapping the name dials the number shown in its parentheses.
        assertEquals("tel:13800000001", started(detail).getDataString());
        tap(info.findViewById(R.id.txt_file));
        Activity files = Robolectric.buildActivity(ProposalFileListActivity.class, started(detail)).setup().get();
        waitFor("attachments", () -> texts(root(files), R.id.recyclerView, R.id.txt_title).contains("调研报告.pdf"));

        // 答复: the main organiser's reply; another organiser is picked from the list
        View reply = page(detail, 1);
        waitFor("reply", () -> "水函〔2026〕12号".equals(text(reply, R.id.txt_company)));
        assertEquals("省水利厅（主办）", text(reply, R.id.txt_unit));
        tap(reply.findViewById(R.id.linear_unit));
        // getNextStartedActivityForResult keeps the request, and passing its intent back to
        // receiveResult routes the result to the detail screen that asked.
        Intent toOrganisers = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity organisers = Robolectric.buildActivity(ProposalOrganizersListActivity.class, toOrganisers).setup().get();
        waitFor("organisers", () -> texts(root(organisers), R.id.recyclerView, R.id.txt_type).size() == 2);
        tap(rows(root(organisers), R.id.recyclerView).get(1));
        // The organiser screen's result intent is delivered as RESULT_OK, as if that screen had
        // finished.
        shadowOf(detail).receiveResult(toOrganisers, Activity.RESULT_OK, shadowOf(organisers).getResultIntent());
        waitFor("second reply", () -> "农函〔2026〕8号".equals(text(reply, R.id.txt_company)));
        assertEquals("省农业农村厅（协办）", text(reply, R.id.txt_unit));

        View log = page(detail, 2);
        waitFor("log", () -> texts(log, R.id.recyclerView, R.id.txt_title).size() == 2);
        // Entry 1 is the second log row.
        assertEquals("交省水利厅主办", texts(log, R.id.recyclerView, R.id.txt_title).get(1));
    }
}
