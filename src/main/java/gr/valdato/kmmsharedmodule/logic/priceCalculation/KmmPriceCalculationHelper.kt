/*
 * Works out a PriceBreakdown for a cart product: a base price and base env fee, plus a price and
 * env fee for extras. calculatePriceForCartProductAndReturn is the entry point. It sends products
 * that have offerProducts to calculatePriceForOffer and prices all other products with
 * calculatePriceForSimpleCartProduct, then applies quantity. Every offer strategy prices its
 * sub-products through calculatePriceForSimpleCartProduct. That method splits selections into
 * single and multiple groups, and both groups end in calculateChoices, which sorts the choices and
 * leaves the first numOfFreeChoices unpriced. The object keeps no state of its own;
 * calculatePriceForCartProduct only writes the result back onto the model.
 */
package gr.valdato.kmmsharedmodule.logic.priceCalculation

import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.db.models.PriceBreakdown
import gr.valdato.kmmsharedmodule.utils.applyDiscount
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.enums.KmmExtraChargingPolicy

object KmmPriceCalculationHelper {

    /**
     * Prices the multiple-choice selections and puts the result into the extras fields only; both
     * base fields stay 0. A selection whose choices list is empty gives null from calculateChoices
     * and adds nothing.
     */
    private fun calculateMultiSelectionsChoices(
        cartProductModel: CartProductModel,
        multipleSelection: ArrayList<CartSelectionModel>,
        calculateEnvFee: Boolean,
        isFree: Boolean
    ): PriceBreakdown {

        var totalPrice = 0
        var totalEnvFee = 0

        // A product-level free allowance pools the choices of every multiple selection, so the
        // free slots apply across selections under the product's own charging policy. A null
        // policy becomes getEnum("").
        if (cartProductModel.numOfTotalFreeChoices > 0) {
            val chargingPolicy = KmmExtraChargingPolicy.getEnum(cartProductModel.chargingPolicy ?: "")

            val multiSelectionChoices: ArrayList<CartChoiceModel> = ArrayList<CartChoiceModel>()
            multipleSelection.forEach { selection ->
                multiSelectionChoices += selection.choices
            }

            val mulSelectionsMes = calculateChoices(
                multiSelectionChoices,
                cartProductModel.numOfTotalFreeChoices,
                chargingPolicy,
                calculateEnvFee
            )

            if (mulSelectionsMes != null) {
                totalPrice += mulSelectionsMes.totalPrice.getIf(isFree.not())
                totalEnvFee += mulSelectionsMes.totalEnvFee.getIf(calculateEnvFee)
            }

        } else {
            // With no product-level allowance, each selection is priced on its own, and its
            // minItems serves as its count of free choices.
            multipleSelection.forEach { multiSelction: CartSelectionModel ->
                val multiSelectChargingPolicySafe =
                    KmmExtraChargingPolicy.getEnum(multiSelction.chargingPolicy)
                val selectionsMultiChoice = calculateChoices(
                    ArrayList(multiSelction.choices),
                    multiSelction.minItems,
                    multiSelectChargingPolicySafe,
                    calculateEnvFee
                )
                if (selectionsMultiChoice != null) {
                    totalPrice += selectionsMultiChoice.totalPrice.getIf(isFree.not())
                    totalEnvFee += selectionsMultiChoice.totalEnvFee.getIf(calculateEnvFee)
                }
            }
        }
        return PriceBreakdown(
            priceWithoutExtras = 0,
            envFeeWithoutExtras = 0,
            priceOfExtras = totalPrice,
            envFeeOfExtras = totalEnvFee
        )
    }

