/*
 * Passes Ktor HTTP client log messages to ILogger under the HttpClient tag. Any message without
 * "REQUEST:" has its arrows flipped. Text longer than MESSAGE_LENGTH_MAX is logged as consecutive
 * substrings, one log line each.
 */
package gr.valdato.kmmsharedmodule.api

import gr.valdato.kmmsharedmodule.utils.base.ILogger

import io.ktor.client.plugins.logging.Logger

class DSQHttpLogger: Logger {

    override fun log(message: String) {
        // responses are marked with "<-" instead of "->"
        var text = message
        if (!text.contains("REQUEST:"))
            text = text.replace(newValue = "<-", oldValue = "->")
        // long messages are logged in chunks of 2800 characters
        if (text.length > MESSAGE_LENGTH_MAX) {
            var iterations = text.length / MESSAGE_LENGTH_MAX
            // Above the chunk cap, the loop runs only for i = 0 and 1, so just the first two
            // chunks are logged.
            if (iterations > CHUNK_COUNT_LENGTH_MAX) iterations=1
            ILogger.i("HttpClient", "")
            var i = 0
            while (i <= iterations) {
                // With a 2800 limit, a 6000-character text gives [0,2800), then [2800,5600), then
                // the tail from 5600.
                if (MESSAGE_LENGTH_MAX*(i + 1) >= text.length) {
                    val chunk = text.substring(MESSAGE_LENGTH_MAX * i)
                    ILogger.i("HttpClient", chunk)
                } else {
                    val chunk = text.substring(MESSAGE_LENGTH_MAX * i, MESSAGE_LENGTH_MAX * (i + 1))
                    ILogger.i("HttpClient", chunk)
                }
                i++
            }
        } else {
            ILogger.i("HttpClient", text)
        }
    }
}
