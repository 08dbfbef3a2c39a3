/*
 * Defines debug, info and error logging calls, each taking a tag, optional description and
 * exception.
 */
package gr.valdato.kmmsharedmodule.base

interface ILoggerCommunication {
    fun logDebug(tag: String, desc: String?, e: Exception?)
    fun logInfo(tag: String, desc: String?, e: Exception?)
    fun logError(tag: String, desc: String?, e: Exception?)
}