    /**
     * A fixed-price offer starts from the offer's own productPrice and productEnvFee. A paid
     * sub-product adds only the amount by which its computed base exceeds its own base. Example:
     * offer price 10, sub-product productPrice 4, computed priceWithoutExtras 5, so the total
     * becomes 11.
     */
    private fun calculatePriceForFixedPriceOffer(cartOfferProductModel: CartProductModel): PriceBreakdown {
        var totalPrice = cartOfferProductModel.productPrice
        var totalEnvFee = cartOfferProductModel.productEnvFee

        var totalPriceExtras = 0
        var totalEnvFeeExtras = 0

        cartOfferProductModel.offerProducts.forEach { offerProduct ->
            val calculatedPriceBreakdown = calculatePriceForSimpleCartProduct(
                cartProductModel = offerProduct,
                isFree = offerProduct.isFree,
                isEnvFeeChargedForFreeProducts = cartOfferProductModel.isEnvFeeChargedForOfferGifts
            )

            if (!offerProduct.isFree) {
                // The env fee gets the same treatment: only the amount above the sub-product's own
                // productEnvFee is added. A computed value at or below productEnvFee adds nothing.
                if (calculatedPriceBreakdown.envFeeWithoutExtras > offerProduct.productEnvFee) {
                    totalEnvFee += calculatedPriceBreakdown.envFeeWithoutExtras - offerProduct.productEnvFee
                }
                if (calculatedPriceBreakdown.priceWithoutExtras > offerProduct.productPrice) {
                    totalPrice += calculatedPriceBreakdown.priceWithoutExtras - offerProduct.productPrice
                }

            } else {
                // A free sub-product adds its full computed env fee. When the offer does not
                // charge env fees for gifts, calculatePriceForSimpleCartProduct has already zeroed
                // it.
                totalEnvFee += calculatedPriceBreakdown.envFeeWithoutExtras
            }

            // Extras are summed for every sub-product, paid or free, with no comparison against a
            // base.
            totalPriceExtras += calculatedPriceBreakdown.priceOfExtras
            totalEnvFeeExtras += calculatedPriceBreakdown.envFeeOfExtras
        }

        return PriceBreakdown(
            priceWithoutExtras = totalPrice,
            envFeeWithoutExtras = totalEnvFee,
            priceOfExtras = totalPriceExtras,
            envFeeOfExtras = totalEnvFeeExtras
        )

    }

    /**
     * Prices a one-plus-one offer. The cheapest paid sub-product, by totalPrice, loses its base
     * and extras price but may keep its env fees. All other paid sub-products and all free ones
     * are summed in full.
     */
    private fun calculatePriceForOnePlusOneOffer(cartProductModel: CartProductModel): PriceBreakdown {

        val pricingArray = ArrayList<PriceBreakdown>()
        val freePricingArray = ArrayList<PriceBreakdown>()

        cartProductModel.offerProducts.forEach { offerProduct ->
            val calculatedPriceBreakdown = calculatePriceForSimpleCartProduct(
                cartProductModel = offerProduct,
                isFree = offerProduct.isFree,
                isEnvFeeChargedForFreeProducts = cartProductModel.isEnvFeeChargedForOfferGifts
            )

            if (offerProduct.isFree) {
                freePricingArray.add(calculatedPriceBreakdown)
            } else {
                pricingArray.add(calculatedPriceBreakdown)
            }
        }

        // sort array based on total price
        val sortedPricingArray = ArrayList(pricingArray.sortedBy { it.totalPrice })

        // The cheapest breakdown is copied with both price fields set to 0, so the copy carries
        // only env fees. If there are no paid sub-products, it is null.
        val priceBreakdown = sortedPricingArray.firstOrNull()?.copy(
            priceWithoutExtras = 0,
            priceOfExtras = 0
        )

        // This drops the first, cheapest entry. With an empty list, takeLast(-1) throws
        // IllegalArgumentException, and the catch then yields an empty list.
        val slicedPricingArray = try {
            ArrayList(
                sortedPricingArray.takeLast(
                    (sortedPricingArray.size - 1)
                )
            )
        } catch (exception: Exception) {
            ArrayList(sortedPricingArray)
        }

        // If the offer does not charge env fees for gifts, the discounted item also loses its env
        // fees and adds nothing at all.
        val accessEnvFeeFor = if (cartProductModel.isEnvFeeChargedForOfferGifts.not()) {
            priceBreakdown?.copy(
                envFeeWithoutExtras = 0,
                envFeeOfExtras = 0
            )
        } else {
            priceBreakdown
        }

        // filterNotNull removes the null that an offer without paid sub-products produces.
        // Example: paid totals 8 and 5 give 8, plus the env fees of the 5 item when gift fees are
        // charged.
        return calculateSum(slicedPricingArray + freePricingArray + arrayListOf(accessEnvFeeFor).filterNotNull())
    }

