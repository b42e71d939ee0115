/*
 * Checks what the application's startup leaves behind under Robolectric, which creates the
 * application before the test runs: the shared instance, four cache directories and the
 * process-wide crash handler.
 */
package com.cyvadex.commonlibrary.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvadex.commonlibrary.common.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EAApplicationTest {

    @Test
    public void startMakesCacheFoldersAndInstallsCrashHandler() {
        EAApplication app = (EAApplication) RuntimeEnvironment.getApplication();

        assertSame(app, EAApplication.getInstance());
        // Each path is also the assertion message, so a failure names the directory that is
        // missing.
        for (String dir : new String[]{app.getImgDir(), app.getUpdateDir(), app.getErrorLogDir(), app.getVideoDir()}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
