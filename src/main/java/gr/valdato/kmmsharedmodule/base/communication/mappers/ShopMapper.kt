/*
 * Converts stored shop records into the domain KmmShop, and turns API delivery-fee responses into
 * either a Realm list of DeliveryFeeModel or a single KmmDeliveryFeeModel. toKmmShop is the main
 * path: it flattens the shop's address fields into a KmmAddress, derives the replacement-method
 * list from three flags, and maps nested collection campaigns and delivery fees through the
 * private extension helpers. Timeslots are not read from the ShopModel; the caller supplies them.
 * Both API fee conversions turn a missing fee or minCartPrice into 0.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCollectionCampaign
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.base.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.toCents
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

import java.util.ArrayList

object ShopMapper {

    /**
     * Copies every campaign field one to one, with no defaults or conversion.
     */
    private fun CollectionCampaignModel.toKmmCollectionCampaign(): KmmCollectionCampaign {
        return KmmCollectionCampaign(
            type = this.type,
            currentBudget = this.currentBudget,
            consumedBudget = this.consumedBudget,
            selectedBudget = this.selectedBudget,
            expirationDate = this.expirationDate,
            dateOfFirstActivation = this.dateOfFirstActivation,
            hideShopOffers = this.hideShopOffers,
            isActive = this.isActive
        )
    }

    private fun DeliveryFeeModel.toKmmDeliveryFee(): KmmDeliveryFeeModel {
        return KmmDeliveryFeeModel(
            fee = this.fee,
            minCartPrice = this.minCartPrice
        )
    }

    /**
     * A null receiver gives an empty RealmList rather than null. Each response becomes a new
     * DeliveryFeeModel, and order is kept. For example, a response with fee null and minCartPrice
     * 1500 becomes a model with fee 0 and minCartPrice 1500.
     */
    fun ArrayList<ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse>?.toDeliveryFeeModel(): RealmList<DeliveryFeeModel> {
        return (this?.map { apiDelivery ->
            val deliveryFeeModel = DeliveryFeeModel()
            deliveryFeeModel.fee = apiDelivery.fee ?: 0
            deliveryFeeModel.minCartPrice = apiDelivery.minCartPrice ?: 0
            deliveryFeeModel
        }?.let { ArrayList(it) } ?: arrayListOf()).toRealmList()
    }

    /**
     * Only deliveryTimeslot and takeawayTimeslot come from the caller, and they are passed through
     * as given. Every other field is derived from the shop.
     */
    fun toKmmShop(
        shop: ShopModel,
        deliveryTimeslot: ArrayList<KmmTimeSlot>,
        takeawayTimeslot: ArrayList<KmmTimeSlot>
    ): KmmShop {
        // Each flag is checked on its own, so several methods can appear together, always in the
        // order phone, smart, none. If phone and no-replacement are both set, the list is
        // [PHONE_REPLACEMENT, NO_REPLACEMENT]. If all three are false, the list is empty.
        val productReplacementMethods = arrayListOf<KmmProductReplacementMethodEnum>()
        if (shop.phoneProductReplacement) {
            productReplacementMethods.add(KmmProductReplacementMethodEnum.PHONE_REPLACEMENT)
        }
        if (shop.smartProductReplacement) {
            productReplacementMethods.add(KmmProductReplacementMethodEnum.SMART_REPLACEMENT)
        }
        if (shop.noProductReplacement) {
            productReplacementMethods.add(KmmProductReplacementMethodEnum.NO_REPLACEMENT)
        }
        // Nullable company and name become empty strings, and nullable boolean flags go through
        // orFalse. The logo is converted only when present. Collections are placed in new
        // ArrayList instances, so KmmShop never holds the model's own lists. The address takes
        // region as area and streetNo as streetNumber. The loyalty redemption step is converted
        // with toCents, while the redeem rate is copied unchanged.
        return KmmShop(
            id = shop.id,
            company = shop.company.orEmpty(),
            name = shop.name.orEmpty(),
            logoImage = shop.logoImage?.toKmmImage(),
            promoCampaigns = ArrayList(shop.promoCampaigns),
            collectionCampaigns = ArrayList(shop.collectionCampaigns.map { it.toKmmCollectionCampaign() }),
            lastUserOrder = shop.lastUserOrder,
            address = KmmAddress(
                latitude = shop.latitude,
                longitude = shop.longitude,
                city = shop.city,
                area = shop.region,
                streetName = shop.street,
                streetNumber = shop.streetNo,
                postalCode = shop.postalCode
            ),
            businessType = KmmBusinessTypeEnum.getType(shop.businessVertical),
            deliveryHoursSpan = shop.deliveryTime,
            takeAwayHoursSpan = shop.preparationEstimationTime,
            superMarketGroup = shop.supermarketGroup,
            takeAwayAvailable = shop.takeAway,
            deliveryAvailable = shop.delivery,
            productReplacementMethods = productReplacementMethods,
            collectionType = shop.collectionType,
            vanityUrl = shop.vanityUrl,
            hasInvoiceOption = shop.hasInvoiceOption.orFalse(),
            deliveryFees = ArrayList(shop.deliveryFees.map { it.toKmmDeliveryFee() }),
            minAllowedDeliveryOrderTotalPrice = shop.minimumAllowedDeliveryOrderTotalPrice,
            minAllowedTakeAwayOrderTotalPrice = shop.minimumAllowedTakeAwayOrderTotalPrice,
            hasPlasticBagSelection = shop.hasPlasticBagSelection.orFalse(),
            disablePlasticBagSelection = shop.disablePlasticBagSelection.orFalse(),
            plasticBagPrice = shop.plasticBagPrice,
            supportsTip = shop.supportsTip,
            supportsLoyaltyCard = shop.supportsLoyaltyCard,
            isCardEnabled = shop.isCard,
            isCashEnabled = shop.isCash,
            isPosPaymentEnabled = shop.hasPosPaymentMethod,
            isEdenredEnabled = shop.isEdenred,
            isDaasEligible = shop.isDaas,
            daasProjectedEta = shop.projectedDeliveryETA,
            isSuperMarketEligible = shop.isSuperMarket,
            hasTimeSlots = shop.hasTimeSlots,
            paymentNbgAppName = shop.paymentNbgAppName,
            deliveryTimeslot = deliveryTimeslot,
            takeawayTimeslot = takeawayTimeslot,
            loyaltyRuleStepInEuroForRedemption = shop.loyaltyRuleStepInEuroForRedemption.toCents(),
            loyaltyPointsToRedeemRate = shop.loyaltyPointsToRedeemRate
        )
    }

    /**
     * Applies the same null-to-0 defaults as toDeliveryFeeModel but builds the domain object
     * directly, with no Realm model in between.
     */
    fun toKmmDeliveryFee(model: ApiCanDeliverToCoordsResponse.ApiDeliveryFeeResponse): KmmDeliveryFeeModel {
        return KmmDeliveryFeeModel(
            fee = model.fee ?: 0,
            minCartPrice = model.minCartPrice ?: 0
        )
    }

}
