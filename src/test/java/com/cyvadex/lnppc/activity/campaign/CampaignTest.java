package com.cyvadex.lnppc.activity.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 31-36: campaign lists, sign-up, manager actions and attendance lists. */
public class CampaignTest extends ScreenTest {

    static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The list's row at the position, laid out as the screen shows it. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void confirmPopup(int button) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
    }


    static GetCampaignListRetInfo.CampaginItemInfo campaign(String id) {
        GetCampaignListRetInfo.CampaginItemInfo item = new GetCampaignListRetInfo.CampaginItemInfo();
        item.setId(id);
        return item;
    }

    private Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Job 31: the manager list shows the campaigns; a long press on a managed one deletes it. */
    @Test
    public void browseAndDeleteCampaign() throws Exception {
        loginAs("wangqiang");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignManagerActivity.class)
                .putExtra("REQUEST", 1024);
        Activity activity = Robolectric.buildActivity(CampaignManagerActivity.class, intent).setup().get();
        waitFor("campaign list", () -> count(activity) == 2);
        assertEquals("财经委赴沈阳开展营商环境视察调研", text(row(activity, 0), R.id.txt_title));

        row(activity, 0).performLongClick();
        confirmPopup(R.id.text_ok);
        waitFor("deletion", () -> count(activity) == 1);
        Activity again = Robolectric.buildActivity(CampaignManagerActivity.class, intent).setup().get();
        waitFor("list after deletion", () -> count(again) == 1);
        assertEquals("第一代表团代表小组进站接待选民活动", text(row(again, 0), R.id.txt_title));
    }
}
