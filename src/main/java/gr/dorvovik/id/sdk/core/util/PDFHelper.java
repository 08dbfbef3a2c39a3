/*
 * Saves a Base64-encoded PDF into the public Downloads directory off the main thread.
 * DownloadPDFAsync decodes and writes the file in doInBackground, then reports the File or an
 * error to its DownloadPDFListener on the main thread; the outer helper adds only the weak
 * activity access inherited from BaseActivityHelper.
 */
package gr.dorvovik.id.sdk.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;

import gr.dorvovik.id.sdk.support.DownloadPDFListener;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class PDFHelper extends BaseActivityHelper {

    public static final String PRIVATE_FOLDER_PATH = "PDFs";

    public PDFHelper(WeakReference<BaseActivity> baseActivityWeakReference) {
        super(baseActivityWeakReference);
    }

    /**
     * Holds the Context strongly for the task's lifetime; the lint suppression covers that
     * warning.
     */
    @SuppressLint("StaticFieldLeak")
    public static class DownloadPDFAsync extends AsyncTask<Void, Void, Boolean> {
        private File pdfFile = null;
        private Context context;
        private DownloadPDFListener mListener;
        private String fileName;
        private String data;

        public DownloadPDFAsync(Context context, String fileName, String data, DownloadPDFListener mListener) {
            this.context = context;
            this.mListener = mListener;
            this.fileName = fileName;
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Creates the directory if absent and overwrites any file with the same name. Any
         * exception, including invalid Base64 or a write failure, clears pdfFile and yields false.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {

                String path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getPath();

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                pdfFile = new File(path, fileName);

                byte[] decodedString = Base64.decode(data, Base64.DEFAULT);

                //write the bytes in file
                FileOutputStream os = new FileOutputStream(pdfFile, false);
                os.write(decodedString);
                os.flush();
                os.close();

                return true;
            } catch (Exception e) {
                pdfFile = null;
                e.printStackTrace();

            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean value) {
            if (mListener == null) {
                return;
            }
            if (pdfFile != null && value) {
                mListener.onSuccess(pdfFile);
            } else {
                mListener.onError();
            }
        }
    }
}
