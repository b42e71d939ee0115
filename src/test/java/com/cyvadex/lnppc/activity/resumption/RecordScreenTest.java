package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.server.LnppcAction;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;


/** Helpers of the record screens' tests: pickers answered as the user picks, popups tapped. */
public abstract class RecordScreenTest extends ScreenTest {

    protected static final String TITLE = "走访企业了解营商环境情况记录";
    protected static final String CONTENT = "走访了三家企业，听取了企业对营商环境、融资和用工方面的意见建议。";

    /** Answers the screen's last started activity (a picker) with this result. */
    protected static void answer(Activity activity, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks zhangwei (101) of 第一代表团 (11) as the form's participant through its picker. */
    protected static void pickZhangwei(Activity form) {
        click(form, R.id.linear_personal);
        GetDepartUsersRetInfo.DepartUserItem delegate = new GetDepartUsersRetInfo.DepartUserItem();
        delegate.setUserid("101");
        delegate.setRealname("张伟");
        HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> picked = new HashMap<>();
        picked.put("11", new ArrayList<>(Collections.singletonList(delegate)));
        answer(form, new Intent().putExtra("hashMap", picked));
    }

    protected static void pickType(Activity activity, String id, String name) {
        click(activity, R.id.linear_type);
        GetCategoryRetInfo.CategoryItemInfo type = new GetCategoryRetInfo.CategoryItemInfo();
        type.setId(id);
        type.setName(name);
        answer(activity, new Intent().putExtra("REQUEST", type));
    }

    /** Fills a new record's form (the user takes part) and submits it. */
    protected static void submitNewRecord(Activity form) throws Exception {
        type(form, R.id.edit_name, TITLE);
        pickType(form, "201", "视察调研");
        type(form, R.id.txt_time, "2026-12-01 09:00");
        type(form, R.id.edit_content, CONTENT);
        pickPhoto(form);
        click(form, R.id.btn_submit);
        waitFor("the record saved", form::isFinishing);
    }

    protected static GetRecordListRetInfo records(Activity activity) throws Exception {
        GetRecordListInfo info = new GetRecordListInfo();
        info.setUserData(((com.cyvadex.commonlibrary.base.EAApplication) activity.getApplication()).getCurUser());
        return new LnppcAction(activity).getRecord(info);
    }

    /** The record with this id as the current user's list shows it, or null. */
    protected static GetRecordListRetInfo.RecordItemInfo record(Activity activity, int id) throws Exception {
        for (GetRecordListRetInfo.RecordItemInfo item : records(activity).getData()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /** The list's row at this position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of records the list shows (not its empty view). */
    protected static int rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // a list that its page has not made yet shows no records
        RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows += adapter.getItemViewType(i) == 0 ? 1 : 0; // 0: a record row
        }
        return rows;
    }

    /** A view of the popup window shown last. */
    protected static <T extends View> T popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps a view of the popup window shown last. */
    protected static void popupClick(int id) {
        popupView(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
