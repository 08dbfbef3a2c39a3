/*
 * Turns a stored ShopModel and the delivery and takeaway time slots handed in by the caller into a
 * KmmShop domain object. It also builds a Realm list of DeliveryFeeModel from API delivery-fee
 * responses, and maps a single API fee straight to the domain type. Nested collection campaigns
 * and stored delivery fees go through the private helpers below, passed as method references. The
 * object holds no state, so calls can come in any order.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCollectionCampaign
import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toCents
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

internal object ShopMapper {
    fun toKmmShop(
        shop: ShopModel,
        deliveryTimeslot: ArrayList<KmmTimeSlot>,
        takeawayTimeslot: ArrayList<KmmTimeSlot>,
    ): KmmShop {
        // Each replacement flag adds its option on its own, always in the order PHONE, SMART, NO,
        // so the list can hold none, some or all three; for example, phone and no-replacement set
        // gives [PHONE_REPLACEMENT, NO_REPLACEMENT].
        val productReplacementOptions: ArrayList<KmmProductReplacementMethodEnum> = arrayListOf()

        if (shop.phoneProductReplacement) {
            productReplacementOptions.add(KmmProductReplacementMethodEnum.PHONE_REPLACEMENT)
        }

        if (shop.smartProductReplacement) {
            productReplacementOptions.add(KmmProductReplacementMethodEnum.SMART_REPLACEMENT)
        }

        if (shop.noProductReplacement) {
            productReplacementOptions.add(KmmProductReplacementMethodEnum.NO_REPLACEMENT)
        }

        // The address is built from the shop's flat fields, with city mapped to locality and
        // streetNo to streetNumber.
        val shopAddress =
            KmmAddress(
                street = shop.street,
                streetNumber = shop.streetNo,
                postalCode = shop.postalCode,
                locality = shop.city,
                region = shop.region,
                latitude = shop.latitude,
                longitude = shop.longitude,
            )

        // Null name and company become empty strings, and the nullable invoice and plastic-bag
        // flags fall back to false through orFalse. plasticBagSelectionIsChangeable is the inverse
        // of the disable flag, so a null disable flag gives true. The time-slot lists are passed
        // through as given. The loyalty redemption step is converted to cents with toCents.
        return KmmShop(
            id = shop.id,
            name = shop.name ?: "",
            companyName = shop.company ?: "",
            address = shopAddress,
            logoImage = shop.logoImage?.toKmmImage(),
            promoCampaigns = ArrayList(shop.promoCampaigns),
            collectionCampaigns = ArrayList(shop.collectionCampaigns.map(::toKmmCollectionCampaign)),
            deliveryTime = shop.deliveryTime,
            takeawayTime = shop.preparationEstimationTime,
            supermarketGroup = shop.supermarketGroup,
            lastUserOrder = shop.lastUserOrder,
            acceptsTakeAway = shop.takeAway,
            acceptsDelivery = shop.delivery,
            collectionType = shop.collectionType,
            vanityUrl = shop.vanityUrl,
            vertical = KmmBusinessTypeEnum.getType(shop.businessVertical),
            hasInvoiceOption = shop.hasInvoiceOption.orFalse(),
            hasPlasticBagSelection = shop.hasPlasticBagSelection.orFalse(),
            plasticBagSelectionIsChangeable = !shop.disablePlasticBagSelection.orFalse(),
            pricePerPlasticBag = shop.plasticBagPrice,
            replacementMethods = productReplacementOptions,
            supportsLoyaltyCard = shop.supportsLoyaltyCard,
            supportsTip = shop.supportsTip,
            acceptsCard = shop.isCard,
            acceptsCash = shop.isCash,
            acceptsPos = shop.hasPosPaymentMethod,
            isDaas = shop.isDaas,
            projectedDeliveryETA = shop.projectedDeliveryETA,
            isSuperMarket = shop.isSuperMarket,
            hasTimeSlots = shop.hasTimeSlots,
            paymentNbgAppName = shop.paymentNbgAppName,
            takeawayTimeSlots = takeawayTimeslot,
            deliveryTimeSlots = deliveryTimeslot,
            deliveryFees = ArrayList(shop.deliveryFees.map(::toKmmDeliveryFee)),
            minimumAllowedDeliveryOrderTotalPrice = shop.minimumAllowedDeliveryOrderTotalPrice,
            minimumAllowedTakeAwayOrderTotalPrice = shop.minimumAllowedTakeAwayOrderTotalPrice,
            loyaltyRuleStepInCentsForRedemption = shop.loyaltyRuleStepInEuroForRedemption.toCents(),
            loyaltyPointsToRedeemRate = shop.loyaltyPointsToRedeemRate,
        )
    }

    /**
     * A null list gives an empty RealmList, and each null fee or minCartPrice becomes 0; for
     * example, an entry with fee null and minCartPrice 500 is stored as fee 0 and minCartPrice
     * 500.
     */
    fun toDeliveryFeeModel(deliveryFees: ArrayList<ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse>?): RealmList<DeliveryFeeModel> =
        ArrayList(
            deliveryFees?.map { deliveryFee ->
                DeliveryFeeModel().apply {
                    this.fee = deliveryFee.fee ?: 0
                    this.minCartPrice = deliveryFee.minCartPrice ?: 0
                }
            } ?: emptyList()
        ).toRealmList()

    /**
     * Copies every campaign field one to one with no defaults; toKmmShop calls it for each stored
     * campaign.
     */
    private fun toKmmCollectionCampaign(apiModel: CollectionCampaignModel) =
        KmmCollectionCampaign(
            type = apiModel.type,
            currentBudget = apiModel.currentBudget,
            consumedBudget = apiModel.consumedBudget,
            selectedBudget = apiModel.selectedBudget,
            expirationDate = apiModel.expirationDate,
            dateOfFirstActivation = apiModel.dateOfFirstActivation,
            hideShopOffers = apiModel.hideShopOffers,
            isActive = apiModel.isActive,
        )

    /**
     * This private overload takes an already stored DeliveryFeeModel and copies both values as
     * they are, with no fallback.
     */
    private fun toKmmDeliveryFee(apiModel: DeliveryFeeModel) =
        KmmDeliveryFeeModel(
            fee = apiModel.fee,
            minCartPrice = apiModel.minCartPrice,
        )

    /**
     * This public overload takes the raw API response and turns null values into 0, the same
     * defaults toDeliveryFeeModel uses, so both paths agree.
     */
    fun toKmmDeliveryFee(model: ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse): KmmDeliveryFeeModel =
        KmmDeliveryFeeModel(
            fee = model.fee ?: 0,
            minCartPrice = model.minCartPrice ?: 0
        )
}
