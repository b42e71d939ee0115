package com.cyvadex.lnppc.activity.supervision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupervisionListTest extends ItemScreenTest {

    private SupervisionListActivity open() {
        Intent intent = new Intent().putExtra("PUSH_MESSAGE", "我的建议");
        return Robolectric.buildActivity(SupervisionListActivity.class, intent).setup().get();
    }

    /** Job 62: a delegate's own tab lists only the items that he posted. */
    @Test
    public void delegateSeesOwnItems() throws Exception {
        loginAs("zhangwei");
        SupervisionListActivity activity = open();
        waitShown(activity, "老旧小区加装电梯进度缓慢");
        String shown = shown(activity);
        assertTrue(shown, shown.contains("工业园区企业用电报装难"));
        assertFalse(shown, shown.contains("河道垃圾清理不及时"));
    }
}
