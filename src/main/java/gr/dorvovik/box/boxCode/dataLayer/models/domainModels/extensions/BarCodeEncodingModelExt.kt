/*
 * Maps a configured barcode name to a ZXing BarcodeFormat; surrounding spaces are trimmed before
 * matching.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import com.google.zxing.BarcodeFormat
import gr.valdato.kmmsharedmodule.db.models.BarCodeEncodingModel

/**
 * The barcode format the configuration names ("QR_CODE", "CODE_128", "EAN_13", ..., in any
 * letter case); null for a name that is no format.
 */
fun BarCodeEncodingModel.getEncoding(): BarcodeFormat? =
    BarcodeFormat.values().firstOrNull { it.name.equals(barcode.trim(), ignoreCase = true) }

/**
 * Appears to Java as encodingOf and repeats the lookup on every access.
 */
val BarCodeEncodingModel.encoding: BarcodeFormat?
    @JvmName("encodingOf") get() = getEncoding()
