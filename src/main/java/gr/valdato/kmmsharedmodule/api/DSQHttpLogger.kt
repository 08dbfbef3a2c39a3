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
        if (text.length > 2800) {
            var iterations = text.length / 2800
            // Above 100 chunks only the first two are printed, e.g. 300,000 characters gives 107
            // iterations, reset to 1, so characters 0 to 5,599.
            if (iterations > 100) iterations=1
            ILogger.i("HttpClient", "")
            var i = 0
            // Inclusive bound: 5,600 characters yields iterations 2 and a third, empty chunk.
            while (i <= iterations) {
                // The last chunk takes the remainder so the substring end never passes the text
                // length.
                if (2800*(i + 1) >= text.length) {
                    val subSubText = text.substring(2800 * i)
                    ILogger.i("HttpClient", subSubText)
                } else {
                    val subSubText = text.substring(2800 * i, 2800 * (i + 1))
                    ILogger.i("HttpClient", subSubText)
                }
                i++
            }
        } else {
            ILogger.i("HttpClient", text)
        }
    }
}
