/*
 * Derives cart data from stored product records. It gathers cuisine ids, drink ids and campaign
 * names for a cart line and its inner offer products, compares selection lists, prices a cart line
 * from its chosen options, and rebuilds or refreshes cart lines from catalogue products. Product
 * lookups go through ProductsDatabase by id, and campaign lookups go through
 * PromoCampaignsRepository. The private collectors feed the public getCartProduct methods: these
 * add the root product's values first and the inner offer products' values only when the line is
 * an offer. Every returned list keeps duplicates and input order.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getProductSafe
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductModelTransformer
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel
import gr.valdato.kmmsharedmodule.utils.areEqual
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.enums.KmmExtraChargingPolicy

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmList

import java.util.ArrayList

import java.lang.Math.rint

/**
 * Holds no fields, so each call reads only its arguments and the shared stores and keeps nothing
 * between calls.
 */
object CartProductHelper {

    /**
     * Only inner offer products found in ProductsDatabase are used. Only campaign ids whose
     * campaign exists and has validForProductsInOffers set are kept. A campaign shared by two
     * inner products is added twice.
     */
    private fun getInnerOfferProductsCampaignNames(cartProduct: CartProductModel): ArrayList<String> {
        val validCampaigns = arrayListOf<String>()
        cartProduct.offerProducts.forEach { offerProduct ->
            ProductsDatabase.getProduct(offerProduct.productId)?.apply {
                promoCampaigns.forEach { promoCampaignId ->
                    if (PromoCampaignsRepository.getCampaign(promoCampaignId)?.validForProductsInOffers == true) {
                        validCampaigns.add(promoCampaignId)
                    }
                }
            }
        }
        return validCampaigns
    }

    /**
     * Adds one entry per inner offer product that exists in the database and has a non-null
     * drinkId, in offerProducts order.
     */
    private fun getInnerOfferProductsDrinkIds(cartProduct: CartProductModel): ArrayList<String> {
        val drinkIds = arrayListOf<String>()
        cartProduct.offerProducts.forEach { offerProduct ->
            ProductsDatabase.getProduct(offerProduct.productId)?.apply {
                drinkId?.run { drinkIds.add(this) }
            }
        }
        return drinkIds
    }

    /**
     * Concatenates the cuisine id chains of every inner offer product found in the database,
     * without removing repeats.
     */
    private fun getInnerOfferProductsCuisineIds(cartProduct: CartProductModel): ArrayList<String> {
        val cuisineIds = arrayListOf<String>()
        cartProduct.offerProducts.forEach { offerProduct ->
            ProductsDatabase.getProduct(offerProduct.productId)?.apply {
                cuisineIds.addAll(getDbOfferProductCuisineIds(this))
            }
        }
        return cuisineIds
    }

    /**
     * Returns an empty list when the product has no cuisine.
     */
    private fun getDbOfferProductCuisineIds(dbOfferProduct: ProductModel): ArrayList<String> {
        val cuisineIds = arrayListOf<String>()
        dbOfferProduct.cuisine?.apply {
            cuisineIds.addAll(getCuisineIds(this))
        }
        return cuisineIds
    }

    /**
     * Puts the cuisine's own _id first, then parentCategoryId and parentCategoryIdForFoodShops
     * when they are set. The list therefore holds one to three ids, for example ["c1","p1"] when
     * only the first parent is present.
     */
    private fun getCuisineIds(dbOfferProductCuisine: CuisineModel): ArrayList<String> {
        val cuisineIds = arrayListOf<String>()
        dbOfferProductCuisine._id.run { cuisineIds.add(this) }
        dbOfferProductCuisine.parentCategoryId?.run { cuisineIds.add(this) }
        dbOfferProductCuisine.parentCategoryIdForFoodShops?.run { cuisineIds.add(this) }
        return cuisineIds
    }

