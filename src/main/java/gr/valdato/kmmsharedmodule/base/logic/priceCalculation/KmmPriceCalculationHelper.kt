/*
 * Computes a PriceBreakdown for a cart product, kept as four parts: base price, base env fee,
 * price of extras and env fee of extras. calculatePriceForCartProductAndReturn sends products with
 * no offerProducts to calculatePriceForSimpleCartProduct and all others to calculatePriceForOffer,
 * which picks one of four offer strategies by flag. Each strategy prices every offer item through
 * calculatePriceForSimpleCartProduct and then combines the item results in its own way. A simple
 * product splits its selections into single and multiple ones, and both paths use calculateChoices
 * to decide which priced choices are charged and which fall into free slots. Nothing is kept
 * between calls; calculatePriceForCartProduct only writes the result back onto the model.
 */
package gr.valdato.kmmsharedmodule.base.logic.priceCalculation

import gr.valdato.kmmsharedmodule.base.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.base.db.models.PriceBreakdown
import gr.valdato.kmmsharedmodule.base.utils.applyDiscount
import gr.valdato.kmmsharedmodule.base.utils.getIf
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmExtraChargingPolicy

object KmmPriceCalculationHelper {

    /**
     * Prices only the extras of the multiple selections, so the base price and fee returned are
     * zero; calculateSingleSelectionsChoices supplies the base. If the product has a product-wide
     * free-choice count, the choices of every selection are pooled and the product's policy picks
     * which are free. Otherwise each selection is priced on its own, using its minItems as the
     * free count and its own policy.
     */
    private fun calculateMultiSelectionsChoices(
        cartProductModel: CartProductModel,
        multiplesection: ArrayList<CartSelectionModel>,
        calculateEnvFee: Boolean,
        isFree: Boolean
    ): PriceBreakdown {
        var totalPriceExtras = 0
        var totalEnvFeeExtras = 0
        var chargingPolicy: KmmExtraChargingPolicy
        if (cartProductModel.numOfTotalFreeChoices > 0) {
            chargingPolicy = KmmExtraChargingPolicy.getEnum(cartProductModel.chargingPolicy ?: "")
            val choices = arrayListOf<CartChoiceModel>()
            for (selection in multiplesection) {
                choices.addAll(selection.choices)
            }

            val choiceCalculation =
                calculateChoices(
                    ArrayList(choices),
                    cartProductModel.numOfTotalFreeChoices,
                    chargingPolicy,
                    calculateEnvFee
                )
            if (choiceCalculation != null) {
                // The price share is gated by getIf on !isFree and the fee share on
                // calculateEnvFee, so the two can differ for a free product whose env fee is still
                // charged.
                totalPriceExtras += choiceCalculation.totalPrice.getIf(!isFree)
                totalEnvFeeExtras += choiceCalculation.totalEnvFee.getIf(calculateEnvFee)
            }

        } else {
            for (selection in multiplesection) {
                chargingPolicy =
                    KmmExtraChargingPolicy.getEnum(selection.chargingPolicy)
                val choiceCalculation =
                    calculateChoices(
                        ArrayList(selection.choices),
                        selection.minItems,
                        chargingPolicy,
                        calculateEnvFee
                    )
                if (choiceCalculation != null) {
                    totalPriceExtras += choiceCalculation.totalPrice.getIf(!isFree)
                    totalEnvFeeExtras += choiceCalculation.totalEnvFee.getIf(calculateEnvFee)
                }
            }
        }
        return PriceBreakdown(
            priceWithoutExtras = 0,
            envFeeWithoutExtras = 0,
            priceOfExtras = totalPriceExtras,
            envFeeOfExtras = totalEnvFeeExtras
        )
    }

