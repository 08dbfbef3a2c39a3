/*
 * Holds a shop's settings as a serializable data class, and every property has a default, so a
 * bare constructor call gives a shop with empty strings, zeros, false flags and empty lists. Two
 * methods work out choices from these flags: which delivery time types to offer for a slot, and
 * whether a loyalty card applies. The private flags for loyalty cards and external integration can
 * only be read through these methods.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.logic.checkout.KmmPaymentTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization builds the serializer for this class, and private constructor properties
 * are part of it too.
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
    private val supportsLoyaltyCard: Boolean = false,
    val supportsTip: Boolean = false,
    val acceptsCard: Boolean = false,
    val acceptsCash: Boolean = false,
    val acceptsPos: Boolean = false,
    val isDaas: Boolean = false,
    val projectedDeliveryETA: Int = 0,
    val isSuperMarket: Boolean = false,
    val hasTimeSlots: Boolean = false,
    val paymentNbgAppName: String = "",
    val deliveryTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf(),
    private val takeawayTimeSlots: ArrayList<KmmTimeSlot> = arrayListOf(),
    val deliveryFees: List<KmmDeliveryFeeModel> = arrayListOf(),
    val minimumAllowedDeliveryOrderTotalPrice: Int = 0,
    val minimumAllowedTakeAwayOrderTotalPrice: Int = 0,
    val loyaltyRuleStepInCentsForRedemption: Int = 0,
    val loyaltyPointsToRedeemRate: Int = 0,
    // The order options the shop sets for new orders; the shop-level ones apply when orderOptions is absent
    val orderOptions: KmmShopOrderOptions? = null,
    val shopOrderOptions: KmmShopOrderOptions? = null,
    val paymentMethods: List<KmmPaymentTypeEnum> = arrayListOf(),
    private val externalIntegration: Boolean = false
) {

    // Orders of such shops are handled by an outside system
    fun isExternalIntegration(): Boolean = externalIntegration


    // Always returns exactly two options, and the second is always Scheduled. Only a supermarket
    // that also has time slots swaps Asap for SoonestScheduled. For example, isSuperMarket true
    // with hasTimeSlots false still gives Asap and Scheduled.
    fun getAvailableDeliveryTimeTypes(slot: KmmTimeSlot?): ArrayList<KmmMyBoxDeliverTimeType> {
        // A null slot becomes a default KmmTimeSlot, so both time types that take a slot get a
        // non-null value.
        val timeSlot = slot ?: KmmTimeSlot()
        return if (isSuperMarket && hasTimeSlots) {
            arrayListOf(
                KmmMyBoxDeliverTimeType.SoonestScheduled(timeSlot),
                KmmMyBoxDeliverTimeType.Scheduled(timeSlot)
            )
        } else {
            arrayListOf(
                KmmMyBoxDeliverTimeType.Asap,
                KmmMyBoxDeliverTimeType.Scheduled(timeSlot)
            )
        }
    }

    // A shop that sets supportsLoyaltyCard but is not a supermarket still returns false.
    fun isLoyaltyCardAccepted(): Boolean {
        return isSuperMarket && supportsLoyaltyCard
    }

}
