/*
 * Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager): fetching a remote file, and
 * the listener told of its progress and end on the main thread.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
