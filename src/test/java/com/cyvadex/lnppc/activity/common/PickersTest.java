/*
 * Runs the shared picker screens under Robolectric with a fixture user logged in, taps their rows
 * and buttons, and checks the result Intent each sets. Results come back as a map of picked
 * delegates per department, a department or category under REQUEST, date bounds, or image paths
 * under selected. When one picker starts another, the test builds the second from the recorded
 * Intent. It then returns that screen's result Intent with receiveResult, since started activities
 * are never run. The Images provider, registered under the MediaStore authority, gives the album
 * three fixed image paths.
 */
package com.cyvadex.lnppc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The shared pickers hand what the user picked back to their caller. */
public class PickersTest extends ScreenTest {

    private static GetDepartListRetInfo.DepartItemInfo depart(String id, String name) {
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid(id);
        depart.setDepartname(name);
        return depart;
    }

    /**
     * getSerializableExtra returns a Serializable, so the map type is cast unchecked. With no
     * result set, getResultIntent is null and this throws.
     */
    @SuppressWarnings("unchecked")
    private static HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> picked(Activity activity) {
        return (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>)
                shadowOf(activity).getResultIntent().getSerializableExtra("hashMap");
    }

    @Test
    public void delegatesPickedInADelegationGoBackToTheCaller() throws Exception {
        loginAs("lina");
        // The delegation picker starts with an empty selection map.
        Intent start = new Intent().putExtra("PUSH_MESSAGE", 1003).putExtra("hashMap", new HashMap<>());
        DelegationSelectListActivity delegations = Robolectric.buildActivity(DelegationSelectListActivity.class, start).setup().get();
        RecyclerView departs = delegations.findViewById(R.id.recyclerView);
        waitFor("the delegations", () -> departs.getAdapter().getItemCount() == 2);
        // Row text shows picked over total delegates, for example 0/3 before any pick and 2/3
        // after two. The message prints every row on failure.
        assertTrue(Lists.all(departs), Lists.all(departs).contains("第一代表团（0/3）"));
        Lists.tap(departs, 0);
        Intent pick = Lists.started(delegations);

        DelegateSelectListActivity delegates = Robolectric.buildActivity(DelegateSelectListActivity.class, pick).setup().get();
        RecyclerView users = delegates.findViewById(R.id.recyclerView);
        waitFor("the delegates", () -> users.getAdapter().getItemCount() == 3);
        Lists.tap(users, 0);
        Lists.tap(users, 1);
        // The header's left text confirms the pick and sets the result.
        click(delegates, R.id.txt_common_left_info);
        assertEquals(2, picked(delegates).get("21").size());

        // Hands the delegates' result back to the delegation list with the Intent that started it,
        // so the count in the row updates.
        shadowOf(delegations).receiveResult(pick, Activity.RESULT_OK, shadowOf(delegates).getResultIntent());
        assertTrue(Lists.all(departs).contains("第一代表团（2/3）"));
        // Pressing back returns the combined selection with RESULT_OK.
        delegations.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(delegations).getResultCode());
        assertEquals("张伟", picked(delegations).get("21").get(0).getRealname());
    }

    @Test
    public void singlePickKeepsOneDelegateAcrossDelegationsAndSearches() throws Exception {
        loginAs("lina");
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid("21");
        depart.setUsernumber(2);
        HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selected = new HashMap<>();
        selected.put("21", new ArrayList<>());
        ArrayList<GetDepartUsersRetInfo.DepartUserItem> other = new ArrayList<>();
        other.add(new GetDepartUsersRetInfo.DepartUserItem());
        selected.put("22", other);
        // The starting map holds an empty list for department 21 and one user for 22. The last
        // assert shows a single pick clears the other department's choice.
        Intent start = new Intent().putExtra("PUSH_MESSAGE", 1).putExtra("REQUEST", depart).putExtra("hashMap", selected);
        DelegateSelectListActivity delegates = Robolectric.buildActivity(DelegateSelectListActivity.class, start).setup().get();
        RecyclerView users = delegates.findViewById(R.id.recyclerView);
        // the delegation's list loads first; a search sent while it loads could be overtaken by it
        waitFor("the delegation's delegates", () -> users.getAdapter() != null && users.getAdapter().getItemCount() == 2);
        TextView edit = delegates.findViewById(R.id.edit_search);
        edit.setText("周");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the delegation's two delegates to the one matching 周.
        waitFor("the search", () -> users.getAdapter().getItemCount() == 1 && Lists.all(users).contains("周强"));
        Lists.tap(users, 0);
        click(delegates, R.id.txt_common_left_info);
        assertEquals("周强", picked(delegates).get("21").get(0).getRealname());
        assertEquals("a single pick clears the other delegations", 0, picked(delegates).get("22").size());
    }

    @Test
    public void organisationPickerReturnsTheDepartment() throws Exception {
        loginAs("lina");
        DelegationOrgCheckListActivity orgs = Robolectric.buildActivity(DelegationOrgCheckListActivity.class,
                new Intent().putExtra("REQUEST", 1047)).setup().get();
        RecyclerView tree = orgs.findViewById(R.id.recyclerView);
        // the part of the tree under her department (代表团): its two delegations
        waitFor("the departments", () -> tree.getAdapter().getItemCount() == 1);
        assertEquals("代表团", ((TextView) Lists.row(tree, 0).itemView.findViewById(R.id.txt_name)).getText().toString());
        RecyclerView under = Lists.row(tree, 0).itemView.findViewById(R.id.recyclerView);
        assertEquals("第一代表团|\n第二代表团|", Lists.all(under).trim());
        // Tapping the title of the second delegation finishes the picker with that department, id
        // 22, under REQUEST.
        Lists.row(under, 1).itemView.findViewById(R.id.linear_title).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(orgs).getResultCode());
        assertEquals("22", ((GetDepartListRetInfo.DepartItemInfo) shadowOf(orgs).getResultIntent().getSerializableExtra("REQUEST")).getDepartid());
    }

    @Test
    public void provinceUserSwitchesToTheDelegationsUnderItsRoot() throws Exception {
        loginAs("zhangwei");
        Intent start = new Intent().putExtra("PUSH_MESSAGE", 1003).putExtra("hashMap", new HashMap<>());
        DelegationSelectListActivity delegations = Robolectric.buildActivity(DelegationSelectListActivity.class, start).setup().get();
        RecyclerView departs = delegations.findViewById(R.id.recyclerView);
        // This user first sees the three departments under the root.
        waitFor("the departments under 人大常委会", () -> departs.getAdapter().getItemCount() == 3);
        // Tapping the title opens the organisation picker, whose tree starts from the province's
        // root.
        click(delegations, R.id.txt_common_top_titleTv);
        Intent pick = Lists.started(delegations);
        DelegationOrgCheckListActivity orgs = Robolectric.buildActivity(DelegationOrgCheckListActivity.class, pick).setup().get();
        RecyclerView tree = orgs.findViewById(R.id.recyclerView);
        waitFor("the province's root", () -> tree.getAdapter().getItemCount() == 1);
        // The icon expands the root row and shows its children in a nested list.
        Lists.row(tree, 0).itemView.findViewById(R.id.icon).performClick();
        RecyclerView under = Lists.row(tree, 0).itemView.findViewById(R.id.recyclerView);
        assertEquals("opened", View.VISIBLE, under.getVisibility());
        assertEquals("财政经济委员会|\n办公厅|\n代表团|", Lists.all(under).trim());
        // Picking the third child reloads the delegation list with the two delegations under it.
        Lists.row(under, 2).itemView.findViewById(R.id.linear_title).performClick();
        shadowOf(delegations).receiveResult(pick, Activity.RESULT_OK, shadowOf(orgs).getResultIntent());
        waitFor("the delegations", () -> departs.getAdapter().getItemCount() == 2 && Lists.all(departs).contains("第一代表团（0/3）"));
        assertTrue(Lists.all(departs), Lists.all(departs).contains("第二代表团（0/7）"));
    }

    @Test
    public void unitPickerReturnsTheUnitsTicked() throws Exception {
        loginAs("zhangwei");
        Intent start = new Intent().putExtra("PUSH_MESSAGE", 1002).putExtra("REQUEST", new ArrayList<GetDepartListRetInfo.DepartItemInfo>());
        PartSelectListActivity units = Robolectric.buildActivity(PartSelectListActivity.class, start).setup().get();
        RecyclerView list = units.findViewById(R.id.recyclerView);
        waitFor("the units", () -> list.getAdapter().getItemCount() == 3);
        // Two taps leave one unit picked: the second tap replaces the first, so 办公厅 comes back.
        Lists.tap(list, 0);
        Lists.tap(list, 1);
        click(units, R.id.txt_common_left_info);
        List<?> picked = (List<?>) shadowOf(units).getResultIntent().getSerializableExtra("REQUEST");
        assertEquals("one unit at a time", 1, picked.size());
        assertEquals("办公厅", ((GetDepartListRetInfo.DepartItemInfo) picked.get(0)).getDepartname());
    }

    @Test
    public void reportTypesDependOnTheUserAndThePickGoesBack() throws Exception {
        loginAs("zhangwei");
        // The same Intent is used for both users. The list differs only by who is logged in and
        // needs no waitFor because it is filled during setup.
        Intent start = new Intent().putExtra("PUSH_MESSAGE", 4).putExtra("isAll", false).putExtra("PARAM", "615");
        TypeListActivity types = Robolectric.buildActivity(TypeListActivity.class, start).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        assertEquals("a delegate outside a group", "代表持证视察或调研|", Lists.all(list).trim());

        loginAs("lina");
        types = Robolectric.buildActivity(TypeListActivity.class, start).setup().get();
        RecyclerView staff = types.findViewById(R.id.recyclerView);
        assertEquals("代表小组活动记录|\n视察|", Lists.all(staff).trim());
        // A tap sets the result at once, with no confirm button.
        Lists.tap(staff, 1);
        assertEquals("Sscdykc01", ((GetCategoryRetInfo.CategoryItemInfo) shadowOf(types).getResultIntent().getSerializableExtra("REQUEST")).getId());
    }

    @Test
    public void groupPickerReturnsTheGroup() throws Exception {
        loginAs("lina");
        ArrayList<GetDepartGroupListRetInfo.GroupInfo> none = new ArrayList<>();
        GroupSelectListActivity groups = Robolectric.buildActivity(GroupSelectListActivity.class,
                new Intent().putExtra("REQUEST", none)).setup().get();
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        waitFor("the groups", () -> Lists.all(list).contains("第一联络组"));
        // A group row holds its own nested list; tapping that list's first entry picks group 1.
        Lists.tap(Lists.row(list, 0).itemView.findViewById(R.id.recyclerView), 0);
        click(groups, R.id.txt_common_left_info);
        List<?> picked = (List<?>) shadowOf(groups).getResultIntent().getSerializableExtra("REQUEST");
        assertEquals("1", ((GetDepartGroupListRetInfo.GroupInfo) picked.get(0)).getId());
    }

    @Test
    public void conditionRefusesAnEndBeforeItsStartOrAlone() throws Exception {
        loginAs("zhangwei");
        // Each pair is refused with the hint at the same index. One empty bound asks for both, and
        // an end before or equal to the start is refused.
        String[][] refused = {{"2024-05-10", ""}, {"", "2024-05-10"}, {"2024-05-10", "2024-05-01"}, {"2024-05-10", "2024-05-10"}};
        String[] hints = {"请同时选择开始时间和结束时间", "请同时选择开始时间和结束时间", "结束时间不能早于开始时间", "结束时间不能早于开始时间"};
        for (int i = 0; i < refused.length; i++) {
            Intent start = new Intent().putExtra("PUSH_MESSAGE", 2).putExtra("startTime", refused[i][0]).putExtra("endTime", refused[i][1]);
            ConditionActivity condition = Robolectric.buildActivity(ConditionActivity.class, start).setup().get();
            click(condition, R.id.btn_ok);
            assertEquals(hints[i], latestToast());
            assertEquals(false, condition.isFinishing());
        }
        // A valid range passes, and the department given under PARAM comes back unchanged.
        Intent start = new Intent().putExtra("PUSH_MESSAGE", 1).putExtra("startTime", "2024-05-01").putExtra("endTime", "2024-05-10")
                .putExtra("PARAM", depart("11", "财政经济委员会"));
        ConditionActivity condition = Robolectric.buildActivity(ConditionActivity.class, start).setup().get();
        click(condition, R.id.btn_ok);
        Intent result = shadowOf(condition).getResultIntent();
        assertEquals("2024-05-10", result.getStringExtra("endTime"));
        assertEquals("11", ((GetDepartListRetInfo.DepartItemInfo) result.getSerializableExtra("PARAM")).getDepartid());

        // The header's right text resets the form and empties the start time.
        click(condition, R.id.txt_common_right_info);
        assertEquals("reset", "", ((TextView) condition.findViewById(R.id.txt_starttime)).getText().toString());
    }

    @Test
    public void conditionTakesTheTypePicked() throws Exception {
        loginAs("zhangwei");
        ConditionActivity condition = Robolectric.buildActivity(ConditionActivity.class, new Intent().putExtra("PUSH_MESSAGE", 2)).setup().get();
        click(condition, R.id.linear_type);
        Intent pick = Lists.started(condition);
        TypeListActivity types = Robolectric.buildActivity(TypeListActivity.class, pick).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // Two duty types load; tapping the second returns category 202, shown as 联系群众.
        waitFor("the duty types", () -> list.getAdapter().getItemCount() == 2);
        Lists.tap(list, 1);
        shadowOf(condition).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("联系群众", ((TextView) condition.findViewById(R.id.txt_type)).getText().toString());
        click(condition, R.id.btn_ok);
        assertEquals("202", ((GetCategoryRetInfo.CategoryItemInfo) shadowOf(condition).getResultIntent().getSerializableExtra("REQUEST")).getId());
    }

    @Test
    public void albumPicksUpToItsLimit() throws Exception {
        loginAs("zhangwei");
        // Registers Images under the MediaStore authority, so the album's query gets the three
        // paths below.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        // REQUEST "2" limits the album to two picks; position 0 in the grid is the camera, not an
        // image.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("REQUEST", "2")).setup().get();
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals("the camera and three images", 4, grid.getAdapter().getCount());
        for (int i = 1; i <= 3; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.img_item).performClick();
        }
        click(album, R.id.txt_common_right_info);
        // Three taps keep only the first two paths, since the limit is two.
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"),
                shadowOf(album).getResultIntent().getStringArrayListExtra("selected"));
    }

    @Test
    public void albumTakesAPhotoWithTheCamera() throws Exception {
        loginAs("zhangwei");
        // Marks external storage as mounted so the album can build a file for the photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("REQUEST", "9")).setup().get();
        GridView grid = album.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_item).performClick();
        Intent camera = Lists.started(album);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cyvadex.lnppc.FileProvider", output.getAuthority());
        // An empty result Intent is enough; the album takes the file named in EXTRA_OUTPUT as the
        // photo.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, new Intent());
        String photo = shadowOf(album).getResultIntent().getStringArrayListExtra("selected").get(0);
        // The returned path ends with the same name as the output Uri's last segment.
        assertTrue(photo, photo.endsWith(output.getLastPathSegment()));
    }

    /** The phone's pictures as MediaStore lists them. */
    public static class Images extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : new String[] {"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"}) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; it needs no setup.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any Uri.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts are not stored; null is returned.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted; zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is updated; zero rows are reported.
            return 0;
        }
    }
}
