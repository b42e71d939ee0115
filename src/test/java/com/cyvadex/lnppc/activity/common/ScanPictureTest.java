/*
 * Opens the picture viewer with two picture addresses on the test server, long-presses the shown
 * page and confirms the popup to save it, then does the same for the second picture, which is
 * expected to fail. ShadowGallery stands in for MediaStore.Images.Media.insertImage, so each saved
 * path is recorded in PUT instead of going to the media provider. The test then checks the
 * recorded file's folder and size. open builds the activity from an intent. longPressShown must
 * run before the popup's OK button can be looked up.
 */
package com.cyvadex.lnppc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.NewsScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(shadows = ScanPictureTest.ShadowGallery.class)
public class ScanPictureTest extends NewsScreenTest {

    /** The device's gallery: keeps what is put into it (Robolectric can't decode a file by its descriptor). */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        /**
         * Static list shared by every use of the shadow; insertImage appends to it and its size
         * numbers the returned URI.
         */
        static final List<String> PUT = new ArrayList<>();

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            PUT.add(path);
            // The URI ends with the count after adding, so the first saved picture gets 1 and a
            // second would get 2.
            return "content://media/external/images/media/" + PUT.size();
        }
    }

    private ScanPictureActivity open(String... pictures) {
        Intent intent = new Intent().putStringArrayListExtra("REQUEST", new ArrayList<>(Arrays.asList(pictures)))
                .putExtra("PUSH_MESSAGE", 0);
        // setup() drives the activity through create, start and resume, so its pager and indicator
        // views exist when open returns.
        return Robolectric.buildActivity(ScanPictureActivity.class, intent).setup().get();
    }

    private static void longPressShown(ScanPictureActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The current item index is used as a child index, so with page 1 shown the second child
        // of the pager gets the long press.
        pager.getChildAt(pager.getCurrentItem()).performLongClick();
        // Idling the main looper runs the work posted by the long press, so the popup window is
        // there before the caller asks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture viewer shows the pictures; a long press and OK saves the shown one. */
    @Test
    public void showAndSavePicture() throws Exception {
        loginAs("zhangwei");
        String base = "http://127.0.0.1:" + server.getPort() + "/files/pictures/";
        ScanPictureActivity activity = open(base + "sample.png", base + "missing.png");
        // The indicator reads the shown position plus one over the count: two pictures with the
        // first shown gives 1/2.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.indicator)).getText().toString());
        longPressShown(activity);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_ok).performClick();
        waitFor("the picture saved", () -> "图片已保存".equals(latestToast()));
        assertEquals(1, ShadowGallery.PUT.size());
        File saved = new File(ShadowGallery.PUT.get(0));
        // The saved file must sit directly in the app's image directory, not in a subfolder.
        assertEquals(new File(app.getImgDir()), saved.getParentFile());
        // Matching the byte length of the stub file shows that the whole download was written.
        assertEquals(new File("stubs/server/files/pictures/sample.png").length(), saved.length());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.indicator)).getText().toString());
        longPressShown(activity);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_ok).performClick();
        // The second address should not save, so the failure toast is awaited instead of a new
        // entry in PUT.
        waitFor("the failure told", () -> "图片保存失败".equals(latestToast()));
    }
}