    /**
     * Applies percentageDiscount to each sub-product's base price and sums the results. Env fees
     * are never discounted.
     */
    private fun calculatePriceForPercentageDiscountOffer(cartProductModel: CartProductModel): PriceBreakdown {
        val discountPercentage = cartProductModel.percentageDiscount
        val pricingArray =
            ArrayList(cartProductModel.offerProducts.map<CartProductModel, PriceBreakdown> { offerProduct ->
                val calculatedPriceBreakdown = calculatePriceForSimpleCartProduct(
                    cartProductModel = offerProduct,
                    isFree = offerProduct.isFree,
                    isEnvFeeChargedForFreeProducts = cartProductModel.isEnvFeeChargedForOfferGifts
                )

                // Extras are discounted only when the product's
                // extraIngredientsHavePercentageDiscount flag is set. Otherwise they are charged
                // at full price.
                if (cartProductModel.extraIngredientsHavePercentageDiscount) {
                    calculatedPriceBreakdown.priceOfExtras =
                        calculatedPriceBreakdown.priceOfExtras.applyDiscount(
                            discountPercentage
                        )
                }
                calculatedPriceBreakdown.priceWithoutExtras =
                    calculatedPriceBreakdown.priceWithoutExtras.applyDiscount(discountPercentage)

                calculatedPriceBreakdown
            })

        return calculateSum(pricingArray)
    }

    /**
     * Without a special offer type, the offer's own price and env fee are added to the full
     * breakdown of every sub-product.
     */
    private fun calculatePriceForSimpleOffer(cartProductModel: CartProductModel): PriceBreakdown {
        var totalPrice = cartProductModel.productPrice
        var totalEnvFee = cartProductModel.productEnvFee

        var totalPriceExtras = 0
        var totalEnvFeeExtras = 0

        cartProductModel.offerProducts.forEach { offerProduct ->
            val calculatedPriceBreakdown = calculatePriceForSimpleCartProduct(
                cartProductModel = offerProduct,
                isFree = offerProduct.isFree,
                isEnvFeeChargedForFreeProducts = cartProductModel.isEnvFeeChargedForOfferGifts

            )

            totalPrice += calculatedPriceBreakdown.priceWithoutExtras
            totalEnvFee += calculatedPriceBreakdown.envFeeWithoutExtras

            totalPriceExtras += calculatedPriceBreakdown.priceOfExtras
            totalEnvFeeExtras += calculatedPriceBreakdown.envFeeOfExtras

        }
        return PriceBreakdown(
            priceWithoutExtras = totalPrice,
            envFeeWithoutExtras = totalEnvFee,
            priceOfExtras = totalPriceExtras,
            envFeeOfExtras = totalEnvFeeExtras
        )
    }

    /**
     * Starts from the product's base price and env fee, then adds each single selection. Each
     * selection is priced with 0 free choices, so every positively priced choice is charged
     * whatever the policy.
     */
    private fun calculateSingleSelectionsChoices(
        cartProductModel: CartProductModel,
        singleSelections: ArrayList<CartSelectionModel>,
        calculateEnvFee: Boolean,
        isFree: Boolean
    ): PriceBreakdown {

        var totalPrice = cartProductModel.productPrice.getIf(isFree.not())
        var totalEnvFee = cartProductModel.productEnvFee.getIf(calculateEnvFee)

        var totalPriceOfExtras = 0
        var totalEnvFeeOfExtras = 0

        singleSelections.forEach { singleSelection: CartSelectionModel ->
            val selectionsSingleChoice = calculateChoices(
                ArrayList(singleSelection.choices),
                0,
                KmmExtraChargingPolicy.MOST_EXPENSIVE,
                calculateEnvFee
            )
                ?: return@forEach

            // A price-replacing selection overwrites the base values rather than adding to them.
            // If several selections replace the price, the last one wins.
            if (singleSelection.isReplacingPrice) {
                totalPrice = selectionsSingleChoice.totalPrice.getIf(isFree.not())
                totalEnvFee = selectionsSingleChoice.totalEnvFee.getIf(calculateEnvFee)
            } else {
                totalPriceOfExtras += selectionsSingleChoice.totalPrice.getIf(isFree.not())
                totalEnvFeeOfExtras += selectionsSingleChoice.totalEnvFee.getIf(calculateEnvFee)
            }
        }

        return PriceBreakdown(
            priceWithoutExtras = totalPrice,
            envFeeWithoutExtras = totalEnvFee,
            priceOfExtras = totalPriceOfExtras,
            envFeeOfExtras = totalEnvFeeOfExtras
        )
    }

