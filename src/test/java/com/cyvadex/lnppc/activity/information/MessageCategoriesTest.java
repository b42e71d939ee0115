/*
 * Host is a bare activity holding only InformationFragment, committed with commitNow so that the
 * fragment's views exist when setup returns. The first test reads the category rows' titles and
 * counts, takes the last badge broadcast, and checks what tapping a row starts. The second test
 * builds the full main screen and reads the message tab's total.
 */
package com.cyvadex.lnppc.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFregmentActivity;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.home.InformationFragment;
import com.cyvadex.lnppc.activity.news.NewsListFragmentActivity;
import com.cyvadex.lnppc.jpush.BadgeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message categories with their unread counts, and the launcher badge. */
public class MessageCategoriesTest extends ScreenTest {

    /** The main screen's part that holds the [消息] tab. */
    public static class Host extends BaseFregmentActivity {
        /**
         * The container gets a generated id because the fragment transaction needs a view id to
         * add into.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            getSupportFragmentManager().beginTransaction().add(content.getId(), new InformationFragment()).commitNow();
        }

        /**
         * Overridden with an empty body, so BaseFregmentActivity's version of this hook does not
         * run for Host.
         */
        @Override
        protected void initMessageHandler() {
        }
    }

    @Test
    public void categoriesShowTheUnreadCountsAndSetTheBadge() throws Exception {
        loginAs("zhangwei");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor("the categories", () -> rows(host) == 5);

        assertEquals("履职记录", ((TextView) list(host).getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2", ((TextView) list(host).getChildAt(0).findViewById(R.id.txt_number)).getText().toString());
        // The second category's count view is INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        assertEquals(View.INVISIBLE, list(host).getChildAt(1).findViewById(R.id.txt_number).getVisibility());
        assertEquals("1", ((TextView) list(host).getChildAt(2).findViewById(R.id.txt_number)).getText().toString());
        // Only the last badge broadcast is kept, so the assertions check the final count. If no
        // badge broadcast was sent, badge stays null and the next line fails.
        Intent badge = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (BadgeUtil.ACTION_BADGE_COUNT_UPDATE.equals(sent.getAction())) {
                badge = sent;
            }
        }
        // 3 is the same unread total that the main screen's tab shows in the test below.
        assertEquals(3, badge.getIntExtra("badge_count", -1));
        assertEquals("com.cyvadex.lnppc", badge.getStringExtra("badge_count_package_name"));
        assertTrue(badge.getStringExtra("badge_count_class_name").endsWith("WelcomeActivity"));

        list(host).getChildAt(0).performClick();
        // A regular category is started for a result and passes its PushTypeInfo, here with type
        // "2".
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(InformationListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", ((GetPushTypeListRetInfo.PushTypeInfo) opened.getSerializableExtra("PARAM")).getType());

        // the notices (type 8) open their news category
        list(host).getChildAt(4).performClick();
        // Notices are started with a plain start, not for a result, with "267" as the news
        // category under "REQUEST".
        Intent notices = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsListFragmentActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("267", notices.getStringExtra("REQUEST"));
    }

    @Test
    public void theMainScreensMessageTabShowsTheUnreadSum() throws Exception {
        loginAs("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView unread = main.findViewById(R.id.txt_unread);
        // The count view becomes visible only once the totals have loaded.
        waitFor("the tab's count", () -> unread.getVisibility() == View.VISIBLE);
        assertEquals("3", unread.getText().toString());
    }
}
