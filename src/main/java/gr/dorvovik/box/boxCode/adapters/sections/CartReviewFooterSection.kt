/*
 * Shows a single footer row in a sectioned RecyclerView that draws the cart's price breakdown with
 * Compose. The section gets a PriceBreakDown at construction and sets its own visibility from it.
 * The owning CartReviewAdapter is handed in through setAdapter, and updateData needs it to send
 * refresh notifications. After a refresh, onBindItemViewHolder passes the current data to the view
 * holder. The holder then rebuilds its ComposeView content with a row for each amount that passes
 * its check, a divider and a total line.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.helpers.PriceBreakDown
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getOrNull
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

/**
 * sectionName is not used for display; it is only passed to the adapter as the key when this
 * section's rows are redrawn.
 */
class CartReviewFooterSection(
    private var sectionName: String,
    private var data: PriceBreakDown
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.cart_review_total_footer).build()
) {
    /**
     * Stays null until setAdapter is called. While it is null, updateData still swaps the data and
     * visibility but notifies nothing.
     */
    private var adapter: CartReviewAdapter? = null

    init {
        // Visibility is set from the first data, so a breakdown with zero discount and fees starts
        // hidden. That holds even when productsPriceBeforeDiscount or totalOrderPrice are
        // positive, because neither feeds the visibility test.
        setVisibility()
    }

    // The footer is shown only when there is a discount or an extra fee
    private fun setVisibility() {
        isVisible = data.discount > 0 || data.deliveryFee > 0 || data.envFee > 0
    }

    override fun getContentItemsTotal(): Int {
        // The count is always one row; whether that row shows is left to isVisible.
        return 1
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        // Expects a non-null inflated footer view; a null view throws at the !! here.
        return CartReviewFooterViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // A holder of any other type is skipped without binding.
        val itemHolder = holder as? CartReviewFooterViewHolder ?: return
        itemHolder.update(data)
    }

    fun setAdapter(adapter: CartReviewAdapter?) {
        this.adapter = adapter
    }

    fun updateData(data: PriceBreakDown) {
        // The old visibility is captured before the swap so the check below can tell whether the
        // row appeared or vanished. For example, going from discount 2 to all-zero amounts turns
        // true into false and triggers a full refresh. If the footer is hidden both before and
        // after, nothing is notified.
        val wasVisible = isVisible
        this.data = data
        setVisibility()
        // When the footer is shown or hidden the row count changes, so the whole list is
        // refreshed; otherwise only this section's rows are redrawn.
        if (wasVisible != isVisible) adapter?.notifyDataSetChanged()
        else if (isVisible) adapter?.notifyAllItemsChangedInSection(sectionName)
    }

    class CartReviewFooterViewHolder(private var view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * If the layout has no ComposeView with this id, the field is null and update draws
         * nothing.
         */
        private val composeView: ComposeView? =
            try {
                view.findViewById<View>(R.id.composeView) as? ComposeView
            } catch (e: Exception) {
                null
            }

        fun update(data: PriceBreakDown) {
            // Each bind replaces the whole composition, using the data captured by this lambda
            // rather than observable state, so new values show only after another update call.
            composeView?.setContent {
                RADDColumn(
                    modifier = Modifier.padding(top = 8.dp),
                    padding = RADDPadding(16.dp),
                ) {
                    RADDColumn(
                        modifier = Modifier.padding(2.dp),
                        effect = RADDEffect(
                            listOf(RADDElevation())
                        ),
                        cornerRadius = RADDCorners(4.dp)
                    ) {
                        VerticalSpace(14)
                        // Each amount goes through getOrNull with its own positivity test. A row
                        // is composed only when that returns a non-null amount, so the number of
                        // lines varies with the data.
                        data.productsPriceBeforeDiscount.getOrNull(data.productsPriceBeforeDiscount > 0)?.let { amount ->
                            PriceBreakdownItemView(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                                title = getStringRes(MR.strings.box_cart_total),
                                value = amount.formatWithEuro(minDigits = 2, hasSpaceInFrontOfEuroSymbol = true, includeEuroSymbol = true)
                            )
                        }
                        // The discount is formatted as a positive amount and given a leading "- ",
                        // so a discount of 3.5 shows with a minus sign before the formatted euro
                        // value.
                        data.discount.getOrNull(data.discount > 0)?.let { amount ->
                            PriceBreakdownItemView(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                                title = getStringRes(MR.strings.box_cart_discount),
                                value = "- ${amount.formatWithEuro(minDigits = 2, hasSpaceInFrontOfEuroSymbol = true, includeEuroSymbol = true)}"
                            )
                        }
                        data.envFee.getOrNull(data.envFee > 0)?.let { amount ->
                            PriceBreakdownItemView(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                                title = getStringRes(MR.strings.environmental_fee_cart_text),
                                value = amount.formatWithEuro(minDigits = 2, hasSpaceInFrontOfEuroSymbol = true, includeEuroSymbol = true)
                            )
                        }
                        data.deliveryFee.getOrNull(data.deliveryFee > 0)?.let { amount ->
                            PriceBreakdownItemView(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                                title = getStringRes(MR.strings.delivery_fee_label),
                                value = amount.formatWithEuro(minDigits = 2, hasSpaceInFrontOfEuroSymbol = true, includeEuroSymbol = true)
                            )
                        }
                        VerticalSpace(14)
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 1.dp,
                            color = neutralScheme.basicStrokeSubtle.color,
                        )
                        VerticalSpace(16)
                        // The grand total sits below the divider. It has no vertical padding,
                        // unlike the breakdown lines above it.
                        data.totalOrderPrice.getOrNull(data.totalOrderPrice > 0)?.let { amount ->
                            PriceBreakdownItemView(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                title = getStringRes(MR.strings.box_cart_total_with_discount),
                                value = amount.formatWithEuro(minDigits = 2, hasSpaceInFrontOfEuroSymbol = true, includeEuroSymbol = true)
                            )
                        }
                        VerticalSpace(16)
                    }
                }
            }
        }


        /**
         * The title takes weight 1f, so it fills the leftover width and pushes the value text to
         * the row's end.
         */
        @Composable
        fun PriceBreakdownItemView(
            modifier: Modifier = Modifier,
            title: String,
            value: String
        ) {
            RADDRow(modifier = modifier) {
                RADDText(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = RADDTextStyles.bodyMRegular,
                    color = neutralScheme.basicTextRecessive,
                )
                RADDText(
                    text = value,
                    style = RADDTextStyles.subtitleL,
                    color = neutralScheme.basicText
                )
            }
        }
    }
}
