/*
 * Fetches the resource at url with a blocking OkHttp call and streams its body into the
 * app-specific external pictures directory, as fileNameForSaving followed by the extension derived
 * from url. It stores that extension in shared prefs under a fixed key before the bytes are
 * copied. Any exception is only logged.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import android.os.Environment
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import java.io.File
import java.io.FileOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Downloads the splash asset into the app's pictures folder and remembers its file extension.
 */
internal class SplashAssetHelperPerformDownloadToLocalClosure2(
    private val url: String,
    private val context: Context,
    private val fileNameForSaving: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
                val fileExtension = KmmImage.getFileExtension(url)
            val data: okhttp3.Response = client.newCall(request).execute()
            // A non-success status returns early, so neither the prefs entry nor the file is
            // touched.
            if (!data.isSuccessful) {
                return
            }
            val inputStream = data.body?.byteStream()
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                fileNameForSaving + fileExtension
            )

                ISharedPrefsUtils.save("box_app_splash_asset_ext", fileExtension)


            // use closes the output stream even if copying throws; a null body still creates the
            // file but leaves it empty.
            FileOutputStream(file).use { fos -> inputStream?.copyTo(fos) }
        } catch (ex: Exception) {
            Timber.e("Error downloading splash asset from url $url. Message: ${ex.message}")
        }
    }
}
