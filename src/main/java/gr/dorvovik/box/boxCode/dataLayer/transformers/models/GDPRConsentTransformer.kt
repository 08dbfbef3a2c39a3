/*
 * Wraps an optional ApiGDPRConsent in a GetGDPRConsentResponse. For a null input, gdprConsent is
 * left unset and keeps the response's default.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGDPRConsent
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetGDPRConsentResponse

class GDPRConsentTransformer {
    companion object {
        fun transform(apiModel: ApiGDPRConsent?): GetGDPRConsentResponse {
            val consent = GetGDPRConsentResponse()
            if (apiModel != null) {
                consent.gdprConsent = apiModel.accepted
            }
            return consent
        }
    }
}