    /**
     * The offer's own price and fee form the base. For a paid item, only the amount by which its
     * computed base exceeds its listed productPrice or productEnvFee is added. For example, listed
     * 500 and computed 650 (from a price-replacing selection) adds 150. A free item adds its whole
     * computed base fee. Every item's extras are added in full.
     */
    private fun calculatePriceForFixedPriceOffer(cartOfferProductModel: CartProductModel): PriceBreakdown {
        var priceWithoutExtras = cartOfferProductModel.productPrice
        var envFeeWithoutExtras = cartOfferProductModel.productEnvFee
        var priceOfExtras = 0
        var envFeeOfExtras = 0

        for (cartProduct in cartOfferProductModel.offerProducts) {
            val priceBreakdown = calculatePriceForSimpleCartProduct(
                cartProduct,
                isFree = cartProduct.isFree,
                isEnvFeeChargedForFreeProducts = cartOfferProductModel.isEnvFeeChargedForOfferGifts
            )
            if (!cartProduct.isFree) {
                if (priceBreakdown.envFeeWithoutExtras > cartProduct.productEnvFee) {
                    envFeeWithoutExtras +=
                        (priceBreakdown.envFeeWithoutExtras - cartProduct.productEnvFee)
                }
                if (priceBreakdown.priceWithoutExtras > cartProduct.productPrice) {
                    priceWithoutExtras +=
                        (priceBreakdown.priceWithoutExtras - cartProduct.productPrice)
                }
            } else {
                envFeeWithoutExtras += priceBreakdown.envFeeWithoutExtras
            }

            priceOfExtras += priceBreakdown.priceOfExtras
            envFeeOfExtras += priceBreakdown.envFeeOfExtras
        }


        return PriceBreakdown(
            priceWithoutExtras = priceWithoutExtras,
            envFeeWithoutExtras = envFeeWithoutExtras,
            priceOfExtras = priceOfExtras,
            envFeeOfExtras = envFeeOfExtras
        )
    }


    /**
     * Paid items are sorted by totalPrice, and the cheapest one loses its price and price of
     * extras. Its fees are kept only when isEnvFeeChargedForOfferGifts is set. Free items are
     * added as computed. For example, paid totals of 400, 700 and 900 give prices of 0, 700 and
     * 900.
     */
    private fun calculatePriceForOnePlusOneOffer(cartProductModel: CartProductModel): PriceBreakdown {

        val freeProducts = arrayListOf<PriceBreakdown>()

        val priceBreakdowns = arrayListOf<PriceBreakdown>()
        for (cart in cartProductModel.offerProducts) {
            val priceBreakdown =
                calculatePriceForSimpleCartProduct(
                    cart,
                    isFree = cart.isFree,
                    isEnvFeeChargedForFreeProducts = cartProductModel.isEnvFeeChargedForOfferGifts
                )
            if (cart.isFree) {
                freeProducts.add(priceBreakdown)
            } else {
                priceBreakdowns.add(priceBreakdown)
            }
        }

        val sorted = ArrayList(priceBreakdowns.sortedBy { it.totalPrice })

        val firstProduct =
            sorted.firstOrNull()?.copy(priceWithoutExtras = 0, priceOfExtras = 0)

        // With no paid items the count is -1, and takeLast throws on a negative count; the catch
        // then falls back to the whole, empty, list.
        val allBut1 = try {
            ArrayList(sorted.takeLast(sorted.size - 1))
        } catch (e: Exception) {
            ArrayList(sorted)
        }

        val firstFixed = if (!cartProductModel.isEnvFeeChargedForOfferGifts) {
            firstProduct?.copy(envFeeWithoutExtras = 0, envFeeOfExtras = 0)
        } else {
            firstProduct
        }

        return (allBut1 + freeProducts + listOfNotNull(firstFixed)).calculateSum()

    }

    /**
     * The discount is applied per item through applyDiscount, to the base price always and to the
     * extras only when extraIngredientsHavePercentageDiscount is set. Env fees are never
     * discounted. Each returned breakdown is changed in place before it is summed.
     */
    private fun calculatePriceForPercentageDiscountOffer(cartProductModel: CartProductModel): PriceBreakdown {
        val precentageDiscount = cartProductModel.percentageDiscount
        val priceBreakdowns = arrayListOf<PriceBreakdown>()
        for (cart in cartProductModel.offerProducts) {
            val priceBreakdown = calculatePriceForSimpleCartProduct(
                cart,
                isFree = cart.isFree,
                isEnvFeeChargedForFreeProducts = cartProductModel.isEnvFeeChargedForOfferGifts
            )
            if (cartProductModel.extraIngredientsHavePercentageDiscount)
                priceBreakdown.priceOfExtras = applyDiscount(
                    priceBreakdown.priceOfExtras,
                    precentageDiscount
                )
            priceBreakdown.priceWithoutExtras =
                applyDiscount(
                    priceBreakdown.priceWithoutExtras,
                    precentageDiscount
                )

            priceBreakdowns.add(priceBreakdown)
        }

        val sum = ArrayList(priceBreakdowns).calculateSum()

        return sum
    }

