/*
 * Gives subclasses two helpers for product-choice rows: one writes a choice's price change into a
 * TextView, and one decides whether an unselected choice may still be selected. setPrice works in
 * integer hundredths. It can apply a percentage discount to the part of the price that excludes
 * the environmental fee. setupChoices checks the selection's own maximum first and only falls back
 * to the product-wide maximum when the selection has no practical limit.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import kotlin.math.roundToInt

open class MYOBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object

    protected fun setPrice(
        priceTextView: TextView,
        choice: ProductChoiceModel,
        isReplacingPrice: Boolean,
        extraIngrerientsPercentageDiscount: Boolean?,
        percentageDiscount: Int?,
        beginPrice: Int?
    ) {
        // A zero price change clears the text, so no price is shown for that choice.
        if (choice.changeInPrice == 0.0) {
            priceTextView.text = ""
        } else {
            // Converts to hundredths, for example 1.5 becomes 150.
            var price = (choice.changeInPrice * 100).roundToInt()
            // apply discount & reverse calculate discounted price
            if ((percentageDiscount ?: 0) > 0) {
                // The environmental fee is left out of the discount. For example, price 250, fee
                // 50 and 20% off gives 200 * 80 / 100 + 50 = 210, and the integer division
                // truncates.
                val envFee = ((choice.envFee ?: 0.0) * 100).roundToInt()
                val beforeDiscountPrice = price - envFee
                if (isReplacingPrice || extraIngrerientsPercentageDiscount == true) {
                    price =
                        beforeDiscountPrice * (100 - (percentageDiscount
                            ?: 0)) / 100 + envFee
                }
            }
            val priceString = AmountUtils.toPrice(price, 2, 2, true, true)
            // A replacing price is shown as is, while an additional price goes through the plus
            // format string.
            if (isReplacingPrice) {
                priceTextView.text = priceString
            } else {
                priceTextView.text = getStringRes(MR.strings.plus_format, priceString)
            }
        }
    }

    protected fun setupChoices(
        selection: ProductSelectionModel,
        product: ProductModel,
        choice: ProductChoiceModel
    ): Boolean? {
        // A maximum of 10000 or more counts as no limit at selection level, so the product-level
        // limit is checked instead.
        if (selection.maxItems < 10000) {
            var totalSelectedChoices = 0
            selection.choices.forEach {
                if (it.isSelected) {
                    totalSelectedChoices++
                }
            }
            // Reaching the limit blocks only choices that are not already selected, so selected
            // choices can still be toggled off.
            if (totalSelectedChoices >= selection.maxItems && !choice.isSelected) {
                return false
            }
        } else if (product.maxItems < 10000) {
            var totalProductSelectedChoices = 0
            // Only multiple-selection selections count toward the product total, and only choices
            // that are both selected and isAvailableV2.
            product.selections.filter { selection -> selection.isMultipleSelection }
                .forEach { selectionItem ->
                    totalProductSelectedChoices += selectionItem.choices.filter { choice -> choice.isSelected && choice.isAvailableV2 }.size
                }
            if (totalProductSelectedChoices >= product.maxItems && !choice.isSelected && selection.isMultipleSelection) {
                return false
            }
        }
        // Null means this check adds no restriction, because the method never returns true.
        return null
    }
}
