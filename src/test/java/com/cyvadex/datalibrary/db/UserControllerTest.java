/*
 * Exercises UserController over the Robolectric application: rows are added through
 * insertOrUpdateInfo, counted through getUserList, looked up through selectUser by uniqueID alone
 * or by four fields, and removed through delete.
 */
package com.cyvadex.datalibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.db.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    /**
     * Only the uniqueId, userId and realName vary; user name, depart "8" and type 1 are fixed.
     */
    private static UserVo user(String uniqueId, String userId, String realName) {
        UserVo vo = new UserVo();
        vo.setUniqueID(uniqueId);
        vo.setUserId(userId);
        vo.setUserName("13800000000");
        vo.setDepartId("8");
        vo.setRealName(realName);
        vo.setUserType(1);
        return vo;
    }

    @Test
    public void savesFindsListsUpdatesAndDeletesUsers() {
        UserController controller = new UserController(RuntimeEnvironment.getApplication());

        controller.insertOrUpdateInfo(user("u1", "10", "张三"));
        // The same uniqueID with another userId makes a second row, so the count is 2.
        controller.insertOrUpdateInfo(user("u1", "11", "张三(兼任)"));
        assertEquals(2, controller.getUserList().size());

        // The same uniqueID and userId again updates that row instead of adding one.
        controller.insertOrUpdateInfo(user("u1", "10", "李四"));
        assertEquals(2, controller.getUserList().size());
        UserVo found = controller.selectUser("u1", "13800000000", "10", "8");
        assertEquals("李四", found.getRealName());
        assertEquals(1, found.getUserType());
        // The depart "9" differs from the stored "8", so the four-field lookup finds nothing.
        assertNull(controller.selectUser("u1", "13800000000", "10", "9"));

        controller.delete(found);
        assertEquals(1, controller.getUserList().size());
        // With the userId "10" row deleted, the lookup by uniqueID alone finds the remaining "11"
        // row.
        assertEquals("11", controller.selectUser("u1").getUserId());
    }
}
