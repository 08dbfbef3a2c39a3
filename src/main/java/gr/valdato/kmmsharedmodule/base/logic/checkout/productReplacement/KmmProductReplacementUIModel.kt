/*
 * Describes the replacement-method picker screen. The header, description and button texts default
 * to localized strings that getStringRes resolves each time a model is built without them. Items
 * hold one row per method, and previousSelectedMethod keeps an earlier choice or null.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.productReplacement

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

data class KmmProductReplacementUIModel(
    val headerTitle: String = getStringRes(stringResource = MR.strings.choose_replacement_method),
    val description: String = getStringRes(stringResource = MR.strings.replacement_description),
    val items: ArrayList<ReplacementItem> = arrayListOf(),
    val ctaTitle: String = getStringRes(stringResource = MR.strings.confirm_title),

    val previousSelectedMethod: KmmProductReplacementMethodEnum? = null
) {
    /**
     * One selectable row, where isChecked tells whether this method is the chosen one.
     */
    data class ReplacementItem(
        val method: KmmProductReplacementMethodEnum,
        val isChecked: Boolean
    )
}
