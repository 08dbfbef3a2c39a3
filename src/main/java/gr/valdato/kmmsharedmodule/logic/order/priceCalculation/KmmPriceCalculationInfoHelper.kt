/*
 * Builds the ordered list of label and text rows that explain an order's price components. The
 * rows come from the configured texts, gated by the fee amounts in PricesInput. Nothing is
 * produced unless a configuration is given. The rows are added in a fixed order: coupon,
 * weight-based charge, environmental fee, delivery fee, service fee. A fee row needs both a
 * positive amount and non-empty configured text.
 */
package gr.valdato.kmmsharedmodule.logic.order.priceCalculation

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmOrderPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

internal object KmmPriceCalculationInfoHelper {

    fun getPriceCalculationInfoToShow(
        prices: PricesInput,
        priceCalculationInfo: KmmConfigPriceCalculationInfo?,
    ): MutableList<KmmPriceCalculationInfo> {
        val calculations: MutableList<KmmPriceCalculationInfo> = mutableListOf()
        // A null configuration returns an empty list even when a coupon calculation is present,
        // because the coupon row is also added inside this block.
        priceCalculationInfo?.let { localPriceCalculationInfo ->
            prices.couponCalculation?.let {
                calculations.add(
                    KmmPriceCalculationInfo(
                        it.title,
                        it.description
                    )
                )
            }

            // For example, a weightedItemsFee of 0, or a missing text, skips the row; orEmpty
            // below only turns the nullable text into a String after this check.
            if (prices.weightedItemsFee > 0 && localPriceCalculationInfo.weightedItemsFeeText.isNotNullOrEmpty()) {
                calculations.add(
                    KmmPriceCalculationInfo(
                        getStringRes(MR.strings.weight_based_charge_label),
                        localPriceCalculationInfo.weightedItemsFeeText.orEmpty()
                    )
                )
            }

            if (prices.envFee > 0) {
                val envFeeText = localPriceCalculationInfo.envFee?.text?.getString().orEmpty()
                if (envFeeText.isNotEmpty()) {
                    calculations.add(
                        KmmPriceCalculationInfo(
                            getStringRes(MR.strings.environmental_fee_label),
                            envFeeText
                        )
                    )
                }
            }

            // A zero or negative fee becomes empty text, so the single emptiness check below
            // decides the row for both a missing amount and a missing text.
            val deliveryFeeText = if (prices.deliveryFee > 0) {
                localPriceCalculationInfo.deliveryFee?.text?.getString().orEmpty()
            } else {
                ""
            }

            if (deliveryFeeText.isNotEmpty()) {
                calculations.add(
                    KmmPriceCalculationInfo(
                        getStringRes(MR.strings.delivery_fee_label),
                        deliveryFeeText
                    )
                )
            }

            if (prices.serviceFee > 0 && localPriceCalculationInfo.serviceFeeText.isNotNullOrEmpty()) {
                calculations.add(
                    KmmPriceCalculationInfo(
                        getStringRes(MR.strings.service_fee_label),
                        localPriceCalculationInfo.serviceFeeText.orEmpty()
                    )
                )
            }
        }

        return calculations
    }

    /**
     * Only the sign of each fee is read here; a null couponCalculation just omits the coupon row.
     */
    data class PricesInput(
        val deliveryFee: Int,
        val envFee: Int,
        val serviceFee: Int,
        val weightedItemsFee: Int,
        val couponCalculation: KmmOrderPriceCalculationInfo?,
    )
}
