package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.server.LnppcAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class AddResumptionActivityTest extends ScreenTest {

    static final String TITLE = "走访企业了解营商环境情况记录";
    static final String CONTENT = "走访了三家企业，听取了企业对营商环境、融资和用工方面的意见建议。";

    /** Answers the screen's last started activity (a picker) with this result. */
    static void answer(Activity activity, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickType(Activity activity, String id, String name) {
        click(activity, R.id.linear_type);
        GetCategoryRetInfo.CategoryItemInfo type = new GetCategoryRetInfo.CategoryItemInfo();
        type.setId(id);
        type.setName(name);
        answer(activity, new Intent().putExtra("REQUEST", type));
    }

    /** Taps the grid's add tile and picks a picture file in the system picker. */
    static void pickPhoto(Activity activity) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "scene.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        add.itemView.findViewById(R.id.img_item).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.peekNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        answer(activity, new Intent().setData(Uri.fromFile(photo)));
    }

    static GetRecordListRetInfo records(Activity activity) throws Exception {
        GetRecordListInfo info = new GetRecordListInfo();
        info.setUserData(((com.cyvadex.commonlibrary.base.EAApplication) activity.getApplication()).getCurUser());
        return new LnppcAction(activity).getRecord(info);
    }

    @Test
    public void submitsANewRecordWithAPhoto() throws Exception {
        loginAs("zhangwei");
        Activity activity = Robolectric.buildActivity(AddResumptionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", 1014)).setup().get();
        type(activity, R.id.edit_name, TITLE);
        pickType(activity, "201", "视察调研");
        type(activity, R.id.txt_time, "2026-12-01 09:00");
        type(activity, R.id.edit_content, CONTENT);
        pickPhoto(activity);
        click(activity, R.id.btn_submit);
        waitFor("the record saved", activity::isFinishing);

        GetRecordListRetInfo.RecordItemInfo saved = records(activity).getData().get(0);
        assertEquals(TITLE, saved.getTitle());
        assertEquals(1, saved.getState());
    }
}
