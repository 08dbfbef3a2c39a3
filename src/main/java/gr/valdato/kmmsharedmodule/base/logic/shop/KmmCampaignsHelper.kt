/*
 * Decides which promo campaigns apply to a user, a card or a cart. The list getters filter a raw
 * campaign list by type and by isEnabled, which chains isEnabledNow (enabled flag, hasExpired,
 * week days, time ranges) with isEligibleForUser (segments and the new-user rule), then order the
 * result with a comparator. creditCardToShow takes such payment campaigns and matches them against
 * cards through isEligibleForCard and promoCampaignCardAcceptsCard. The other helpers check cart
 * products and drink campaigns against campaign names or product ids. The object keeps no state
 * beyond the MAX_SIZE constant.
 */
package gr.valdato.kmmsharedmodule.base.logic.shop

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.DrinkCampaign
import gr.valdato.kmmsharedmodule.base.utils.compareByDescending
import gr.valdato.kmmsharedmodule.base.utils.compareDatesByDay
import gr.valdato.kmmsharedmodule.base.utils.currentLocalDateTime
import gr.valdato.kmmsharedmodule.base.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.weekDaysValidationPasses
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmPromoCampaignType

object KmmCampaignsHelper {
    /**
     * Upper bound on how many campaigns creditCardToShow returns; with five campaigns that pass
     * the card check, only the first two in sorted order are kept.
     */
    private const val MAX_SIZE = 2

    /**
     * Returns at most MAX_SIZE payment campaigns to show; none if the selected card
     * is already eligible for one of them.
     * ***/
    fun creditCardToShow(
        paymentCampaigns: ArrayList<PromoCampaignModel>,
        checkUserSelectedCard: Boolean = true,
        paymentMethod: KmmPaymentMethod.CreditCard? = null,
        userCards: ArrayList<KmmCard>
    ): List<PromoCampaignModel> {
        val campaignsToShowList: ArrayList<PromoCampaignModel> = ArrayList()
        // Campaigns are ordered with compareByDescending on priority, then multiplier, then a
        // third comparator; this order decides which campaigns survive the final take.
        paymentCampaigns.sortedWith(
            compareByDescending(
                { it.priority },
                { it.multiplier },
                KmmCampaignsHelperCreditCardToShowCampaignsClosure3
            )
        ).forEach { campaign ->
            if (checkUserSelectedCard && paymentMethod != null && campaign.isEligibleForCard(
                    paymentMethod.card.cardDetailsAddedByBox
                )
            ) {
                // The check runs on each campaign during the walk, so a match on a later campaign
                // still discards everything collected before it. It applies only when
                // checkUserSelectedCard is true and a credit card payment method is given.
                return emptyList() // So if the user has selected a card already, do not show the card campaigns
            }
            checkTheCardAndAdd(
                campaign,
                campaignsToShowList,
                userCards
            )
        }
        // Filtering happens before truncation, so campaigns skipped by checkTheCardAndAdd do not
        // use up a slot; an empty input gives an empty list.
        return campaignsToShowList.take(MAX_SIZE)
    }

    /**
     * Appends the campaign unless it is flagged visibleOnlyWhenCardFound, in which case at least
     * one of the user's saved cards must pass isEligibleForCard; with no saved cards such a
     * campaign is never added.
     */
    private fun checkTheCardAndAdd(
        campaign: PromoCampaignModel,
        campaignsToShowList: ArrayList<PromoCampaignModel>,
        userCards: ArrayList<KmmCard>
    ) {
        if (campaign.visibleOnlyWhenCardFound) {
            userCards.firstOrNull { card ->
                campaign.isEligibleForCard(
                    card.cardDetailsAddedByBox
                )
            }?.let { campaignsToShowList.add(campaign) }
        } else {
            campaignsToShowList.add(campaign)
        }
    }

