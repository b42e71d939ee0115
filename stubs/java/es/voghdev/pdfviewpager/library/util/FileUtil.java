/*
 * Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager): the name a downloaded PDF is
 * kept under in the cache folder, taken from its URL (last path part, without query).
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    public static String extractFileNameFromURL(String url) {
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
