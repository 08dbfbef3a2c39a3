/*
 * Passes Ktor HTTP client log lines to ILogger under the tag "HttpClient", cutting any message
 * longer than MESSAGE_LENGTH_MAX into slices of that size.
 */
package gr.valdato.kmmsharedmodule.base.api

import gr.valdato.kmmsharedmodule.base.utils.ILogger
import io.ktor.client.plugins.logging.Logger

class DSQHttpLogger: Logger {
    override fun log(message: String) {
        var message = message
        // Only lines containing "REQUEST:" keep "->"; all others have it turned into "<-".
        if (!message.contains("REQUEST:")) {
            message = message.replace("->", "<-")
        }

        if (message.length > MESSAGE_LENGTH_MAX) {
            var chunkCount = message.length / MESSAGE_LENGTH_MAX
            // Past 100 slices only the first two are logged, because chunkCount 1 loops i = 0 and
            // 1.
            if (chunkCount > CHUNK_COUNT_LENGTH_MAX) {
                chunkCount = 1
            }
            ILogger.i("HttpClient", "")
            for (i in 0..chunkCount) {
                // Example, length 6000: chunkCount is 2, giving slices 0–2800 and 2800–5600, then
                // i = 2 logs the rest from 5600.
                val max = 1 * (i + 1) * MESSAGE_LENGTH_MAX
                if (max >= message.length) {
                    ILogger.i("HttpClient", message.substring(i * MESSAGE_LENGTH_MAX))
                } else {
                    ILogger.i(
                        "HttpClient",
                        message.substring(i * MESSAGE_LENGTH_MAX, max)
                    )
                }
            }
        } else {
            ILogger.i("HttpClient", message)
        }
    }
}
