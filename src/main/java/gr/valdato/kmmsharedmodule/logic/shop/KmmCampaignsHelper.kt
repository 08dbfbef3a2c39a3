/*
 * Picks the promotional campaigns a shop should show. It selects them by type and checks whether
 * each is enabled now, using its enabled flag, begin/end window, weekdays and time ranges. It also
 * checks whether the user qualifies by segment, new-user status, days since last order, business
 * vertical and saved cards. The get…Campaigns filters all go through the two-argument isEnabled,
 * which chains isEnabledNow (built on isEnabledToday and hasExpired) with isEligibleForUser. Card
 * matching runs from creditCardToShow through checkTheCardAndAdd and isEligibleForCard down to
 * promoCampaignCardAcceptsCard. The object keeps no state, but its answers depend on the clock at
 * call time.
 */
package gr.valdato.kmmsharedmodule.logic.shop

import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.checkout.DrinkCampaign
import gr.valdato.kmmsharedmodule.utils.compareByDescending
import gr.valdato.kmmsharedmodule.utils.compareDatesByDay
import gr.valdato.kmmsharedmodule.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.utils.weekDaysValidationPasses
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType

import java.util.Locale

object KmmCampaignsHelper {

    /**
     * Bank, brand and product type are each skipped when the campaign value is exactly "any" (a
     * case-sensitive check); otherwise they must match and all three must pass. Bank and product
     * type are compared lowercased with Locale.ROOT, so "Credit" matches "credit". Brand is
     * compared through KmmCard.getBrandEnum, so two spellings that map to the same enum value
     * match.
     */
    fun promoCampaignCardAcceptsCard(promoCampaignCard: CardDetailsModel, cardDetails: CardDetailsModel): Boolean {

        //check bank and brand etc.
        if (promoCampaignCard.bank != "any") {
            if (cardDetails.bank.lowercase(Locale.ROOT) != promoCampaignCard.bank.lowercase(
                    Locale.ROOT
                )
            ) {
                return false
            }
        }
        if (promoCampaignCard.brand != "any") {
            if (KmmCard.getBrandEnum(cardDetails.brand) != KmmCard.getBrandEnum(promoCampaignCard.brand)) {
                return false
            }
        }
        if (promoCampaignCard.productType != "any") {
            if (cardDetails.productType.lowercase(Locale.ROOT) != promoCampaignCard.productType.lowercase(
                    Locale.ROOT
                )
            ) {
                return false
            }
        }

        return true
    }

    /**
     * Mutates campaignsToShowList in place, appending after what the caller already added. A
     * campaign flagged visibleOnlyWhenCardFound is added only if at least one non-expired user
     * card passes isEligibleForCard. With an empty userCards list such a campaign is never added,
     * while unflagged campaigns always are.
     */
    private fun checkTheCardAndAdd(
        campaign: PromoCampaignModel,
        campaignsToShowList: ArrayList<PromoCampaignModel>,
        userCards: List<KmmCard>
    ) {
        if (campaign.visibleOnlyWhenCardFound) {
            val card = userCards.firstOrNull { !it.isExpired && campaign.isEligibleForCard(it.cardDetailsAddedByBox) }
            if (card != null) {
                campaignsToShowList.add(campaign)
            }
        } else {
            campaignsToShowList.add(campaign)
        }
    }

    fun creditCardToShow(
        paymentCampaigns: List<PromoCampaignModel>,
        checkUserSelectedCard: Boolean,
        paymentMethod: KmmPaymentMethod.CreditCard?,
        userCards: List<KmmCard>
    ): List<PromoCampaignModel> {
        // Sorted with the compareByDescending utility on priority, then multiplier, then
        // marketPlacePointsAmount, so the take(2) at the end keeps the top-ranked campaigns.
        val list = paymentCampaigns.sortedWith(
            compareByDescending(
                { it.priority },
                { it.multiplier },
                { it.marketPlacePointsAmount }
            )
        )

        val campaignsToShowList = arrayListOf<PromoCampaignModel>()
        // The selected-card check runs inside the loop, in sorted order. As soon as any campaign
        // accepts the selected, non-expired card, the whole call returns an empty list and drops
        // campaigns already collected. With checkUserSelectedCard false or paymentMethod null,
        // every campaign goes through checkTheCardAndAdd.
        list.forEach { campaign ->
            //if the selected card is already eligible for a campaign, no campaign is shown
                if (checkUserSelectedCard && paymentMethod != null && !paymentMethod.card.isExpired && campaign.isEligibleForCard(paymentMethod.card.cardDetailsAddedByBox)) {
                    return listOf()
                }
            //otherwise we check all the cards that the user has
            checkTheCardAndAdd(campaign, campaignsToShowList, userCards)
        }

        //only the first two campaigns are returned
        return campaignsToShowList.take(2)
    }

