/*
 * Response for a GDPR consent request, with the consent nested inside an optional payload object.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGDPRConsent
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGDPRConsentResponse : ApiBaseResponse() {
    var payload: ApiGDPRConsentPayload? = null

    class ApiGDPRConsentPayload {
        /**
         * Declared as a val with a null initializer, so Kotlin code cannot reassign it after
         * construction.
         */
        val gdprConsent: ApiGDPRConsent? = null
    }
}
