/*
 * Robolectric tests of the proposal material screen. The title comes from the "PUSH_MESSAGE"
 * extra, and the content is loaded with a base URL into the CustomWebView's system WebView. The
 * top right icon opens a popup whose size entries set the text zoom. The second test shows that
 * the picked zoom outlasts the activity, so a new screen opens with it.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The proposal material reads in a web view whose text size the reader picks. */
public class MaterialDetailTest extends ProposalScreenTest {

    @Test
    public void showsTheMaterialAndChangesTheTextSize() throws Exception {
        loginAs("zhangwei");
        Activity material = Robolectric.buildActivity(MaterialDetailActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "建议素材")).setup().get();
        assertEquals("建议素材", text(material, R.id.txt_common_top_titleTv));
        WebView web = ((CustomWebView) material.findViewById(R.id.webview)).getSystemWebView();
        // getLastLoadDataWithBaseURL gives the last HTML passed to that load, and it must contain
        // a known proposal title.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("创新农村集体资产实现方式的建议"));

        click(material, R.id.img_common_top_rightImg);
        tap(popup().findViewById(R.id.txt_big));
        // txt_big sets the zoom to 150 and txt_small sets it to 80; the icon is tapped again
        // before each pick to reopen the popup.
        assertEquals(150, web.getSettings().getTextZoom());
        click(material, R.id.img_common_top_rightImg);
        tap(popup().findViewById(R.id.txt_small));
        assertEquals(80, web.getSettings().getTextZoom());
    }

    /** The size picked before applies when the material is opened again. */
    @Test
    public void opensAtTheSizePickedBefore() throws Exception {
        loginAs("zhangwei");
        Activity material = Robolectric.buildActivity(MaterialDetailActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "建议素材")).setup().get();
        click(material, R.id.img_common_top_rightImg);
        tap(popup().findViewById(R.id.txt_big));
        // The first activity is not finished when the second is built, so the zoom must be kept
        // somewhere outside the first activity.
        Activity again = Robolectric.buildActivity(MaterialDetailActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "建议素材")).setup().get();
        assertEquals(150, ((CustomWebView) again.findViewById(R.id.webview)).getSystemWebView().getSettings().getTextZoom());
    }
}
