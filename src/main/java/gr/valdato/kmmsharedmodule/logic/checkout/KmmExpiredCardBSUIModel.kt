/*
 * Holds the title, description and button text for the expired card view, each defaulting to a
 * string resource fetched at construction.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmExpiredCardBSUIModel(
    val title: String = getStringRes(MR.strings.expired_card_title),
    val description: String = getStringRes(MR.strings.expired_card_description),
    val ctaTitle: String = getStringRes(MR.strings.choose_different_payment_method)
)
