/*
 * Holds the terms-of-use screen state: a localized title, resolved through getStringRes when the
 * default is used, and a list of menu entries, empty by default.
 */
package gr.valdato.kmmsharedmodule.logic.profile.termsOfUse

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmTermsOfUseState(
    val title: String = getStringRes(MR.strings.profile_terms_of_use_title),
    val items: List<MenuItem> = listOf(),
    override var uuid: String = ""
) : BaseState() {
    /**
     * Each entry pairs a display label with the Type that identifies which terms document it
     * opens.
     */
    data class MenuItem(
        val type: Type = Type.BoxTerms,
        val label: String = ""
    ) {
        enum class Type {
            BoxTerms,
            PostalServices,
            CharterOfObligations,
            PolicyAgainstMisuse,
            ComplaintHandlingPolicy,
            TransparencyReport,
            AccessibilityStatement
        }
    }
}
