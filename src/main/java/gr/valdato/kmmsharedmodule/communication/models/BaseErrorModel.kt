/*
 * Holds error details as nullable properties that start at null and are set after construction.
 */
package gr.valdato.kmmsharedmodule.communication.models

class BaseErrorModel {
    var code: String? = null
    var type: String? = null
    var status: Int? = null

    var technicalDescription: String? = null
    var userMessage: String? = null
    var userTitle: String? = null

    var timestamp: String? = null
}
