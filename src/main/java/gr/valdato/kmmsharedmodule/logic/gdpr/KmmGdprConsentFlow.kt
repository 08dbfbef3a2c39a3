/*
 * Represents the consent screen's user actions: an agree or decline click, ignoring by key, or
 * learning more.
 */
package gr.valdato.kmmsharedmodule.logic.gdpr

sealed class KmmGdprConsentFlow {
    data class GdprButtonClick(val agree: Boolean) : KmmGdprConsentFlow()
    data class IgnoreGdpr(val gdprConsentKey: String) : KmmGdprConsentFlow()
    object LearnMore : KmmGdprConsentFlow()
}
