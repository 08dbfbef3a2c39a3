/*
 * Renders a string as a barcode bitmap of the requested format and size with the ZXing-based
 * BarcodeEncoder, and turns an encoding failure into a null result.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import timber.log.Timber

class BarCodeUtilities {

    companion object {

        fun generateBarcode(barcodeData: String, encoding: BarcodeFormat, width: Int, height: Int): Bitmap? {
            return BarcodeEncoder().run {
                try {
                    encodeBitmap(barcodeData, encoding, width, height)
                } catch (e: WriterException) {
                    // Only WriterException is caught and logged here; any other exception from the
                    // encoder reaches the caller.
                    Timber.e(e)
                    null
                }
            }
        }
    }


}
