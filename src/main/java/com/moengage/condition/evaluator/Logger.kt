/*
 * Receives log calls; the message lambda is built only if the implementation invokes it.
 */
package com.moengage.condition.evaluator

interface Logger {
    fun log(logLevel: LogLevel, throwable: Throwable?, message: () -> String)
}
