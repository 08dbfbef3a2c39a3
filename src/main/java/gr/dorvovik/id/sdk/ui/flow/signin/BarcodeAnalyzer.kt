/*
 * Feeds CameraX frames to an ML Kit client limited to QR codes and reports the first decoded value
 * to an InternalCardScannerCallback as a ZXing Result. The callback hears success only for a
 * non-empty raw value, failure when the ML Kit task fails, and nothing when no barcode is found.
 */
package gr.dorvovik.id.sdk.ui.flow.signin

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_QR_CODE
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

internal class BarcodeAnalyzer(
    private var scanner: BarcodeScanner,
    private val callback: InternalCardScannerCallback
) : ImageAnalysis.Analyzer {
    @SuppressLint("UnsafeOptInUsageError", "UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(FORMAT_QR_CODE)
                .build()
            // The scanner given to the constructor is replaced here on every frame.
            scanner = BarcodeScanning.getClient(options)
            val inputImage =
                InputImage.fromMediaImage(
                    image,
                    imageProxy.imageInfo.rotationDegrees
                )
            scanner.process(inputImage).addOnSuccessListener { barcode ->
                barcode.firstOrNull()?.rawValue?.let {
                    if (it.isNotEmpty()) {
                        callback.onSuccess(Result(it, null, null, BarcodeFormat.QR_CODE))
                    }
                }
            }.addOnFailureListener {
                callback.onFail()
            }.addOnCompleteListener {
                // The complete listener runs after both success and failure, so each processed
                // frame is released and CameraX can deliver the next one.
                imageProxy.close()
            }
        }
    }
}