    /**
     * Looks the cart line's product up by id in products. For an offer line with
     * considerOfferProducts true, each product inside the offer is checked first and the first
     * match returns true; otherwise the line's own product decides. A product missing from
     * products or with null promoCampaigns counts as false.
     */
    fun cartProductContainsCampaign(
        cartProduct: CartProductModel,
        products: ArrayList<ProductModel>,
        campaignName: String,
        considerOfferProducts: Boolean
    ): Boolean {
        if (cartProduct.isOffer() && considerOfferProducts) {
            cartProduct.offerProducts.forEach { offerProduct ->
                val product =
                    products.firstOrNull { product -> product.id == offerProduct.productId }
                if (product?.promoCampaigns?.contains(campaignName) == true) return true
            }
        }
        return products.firstOrNull { product -> product.id == cartProduct.productId }?.promoCampaigns?.contains(
            campaignName
        ) ?: false
    }

    /**
     * True when the last order is fewer than numberOfDaysLimit days old. Example: with a limit of
     * 30, an order 10 days ago gives 10 < 30, true, while one 30 days ago gives false. When a
     * limit is set, a user with no prior order fails.
     */
    fun PromoCampaignModel.checkDateLimit(lastUserOrder: String?): Boolean {
        val maxByDay = numberOfDaysLimit
        if (maxByDay <= 0) return true // No date limit
        if (lastUserOrder.isNullOrEmpty()) return false // the user hasn't ordered yet
        val toCompare = lastUserOrder.toLocalDateTimeSafe()
        val diff = compareDatesByDay(currentLocalDateTime(), toCompare) // how many days it is
        return diff < numberOfDaysLimit
    }

    /**
     * Opposite bound to checkDateLimit: the last order must be at least numberOfDaysThreshold days
     * old, so a threshold of 7 passes at 7 days and fails at 6.
     */
    fun PromoCampaignModel.checkDateThreshold(lastUserOrder: String?): Boolean {
        val minByDay = numberOfDaysThreshold
        if (minByDay <= 0) return true // No date limit
        if (lastUserOrder.isNullOrEmpty()) return true // the user hasn't ordered yet
        val toCompare = lastUserOrder.toLocalDateTimeSafe()
        val diff = compareDatesByDay(currentLocalDateTime(), toCompare) // how many days it is
        return diff >= numberOfDaysThreshold
    }

