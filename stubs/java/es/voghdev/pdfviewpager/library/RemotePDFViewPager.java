/*
 * Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager): a ViewPager for a PDF on the
 * web. Made with a URL, it downloads the file into the app's cache folder, under the name
 * FileUtil.extractFileNameFromURL gives, and tells the listener; the caller then sets a
 * PDFPagerAdapter for that name.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.HttpDownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new HttpDownloadFile(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
