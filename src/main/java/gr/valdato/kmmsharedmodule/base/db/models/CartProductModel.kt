/*
 * Holds one cart line as a Realm object, filled from a ProductModel by populateCartProduct. Of
 * each selection with active choices, only the selected and available choices and options are
 * kept, flattened into CartChoiceModel entries. Price and environmental fee are stored as separate
 * integers, the price net of the fee. Offer contents nest as further CartProductModel entries in
 * offerProducts. The predicates at the end classify the line from these stored fields.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.base.utils.getSafe
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index

open class CartProductModel : EntityModel(), RealmObject {

    @Ignore
    var pseudoId = ""

    @Index
    var productId = ""
    @Index
    var orderId = ""
    var comments = ""
    var quantity = 0
    var totalPrice: Float = 0F
    var supermarketGroup: Int = 0
    var productPrice: Int = 0
    var productEnvFee: Int = 0
    @Index
    var collectionType: Int = 0
    var priceBreakdown: PriceBreakdown? = null
    var maxQuantityPerOrder: Int = 0
    var envFee : Int? = null

    var selections: RealmList<CartSelectionModel> = realmListOf()

    var percentageDiscount: Int = 0
    var numOfTotalFreeChoices: Int = 0

    @Index
    var offerId: String = ""
    var offerProducts: RealmList<CartProductModel> = realmListOf()
    var creativeSlot: String = ""
    var extraIngredientsHavePercentageDiscount: Boolean = false

    var needsCoupon: Boolean = false
    var overridesMinimumOrderPrice: Boolean = false
    var minOrderItemsPrice: Int = 0

    var chargingPolicy: String? = null

    var productName: String = ""

    var volume: Double = 0.0

    var isGift: Boolean = false

    var analyticsCampaignName: String? = null
    var analyticsCampaignId: String? = null

    var rule: String = ""

    var type: String = ""

    var isEnvFeeChargedForOfferGifts: Boolean = true


    /**
     * Overwrites the product fields and resets orderId to empty. Inner offer products keep their
     * existing collectionType.
     */
    fun populateCartProduct(product: ProductModel, isInnerOfferProduct: Boolean) {

        productId = product.id

        productName = product.name
        supermarketGroup = product.supermarketGroup

        setPriceAndEnvFee(product.price, product.envFee)

        type = product.type ?: ""
        rule = product.rule
        isEnvFeeChargedForOfferGifts = product.isEnvFeeChargedForOfferGifts

        percentageDiscount = product.storeOfferDetails?.percentageDiscount ?: 0
        extraIngredientsHavePercentageDiscount =
            product.storeOfferDetails?.extraIngredientsHavePercentageDiscount.orFalse()
        if (!isInnerOfferProduct) {
            collectionType = product.collectionType
        }

        orderId = ""

        volume = product.volume

        // A fresh list is assigned so that repeated calls replace earlier selections instead of
        // appending to them.
        selections = realmListOf()
        product.selections.forEach {
            // Selections for which hasActiveChoicesNotDetatched is false are dropped entirely, not
            // stored as empty.
            if (it.hasActiveChoicesNotDetatched()) {
                val cartSelectionModel = it.mapToCartSelectionModelWithoutChoices()

                // The choices list is cleared so it holds only the choices and options added by
                // the filters below.
                cartSelectionModel.choices = realmListOf()
                cartSelectionModel.selectionId = it.id
                cartSelectionModel.replacingPrice = it.isReplacingPrice
                cartSelectionModel.chargingPolicy = it.chargingPolicy.nameText

                it.choices.forEach { choice ->
                    if (choice.isSelected && choice.isAvailableV2) {
                        val cartChoiceModel = CartChoiceModel()

                        cartChoiceModel.choiceId = choice.id
                        cartChoiceModel.envFee = choice.envFee
                        cartChoiceModel.changeInPrice = choice.changeInPrice
                        cartChoiceModel.available = choice.isAvailable
                        cartChoiceModel.selected = choice.isSelected
                        cartChoiceModel.title = choice.title

                        cartSelectionModel.choices.add(cartChoiceModel)
                    }
                }

                // Options go into the same choices list as regular choices, so the cart keeps no
                // distinction between the two.
                it.optionsSelected.forEach { options ->
                    if (options.isSelected && options.isAvailableV2) {
                        val cartChoiceModel = CartChoiceModel()

                        cartChoiceModel.choiceId = options.id
                        cartChoiceModel.envFee = options.envFee
                        cartChoiceModel.changeInPrice = options.changeInPrice
                        cartChoiceModel.available = options.isAvailable
                        cartChoiceModel.selected = options.isSelected
                        cartChoiceModel.title = options.title

                        cartSelectionModel.choices.add(cartChoiceModel)
                    }
                }

                selections.add(cartSelectionModel)

            }
        }

        analyticsCampaignId = product.analyticsCampaignId
        analyticsCampaignName = product.analyticsCampaignName

        creativeSlot = product.analyticsCreativeSlot

    }

    fun setPriceAndEnvFee(price: Float?, envFee: Int?)
    {
        // A null price or fee counts as 0. The price is truncated by toInt before the fee is
        // subtracted, so 350.9F with fee 50 gives 300 before getSafe.
        productPrice = ((price?.toInt() ?: 0) - (envFee ?: 0)).getSafe()
        productEnvFee = (envFee ?: 0).getSafe()
    }

    /**
     * Returns the prefix of productId as long as offerId. With offerId "abc" and productId
     * "abc_7", this gives "abc". If productId is shorter, substring throws and "" is returned.
     */
    fun getOriginalProductIdFromOfferProduct() : String {
        return try {
            productId.substring(0, offerId.length)
        } catch (e: Exception){
            ""
        }
    }

    /**
     * This checks the net price, after the fee was subtracted in setPriceAndEnvFee.
     */
    fun isFixedPriceOffer() : Boolean {
        return productPrice > 0
    }

    fun isFree() : Boolean {
        return type == IS_FREE_TYPE
    }

    /**
     * A line counts as an offer only when it has nested offer products.
     */
    fun isOffer() : Boolean {
        return offerProducts.size > 0
    }

    fun isPercentageDiscountOffer() : Boolean {
        return percentageDiscount > 0
    }

    fun isOnePlusOneOffer() : Boolean {
        return rule == ONE_PLUS_ONE_OFFER_RULE
    }

    companion object {
        const val IS_FREE_TYPE = "gift"
        const val ONE_PLUS_ONE_OFFER_RULE = "minPriceAsGift"
    }
}