    /**
     * Returns an empty list when the line's own product is missing from the database, even for an
     * offer. Otherwise the root cuisine chain comes first, then the inner products' chains when
     * the line is an offer.
     */
    fun getCartProductCuisineIds(cartProduct: CartProductModel): ArrayList<String> {
        val cuisineIds = arrayListOf<String>()
        ProductsDatabase.getProduct(cartProduct.productId)?.apply {
            cuisine?.let { cuisine -> cuisineIds.addAll(getCuisineIds(cuisine)) }
            if (cartProduct.isOffer) {
                cuisineIds.addAll(getInnerOfferProductsCuisineIds(cartProduct))
            }
        }
        return cuisineIds
    }

    /**
     * Has the same shape as getCartProductCuisineIds. The root product's drinkId comes first, and
     * inner offer drink ids are added only for offers whose root product exists.
     */
    fun getCartProductDrinkIds(cartProduct: CartProductModel): ArrayList<String> {
        val drinkIds = arrayListOf<String>()
        ProductsDatabase.getProduct(cartProduct.productId)?.apply {
            drinkId?.run { drinkIds.add(this) }
            if (cartProduct.isOffer) {
                drinkIds.addAll(getInnerOfferProductsDrinkIds(cartProduct))
            }
        }
        return drinkIds
    }

    /**
     * All root product campaign ids are added unfiltered. Inner offer product ids must pass the
     * validForProductsInOffers check in getInnerOfferProductsCampaignNames.
     */
    fun getCartProductCampaignNames(cartProduct: CartProductModel): ArrayList<String> {
        val names = arrayListOf<String>()
        ProductsDatabase.getProduct(cartProduct.productId)?.apply {
            names.addAll(this.promoCampaigns)
            if (cartProduct.isOffer) {
                names.addAll(getInnerOfferProductsCampaignNames(cartProduct))
            }
        }
        return names
    }

    /**
     * When considerOfferProducts is set, returns true as soon as one inner offer product carries
     * the campaign. Otherwise the answer comes from the root product alone, and it is false if the
     * root is not in the database. Unlike getCartProductCampaignNames, inner campaigns here are
     * not checked against validForProductsInOffers.
     */
    fun containsCampaign(
        cartProduct: CartProductModel, campaignName: String, considerOfferProducts: Boolean
    ): Boolean {
        // check if any offer product has the campaign
        if (cartProduct.isOffer && considerOfferProducts) {
            cartProduct.offerProducts.forEach {
                val product = ProductsDatabase.getProduct(it.productId)
                if (product != null && product.promoCampaigns.contains(campaignName)) return true
            }
        }
        // check the root product (also if it's offer) if it has the campaign
        ProductsDatabase.getProduct(cartProduct.productId)?.run {
            return promoCampaigns.contains(campaignName)
        }
        return false
    }

