/*
 * Receives decoded QR results or scan failures from BarcodeAnalyzer.
 */
package gr.dorvovik.id.sdk.ui.flow.signin

import com.google.zxing.Result

internal interface InternalCardScannerCallback {
    fun onSuccess(result: Result)
    fun onFail()
}
