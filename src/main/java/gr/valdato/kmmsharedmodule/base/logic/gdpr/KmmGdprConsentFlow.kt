/*
 * Closed set of user actions for a GDPR consent flow, each modeled as one subtype.
 */
package gr.valdato.kmmsharedmodule.base.logic.gdpr

sealed class KmmGdprConsentFlow {
    data class GdprButtonClick(val agree: Boolean): KmmGdprConsentFlow()
    data class IgnoreGdpr(val gdprConsentKey: String): KmmGdprConsentFlow()
    object LearnMore: KmmGdprConsentFlow()
}
