/*
 * Base class for product-customization rows, giving subclasses two helpers. One writes a choice's
 * price change into a text view, with an optional percentage discount. The other checks whether
 * one more choice may be selected under the selection's or the product's item limit. Both helpers
 * only read the models they are given; neither one changes a selection.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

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
    /**
     * A choice with no price change shows empty text. Other prices are worked out in cents. The
     * discount applies only when percentageDiscount is positive and the price either replaces the
     * base price or extra ingredients are discounted. Replacing prices are shown as they are; all
     * others use the plus format.
     */
    protected fun setPrice(
        priceTextView: TextView,
        choice: ProductChoiceModel,
        isReplacingPrice: Boolean,
        extraIngrerientsPercentageDiscount: Boolean?,
        percentageDiscount: Int?,
        beginPrice: Int?
    ) {
        val price = choice.changeInPrice

        if (price == 0.0) {
            priceTextView.text = ""
            return
        }

        // Example: 2.50 with a 0.10 fee and a 20 percent discount gives 250 cents. Without the fee
        // that is 240, and 240 times 80, divided by 100, gives 192. Adding the fee back gives 202.
        // Integer division drops any fraction of a cent.
        var priceInt = (price * 100).roundToInt()

        if ((percentageDiscount ?: 0) > 0) {
            // The discount applies to the price without the environmental fee
            val priceWithoutFee = priceInt - ((choice.envFee?:0.0)*100).roundToInt()
            if (isReplacingPrice) {
                priceInt =
                    priceWithoutFee * (100 - percentageDiscount!!) / 100 + ((choice.envFee ?: 0.0) * 100).roundToInt()
            } else if (extraIngrerientsPercentageDiscount == true) {
                priceInt =
                    priceWithoutFee * (100 - percentageDiscount!!) / 100 + ((choice.envFee ?: 0.0) * 100).roundToInt()
            }
        }

        val priceString = AmountUtils.toPrice(priceInt, 2, 2, true, true)
        if (isReplacingPrice)
            priceTextView.text = priceString
        else
            priceTextView.text = getStringRes(
                MR.strings.plus_format,
                priceString
            )
    }

    /**
     * Returns false when this unselected choice would go over the limit, and null in every other
     * case; it never returns true. The selection's own limit is checked when it is below 10000.
     * Otherwise the product's limit is checked when that is below 10000.
     */
    protected fun setupChoices(
        selection: ProductSelectionModel,
        product: ProductModel,
        choice: ProductChoiceModel
    ): Boolean? {
        var selectedChild = 0
        if (selection.maxItems < 10000) {
            // Counts every selected choice in this selection, whether or not it is available.
            selection.choices.forEach {
               if(it.isSelected) selectedChild++
            }
            if (selectedChild >= selection.maxItems && !choice.isSelected)
                return false

        } else if (product.maxItems < 10000) {
            // Counts selected and available choices across all multiple-selection groups of the
            // product. Example: with product.maxItems 3 and counts of 2 and 1, the total is 3, so
            // an unselected choice in a multiple selection returns false.
            val multipleSelections = product.selections
                .filter {
                    it.isMultipleSelection
                }
            multipleSelections.forEach {
                it.choices.filter {
                    it.isSelected && it.isAvailableV2
                }.forEach {
                    selectedChild++
                }
            }
            // Single-selection groups are never blocked by the product-wide limit.
            if (selectedChild >= product.maxItems && !choice.isSelected && selection.isMultipleSelection)
                return false
        }//to know if we can allow clicking again, or showing any toast that tell user can't select more
        return null
    }

    companion object {

    }
}
