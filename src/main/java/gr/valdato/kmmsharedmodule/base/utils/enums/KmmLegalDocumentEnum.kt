/*
 * Lists three legal documents and turns each one into the localized strings of an update alert and
 * a document title, all resolved through getStringRes from MR.strings resources.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

enum class KmmLegalDocumentEnum {
    TERMS_AND_CONDITIONS,
    MARKETING_TERMS,
    PRIVACY_NOTICE;

    companion object {
        fun getAlertTitle(document: KmmLegalDocumentEnum): String {
            // The when has no else branch, so a new constant won't compile until every function
            // here handles it.
            return when (document) {
                TERMS_AND_CONDITIONS -> getStringRes(MR.strings.terms_and_conditions_updated)
                MARKETING_TERMS -> getStringRes(MR.strings.marketing_terms_updated)
                PRIVACY_NOTICE -> getStringRes(MR.strings.data_protection_updated)
            }
        }

        /**
         * The same message is used for every document, and as a getter it is fetched again on each
         * read.
         */
        val alertMessage: String
            get() = getStringRes(MR.strings.view_changes_learn_more)

        fun getMaybeLaterText(document: KmmLegalDocumentEnum): String {
            // All three documents share one button text.
            return when (document) {
                TERMS_AND_CONDITIONS,
                MARKETING_TERMS,
                PRIVACY_NOTICE -> getStringRes(MR.strings.view_changes_terms_profile)

            }
        }

        fun getTitle(document: KmmLegalDocumentEnum): String {
            return when (document) {
                TERMS_AND_CONDITIONS -> getStringRes(MR.strings.terms_of_use_alt)
                MARKETING_TERMS -> getStringRes(MR.strings.marketing_terms)
                PRIVACY_NOTICE -> getStringRes(MR.strings.data_protection_alt)
            }
        }
    }
}
