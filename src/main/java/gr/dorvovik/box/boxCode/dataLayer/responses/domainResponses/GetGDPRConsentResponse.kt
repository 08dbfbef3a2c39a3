/*
 * Wraps the single GDPR consent flag; GetUserResponse embeds this type.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

/**
 * Null when the API sent no consent.
 */
class GetGDPRConsentResponse {
    var gdprConsent: Boolean? = null
}
