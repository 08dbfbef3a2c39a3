/*
 * Turns a list of replacement methods into picker rows, checking only the row whose method equals
 * the current selection.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.productReplacement

import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

object KmmProductReplacementUtils {
    fun getMethods(
        methods: ArrayList<KmmProductReplacementMethodEnum>,
        selectedMethod: KmmProductReplacementMethodEnum?,
    ): ArrayList<KmmProductReplacementUIModel.ReplacementItem> {
        // Input order is kept. A null selection checks no row, and if the selected method appears
        // twice, both copies are checked.
        return ArrayList(methods.map { method ->
            KmmProductReplacementUIModel.ReplacementItem(
                method = method,
                isChecked = method == selectedMethod
            )
        })
    }
}