    /**
     * The offer's own price and fee, plus every item's full breakdown. Free items contribute
     * whatever calculatePriceForSimpleCartProduct gives them under the gift fee flag.
     */
    private fun calculatePriceForSimpleOffer(cartProductModel: CartProductModel): PriceBreakdown {
        var priceWithoutExtras = cartProductModel.productPrice
        var envFeeWithoutExtras = cartProductModel.productEnvFee
        var priceOfExtras = 0
        var envFeeOfExtras = 0
        for (cart in cartProductModel.offerProducts) {
            val priceBreakdown = calculatePriceForSimpleCartProduct(
                cart,
                isFree = cart.isFree,
                isEnvFeeChargedForFreeProducts = cartProductModel.isEnvFeeChargedForOfferGifts
            )

            priceWithoutExtras += priceBreakdown.priceWithoutExtras
            envFeeWithoutExtras += priceBreakdown.envFeeWithoutExtras
            priceOfExtras += priceBreakdown.priceOfExtras
            envFeeOfExtras += priceBreakdown.envFeeOfExtras

        }
        return PriceBreakdown(
            priceWithoutExtras = priceWithoutExtras,
            envFeeWithoutExtras = envFeeWithoutExtras,
            priceOfExtras = priceOfExtras,
            envFeeOfExtras = envFeeOfExtras
        )

    }

    /**
     * Starts from the product's own price and fee. Each single selection is priced with no free
     * choices, so every priced choice is charged and the sort policy does not matter.
     */
    private fun calculateSingleSelectionsChoices(
        cartProductModel: CartProductModel,
        singlesection: ArrayList<CartSelectionModel>,
        calculateEnvFee: Boolean,
        isFree: Boolean
    ): PriceBreakdown {
        var envFeeWithoutExtras = cartProductModel.productEnvFee.getIf(calculateEnvFee)
        var priceWithoutExtras = cartProductModel.productPrice.getIf(!isFree)

        var priceOfExtras = 0
        var envFeeOfExtras = 0
        for (selection in singlesection) {
            val choiceCalculation =
                calculateChoices(
                    ArrayList(selection.choices),
                    0,
                    KmmExtraChargingPolicy.MOST_EXPENSIVE,
                    calculateEnvFee
                )
            // choicesToCount is zero when every choice has zero or no changeInPrice, since
            // calculateChoices filters those out. In that case a price-replacing selection keeps
            // the product's own price.
            if (choiceCalculation != null && choiceCalculation.choicesToCount > 0) {
                if (selection.isReplacingPrice) {
                    // Overwrites the base rather than adding to it, so when several selections
                    // replace the price, the last one processed wins.
                    priceWithoutExtras = choiceCalculation.totalPrice.getIf(!isFree)
                    envFeeWithoutExtras = choiceCalculation.totalEnvFee.getIf(calculateEnvFee)
                } else {
                    priceOfExtras += choiceCalculation.totalPrice.getIf(!isFree)
                    envFeeOfExtras += choiceCalculation.totalEnvFee.getIf(calculateEnvFee)
                }
            }
        }
        return PriceBreakdown(
            priceWithoutExtras = priceWithoutExtras,
            envFeeWithoutExtras = envFeeWithoutExtras,
            priceOfExtras = priceOfExtras,
            envFeeOfExtras = envFeeOfExtras
        )
    }

    /**
     * Adds the breakdowns field by field, priceWithoutDiscount included. An empty list gives all
     * zeros.
     */
    private fun List<PriceBreakdown>.calculateSum(): PriceBreakdown {
        var priceWithoutExtras = 0
        var envFeeWithoutExtras = 0
        var priceOfExtras = 0
        var envFeeOfExtras = 0
        var priceWithoutDiscount = 0
        for (priceBreakdown in this) {
            priceWithoutExtras += priceBreakdown.priceWithoutExtras
            envFeeWithoutExtras += priceBreakdown.envFeeWithoutExtras
            priceOfExtras += priceBreakdown.priceOfExtras
            envFeeOfExtras += priceBreakdown.envFeeOfExtras
            priceWithoutDiscount += priceBreakdown.priceWithoutDiscount
        }

        return PriceBreakdown(
            priceWithoutExtras = priceWithoutExtras,
            envFeeWithoutExtras = envFeeWithoutExtras,
            priceOfExtras = priceOfExtras,
            envFeeOfExtras = envFeeOfExtras,
            priceWithoutDiscount = priceWithoutDiscount
        )
    }


