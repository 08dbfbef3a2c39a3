/*
 * Legal document kinds, with companion helpers that return localized texts through getStringRes.
 * The texts cover a document's title, its update-alert title, a shared alert message and a
 * postpone text.
 */
package gr.valdato.kmmsharedmodule.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

enum class KmmLegalDocumentEnum {
    TERMS_AND_CONDITIONS,
    MARKETING_TERMS,
    PRIVACY_NOTICE;

    companion object {
        /**
         * These when expressions list every constant and have no else. Adding a constant stops
         * them compiling until each gets a branch.
         */
        fun getTitle(document: KmmLegalDocumentEnum) = when (document) {
            TERMS_AND_CONDITIONS -> getStringRes(MR.strings.terms_of_use_alt)
            MARKETING_TERMS -> getStringRes(MR.strings.marketing_terms)
            PRIVACY_NOTICE -> getStringRes(MR.strings.data_protection_alt)
        }

        fun getAlertTitle(document: KmmLegalDocumentEnum) = when (document) {
            TERMS_AND_CONDITIONS -> getStringRes(MR.strings.terms_and_conditions_updated)
            MARKETING_TERMS -> getStringRes(MR.strings.marketing_terms_updated)
            PRIVACY_NOTICE -> getStringRes(MR.strings.data_protection_updated)
        }

        fun getAlertMessage() = getStringRes(MR.strings.view_changes_learn_more)

        /**
         * All three documents map to the same string, so the argument does not change the result.
         */
        fun getMaybeLaterText(document: KmmLegalDocumentEnum) = when (document) {
            TERMS_AND_CONDITIONS,
            MARKETING_TERMS,
            PRIVACY_NOTICE -> getStringRes(MR.strings.view_changes_terms_profile)
        }
    }
}
