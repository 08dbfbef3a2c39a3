/*
 * Turns a list of replacement methods into chooser rows, checking the row equal to the selected
 * method.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.productReplacement

import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

object KmmProductReplacementUtils {
    fun getMethods(
        methods: ArrayList<KmmProductReplacementMethodEnum>,
        selectedMethod: KmmProductReplacementMethodEnum?,
    ): ArrayList<KmmProductReplacementUIModel.ReplacementItem> {
        return ArrayList(
            methods.map {
                KmmProductReplacementUIModel.ReplacementItem(
                    method = it, isChecked = it == selectedMethod,
                )
            },
        )
    }
}
