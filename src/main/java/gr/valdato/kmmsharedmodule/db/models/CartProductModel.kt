/*
 * A Realm-stored cart line item that is filled from a catalog ProductModel through
 * populateCartProduct and then read through derived flags such as isOffer and isFixedPriceOffer.
 * When the item is filled, the price is split into productPrice and productEnvFee, and only
 * selected, available choices are copied into fresh CartSelectionModel entries. An offer holds its
 * component items as nested CartProductModel entries in offerProducts, and pseudoId stays in
 * memory only.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.getSafe
import gr.valdato.kmmsharedmodule.utils.orFalse
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index

open class CartProductModel : EntityModel(), RealmObject {

    // Kept only in memory, not persisted
    @Ignore
    var pseudoId: String = ""
    @Index
    var productId: String = ""
    @Index
    var orderId: String = ""
    var comments: String = ""

    var quantity: Int = 0
    var minOrderItemsPrice: Int = 0
    var maxQuantityPerOrder: Int? = null

    var supermarketGroup: Int = 0
    @Index
    var offerId: String = ""

    var totalPrice: Float = 0f

    // Product price without the env fee; a positive value marks a fixed price offer
    var productPrice: Int = 0

    var overridesMinimumOrderPrice: Boolean = false
    var hasZeroCommission: Boolean = false
    var hasZeroContributionInMinOrderPriceLimit: Boolean = false

    var isGift: Boolean = false

    @Index
    var collectionType: Int = 0

    var analyticsCampaignId: String? = null
    var analyticsCampaignName: String? = null

    var selections: RealmList<CartSelectionModel> = realmListOf()
    var offerProducts: RealmList<CartProductModel> = realmListOf()
    var priceBreakdown: PriceBreakdown? = null
    var creativeSlot: String = ""
    var productName: String = ""
    var rule: String = ""
    var type: String = ""
    var envFee: Int? = null
    var productEnvFee: Int = 0
    var chargingPolicy: String? = null
    var volume: Double = 0.0

    var isEnvFeeChargedForOfferGifts: Boolean = true

    var percentageDiscount: Int = 0

    var extraIngredientsHavePercentageDiscount: Boolean = false

    var numOfTotalFreeChoices: Int = 0

    var isWeighed: Boolean = false

    /**
     * Returns the start of productId, cut to the length of offerId. For example, productId
     * "abc123" with offerId "abc" gives "abc". An empty offerId gives "". If offerId is longer
     * than productId, substring throws and the catch returns "".
     */
    fun getOriginalProductIdFromOfferProduct(): String {
        return try {
            productId.substring(0, offerId.length)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Overwrites this item's fields from the product rather than merging them. selections is
     * swapped for a new list before the loop, so calling this twice does not duplicate selections.
     * Fields that are not assigned here, such as quantity, comments, offerId and totalPrice, keep
     * the values they had before.
     */
    fun populateCartProduct(
        product: ProductModel,
        isInnerOfferProduct: Boolean
    ) {

        this.apply {
            productId = product.id
            productName = product.name
            supermarketGroup = product.supermarketGroup

            // Splits the product price into productPrice and productEnvFee, as shown in
            // setPriceAndEnvFee below.
            setPriceAndEnvFee(product.price, product.envFee)

            type = product.type.orEmpty()
            rule = product.rule
            hasZeroContributionInMinOrderPriceLimit = product.hasZeroContributionInMinOrderPriceLimit
            hasZeroCommission = product.hasZeroCommission

            isEnvFeeChargedForOfferGifts = product.isEnvFeeChargedForOfferGifts

            percentageDiscount = product.storeOfferDetails?.percentageDiscount ?: 0
            extraIngredientsHavePercentageDiscount = product.storeOfferDetails?.extraIngredientsHavePercentageDiscount.orFalse()

            // Items nested inside an offer keep whatever collectionType they already had. Only
            // top-level items take it from the product.
            if (!isInnerOfferProduct) {
                this.collectionType = product.collectionType
            }

            // The item is cleared of any order link, so it starts unbound to an order.
            orderId = ""
            volume = product.volume

            selections = realmListOf()

            isWeighed = product.isWeighed

            volume = product.volume

            // A selection is copied only when hasActiveChoicesNotDetatched is true. Its matching
            // entries from choices and then from optionsSelected go into one shared choices list,
            // and each entry must be both isSelected and isAvailableV2.
            for (selection in product.selections) {
                if (selection.hasActiveChoicesNotDetatched()) {
                    val selectionCopy: CartSelectionModel = selection.mapToCartSelectionModelWithoutChoices()

                    selectionCopy.apply {
                        // start with an empty choice list
                        choices = realmListOf()
                        selectionId = selection.id.orEmpty()
                        isReplacingPrice = selection.isReplacingPrice
                        chargingPolicy = selection.chargingPolicy.orEmpty()
                    }

                    for (choice in selection.choices) {
                        if (choice.isSelected && choice.isAvailableV2) {
                            val cartChoice = CartChoiceModel().apply {
                                choiceId = choice.id
                                this.envFee = choice.envFee
                                changeInPrice = choice.changeInPrice
                                isAvailable = choice.isAvailable
                                isSelected = choice.isSelected
                                title = choice.title
                            }

                            selectionCopy.choices.add(cartChoice)
                        }
                    }

                    for (option in selection.optionsSelected) {
                        if (option.isSelected && option.isAvailableV2) {
                            val cartChoice = CartChoiceModel().apply {
                                choiceId = option.id
                                this.envFee = option.envFee
                                changeInPrice = option.changeInPrice
                                isAvailable = option.isAvailable
                                isSelected = option.isSelected
                                title = option.title
                            }

                            selectionCopy.choices.add(cartChoice)
                        }
                    }

                    selections.add(selectionCopy)
                }
            }

            analyticsCampaignId = product.analyticsCampaignId
            analyticsCampaignName = product.analyticsCampaignName
            creativeSlot = product.analyticsCreativeSlot
        }

    }

    /**
     * This is an exact, case-sensitive comparison against the rule string copied from the product.
     */
    val isOnePlusOneOffer: Boolean
        get() {
            return rule == "minPriceAsGift"
        }

    val isPercentageDiscountOffer: Boolean
        get() {
            return percentageDiscount > 0
        }

    /**
     * This depends only on nested offerProducts, not on offerId or rule.
     */
    val isOffer: Boolean
        get() {
            return offerProducts.isNotEmpty()
        }

    val isFixedPriceOffer: Boolean
        get() {
            return productPrice > 0
        }

    val isZeroContribution: Boolean
        get() = hasZeroCommission || hasZeroContributionInMinOrderPriceLimit

    /**
     * A null price or envFee counts as 0. The Float price is cut to an Int before the fee is
     * subtracted. For example, price 249.9f with envFee 10 gives productPrice 239 and
     * productEnvFee 10, and price null with envFee 10 gives productPrice -10 before getSafe.
     */
    fun setPriceAndEnvFee(price: Float?, envFee: Int?) {
        productPrice = (price ?: 0f).toInt().minus(envFee ?: 0).getSafe()
        productEnvFee = (envFee ?: 0).getSafe()
    }

    /**
     * This reads the type string copied from the product and not the separate isGift field.
     */
    val isFree: Boolean
        get() = type == "gift"

}
