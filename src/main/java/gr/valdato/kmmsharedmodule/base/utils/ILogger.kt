/*
 * Forwards error, debug and info messages to the logger held by KmmCommunication; while that
 * logger is null every call does nothing.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.KmmCommunication

object ILogger {

    fun e(tag: String, desc: String) {
        KmmCommunication.logger?.logError(tag, desc, null)
    }

    fun e(tag: String, e: Exception?) {
        KmmCommunication.logger?.logError(tag, null, e)
    }

    fun d(tag: String, desc: String) {
        KmmCommunication.logger?.logDebug(tag, desc, null)
    }

    fun i(tag: String, desc: String) {
        KmmCommunication.logger?.logInfo(tag, desc, null)
    }

    /**
     * Logs only the exception, with a null description; with the default argument this sends just
     * the tag.
     */
    fun i(tag: String, e: Exception? = null) {
        KmmCommunication.logger?.logInfo(tag, null, e)
    }
}