    /**
     * Result of calculateChoices; choicesToCount counts the choices that added a price or a fee.
     */
    data class ChoiceCalculation(
        val totalPrice: Int = 0,
        val totalEnvFee: Int = 0,
        val choicesToCount: Int = 0
    )


    /**
     * Returns null only for an empty input list. Choices whose changeInPrice is null or not
     * positive are dropped before counting, together with any env fee they carry.
     */
    fun calculateChoices(
        choices: ArrayList<CartChoiceModel>,
        numOfFreeChoices: Int,
        chargingPolicy: KmmExtraChargingPolicy,
        calculateEnvFee: Boolean
    ): ChoiceCalculation? {
        if (choices.isEmpty()) return null
        val nonFreeList = ArrayList(choices.filter {
            (it.changeInPrice ?: 0.0) > 0.0
        })
        /**
         * MOST_EXPENSIVE sorts ascending, so the cheapest choices take the free slots and the
         * dearest are charged; any other policy sorts descending. For example, with prices 1, 3
         * and 2 and two free slots, MOST_EXPENSIVE charges only the 3, and the other order charges
         * only the 1.
         */
        val sortedList = if (chargingPolicy == KmmExtraChargingPolicy.MOST_EXPENSIVE) {
            nonFreeList.sortedBy { it.changeInPrice }
        } else {
            nonFreeList.sortedByDescending { it.changeInPrice }
        }

        var choicesToCount = 0
        var totalPrice = 0
        var totalEnvFee = 0

        sortedList.forEachIndexed { index, choice ->
            if (index + 1 <= numOfFreeChoices) {
                if (calculateEnvFee) {
                    choicesToCount += 1
                    totalEnvFee += choice.envFeeSafe
                }
            } else {
                choicesToCount += 1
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



    fun calculatePriceForCartProduct(cartProductModel: CartProductModel) {
        // Stores the quantity-adjusted result on the model, replacing any earlier priceBreakdown.
        cartProductModel.priceBreakdown = calculatePriceForCartProductAndReturn(cartProductModel)
    }

    /**
     * Prices the product or offer, then scales it by quantity through applyQuantity.
     */
    fun calculatePriceForCartProductAndReturn(cartProductModel: CartProductModel): PriceBreakdown {

        var sumOfSimpleProductsInOffer = PriceBreakdown()

        val priceBreakdownResult: PriceBreakdown

        if (cartProductModel.offerProducts.isEmpty()) {
            priceBreakdownResult = calculatePriceForSimpleCartProduct(cartProductModel)
        } else {
            priceBreakdownResult = calculatePriceForOffer(cartProductModel)
            sumOfSimpleProductsInOffer =
                cartProductModel.offerProducts.map {
                    // Items are priced with default arguments, as paid and with fees, so free
                    // gifts count at full price in this comparison total.
                    calculatePriceForSimpleCartProduct(it)
                }.calculateSum()
                    .applyQuantity(cartProductModel.quantity)
        }

        val priceBreakdownWithQuantity = priceBreakdownResult.applyQuantity(cartProductModel.quantity)

        // Overrides any priceWithoutDiscount the result already carried. For a product without
        // offer items it becomes the totalPrice of a default PriceBreakdown().
        priceBreakdownWithQuantity.priceWithoutDiscount = sumOfSimpleProductsInOffer.totalPrice

        return priceBreakdownWithQuantity
    }

    fun calculatePriceForOffer(cartProductModel: CartProductModel): PriceBreakdown {
        // Flags are checked in this order and the first true one wins. With none set, the offer is
        // priced as a simple offer.
        if (cartProductModel.isOnePlusOneOffer) {
            return calculatePriceForOnePlusOneOffer(cartProductModel)
        } else if (cartProductModel.isPercentageDiscountOffer) {
            return calculatePriceForPercentageDiscountOffer(cartProductModel)
        } else if (cartProductModel.isFixedPriceOffer) {
            return calculatePriceForFixedPriceOffer(cartProductModel)
        } else {
            return calculatePriceForSimpleOffer(cartProductModel)
        }
    }

    fun calculatePriceForSimpleCartProduct(
        cartProductModel: CartProductModel,
        isFree: Boolean = false,
        isEnvFeeChargedForFreeProducts: Boolean = true
    ): PriceBreakdown {
        val singleSelections = arrayListOf<CartSelectionModel>()
        val multiSelections = arrayListOf<CartSelectionModel>()
        // Paid products always compute fees; free ones do so only when fees are charged for free
        // products.
        val calculateEnvFee = if (isFree) isEnvFeeChargedForFreeProducts else true

        // A free product without charged fees costs nothing at all.
        if (isFree && !calculateEnvFee) return PriceBreakdown(0, 0, 0, 0)

        // A positive preset totalPrice short-circuits pricing. It is truncated to Int as the base
        // price, gated by !isFree, with zero fees and extras, and selections are ignored.
        if (cartProductModel.totalPrice > 0f)
            return PriceBreakdown(
                priceWithoutExtras = cartProductModel.totalPrice.toInt().getIf(!isFree),
                envFeeWithoutExtras = 0,
                priceOfExtras = 0,
                envFeeOfExtras = 0
            )

        if (isFree && !calculateEnvFee) return PriceBreakdown(0, 0, 0, 0)


        //Get choices for each selection separate single selections and multiple selections
        for (selection in cartProductModel.selections) {
            if (selection.isMultipleSelection) {
                multiSelections.add(selection)
            } else {
                singleSelections.add(selection)
            }
        }

        // Only the single-selection part carries the base price and fee; the multi-selection part
        // adds extras only. The two are combined with PriceBreakdown's plus.
        val multipleSelectionPriceBreakdown =
            calculateMultiSelectionsChoices(
                cartProductModel,
                multiSelections,
                calculateEnvFee,
                isFree
            )
        val singleSelectionPriceBreakdown =
            calculateSingleSelectionsChoices(
                cartProductModel,
                singleSelections,
                calculateEnvFee,
                isFree
            )

        return singleSelectionPriceBreakdown + multipleSelectionPriceBreakdown
    }

    /**
     * Builds a choice list in which free slots keep only their env fee. With numOfFreeChoices
     * zero, the same list instance is returned unchanged. When the free count covers every choice,
     * each one becomes a fee-only copy and choices without a fee are dropped. Otherwise the sort
     * follows calculateChoices. Unlike calculateChoices, zero-priced choices are not filtered out
     * here.
     */
    fun getChoicesForCalculation(
        choices: ArrayList<CartChoiceModel>,
        numOfFreeChoices: Int,
        chargingPolicy: KmmExtraChargingPolicy
    ): ArrayList<CartChoiceModel> {
        var choicesFinal: ArrayList<CartChoiceModel> = choices
        if (numOfFreeChoices == 0) {
            //do nothing
        } else if (numOfFreeChoices >= choices.size) {
            choicesFinal = arrayListOf()
            for (choice in choices) {
                if ((choice.envFee ?: 0.0) > 0.0) {
                    // A new CartChoiceModel with only envFee copied, so the free slot contributes
                    // its fee but no price.
                    val choiceCopy = CartChoiceModel()
                    choiceCopy.envFee = choice.envFee
                    choicesFinal.add(choiceCopy)
                }
            }
        } else {
            choicesFinal = arrayListOf()
            val sortedChoices =
                if (chargingPolicy == KmmExtraChargingPolicy.MOST_EXPENSIVE)
                    choices.sortedBy { it.changeInPrice }
                else choices.sortedByDescending { it.changeInPrice }

            sortedChoices.forEachIndexed { index, choice ->
                if (index + 1 <= numOfFreeChoices) {
                    if ((choice.envFee ?: 0.0) > 0.0) {
                        val choiceCopy = CartChoiceModel()
                        choiceCopy.envFee = choice.envFee
                        choicesFinal.add(choiceCopy)
                    }
                } else {
                    // Choices beyond the free slots are added as the original instances, not
                    // copies.
                    choicesFinal.add(choice)
                }
            }
        }

        return choicesFinal
    }
}