    /**
     * Adds the five fields across all entries, including priceWithoutDiscount. An empty list
     * yields a breakdown of zeros.
     */
    private fun calculateSum(list: List<PriceBreakdown>): PriceBreakdown {
        var totalPrice = 0
        var totalEnvFee = 0

        var totalPriceExtras = 0
        var totalEnvFeeExtras = 0

        var totalWithoutDiscount = 0

        list.forEach {
            totalPrice += it.priceWithoutExtras
            totalEnvFee += it.envFeeWithoutExtras

            totalPriceExtras += it.priceOfExtras
            totalEnvFeeExtras += it.envFeeOfExtras

            totalWithoutDiscount += it.priceWithoutDiscount
        }

        return PriceBreakdown(
            priceWithoutExtras = totalPrice,
            envFeeWithoutExtras = totalEnvFee,
            priceOfExtras = totalPriceExtras,
            envFeeOfExtras = totalEnvFeeExtras,
            priceWithoutDiscount = totalWithoutDiscount
        )
    }

    /**
     * Result of calculateChoices. choicesToCount counts the charged choices, plus the free ones
     * whose env fee was counted.
     */
    data class ChoiceCalculation(
        val totalPrice: Int = 0,
        val totalEnvFee: Int = 0,
        val choicesToCount: Int = 0
    )

    /**
     * Returns null only when choices is empty. If every choice is filtered out, it returns a
     * zeroed result instead.
     */
    fun calculateChoices(
        choices: ArrayList<CartChoiceModel>,
        numOfFreeChoices: Int,
        chargingPolicy: KmmExtraChargingPolicy,
        calculateEnvFee: Boolean
    ): ChoiceCalculation? {
        if (choices.isEmpty()) {
            return null
        }

        var totalPrice = 0
        var totalEnvFee = 0
        var choicesToCount = 0

        /**
         * Choices with a null, zero or negative changeInPrice are dropped and cannot use up a free
         * slot.
         */
        val filteredChoices = ArrayList(choices.filter { choice ->
            return@filter (choice.changeInPrice ?: 0.0) > 0.0
        })

        /**
         * MOST_EXPENSIVE sorts cheapest first, so the free slots go to the cheap choices and the
         * dearest are charged. Any other policy sorts the most expensive first and makes those
         * free. Example: prices 3, 1 and 2 with one free slot under MOST_EXPENSIVE give the order
         * 1, 2, 3, so 2 and 3 are charged.
         */
        val ordered = if (chargingPolicy == KmmExtraChargingPolicy.MOST_EXPENSIVE) {
            filteredChoices.sortedBy { it.changeInPrice }
        } else {
            filteredChoices.sortedByDescending { it.changeInPrice }
        }

        ordered.forEachIndexed { i: Int, choice: CartChoiceModel ->
            val index = i + 1

            // The 1-based index makes the first numOfFreeChoices entries free. A free choice adds
            // only its env fee, and only when calculateEnvFee is true.
            if (index <= numOfFreeChoices) {
                if (calculateEnvFee) {
                    choicesToCount++
                    totalEnvFee += choice.envFeeSafe
                }
            } else {
                // A charged choice adds its env fee even when calculateEnvFee is false. The
                // callers filter totalEnvFee through getIf(calculateEnvFee).
                choicesToCount++
                totalPrice += choice.changeInPriceWithOutEnvFee
                totalEnvFee += choice.envFeeSafe
            }
        }

        return ChoiceCalculation(
            totalPrice = totalPrice,
            totalEnvFee = totalEnvFee,
            choicesToCount = choicesToCount
        )
    }

    /**
     * Stores the computed breakdown on the model instead of returning it.
     */
    fun calculatePriceForCartProduct(
        cartProductModel: CartProductModel
    ) {
        cartProductModel.priceBreakdown = calculatePriceForCartProductAndReturn(cartProductModel)
    }

