/*
 * Turns a product selection's item limits into header subtitle text and checks whether another
 * choice may be picked. MAX_ITEMS means no upper limit and MIN_ITEMS means no lower limit in both
 * functions. getEnvFeeDescription separately formats a choice's envFee as a price inside the
 * includes_fee string.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context

import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

object ProductSelectionModelHelper {
    /**
     * A maxItems equal to this value gets no "up to" text and never blocks picking.
     */
    private const val MAX_ITEMS = 10000
    private const val MIN_ITEMS = 0

    /**
     * A null receiver or a null envFee is formatted as 0.00.
     */
    fun ProductChoiceModel?.getEnvFeeDescription(context: Context?): String {
        return getStringRes(
            strings.includes_fee,
            AmountUtils.toPrice(
                this?.envFee ?: 0.00,
                2,
                2,
                true,
                false
            )
        )
    }

    /**
     * For example, max 3 and min 0 gives the up_to_ingredients text; max 10000 and min 1 gives the
     * singular free-items text; max 3 and min 2 joins both with a comma. Limits at both defaults,
     * or a max above 10000, give an empty string.
     */
    fun getHeaderSubtitle(selection: ProductSelectionModel): String {
        val maxStr = when {

            selection.maxItems < MAX_ITEMS && selection.minItems == MIN_ITEMS ->
                (getStringRes(strings.up_to_ingredients,selection.maxItems)).addNewLine(true)

            selection.maxItems == MAX_ITEMS && selection.minItems > MIN_ITEMS ->
                (if (selection.minItems > 1) getStringRes(strings.set_product_selection_free_items_other,selection.minItems)
                else getStringRes(strings.set_product_selection_free_items_one,selection.minItems)).addNewLine(true)

            selection.maxItems < MAX_ITEMS && selection.minItems > MIN_ITEMS ->
                "${(getStringRes(strings.up_to_ingredients,selection.maxItems)).addNewLine(true)}, ${(if (selection.minItems > 1) getStringRes(strings.set_product_selection_free_items_other,selection.minItems)
                else getStringRes(strings.set_product_selection_free_items_one,selection.minItems)).toLowercase(0)}"

            else -> ""
        }

        return maxStr
    }


    /**
     * Returns true only when checkToAddItem is set, the max is below 10000 and the selected
     * choices already reach maxItems; for example, max 2 with 2 selected gives true.
     */
    fun hasReachedMaxItems(selection: ProductSelectionModel, checkToAddItem: Boolean): Boolean{
        //check if we can pick more items
        var maxItemsReached = false
        if (selection.maxItems < MAX_ITEMS) {
            val selectedOfThisKind =
                selection.choices.count {
                    it.isSelected
                }
            if (selectedOfThisKind >= selection.maxItems && checkToAddItem) {
                maxItemsReached = true
            }
        }
        return maxItemsReached
    }
}