    /**
     * With considerOfferProducts set on an offer cart product, each offer sub-product's
     * ProductModel is checked first and any match returns true. If none match, the cart product's
     * own ProductModel is still checked. An id not found in products, or null promoCampaigns,
     * counts as false.
     */
    fun cartProductContainsCampaign(
        cartProduct: CartProductModel,
        products: List<ProductModel>,
        campaignName: String,
        considerOfferProducts: Boolean
    ): Boolean {
        if (cartProduct.isOffer && considerOfferProducts) {
            cartProduct.offerProducts.forEach { offerProduct ->
                if ((
                        products.firstOrNull { offerProduct.productId == it.id }?.promoCampaigns?.contains(
                        campaignName)).orFalse()) {
                    return true
                }
            }
        }
        return products.firstOrNull { it.id == cartProduct.productId }?.promoCampaigns?.contains(
            campaignName
        ) ?: run {
            false
        }
    }

    /**
     * A non-positive threshold, a null last order or an empty last-order string all pass.
     * Otherwise the day difference that compareDatesByDay computes between now and the parsed last
     * order must reach the threshold. For example, a threshold of 7 needs a dayDiff of at least 7,
     * so 3 fails.
     */
    private fun checkDateThreshold(
        campaign: PromoCampaignModel, lastUserOrder: String?
    ): Boolean {
        return if (campaign.numberOfDaysThreshold <= 0 || lastUserOrder == null) {
            true
        } else if (lastUserOrder.isNotEmpty()) {
            val lastOrderDate = lastUserOrder.toLocalDateTimeSafe()
            val dayDiff = compareDatesByDay(currentLocalDateTime(), lastOrderDate, true)
            dayDiff >= campaign.numberOfDaysThreshold
        } else {
            true
        }
    }

