/*
 * Checks how PreferenceUtil.save treats null fields: a null login token replaces the stored one
 * and reads back as "", while a null user name leaves "zhangsan" stored. Each step uses a new
 * PreferenceUtil over the same application.
 */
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
    public void aNullTokenClearsTheStoredOneAndANullNameKeepsIt() {
        UserLoginPreferencesInfo info = new UserLoginPreferencesInfo();
        info.setUserName("zhangsan");
        info.setLoginToken("t-1");
        new PreferenceUtil(RuntimeEnvironment.getApplication()).save(info);

        // The same object is saved again with both fields now null.
        info.setLoginToken(null);
        info.setUserName(null);
        new PreferenceUtil(RuntimeEnvironment.getApplication()).save(info);
        UserLoginPreferencesInfo after = new PreferenceUtil(RuntimeEnvironment.getApplication()).getLoginInfo();
        assertEquals("", after.getLoginToken());
        assertEquals("zhangsan", after.getUserName());
    }
}
