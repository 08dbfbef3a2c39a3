/*
 * Lets shared code log analytics events and report non-fatal problems, bad HTTP statuses and
 * response-mapping failures through the host, under the host's user and session ids.
 */
package gr.valdato.kmmsharedmodule.base.interfaces

/**
 * Analytics and crash reporting as the host offers them to the shared module.
 */
interface IFirebaseCommunication {
    val firebaseUserID: String
    val firebaseSessionID: String

    /**
     * Parameters are name-value pairs whose values may be null.
     */
    fun logEvent(name: String, parameters: List<Pair<String, Any?>>)
    fun logNonFatalCustomEvent(name: String, message: String)
    fun logBadResponseException(url: String, status: Int)
    fun logMappingException(url: String, exception: Throwable)
}
