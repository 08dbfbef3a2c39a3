/*
 * Holds the texts and selectable methods for the replacement-method chooser. The three texts
 * default to localized string resources read when the model is built, and items start empty.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.productReplacement

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.logic.language.stringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

data class KmmProductReplacementUIModel(
    val headerTitle: String = strings.choose_replacement_method.stringRes,
    val description: String = strings.replacement_description.stringRes,
    val items: ArrayList<ReplacementItem> = ArrayList(),
    val ctaTitle: String = strings.confirm_title.stringRes,
    val previousSelectedMethod: KmmProductReplacementMethodEnum? = null,
) {
    /**
     * One row per offered method; isChecked marks the row matching the current selection.
     */
    data class ReplacementItem(
        val method: KmmProductReplacementMethodEnum,
        val isChecked: Boolean,
    )
}
