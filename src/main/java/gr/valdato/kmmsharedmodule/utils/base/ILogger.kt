/*
 * Forwards debug, info and error logs to KmmCommunication.logger, doing nothing while it is null.
 * Text overloads pass a null exception and exception overloads pass a null description, so i(tag)
 * alone logs neither.
 */
package gr.valdato.kmmsharedmodule.utils.base

import gr.valdato.kmmsharedmodule.base.KmmCommunication

object ILogger {
    fun d(tag: String, desc: String) {
        KmmCommunication.logger?.logDebug(tag, desc, null)
    }

    fun e(tag: String, desc: String) {
        KmmCommunication.logger?.logError(tag, desc, null)
    }

    fun i(tag: String, desc: String) {
        KmmCommunication.logger?.logInfo(tag, desc, null)
    }

    fun e(tag: String, e: Exception?) {
        KmmCommunication.logger?.logError(tag, null, e)
    }

    fun i(tag: String, e: Exception? = null) {
        KmmCommunication.logger?.logInfo(tag, null, e)
    }
}
