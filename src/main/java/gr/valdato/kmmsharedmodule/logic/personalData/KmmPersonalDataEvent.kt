/*
 * Closed set of four stateless events, each a singleton data object, so handlers can match them
 * exhaustively with when.
 */
package gr.valdato.kmmsharedmodule.logic.personalData

sealed class KmmPersonalDataEvent {
    data object OpenDeleteProfile: KmmPersonalDataEvent()
    data object OpenPrivacyInfo: KmmPersonalDataEvent()
    data object OpenPersonalizationTerms: KmmPersonalDataEvent()
    data object OpenTrackers: KmmPersonalDataEvent()
}
