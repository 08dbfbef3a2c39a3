/*
 * Builds the fee explanations to show beside an order's prices. Delivery, environmental and
 * service fees are checked in that fixed order. Each one yields an entry pairing a localized label
 * with its configured text, but only when the fee is positive and that text is non-empty.
 */
package gr.valdato.kmmsharedmodule.base.logic.order.priceCalculation

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

object KmmPriceCalculationInfoHelper {

    /**
     * Fee amounts as plain integers; only their sign matters here.
     */
    data class PricesInput(
        val deliveryFee: Int,
        val envFee: Int,
        val serviceFee: Int
    )

    fun getPriceCalculationInfoToShow(
        prices: PricesInput,
        priceCalculationInfo: KmmConfigPriceCalculationInfo?
    ): List<KmmPriceCalculationInfo> {
        val priceCalculationInfoToShow = mutableListOf<KmmPriceCalculationInfo>()

        /**
         * Without configuration there is nothing to explain, so an empty list is returned.
         */
        priceCalculationInfo ?: return priceCalculationInfoToShow

        /**
         * A zero or negative fee is skipped even if text is configured; for fees 200, 0 and 50
         * with all texts set, only the delivery and service entries appear.
         */
        if (prices.deliveryFee > 0) {
            val message = priceCalculationInfo.deliveryFee?.text?.string ?: ""
            if (message.isNotEmpty()) {
                priceCalculationInfoToShow.add(
                    KmmPriceCalculationInfo(
                        getStringRes(MR.strings.delivery_fee_label),
                        message
                    )
                )
            }
        }
        if (prices.envFee > 0) {
            val message = priceCalculationInfo.envFee?.text?.string ?: ""
            if (message.isNotEmpty()) {
                priceCalculationInfoToShow.add(
                    KmmPriceCalculationInfo(
                        getStringRes(MR.strings.environmental_fee_label),
                        message
                    )
                )
            }
        }
        if (prices.serviceFee > 0) {
            val message = priceCalculationInfo.serviceFee?.text?.string ?: ""
            if (message.isNotEmpty()) {
                priceCalculationInfoToShow.add(
                    KmmPriceCalculationInfo(
                        getStringRes(MR.strings.service_fee_label),
                        message
                    )
                )
            }
        }
        return priceCalculationInfoToShow
    }
}