    /**
     * Keeps enabled BOX_OFFER campaigns for this segment and order state, orders them with the
     * comparator passed to sortedWith, and returns them in a new ArrayList without changing the
     * input.
     */
    fun getBoxOfferCampaigns(
        promos: ArrayList<PromoCampaignModel>,
        userSegment: String,
        hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {
        return ArrayList(promos
            .filter { it.type == KmmPromoCampaignType.BOX_OFFER.nameText && it.isEnabled(userSegment, hasOrders) }
            .sortedWith(KmmCampaignsHelperGetBoxOfferCampaignsInlinedSortedByDescendingClosure<PromoCampaignModel>())
        )
    }

    /**
     * Same filter and ordering pattern as getBoxOfferCampaigns, for FIRST_ORDER_PROMO campaigns.
     */
    fun getFirstOrderPromoCampaigns(
        promos: ArrayList<PromoCampaignModel>,
        userSegment: String,
        hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {
        return ArrayList(promos
            .filter { it.type == KmmPromoCampaignType.FIRST_ORDER_PROMO.nameText && it.isEnabled(userSegment, hasOrders) }
            .sortedWith(KmmCampaignsHelperGetFirstOrderPromoCampaignsInlinedSortedByDescendingClosure<PromoCampaignModel>())
        )
    }

    fun getPaymentCampaigns(
        promos: ArrayList<PromoCampaignModel>,
        businessVertical: KmmBusinessTypeEnum,
        userSegment: String,
        hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {
        return ArrayList(promos
            .filter {
                // Payment campaigns must also match the business vertical before the enabled check
                // runs.
                it.type == KmmPromoCampaignType.PAYMENT.nameText && it.isEligibleForBusinessVertical(businessVertical) &&
                    it.isEnabled(userSegment, hasOrders)
            }.sortedWith(KmmCampaignsHelperGetPaymentCampaignsInlinedSortedByDescendingClosure<PromoCampaignModel>())
        )
    }

    fun getProductCampaigns(
        promos: ArrayList<PromoCampaignModel>,
        userSegment: String,
        hasOrders: Boolean
    ): ArrayList<PromoCampaignModel> {
        return ArrayList(promos
            .filter {
                // Three campaign types count as product campaigns; the membership list is built
                // again for each campaign checked.
                arrayListOf(
                    KmmPromoCampaignType.PRODUCT_PROMO.nameText,
                    KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText,
                    KmmPromoCampaignType.OFFER_PROMO.nameText
                ).contains(it.type) && it.isEnabled(userSegment, hasOrders)
            }.sortedWith(KmmCampaignsHelperGetProductCampaignsInlinedSortedByDescendingClosure<PromoCampaignModel>())
        )
    }

    /**
     * Exact string match against the drink campaign's product ids.
     */
    private fun DrinkCampaign.productHasCampaign(productId: String): Boolean {
        return productsIds.any { campaignProductId -> campaignProductId == productId }
    }

    /**
     * Checks whether any cart product, or a product inside a cart offer, belongs to this drink campaign.
     */
    fun DrinkCampaign.hasCampaignProducts(
        allCampaigns: ArrayList<PromoCampaignModel>,
        cartProductsProductModels: ArrayList<ProductModel>,
        cartProducts: ArrayList<CartProductModel>
    ): Boolean {
        // Returns false at once when no campaign in allCampaigns has the drink campaign's
        // promoCampaignName, since validForProductsInOffers is read from that campaign.
        val drinkCampaign = this
        val campaign =
            allCampaigns.firstOrNull { campaign -> campaign.name == drinkCampaign.promoCampaignName }
                ?: return false
        // Each cart product model takes one of two paths: a model is inspected as an offer only
        // when it has storeOfferDetails and the campaign allows products in offers; every other
        // model is checked by its own id alone.
        cartProductsProductModels.forEach { model ->
            model.storeOfferDetails?.takeIf { campaign.validForProductsInOffers }?.let { offerDetails ->
                val offerProducts = mutableListOf<String>()
                // Collects offer item product ids from the whole cart, not only from the current
                // model, and is rebuilt for each offer model.
                cartProducts.forEach { cp ->
                    cp.offerProducts.forEach { op ->
                        offerProducts.add(op.productId)
                    }
                }
                // A group product counts when its id is among those offer ids, a cart product
                // model has that id, and that model's productIdForOrder is one of the drink
                // campaign's product ids; the first such product returns true.
                offerDetails.groups.forEach { group ->
                    group.productModels.forEach { pm ->
                        val product =
                            pm.productModelId?.let { productId ->
                                if (offerProducts.contains(
                                        productId
                                    )
                                ) cartProductsProductModels.firstOrNull { product -> product.id == productId }
                                    ?.let {
                                        return@let it
                                    }
                                        .takeIf { product -> drinkCampaign.productsIds.firstOrNull { p -> p == (product?.productIdForOrder ?: "") } != null }
                                else null
                            }
                        product?.let {
                            return true
                        }
                    }
                }
                // When no offer item matched, the offer model's own id can still match the drink
                // campaign.
                if (drinkCampaign.productHasCampaign(model.id)) {
                    return true
                }
            } ?: run {
                ///////// products outside offers /////////
                if (drinkCampaign.productHasCampaign(model.id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * beginDate and endDate are compared in epoch seconds. An endDate of 0 skips both checks, so
     * beginDate is then ignored as well. Example: with begin 1000 and end 2000, now 1500 is not
     * expired, while now 2500 or now 900 is.
     */
    fun PromoCampaignModel.hasExpired(): Boolean {
        if (endDate == 0L) return false // no end date
        val currentTime = currentTimeStamp() / 1000 // convert to epoch seconds
        return beginDate > currentTime || endDate < currentTime
    }

    /**
     * Passes when any card rule in cardRelatedDetails accepts the card; with no rules it always
     * fails.
     */
    fun PromoCampaignModel.isEligibleForCard(
        cardDetailsModel: CardDetailsModel
    ): Boolean {
        return cardRelatedDetails.any { promoCard ->
            promoCampaignCardAcceptsCard(promoCard, cardDetailsModel)
        }
    }

    /**
     * Both day bounds must pass for the same last-order date.
     */
    fun PromoCampaignModel.isEligibleForDate(lastUserOrder: String?): Boolean {
        return checkDateLimit(lastUserOrder) && checkDateThreshold(
            lastUserOrder
        )
    }

    fun PromoCampaignModel.isEligibleForSegment(segment: String): Boolean {
        if (segments.isEmpty()) return true // No segment specified (for every one)
        return segments.contains(segment)
    }

    /**
     * onlyForNewUsers campaigns additionally need hasOrders to be false; all others depend only on
     * the segment.
     */
    fun PromoCampaignModel.isEligibleForUser(
        segment: String,
        hasOrders: Boolean
    ): Boolean {
        if (onlyForNewUsers) {
            return isEligibleForSegment(segment) && hasOrders == false
        }
        return isEligibleForSegment(segment)
    }

    /**
     * Variant without the last-order day checks; the list getters above use this one.
     */
    fun PromoCampaignModel.isEnabled(segment: String, hasOrders: Boolean): Boolean {
        return isEnabledNow() && isEligibleForUser(segment, hasOrders)
    }

    /**
     * Passes only on an allowed day and within a time range that KmmTimeRangesHelper accepts; the
     * ranges are copied into a new ArrayList for the call.
     */
    fun PromoCampaignModel.isEnabledNow(): Boolean {
        return isEnabledToday()
                && KmmTimeRangesHelper.isEligibleForNow(ArrayList(enabledOnTimeRanges))
    }

    /**
     * Checks run in order: enabled flag, expiry, week days; the first failure returns false.
     */
    fun PromoCampaignModel.isEnabledToday(): Boolean {
        if (!enabled) return false
        if (hasExpired()) return false
        return weekDaysValidationPasses(enabledOnWeekDays)
    }

    /**
     * Each of bank, brand and productType is skipped when the campaign side holds the literal any.
     * Bank and productType compare ignoring case, so a campaign bank of BankA accepts a card bank
     * of banka; brand compares the values returned by KmmCard.getBrandEnum.
     */
    fun promoCampaignCardAcceptsCard(
        promoCampaignCard: CardDetailsModel,
        cardDetails: CardDetailsModel
    ): Boolean {
        if (promoCampaignCard.bank != "any") {
            if (cardDetails.bank.lowercase() != promoCampaignCard.bank.lowercase()) return false
        }
        if (promoCampaignCard.brand != "any") {
            val brand = KmmCard.getBrandEnum(cardDetails.brand)
            val campaignCardBrand = KmmCard.getBrandEnum(promoCampaignCard.brand)
            if (brand != campaignCardBrand) return false
        }
        if (promoCampaignCard.productType != "any") {
            if (cardDetails.productType.lowercase() != promoCampaignCard.productType.lowercase()) return false
        }
        return true
    }

    /**
     * Overload of isEnabled that also applies the day limit and threshold taken from the user's
     * last order.
     */
    fun PromoCampaignModel.isEnabled(
        lastUserOrder: String?,
        segment: String,
        hasOrders: Boolean
    ): Boolean {
        return isEnabledNow()
                && isEligibleForDate(lastUserOrder)
                && isEligibleForUser(segment, hasOrders)
    }
}
