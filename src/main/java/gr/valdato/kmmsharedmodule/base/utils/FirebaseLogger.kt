/*
 * Forwards analytics events and error reports to KmmCommunication.firebaseCommunication. While
 * that is null, every call here does nothing and reports nothing back.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.KmmCommunication

object FirebaseLogger {

    fun logEvent(
        name: String,
        vararg params: Pair<String, Any?>,
    ) {
        // The vararg pairs are passed on as a list in call order, and values may be null.
        KmmCommunication.firebaseCommunication?.logEvent(
            name,
            params.asList()
        )
    }

    public fun logBadResponseException(
        url: String,
        status: Int
    ) {
        KmmCommunication.firebaseCommunication?.logBadResponseException(
            url,
            status
        )
    }

    public fun logMappingException(
        url: String,
        exception: Throwable
    ) {
        KmmCommunication.firebaseCommunication?.logMappingException(
            url,
            exception
        )
    }

    public fun logNonFatalCustomEvent(
        titleMessage: String,
        message: String
    ) {
        KmmCommunication.firebaseCommunication?.logNonFatalCustomEvent(
            titleMessage = titleMessage,
            message = message
        )
    }

}
