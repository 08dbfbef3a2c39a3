/*
 * Holds consent fields that are read-only in Kotlin and default to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiGDPRConsent {
     val updatedAt: Int? = null
     val version: String? = null
     val accepted: Boolean? = null
     val appID: String? = null
}