    fun calculatePriceForCartProductAndReturn(
        cartProductModel: CartProductModel
    ): PriceBreakdown {

        var priceBreakdown: PriceBreakdown = PriceBreakdown()
        var priceBreakdownWithoutDiscount: PriceBreakdown = PriceBreakdown()

        // For offers, priceBreakdownWithoutDiscount prices every sub-product as paid, with env fee
        // charged, and scales the sum by quantity to serve as the reference before the offer.
        if (cartProductModel.offerProducts.isNotEmpty()) {
            priceBreakdown = calculatePriceForOffer(cartProductModel)
            priceBreakdownWithoutDiscount = calculateSum(cartProductModel.offerProducts.map {
                return@map calculatePriceForSimpleCartProduct(it)
            }).applyQuantity(cartProductModel.quantity)
        } else {
            priceBreakdown = calculatePriceForSimpleCartProduct(cartProductModel)
        }

        // apply quantity
        val result = priceBreakdown.applyQuantity(cartProductModel.quantity)

        // For products without offerProducts, this copies the totalPrice of an empty
        // PriceBreakdown().
        result.priceWithoutDiscount = priceBreakdownWithoutDiscount.totalPrice

        return result

    }

    /**
     * The checks run in a fixed order. A product flagged as both one-plus-one and percentage is
     * priced as one-plus-one. Fixed price comes third, and the simple offer handles everything
     * else.
     */
    fun calculatePriceForOffer(cartProductModel: CartProductModel): PriceBreakdown {
        return when {
            cartProductModel.isOnePlusOneOffer -> {
                calculatePriceForOnePlusOneOffer(cartProductModel)
            }

            cartProductModel.isPercentageDiscountOffer -> {
                calculatePriceForPercentageDiscountOffer(cartProductModel)
            }

            cartProductModel.isFixedPriceOffer -> {
                calculatePriceForFixedPriceOffer(cartProductModel)
            }

            else -> {
                calculatePriceForSimpleOffer(cartProductModel)
            }
        }

    }


    fun calculatePriceForSimpleCartProduct(
        cartProductModel: CartProductModel,
        isFree: Boolean = false,
        isEnvFeeChargedForFreeProducts: Boolean = true
    ): PriceBreakdown {
        // The env fee is computed unless the product is free and gifts carry no env fee. That case
        // returns just below.
        val calculateEnvFee = isFree.not() || isEnvFeeChargedForFreeProducts

        if (isFree && isEnvFeeChargedForFreeProducts.not()) {
            return PriceBreakdown(
                priceWithoutExtras = 0,
                envFeeWithoutExtras = 0,
                priceOfExtras = 0,
                envFeeOfExtras = 0
            )
        }

        // A positive stored totalPrice short-circuits selection pricing. It is truncated by toInt,
        // and both env fees are reported as 0.
        if (cartProductModel.totalPrice > 0.0f) {
            return PriceBreakdown(
                priceWithoutExtras = cartProductModel.totalPrice.toInt().getIf(isFree.not()),
                envFeeWithoutExtras = 0,
                priceOfExtras = 0,
                envFeeOfExtras = 0
            )
        }

        if (isFree && isEnvFeeChargedForFreeProducts.not()) {
            return PriceBreakdown(
                priceWithoutExtras = 0,
                envFeeWithoutExtras = 0,
                priceOfExtras = 0,
                envFeeOfExtras = 0
            )
        }

        val singleSelections: ArrayList<CartSelectionModel> = ArrayList()
        val multipleSelection: ArrayList<CartSelectionModel> = ArrayList()

        // Selections are split by isMultipleSelection because the two groups count free choices
        // differently.
        cartProductModel.selections.forEach { selection: CartSelectionModel ->
            if (selection.isMultipleSelection) {
                multipleSelection.add(selection)
            } else {
                singleSelections.add(selection)
            }
        }

        val multiselectionBreakdown =
            calculateMultiSelectionsChoices(cartProductModel, multipleSelection, calculateEnvFee, isFree)
        val singleSelectionBreakdown =
            calculateSingleSelectionsChoices(cartProductModel, singleSelections, calculateEnvFee, isFree)

        // The single-selection breakdown holds the base price, and the multiple-selection
        // breakdown holds only extras. Combining them gives the product's full breakdown.
        return singleSelectionBreakdown
            .plus(multiselectionBreakdown)
    }

}
