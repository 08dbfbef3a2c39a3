/*
 * One-off requests from the personal data screen, each a payload-free singleton naming a page to
 * open.
 */
package gr.valdato.kmmsharedmodule.base.logic.personalData

sealed class KmmPersonalDataEvent {
    data object OpenPrivacyInfo : KmmPersonalDataEvent()
    data object OpenPersonalizationTerms : KmmPersonalDataEvent()
    data object OpenTrackers : KmmPersonalDataEvent()
    data object OpenDeleteProfile : KmmPersonalDataEvent()
}
