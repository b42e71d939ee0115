package com.cyvadex.lnppc.activity.supervision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.lnppc.R;

import com.cyvadex.lnppc.ScreenTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the supervision line's and the platform's screens show, laid out as on a phone. */
public abstract class ItemScreenTest extends ScreenTest {

    /** Taps the first shown view whose text holds the text (or the row that holds it). */
    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    protected static void clickText(View root, String text) {
        shown(root);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item that a new list screen shows, opened as the list opens it, once it shows the text. */
    protected static <T extends Activity> T savedItem(Class<? extends Activity> list, Class<T> detail,
            String title, String shownText) {
        Activity items = Robolectric.buildActivity(list).setup().get();
        waitShown(items, title);
        clickText(items, title);
        T opened = Robolectric.buildActivity(detail, shadowOf(items).getNextStartedActivityForResult().intent).setup().get();
        waitShown(opened, shownText);
        return opened;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the screen's page (fragment) of this class. */
    protected static View page(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Confirms the alert that the screen shows. */
    protected static void confirmAlert() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the month picker's wheels to the year and month and confirms. */
    protected static void pickMonth(String year, String month) {
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(picker.findViewById(R.id.dp_year), year);
        turn(picker.findViewById(R.id.dp_month), month);
        picker.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void turn(WheelView wheel, String value) {
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (wheel.getAdapter().getItem(i).startsWith(value)) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError("no " + value + " on the wheel");
    }

    /** An item of a list as the list screens hand it on. */
    protected static GetProposalListRetInfo.ProposalItemInfo item(String id, String title) {
        GetProposalListRetInfo.ProposalItemInfo item = new GetProposalListRetInfo.ProposalItemInfo();
        item.setId(id);
        item.setTitle(title);
        item.setNumber("C" + id);
        item.setHandletype("交办");
        return item;
    }
}