    /**
     * An endDate of 0 means no window at all, and beginDate is then ignored. Otherwise the current
     * timestamp divided by 1000 must lie within [beginDate, endDate]. For example, with begin 100
     * and end 200, now 150 gives false and now 250 gives true. A campaign that has not started yet
     * also counts as expired here.
     */
    private fun hasExpired(campaign: PromoCampaignModel): Boolean {

        if (campaign.endDate != 0L) {
            val nowEpoch = currentTimeStamp() / 1000

            if (campaign.beginDate > nowEpoch || campaign.endDate < nowEpoch) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps BOX_OFFER campaigns that pass the two-argument isEnabled, so no days-since-last-order
     * check applies. The result is a new list ordered by descending priority, and because
     * sortedByDescending is stable, equal priorities keep their input order.
     */
    fun getBoxOfferCampaigns(promos: ArrayList<PromoCampaignModel>,userSegment: String, hasOrders: Boolean): ArrayList<PromoCampaignModel> {
        val list = promos.filter {
            (it.type == KmmPromoCampaignType.BOX_OFFER.nameText && it.isEnabled(
                userSegment,
                hasOrders
            ))
        }
        return ArrayList(list.sortedByDescending { campaign -> campaign.priority }) 
    }

    /**
     * Same as the box-offer filter but for PAYMENT campaigns, which must also match the given
     * business vertical.
     */
    fun getPaymentCampaigns(
        promos: ArrayList<PromoCampaignModel>,
        businessVertical: KmmBusinessTypeEnum,
        userSegment: String,
        hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {

        val list = promos.filter {
            it.type == KmmPromoCampaignType.PAYMENT.nameText && it.isEligibleForBusinessVertical(
                businessVertical
            ) && it.isEnabled(userSegment, hasOrders)
        }

        return ArrayList(list.sortedByDescending { campaign -> campaign.priority })
    }

    /**
     * Accepts any of the three product-related types: product, cuisine and offer promos.
     */
    fun getProductCampaigns(
        promos: ArrayList<PromoCampaignModel>, userSegment: String, hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {
        val list = promos.filter {
            arrayListOf(KmmPromoCampaignType.PRODUCT_PROMO.nameText,KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText, KmmPromoCampaignType.OFFER_PROMO.nameText).contains(
                it.type
            ) && it.isEnabled(userSegment, hasOrders)
        }

        return ArrayList(list.sortedByDescending { campaign -> campaign.priority })
    }

    fun getFirstOrderPromoCampaigns(
        promos: ArrayList<PromoCampaignModel>, userSegment: String, hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {
        val list = promos.filter {
            it.type == KmmPromoCampaignType.FIRST_ORDER_PROMO.nameText && it.isEnabled(
                userSegment,
                hasOrders
            )
        }

        return ArrayList(list.sortedByDescending { campaign -> campaign.priority })
    }

    /**
     * Checked in order: enabled flag, then the begin/end window, then the weekday list; the first
     * failure returns false.
     */
    fun PromoCampaignModel.isEnabledToday(): Boolean {

        if (!enabled) {
            return false
        }

        if (hasExpired(this)) {
            return false
        }

        return weekDaysValidationPasses(enabledOnWeekDays)
    }

    /**
     * Adds the time-of-day check on top of isEnabledToday, passing a copy of enabledOnTimeRanges
     * as the ArrayList the helper takes.
     */
    fun PromoCampaignModel.isEnabledNow(): Boolean {

        if (!isEnabledToday()) {
            return false
        }

        return KmmTimeRangesHelper.isEligibleForNow(ArrayList(enabledOnTimeRanges))
    }

    /**
     * Returns false if no campaign in allCampaigns has this drink campaign's name. Otherwise, for
     * each cart ProductModel that has storeOfferDetails, when the campaign is
     * validForProductsInOffers, it looks for offer group products chosen in the cart. It matches
     * their productIdForOrder, with null compared as "", against productsIds. Each ProductModel's
     * own id is then tested through productHasCampaign, and the first hit returns true.
     */
    fun DrinkCampaign.hasCampaignProducts(
        allCampaigns:List<PromoCampaignModel>,
        cartProductsProductModels:List<ProductModel>,
        cartProducts:List<CartProductModel>
    ):Boolean{
        allCampaigns.firstOrNull { promoCampaignName == it.name }?.let { promoCampaignModel ->
            cartProductsProductModels.forEach {
                //we need to check if the added product is in the offer selection amount

                it.storeOfferDetails?.let {storeOfferDetails->
                    if (promoCampaignModel.validForProductsInOffers) {
                        // Gathers offer product ids from every cart product, not just the one
                        // being examined.
                        val offerProductsIds =
                            cartProducts.flatMap { cartProduct -> cartProduct.offerProducts.map { offerCartProduct -> offerCartProduct.productId } }
                        storeOfferDetails.groups.forEach { group ->
                            group.productModels.forEach { offerProductModel ->
                                offerProductModel.productModelId?.let { modelIdOffer ->
                                    if (offerProductsIds.contains(modelIdOffer)) {
                                        //get the product that is offer product
                                        cartProductsProductModels.firstOrNull { productModel -> productModel.id == modelIdOffer }
                                            ?.let { offerProduct ->
                                                if (productsIds!!.any { productIds ->
                                                        productIds == offerProduct.productIdForOrder ?: ""
                                                    }) {
                                                    return true
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }

                //simple product
                if (productHasCampaign(this, it.id)) {
                    return true
                }
            }
        }
        return false
    }

    private fun productHasCampaign(
        drinkCampaign: DrinkCampaign, productId: String?
    ): Boolean {
        // A null or empty productsIds never matches any product.
        return if (drinkCampaign.productsIds.isNullOrEmpty()) {
            false
        } else {
            drinkCampaign.productsIds.any { productId == it }
        }
    }

    private fun isEligibleForSegment(campaign: PromoCampaignModel, segment: String): Boolean {
        // An empty segment list opens the campaign to every segment.
        return if (campaign.segments.isEmpty()) {
            true
        } else {
            campaign.segments.contains(segment)
        }
    }

    fun PromoCampaignModel.isEligibleForUser(
        segment: String, hasOrders: Boolean
    ): Boolean {

        // Both branches require the segment check; campaigns for new users also reject anyone with
        // at least one order.
        if (onlyForNewUsers) {
            //user has at least one order so he is not a new user
            //or the campaign is not for his segment
            if (!isEligibleForSegment(this, segment) || hasOrders) {
                return false
            }
        } else {
            if (!isEligibleForSegment(this, segment)) {
                return false
            }
        }
        return true
    }

    /**
     * The campaign's vertical is read as KmmBusinessTypeEnum.getType does, so a missing one counts as FOOD.
     */
    fun PromoCampaignModel.isEligibleForBusinessVertical(businessVertical: KmmBusinessTypeEnum): Boolean =
        KmmBusinessTypeEnum.getType(this.businessVertical) == businessVertical

    fun PromoCampaignModel.isEligibleForDate(lastUserOrder: String?): Boolean {
        return checkDateThreshold(this, lastUserOrder)
    }

    /**
     * True if any entry in cardRelatedDetails accepts the card, and an empty list rejects every
     * card.
     */
    fun PromoCampaignModel.isEligibleForCard(
        cardDetailsModel: CardDetailsModel
    ): Boolean {
        cardRelatedDetails.forEach { campaignCardDetails ->

            if (promoCampaignCardAcceptsCard(campaignCardDetails, cardDetailsModel)) {
                return true
            }
        }
        return false
    }

    /**
     * Same as the two-argument isEnabled, with the last-order day threshold checked between the
     * time check and the user check. Each step short-circuits.
     */
    fun PromoCampaignModel.isEnabled(
        lastUserOrder: String?, segment: String, hasOrders: Boolean
    ): Boolean {
        if (!isEnabledNow()) {
            return false
        }

        if (!isEligibleForDate(lastUserOrder)) {
            return false
        }

        if (!isEligibleForUser(segment, hasOrders)) {
            return false
        }
        return true
    }

    /**
     * Used by the get…Campaigns filters; it skips the last-order date threshold entirely.
     */
    fun PromoCampaignModel.isEnabled(
        segment: String, hasOrders: Boolean
    ): Boolean {

        if (!isEnabledNow()) {
            return false
        }

        if (!isEligibleForUser(segment, hasOrders)) {
            return false
        }
        return true
    }
}