    /**
     * Copies both lists and sorts each with its comparator object before handing them to areEqual,
     * with CartProductHelperElementsEqualClosure as the condition. As a result, input order does
     * not reach the comparison directly.
     */
    fun elementsEqual(
        selections1: RealmList<CartSelectionModel>,
        selections2: RealmList<CartSelectionModel>
    ): Boolean {
        try {
            // copyFromRealm gives detached copies. If it throws, the list itself is wrapped in an
            // ArrayList so the comparison still goes ahead.
            val leftList = try {
                ArrayList(selections1.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(selections1)
            }.sortedWith(CartProductHelperElementsEqualInlinedSortedByClosure())
            val rightList = try {
                ArrayList(selections2.copyFromRealm())
            } catch (e: Exception) {
                ArrayList(selections2)
            }.sortedWith(CartProductHelperElementsEqualInlinedSortedByClosure2())
            return leftList.areEqual(rightList, condition = CartProductHelperElementsEqualClosure)
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("elementsEqual", e)
            return false
        }
    }

    /**
     * Starts from price or beginPrice and applies the store's percentage discount, then can strip
     * the env fee. Price-replacing selections then overwrite the total. Finally the other chosen
     * options are added, except the first minItems paid ones, which are free: minItems comes from
     * the product, or from each selection when the product's minItems is zero.
     */
    fun calculateMYOPriceForProduct(
        cartProduct: CartProductModel, product: ProductModel,
        beginPrice: Boolean = false, withEnvFee: Boolean = true,
        storeOfferDetails: StoreOfferDetailsModel?,
    ): Int {
        var totalPrice = product.price
        if (beginPrice) totalPrice = product.beginPrice
        // Example with price 1000, envFee 20 and percentageDiscount 10: (1000 - 20) * 90 / 100 +
        // 20 = 902. The fee is left undiscounted, and the discounted value is computed from
        // product.price.
        storeOfferDetails?.apply {
            if (isPercentageDiscount) totalPrice = product.price
                .minus(product.envFee ?: 0)
                .times(100 - percentageDiscount).div(100)
                .plus(product.envFee ?: 0)
        }
        // Runs after the discount step and removes the fee from the total, so withEnvFee = false
        // keeps beginPrice and any percentage discount.
        if (!withEnvFee) {
            totalPrice = totalPrice.minus(product.envFee ?: 0)
        }
        // For each price-replacing selection, every chosen choice assigns to totalPrice rather
        // than adding to it. With several chosen choices, the last one in product order wins and
        // the earlier total is discarded. Choice amounts are scaled by 100 and rounded with rint:
        // changeInPrice 8.5 with envFee 0.1 and withEnvFee false gives rint(839.99...) = 840.
        product.selections.filter { it.isReplacingPrice }.forEach { selection ->
            selection.choices.forEach { choice ->
                val cartSelection =
                    cartProduct.selections.firstOrNull { it.selectionId == selection.id }
                cartSelection?.choices?.apply {
                    firstOrNull { it.choiceId == choice.id }?.apply {
                        // Here the discount applies whenever the store has a percentage discount.
                        // The extraIngredientsHavePercentageDiscount flag is checked only for the
                        // non-replacing selections below.
                        totalPrice = if (storeOfferDetails?.isPercentageDiscount == true) {
                            (choice.changeInPrice - choice.envFeeNotNull)
                                .times(NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount))
                                .plus(choice.envFeeNotNull)
                                .run {
                                    if (withEnvFee) rint(this * 100)
                                    else rint(this.minus(choice.envFeeNotNull) * 100)
                                }.toFloat()
                        } else {
                            if (withEnvFee) rint(choice.changeInPrice * 100).toFloat()
                            else {
                                rint(choice.changeInPrice.minus(choice.envFeeNotNull) * 100).toFloat()
                            }
                        }
                    }
                }
            }
        }
        // check product units
        if (product.minItems > 0) {
            // Pools chosen choices that cost something in multiple-selection selections across all
            // non-replacing selections, so the product's minItems free units are spread over that
            // pool. Every other chosen choice is charged at once.
            val allChoices = arrayListOf<ProductChoiceModel>()
            product.selections.filter { !it.isReplacingPrice }.forEach { selection ->
                val selectedChoices = arrayListOf<ProductChoiceModel>()
                selection.choices.forEach { choice ->
                    cartProduct.selections.firstOrNull { it.selectionId == selection.id }?.choices
                        ?.apply {
                            firstOrNull { it.choiceId == choice.id }?.apply {
                                // A choice with zero or negative changeInPrice, or one in a
                                // single-selection selection, never enters the free pool and is
                                // added immediately.
                                if (choice.changeInPrice > 0.0 && selection.isMultipleSelection) {
                                    selectedChoices.add(choice)
                                } else totalPrice += if (storeOfferDetails?.isPercentageDiscount == true && storeOfferDetails.extraIngredientsHavePercentageDiscount) {
                                    (choice.changeInPrice - choice.envFeeNotNull)
                                        .times(NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount))
                                        .plus(choice.envFeeNotNull)
                                        .run {
                                            if (withEnvFee) rint(this * 100)
                                            else rint(this.minus(choice.envFeeNotNull) * 100)
                                        }.toFloat()
                                } else if (!withEnvFee) rint(choice.changeInPrice.minus(choice.envFeeNotNull) * 100).toFloat()
                                else rint(choice.changeInPrice * 100).toFloat()
                            }
                        }
                }
                allChoices.addAll(selectedChoices)
            }
            // The sort order decides which pooled choices fall into the first minItems positions
            // and are therefore free. LEAST_EXPENSIVE uses one comparator, and every other policy
            // value uses the other.
            when (product.chargingPolicy) {
                KmmExtraChargingPolicy.LEAST_EXPENSIVE.nameText -> {
                    if (allChoices.size > 1) allChoices.sortWith(CartProductHelperCalculateMYOPriceForProductInlinedSortByDescendingClosure())
                }

                else -> {
                    if (allChoices.size > 1) allChoices.sortWith(CartProductHelperCalculateMYOPriceForProductInlinedSortByClosure())
                }
            }
            // Positions below minItems are free: they add only the rounded env fee when
            // isEnvFeeChargedForOfferGifts is set, and continue skips them otherwise. Later
            // positions are charged in full. Example: with minItems 2 and three pooled choices,
            // only the choice sorted third is charged.
            for (index in allChoices.indices) {
                val productChoice = allChoices[index]
                totalPrice += if (index >= product.minItems) {
                    if (storeOfferDetails?.isPercentageDiscount == true && storeOfferDetails.extraIngredientsHavePercentageDiscount) {
                        (productChoice.changeInPrice - productChoice.envFeeNotNull)
                            .times(NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount))
                            .plus(productChoice.envFeeNotNull)
                            .run {
                                if (withEnvFee) rint(this * 100)
                                else rint(this.minus(productChoice.envFeeNotNull) * 100)
                            }.toFloat()
                    } else if (!withEnvFee) rint(productChoice.changeInPrice.minus(productChoice.envFeeNotNull) * 100).toFloat()
                    else rint(productChoice.changeInPrice * 100).toFloat()
                } else if (product.isEnvFeeChargedForOfferGifts) {
                    rint(productChoice.envFeeNotNull * 100).toFloat()
                } else continue
            }
        } else product.selections.filter { !it.isReplacingPrice }.forEach { selection ->
            val selectedChoices = arrayListOf<ProductChoiceModel>()
            // Makes the same split as the product-level branch, but per selection: paid choices in
            // a multiple-selection selection go into that selection's own pool, and the rest are
            // charged immediately.
            selection.choices.forEach { choice ->
                cartProduct.selections.firstOrNull { it.selectionId == selection.id }?.choices?.apply {
                    firstOrNull { it.choiceId == choice.id }?.apply {
                        if (choice.changeInPrice > 0.0 && selection.isMultipleSelection) {
                            selectedChoices.add(choice)
                        } else {
                            totalPrice += if (storeOfferDetails?.isPercentageDiscount == true && storeOfferDetails.extraIngredientsHavePercentageDiscount) {
                                (choice.changeInPrice - choice.envFeeNotNull)
                                    .times(NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount))
                                    .plus(choice.envFeeNotNull)
                                    .run {
                                        if (withEnvFee) rint(this * 100)
                                        else rint(this.minus(choice.envFeeNotNull) * 100)
                                    }.toFloat()
                            } else if (withEnvFee) {
                                rint(choice.changeInPrice * 100).toFloat()
                            } else {
                                rint(choice.changeInPrice.minus(choice.envFeeNotNull) * 100).toFloat()
                            }
                        }
                    }
                }
            }
            // Orders the pool by the selection's own chargingPolicy rather than the product's,
            // which decides which entries become free below.
            when (selection.chargingPolicy) {
                KmmExtraChargingPolicy.LEAST_EXPENSIVE.nameText -> {
                    if (selectedChoices.size > 1) {
                        selectedChoices.sortWith(CartProductHelperCalculateMYOPriceForProductInlinedSortByDescendingClosure2())
                    }
                }

                else -> {
                    if (selectedChoices.size > 1) {
                        selectedChoices.sortWith(CartProductHelperCalculateMYOPriceForProductInlinedSortByClosure2())
                    }
                }
            }
            // Positions below selection.minItems add nothing, not even the env fee, unlike the
            // product-level branch. With minItems 0, every pooled choice is charged.
            for (index in selectedChoices.indices) {
                val productChoice = selectedChoices[index]
                totalPrice += if (index >= selection.minItems) {
                    if (storeOfferDetails?.isPercentageDiscount == true && storeOfferDetails.extraIngredientsHavePercentageDiscount) (productChoice.changeInPrice - productChoice.envFeeNotNull)
                        .times(NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount))
                        .plus(productChoice.envFeeNotNull)
                        .run {
                            if (withEnvFee) rint(this * 100)
                            else rint(this.minus(productChoice.envFeeNotNull) * 100)
                        }.toFloat()
                    else if (withEnvFee) rint(productChoice.changeInPrice * 100).toFloat()
                    else rint(productChoice.changeInPrice.minus(productChoice.envFeeNotNull) * 100).toFloat()
                } else continue
            }
        }
        // toInt drops any fraction toward zero. The rint steps keep choice additions whole, so
        // only a fractional base or discounted price is cut, for example 899.1 becomes 899.
        return totalPrice.toInt()
    }

    /**
     * Rebuilds an offer cart line from the current catalogue offer. It keeps the old line's
     * quantity and, for each group index, the old chosen inner product with its comments, name,
     * gift flag and selections. Returns null when the offer has no storeOfferDetails, or when a
     * kept inner product can no longer be loaded or is not valid.
     */
    fun updateOldCartProduct(
        offer: ProductModel, oldCartProduct: CartProductModel, isProductCommentsAllowed: Boolean,
    ): CartProductModel? {
        val cartProduct = CartProductModel()
        cartProduct.apply {
            productId = offer.id ?: ""
            pseudoId = offer.pseudoOfferId.getOrEmpty()
            collectionType = offer.collectionType
            supermarketGroup = offer.supermarketGroup
            // Only quantity is carried over from the old line at the top level. Price, name and
            // all rules come from the current offer.
            quantity = oldCartProduct.quantity
            totalPrice = offer.price
            productName = offer.name
            maxQuantityPerOrder = offer.maxQuantityPerOrder
            isWeighed = offer.isWeighed
            minOrderItemsPrice = offer.minOrderItemsPrice
            rule = offer.rule
            volume = offer.volume
            hasZeroContributionInMinOrderPriceLimit = offer.hasZeroContributionInMinOrderPriceLimit
            hasZeroCommission = offer.hasZeroCommission
            type = offer.type.orEmpty()
            numOfTotalFreeChoices = offer.minItems
            chargingPolicy = offer.chargingPolicy
            setPriceAndEnvFee(offer.price, offer.envFee)
            isEnvFeeChargedForOfferGifts = offer.isEnvFeeChargedForOfferGifts
            percentageDiscount = offer.storeOfferDetails?.percentageDiscount ?: 0
            extraIngredientsHavePercentageDiscount = offer.storeOfferDetails?.extraIngredientsHavePercentageDiscount.orFalse()
        }
        // Without storeOfferDetails there are no groups to rebuild, so the whole result is null.
        offer.storeOfferDetails ?: return null
        // Groups pair with old inner products by position: group i takes the old line at index i.
        offer.storeOfferDetails?.groups?.forEachIndexed { i, group ->
            val productModels = group.productModels
                .mapNotNull { it.productModel }
            // Each inner line starts with the offer's price, env fee and free-choice settings.
            // These are replaced by the chosen product's values only when that product is still
            // listed in the group.
            val offerProduct = CartProductModel()
            offerProduct.collectionType = offer.collectionType
            offerProduct.supermarketGroup = offer.supermarketGroup
            offerProduct.offerId = cartProduct.productId
            offerProduct.quantity = 1
            offerProduct.setPriceAndEnvFee(
                offer.price, offer.envFee
            )
            offerProduct.type = group.type
            offerProduct.hasZeroContributionInMinOrderPriceLimit =
                offer.hasZeroContributionInMinOrderPriceLimit
            offerProduct.hasZeroCommission = offer.hasZeroCommission
            offerProduct.numOfTotalFreeChoices = offer.minItems
            offerProduct.chargingPolicy = offer.chargingPolicy
            offerProduct.volume = offer.volume
            // A group with an old counterpart is added only when the group still lists the old
            // product, so otherwise it is left out. Groups beyond the end of the old list are
            // added as fresh lines without a productId being set here.
            if (i in oldCartProduct.offerProducts.indices) {
                val oldOfferProduct = oldCartProduct.offerProducts.getOrNull(i)
                if (oldOfferProduct != null) {
                    offerProduct.productId = oldOfferProduct.productId
                    // Replaces the offerId set above with the old line's value.
                    offerProduct.offerId = oldOfferProduct.offerId
                    offerProduct.orderId = oldOfferProduct.orderId
                    // check for same product in the group
                    productModels.firstOrNull { it.id == offerProduct.productId }?.let { product ->
                        offerProduct.setPriceAndEnvFee(product.price, product.envFee ?: 0)
                        offerProduct.numOfTotalFreeChoices = product.minItems
                        offerProduct.chargingPolicy = product.chargingPolicy
                    }
                    // Comments are carried over only when allowed. Otherwise the new inner line
                    // keeps its default comments.
                    if (isProductCommentsAllowed) offerProduct.comments =
                        oldOfferProduct.comments
                    offerProduct.productName = oldOfferProduct.productName
                    offerProduct.isGift = oldOfferProduct.isGift
                    // Rebuilds selections from the catalogue product. Each old cart selection
                    // still present is transformed and given only the old choices that still
                    // exist. Selections or choices that no longer exist are dropped without
                    // notice.
                    group.productModels.firstOrNull {
                        it.productModelId == oldOfferProduct.productId
                    }?.let { storeOfferProductModel ->
                        oldOfferProduct.selections.forEach { cartProductSelection ->
                            var product = storeOfferProductModel.getProductSafe() ?: return null
                            if (!product.isValid()) return null
                            // If copying out of Realm fails, the product already loaded is used as
                            // it is.
                            try {
                                product = product.copyFromRealm()
                            } catch (e: Exception) {
                            }
                            product.selections.firstOrNull { it.id == cartProductSelection.selectionId }
                                ?.apply {
                                    val selection = ProductModelTransformer.transform(this)
                                    cartProductSelection.choices.forEach { choice ->
                                        this.choices.firstOrNull { it.id == choice.choiceId }?.apply {
                                            selection.choices.add(ProductModelTransformer.transform(this))
                                        }
                                    }
                                    offerProduct.selections.add(selection)
                                }
                        }
                        cartProduct.offerProducts.add(offerProduct)
                    }
                }
            } else cartProduct.offerProducts.add(offerProduct)
        }
        return cartProduct
    }

    /**
     * Overwrites the caller's cart line in place from a product and returns nothing. Its
     * selections are rebuilt from the product's current choice flags.
     */
    fun update(
        cartProduct: CartProductModel, product: ProductModel, isGift: Boolean, type: String,
    ) {
        cartProduct.productId = product.id
        cartProduct.collectionType = product.collectionType
        cartProduct.isGift = isGift
        cartProduct.minOrderItemsPrice = product.minOrderItemsPrice
        cartProduct.maxQuantityPerOrder = product.maxQuantityPerOrder
        cartProduct.isWeighed = product.isWeighed
        // Clearing first means the lookups below find only selections created earlier in this same
        // loop, so earlier selections never survive the rebuild.
        cartProduct.selections.clear()
        cartProduct.supermarketGroup = product.supermarketGroup
        cartProduct.pseudoId = product.pseudoProductId.getOrEmpty()
        cartProduct.productName = product.name
        cartProduct.setPriceAndEnvFee(product.price, product.envFee)
        cartProduct.type = type
        cartProduct.hasZeroContributionInMinOrderPriceLimit =
            product.hasZeroContributionInMinOrderPriceLimit
        cartProduct.hasZeroCommission = product.hasZeroCommission
        cartProduct.numOfTotalFreeChoices = product.minItems
        cartProduct.chargingPolicy = product.chargingPolicy
        cartProduct.rule = product.rule
        cartProduct.volume = product.volume
        cartProduct.isEnvFeeChargedForOfferGifts = product.isEnvFeeChargedForOfferGifts
        cartProduct.percentageDiscount = product.storeOfferDetails?.percentageDiscount ?: 0
        cartProduct.extraIngredientsHavePercentageDiscount =
            product.storeOfferDetails?.extraIngredientsHavePercentageDiscount.orFalse()
        // Only choices that are both isSelected and isAvailableV2 end up in the cart. A selection
        // with no such choice never gets a cart selection.
        product.selections.forEach { selection ->
            selection.choices.forEach { choice ->
                if (choice.isSelected && choice.isAvailableV2) {
                    cartProduct.selections.find { it.selectionId == selection.id }?.apply {
                        // add the choice to the existing cart selection if missing
                        val collectionCartChoice = choices.find { it.choiceId == choice.id }
                        // Keeps one entry per choice id within a cart selection, even if the
                        // product lists the same choice twice.
                        if (collectionCartChoice == null) {
                            val cartChoice = CartChoiceModel()
                            cartChoice.choiceId = choice.id ?: ""
                            // A missing env fee on the product choice is stored as 0.0, both here
                            // and in the new-selection branch.
                            cartChoice.envFee = choice.envFee ?: 0.0
                            cartChoice.changeInPrice = choice.changeInPrice
                            cartChoice.title = choice.title
                            cartChoice.isSelected = choice.isSelected
                            cartChoice.isAvailable = choice.isAvailable
                            choices.add(cartChoice)
                        }
                    } ?: run {
                        // new cart selection holding this choice
                        val cartSelection = selection.mapToCartSelectionModelWithoutChoices()
                        // The cart selection is created without choices, so only this choice goes
                        // in. Later qualifying choices of the same selection join it through the
                        // branch above.
                        val cartChoice = CartChoiceModel()
                        cartChoice.choiceId = choice.id ?: ""
                        cartChoice.envFee = choice.envFee ?: 0.0
                        cartChoice.changeInPrice = choice.changeInPrice
                        cartChoice.title = choice.title
                        cartChoice.isSelected = choice.isSelected
                        cartChoice.isAvailable = choice.isAvailable
                        cartSelection.choices.add(cartChoice)
                        cartProduct.selections.add(cartSelection)
                    }
                } else {
                    // drop choices that are not selected or not available
                    cartProduct.selections.find {
                        it.selectionId == selection.id
                    }?.choices?.let { cartChoices ->
                        cartChoices.find { it.choiceId == choice.id }?.apply {
                            // Removes the first matching entry. Since selections were cleared,
                            // this can only touch a choice added earlier in this call.
                            val indexOf = cartChoices.indexOf(this)
                            if (indexOf >= 0) cartChoices.removeAt(indexOf)
                        }
                    }
                }
            }
        }
        // A null product comment leaves the line with an empty string.
        cartProduct.comments = product.comments ?: ""
    }
}
