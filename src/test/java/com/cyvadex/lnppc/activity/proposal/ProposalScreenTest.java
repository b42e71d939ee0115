package com.cyvadex.lnppc.activity.proposal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.lnppc.ScreenTest;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the proposal and bill screens' tests: rows of a list, what a screen started. */
public abstract class ProposalScreenTest extends ScreenTest {

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list's rows (those that show an item), laid out in full. */
    protected static List<View> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** One text view's text over the list's rows. */
    protected static List<String> texts(View root, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root, listId)) {
            TextView text = row.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The content of the popup shown last (null when none is showing). */
    protected static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** What the stand-in server answers to a call (the app's own calls are checked this way afterwards). */
    protected com.alibaba.fastjson.JSONObject ask(String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = http.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return com.alibaba.fastjson.JSON.parseObject(out.toString("UTF-8"));
        }
    }

    /** A list row as the lists hand it to the detail screens. */
    protected static com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.ProposalItemInfo item(String id, String title) {
        com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.ProposalItemInfo item = new com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.ProposalItemInfo();
        item.setId(id);
        item.setTitle(title);
        item.setNumber("1001");
        com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.HeaderUserInfo header = new com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.HeaderUserInfo();
        header.setRealname("张伟");
        item.setHeaderuser(header);
        return item;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
