/*
 * Splits an OkHttp log message into chunks of 2,800 characters and logs each chunk under the
 * "HttpClient" Timber tag, so that long bodies are not cut short by the platform's per-line log
 * limit.
 */
package gr.dorvovik.id.sdk.core.util

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

internal class DorvovikIDCustomLogger : HttpLoggingInterceptor.Logger {

    companion object {
        private const val CHUNK_SIZE : Int = 2_800
        private const val MAX_CHUNKS_TO_PRINT : Int = 100
    }

    override fun log(message: String) {
        val totalSize = message.length
        // A 6,000-character message gives 2 here, and the loop prints 0–2800, 2800–5600 and
        // 5600–end. Above 100 chunks this falls back to 1, so only the first 5,600 characters are
        // printed.
        val totalChunks = (totalSize / CHUNK_SIZE).takeIf { it <= MAX_CHUNKS_TO_PRINT } ?: 1
        for (index in 0..totalChunks) {
            if ((index + 1) * CHUNK_SIZE >= message.length) {
                Timber.tag("HttpClient").d(
                    message.substring(index * CHUNK_SIZE)
                )
            } else {
                Timber.tag("HttpClient").d(
                    message.substring(
                        index * CHUNK_SIZE,
                        (index + 1) * CHUNK_SIZE
                    )
                )
            }
        }
    }

}
