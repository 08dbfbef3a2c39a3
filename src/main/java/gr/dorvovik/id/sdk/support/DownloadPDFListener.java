/*
 * Callback pair: onSuccess receives the saved file, while onError carries no detail.
 */
package gr.dorvovik.id.sdk.support;

import java.io.File;

/**
 * Result of saving the user's data PDF.
 */
public interface DownloadPDFListener {

    void onSuccess(File pdfFile);

    void onError();
}
