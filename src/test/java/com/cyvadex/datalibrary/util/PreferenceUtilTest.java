package com.cyvadex.datalibrary.util;

import static org.junit.Assert.assertEquals;

import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    @Test
    public void keepsTheLoginInfo() {
        UserLoginPreferencesInfo info = new UserLoginPreferencesInfo();
        info.setUniqueID("u1");
        info.setUserId("10");
        info.setDepartId("8");
        info.setUserName("zhangsan");
        info.setMobile("13800000000");
        info.setLoginToken("t-1");
        new PreferenceUtil(RuntimeEnvironment.getApplication()).save(info);

        // A new instance reads the same stored values back.
        UserLoginPreferencesInfo read = new PreferenceUtil(RuntimeEnvironment.getApplication()).getLoginInfo();
        assertEquals("u1", read.getUniqueID());
        assertEquals("10", read.getUserId());
        assertEquals("8", read.getDepartId());
        assertEquals("zhangsan", read.getUserName());
        assertEquals("13800000000", read.getMobile());
        assertEquals("t-1", read.getLoginToken());

        // A null token clears the stored one; a null name keeps the stored name.
        read.setLoginToken(null);
        read.setUserName(null);
        new PreferenceUtil(RuntimeEnvironment.getApplication()).save(read);
        UserLoginPreferencesInfo after = new PreferenceUtil(RuntimeEnvironment.getApplication()).getLoginInfo();
        assertEquals("", after.getLoginToken());
        assertEquals("zhangsan", after.getUserName());
    }
}
