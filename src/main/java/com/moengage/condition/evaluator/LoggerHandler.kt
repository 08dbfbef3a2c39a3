/*
 * Forwards each log call to every logger registered by key; when none is registered, nothing
 * happens and no message is built.
 */
package com.moengage.condition.evaluator

object LoggerHandler {

    private var loggerInstance: MutableMap<String, Logger> = mutableMapOf()

    internal fun log(
        logLevel: LogLevel = LogLevel.VERBOSE,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        loggerInstance.entries.forEach { loggerEntry ->
            loggerEntry.value.log(logLevel, throwable, message)
        }
    }

    /**
     * Only the first logger for a key is kept; later calls with the same key are ignored.
     */
    fun setLogger(key: String, logger: Logger) {
        if (loggerInstance[key] == null) {
            loggerInstance[key] = logger
        }
    }
}
