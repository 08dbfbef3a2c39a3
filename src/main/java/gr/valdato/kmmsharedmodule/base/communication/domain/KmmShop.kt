/*
 * Holds one shop's serializable settings for ordering: delivery and takeaway availability and
 * times, payment methods, plastic bags, loyalty, fees and time slots. Every property has a
 * default, and two helpers turn the supermarket, time-slot and loyalty flags into delivery-time
 * choices and loyalty eligibility.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum
import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, a field missing from the input is filled with its default here, so a
 * partial payload still decodes.
 */
@Serializable
data class KmmShop(
    val id: String = "",
    val name: String = "",
    val companyName: String = "",
    val address: KmmAddress = KmmAddress(),
    val logoImage: KmmImage? = null,
    val promoCampaigns: ArrayList<String> = arrayListOf(),
    val collectionCampaigns: ArrayList<KmmCollectionCampaign> = arrayListOf(),
    val deliveryTime: Int = 0,
    val takeawayTime: Int = 0,
    val supermarketGroup: Int = 0,
    val lastUserOrder: String = "",
    val acceptsTakeAway: Boolean = false,
    val acceptsDelivery: Boolean = false,
    val collectionType: Int = 0,
    val vanityUrl: String = "",
    val vertical: KmmBusinessTypeEnum = KmmBusinessTypeEnum.FOOD,
    val hasInvoiceOption: Boolean = false,
    val hasPlasticBagSelection: Boolean = false,
    val plasticBagSelectionIsChangeable: Boolean = true,
    val pricePerPlasticBag: Int = 0,
    val replacementMethods: ArrayList<KmmProductReplacementMethodEnum> = arrayListOf(),
    val supportsLoyaltyCard: Boolean = false,
    val supportsTip: Boolean = false,
    val acceptsCard: Boolean = false,
    val acceptsCash: Boolean = false,
    val acceptsPos: Boolean = false,
    val acceptsEdenred: Boolean = false,
    val isDaas: Boolean = false,
    val projectedDeliveryETA: Int = 0,
    val isSuperMarket: Boolean = false,
    val hasTimeSlots: Boolean = false,
    val paymentNbgAppName: String = "",
    val deliveryTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf(),
    val takeawayTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf(),
    val deliveryFees: List<KmmDeliveryFeeModel> = arrayListOf(),
    val minimumAllowedDeliveryOrderTotalPrice: Int = 0,
    val minimumAllowedTakeAwayOrderTotalPrice: Int = 0,
    val loyaltyRuleStepInCentsForRedemption: Int = 0,
    val loyaltyPointsToRedeemRate: Int = 0
) {
    // Always returns two options, with Scheduled second; only the first depends on the flags. For
    // example, a supermarket with time slots gets SoonestScheduled and Scheduled, while a shop
    // lacking either flag gets Asap and Scheduled.
    fun getAvailableDeliveryTimeTypes(selectedTimeSlot: KmmTimeSlot?): ArrayList<KmmMyBoxDeliverTimeType> {
        // A null selection becomes a default KmmTimeSlot, so the slot-carrying variants never
        // receive null.
        val safeSelectedTimeSlot = selectedTimeSlot ?: KmmTimeSlot()
        return if (isSuperMarket && hasTimeSlots) {
            arrayListOf(
                KmmMyBoxDeliverTimeType.SoonestScheduled(safeSelectedTimeSlot),
                KmmMyBoxDeliverTimeType.Scheduled(safeSelectedTimeSlot)
            )
        } else {
            arrayListOf(
                KmmMyBoxDeliverTimeType.Asap,
                KmmMyBoxDeliverTimeType.Scheduled(safeSelectedTimeSlot)
            )
        }
    }

    // A loyalty card counts only when the shop is a supermarket and also supports the card; either
    // flag alone gives false.
    fun isLoyaltyCardAccepted() = isSuperMarket && supportsLoyaltyCard
}
