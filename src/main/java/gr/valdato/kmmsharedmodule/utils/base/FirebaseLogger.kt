/*
 * Forwards reporting calls to KmmCommunication.firebaseCommunication, and each call does nothing
 * while that is null. Every method passes its arguments straight through, except logEvent, which
 * turns its vararg name-value pairs into a list.
 */
package gr.valdato.kmmsharedmodule.utils.base

import gr.valdato.kmmsharedmodule.base.KmmCommunication

object FirebaseLogger {

    fun logBadResponseException(
        url: String,
        status: Int
    ) {
        KmmCommunication.firebaseCommunication?.logBadResponseException(url, status)
    }

    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        KmmCommunication.firebaseCommunication?.logEvent(name, params.asList())
    }

    fun logMappingException(url: String, exception: Throwable) {
        KmmCommunication.firebaseCommunication?.logMappingException(url, exception)
    }

    fun logNonFatalCustomEvent(titleMessage: String, message: String) {
        KmmCommunication.firebaseCommunication?.logNonFatalCustomEvent(titleMessage, message)
    }

}
