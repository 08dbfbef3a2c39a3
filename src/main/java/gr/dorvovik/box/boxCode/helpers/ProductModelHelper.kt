/*
 * Computes prices in cents and envelope fees for single products and store offers, and edits the
 * selection state of ProductModel objects in place. Offer pricing prices each group from the
 * catalogue or from a cart product and stores the result on copied groups. In a plus-one offer it
 * then zeroes the cheapest group as the gift, and calculatePriceBeforeExtras sums the groups.
 * getFinalEnvFee sends offer products through the group envelope rules and other products through
 * the per-choice rules. Lookups go to ProductsDatabase, CartDatabase, BrandsDatabase and
 * PromoCampaignsRepository.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.databases.BrandsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TempProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculateMYOPriceForProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculateDefaultPriceForProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.disableSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isFree
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getProductSafe
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.utils.isValidPosition
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.ProductBadge
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmExtraChargingPolicy
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import java.util.ArrayList
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * A product with no groupings is eligible for every user. Otherwise at least one grouping must be
 * in the user's list: groupings [a, b] against user [b, c] intersect in {b}, so the result is
 * true.
 */
fun ProductModel.hasEligibleGroupings(eligibleGroupingsForUser: List<String>): Boolean {
    if (groupings.isEmpty()) return true
    val productGroupings = groupings.toList()
    val matchForFound = eligibleGroupingsForUser.intersect(productGroupings.toSet())
    return matchForFound.isNotEmpty()
}

/**
 * Holds no state of its own. Every method reads the models it is given plus the databases. The
 * disable, preselect, preload and remove methods change the passed ProductModel directly.
 */
object ProductModelHelper {

    /**
     * Sums the prices that calculatePriceForOffer stored on the groups. For a fixed-price product,
     * the product price is shifted by each group's MYO price minus its default price: price 1000
     * with groups (300, 250) and (200, 200) gives 1050. Otherwise each group adds its MYO price,
     * or only its MYO envelope fee when it is a gift or a zero-priced plus-one item whose gift
     * envelope is charged.
     */
    private fun calculatePriceBeforeExtras(
        product: ProductModel,
        storeOfferDetails: StoreOfferDetailsModel,
        groups: List<StoreOfferGroupModel>
    ): Int {

        var calculatedPrice = 0

        // check if product has fixed price
        if (product.hasFixedPrice()) {

            var fixedPrice = product.price

            groups.forEach { groupModel ->

                fixedPrice += (groupModel.myoPrice - groupModel.defaultPrice).toFloat()
            }

            // The float sum is rounded once at the end, so fractional differences add up before
            // rounding.
            calculatedPrice = fixedPrice.roundToInt()

        } else {

            groups.forEach { groupModel ->

                // is offer in enveloping free
                val inEnvelopingFree = groupModel.isFree()

                if (inEnvelopingFree) {

                    // if offer is in envelope and it's free this gift
                    // check whether envelope fee is chargeable
                    if (product.isEnvFeeChargedForOfferGifts) {

                        // A gift group adds only its envelope fee, and only when the product
                        // charges envelopes on offer gifts.
                        calculatedPrice += groupModel.myoEnvFee
                    }

                } else {

                    val isPlusOneAndMustApplyEnvFee =
                        storeOfferDetails.isPlusOne && product.isEnvFeeChargedForOfferGifts

                    // Both prices are zero for the group that calculatePriceForOffer passes to
                    // setPrices(0, 0, true) as the plus-one gift.
                    val isFreeOrDiscountedProduct =
                        groupModel.myoPrice == 0 && groupModel.defaultPrice == 0

                    // a free plus one product only adds its envelope fee
                    if (isPlusOneAndMustApplyEnvFee && isFreeOrDiscountedProduct) {

                        calculatedPrice += groupModel.myoEnvFee

                    } else {

                        // Any other group adds the MYO price stored on it, which reflects the
                        // configuration chosen for that group.
                        calculatedPrice += groupModel.myoPrice
                    }
                }
            }
        }

        return calculatedPrice
    }

    /**
     * Adds up the envelope fee of every checked and available product in the group. A product that
     * getProductSafe cannot resolve adds nothing, and a group with null productModels gives 0.
     */
    private fun findEnvFeeForGroup(groupModel: StoreOfferGroupModel): Int {

        var cartEnvelope = 0

        groupModel.productModels?.forEach { productModel ->

            // only checked and available products
            if (productModel.isChecked && productModel.isAvailable) {

                // check if product exists in realm
                val product = productModel.getProductSafe()

                product?.let {

                    // if product is our selected product - get it's envelope fee value
                    cartEnvelope += product.getEnvFeeForProduct()
                }
            }
        }

        return cartEnvelope
    }

    /**
     * Collects the selection titles listed by the selected, available choices. Duplicates are
     * kept, and a null product or null selections give an empty list.
     */
    private fun ProductModel?.getDisabledSelections(): ArrayList<String> {

        val disabledSelections: ArrayList<String> = arrayListOf()

        // check if we have variants
        this?.selections?.let { selectionsList ->

            for (selection in selectionsList) {

                selection.choices?.forEach { productChoice ->

                    if (productChoice.isAvailableV2 && productChoice.isSelected) {

                        productChoice.disableSelections.forEach {

                            disabledSelections.add(it)
                        }
                    }
                }
            }
        }

        return disabledSelections
    }

    /**
     * A plus-one offer uses the rule that may drop the envelope of the cheapest item, while any
     * other offer sums the envelopes of its groups. A null product or a product without offer
     * details gives 0.
     */
    private fun ProductModel?.getEnvFeeForOffer(): Int {

        // get store offer details
        val storeOfferDetails = this?.storeOfferDetails

        return if (this != null && storeOfferDetails != null) {

            // get if chargable
            val isEnvFeeChargedForOfferGifts = this.isEnvFeeChargedForOfferGifts

            if (storeOfferDetails.isPlusOne) {

                storeOfferDetails.getEnvFeeForPlusOneOffer(isEnvFeeChargedForOfferGifts)

            } else {

                storeOfferDetails.getEnvFeeForOfferGroups(isEnvFeeChargedForOfferGifts)
            }

        } else 0
    }

    /**
     * Sums findEnvFeeForGroup over the groups. Free groups are skipped unless gift envelopes are
     * charged, and a null receiver gives 0.
     */
    private fun StoreOfferDetailsModel?.getEnvFeeForOfferGroups(
        isEnvFeeChargedForOfferGifts: Boolean
    ): Int {

        var cartEnvelope = 0

        // for every group inside store offer
        this?.groups?.forEach { groupModel ->

            // gifts are skipped when their envelope fee is not charged
            if (isEnvFeeChargedForOfferGifts || !groupModel.isFree()) {

                // find envFee for this product
                cartEnvelope += findEnvFeeForGroup(groupModel)
            }
        }

        return cartEnvelope
    }

    /**
     * When gift envelopes are charged, every group counts in full. Otherwise the group sum, which
     * already leaves out free groups, loses the envelope of the lowest-priced checked product:
     * group envelopes 10, 20 and 30 with a cheapest envelope of 10 give 50.
     */
    private fun StoreOfferDetailsModel.getEnvFeeForPlusOneOffer(
        isEnvFeeChargedForOfferGifts: Boolean
    ): Int {

        if (isEnvFeeChargedForOfferGifts) {

            return getEnvFeeForOfferGroups(isEnvFeeChargedForOfferGifts)

        } else {

            val allCalculatedGroupsEnvelopes =
                getEnvFeeForOfferGroups(isEnvFeeChargedForOfferGifts)

            val envelopeOfTheLeastExpensiveProduct =
                getEnvFeeOfLeastExpensiveOfferProduct(isEnvFeeChargedForOfferGifts)

            return allCalculatedGroupsEnvelopes - envelopeOfTheLeastExpensiveProduct
        }
    }

    /**
     * Envelope fee in cents. Every selected, available choice in a selection that no other choice
     * disables adds its own envFee, scaled from a decimal by 100. The product's own envFee is
     * added only when no price-replacing selection contributed a positive fee, so a size variant's
     * envelope stands in for the parent's. A null product gives 0.
     */
    private fun ProductModel?.getEnvFeeForProduct(): Int {

        var isAnyVariant = false
        var cartEnvelope = 0

        val disabledSelections = this?.getDisabledSelections()

        val selections = this?.selections

        if (this != null && selections != null) {

            selections.forEach { selectionModel ->

                // if variant is not disabled
                if (disabledSelections != null && !disabledSelections.contains(
                        selectionModel.title,
                    )
                ) {

                    // A selection disabled by another selected choice contributes no envelope,
                    // even if its choices are still marked as selected.
                    selectionModel.choices?.forEach { choiceModel ->

                        if (choiceModel.isAvailableV2 && choiceModel.isSelected) {

                            // in variants or extra ingredients add price of that variant, not parent product
                            // but add to variant price the envfee from parent product

                            choiceModel.envFee?.let { envFee ->

                                val doubleEnvFee = envFee.toDouble()

                                // if product has variants - that record the use of variant
                                if (selectionModel.isReplacingPrice && doubleEnvFee > 0) {
                                    // Only a positive fee on a price-replacing choice suppresses
                                    // the parent fee. Fees from extras are added on top of the
                                    // parent fee.
                                    isAnyVariant = true
                                }

                                // Example: an envFee of 0.05 adds 5.
                                cartEnvelope += (doubleEnvFee * 100).roundToInt()
                            }
                        }
                    }
                }
            }
        }

        // if product does not have variants
        if (!isAnyVariant) {
            // then take the envFee of the product and not from variants
            cartEnvelope += this?.envFee ?: 0
        }

        return cartEnvelope
    }

    /**
     * Starts from the first checked, available product of the first group. It then scans the
     * checked, available products of each counted group and keeps the envelope of the product with
     * the lowest default price under this offer. Free groups count only when gift envelopes are
     * charged. Returns 0 when there is no offer or no starting product, or when the starting
     * product cannot be resolved.
     */
    private fun StoreOfferDetailsModel?.getEnvFeeOfLeastExpensiveOfferProduct(
        isEnvFeeChargedForOfferGifts: Boolean
    ): Int {

        return if (this == null) 0
        else {

            val offerFirstProduct = this.groups.firstOrNull()?.productModels?.firstOrNull {

                it.isAvailable && it.isChecked
            }

            if (offerFirstProduct == null) {
                0

            } else {

                offerFirstProduct.getProductSafe()?.let { firstProduct ->

                    var offerProduct = firstProduct

                    // take the envelope of the product with the lowest default price
                    var envelope = offerProduct.getEnvFeeForProduct()

                    // The first group serves as the starting point whether or not it is free, but
                    // during the scan a free group is skipped unless gift envelopes are charged.
                    this.groups.forEach { groupModel ->

                        // if envelope inside group and not chargable
                        val envelopeInGroupAndNotChargable =
                            !isEnvFeeChargedForOfferGifts && groupModel.isFree()

                        if (!envelopeInGroupAndNotChargable) {

                            // for product that are selected
                            groupModel.productModels?.forEach { productModel ->

                                if (productModel.isChecked && productModel.isAvailable) {

                                    // if we found another product less expensive
                                    // then change the inner product variable to be
                                    // that new less expensive
                                    // meaning find offerProduct with the lowest default price

                                    val currentProduct = productModel.getProductSafe()

                                    currentProduct?.let {

                                        // The comparison is strict, so on equal default prices the
                                        // product found earlier, and its envelope, are kept.
                                        if (offerProduct.calculateDefaultPriceForProduct(this) > currentProduct.calculateDefaultPriceForProduct(
                                                this
                                            )
                                        ) {
                                            // set the data
                                            envelope = currentProduct.getEnvFeeForProduct()
                                            offerProduct = currentProduct
                                        }
                                    }
                                }
                            }
                        }
                    }

                    envelope
                } ?: 0
            }
        }
    }

    /**
     * Starts from the product price and lets each selected, available choice of a price-replacing
     * selection overwrite it with that choice's changeInPrice in cents, so the last such choice
     * wins. Example: price 800 and a selected size with changeInPrice 9.5 give 950.
     */
    fun calculateBasePriceForProduct(productModel: ProductModel): Int {

        // calculated price === all are in cents
        var calculatedPrice = productModel.price.toInt()

        // check for big/medium/small variants
        productModel.selections
            .filter {

                it.isReplacingPrice
            }
            .forEach { productSelectionModel ->

                // update price if replacing price
                productSelectionModel.choices
                    // check if choice is selected
                    .filter { choiceModel ->

                        choiceModel.isSelected && choiceModel.isAvailableV2
                    }.forEach { productChoiceModel ->

                        // in variants or extra ingredients add price of that variant, not parent product
                        // but add to variant price the envfee from parent product

                        productChoiceModel.changeInPrice.let { price ->

                            val doublePrice = price

                            calculatedPrice =
                                (doublePrice * 100).roundToInt()
                        }
                    }
            }

        return calculatedPrice
    }

    /**
     * Price in cents of a product in its default configuration, with or without its envelope fee,
     * and with an offer's percentage discount when one applies. The steps run in order: base
     * price, discount, envelope removal, replacement by a price-replacing variant, then extras. If
     * copyFromRealm throws, the original object is used, and disableSelections then changes that
     * object.
     */
    fun calculateDefaultPriceForProduct(
        productModel: ProductModel,
        withEnvFee: Boolean = true,
        storeOfferDetails: StoreOfferDetailsModel?
    ): Int {

        // always take a copy of the product - don't modify the product realmObject directly
        val copy = try {
            productModel.copyFromRealm()
        } catch (e: Exception) {
            productModel
        }
        copy.disableSelections()

        // price in cents
        var calculatedPrice = copy.price.toInt()

        // if percentage calculate price including variants prices => MUST ONLY HAPPEN IF PERCENTAGE
        // otherwise calculatedPrice === copy.price && variants will be calculated below
        if (storeOfferDetails != null && storeOfferDetails.isPercentageDiscount) {

            // Only the part of the price without the envelope fee is discounted. Example: price
            // 1000, envFee 50 and 20% off give 950 * 80 / 100 = 760, plus 50 makes 810.
            val leftovers =
                (copy.price - (copy.envFee ?: 0)) * (100 - storeOfferDetails.percentageDiscount) / 100

            // toInt truncates toward zero instead of rounding.
            calculatedPrice = (leftovers + (copy.envFee ?: 0)).toInt()
        }

        // remove envFee from price
        if (!withEnvFee) {

            // This runs after the percentage step and keeps its result. Without the envelope
            // fee, the base price is the possibly discounted price minus envFee.
            calculatedPrice -= (copy.envFee ?: 0)
        }

        // A selected choice in a price-replacing selection sets the whole price with "=", so it
        // replaces the base price and any earlier variant, and any envelope removed above is
        // recomputed from the choice.
        copy.selections.filter { productSelectionModel ->

            productSelectionModel.isReplacingPrice

        }.forEach { productSelectionModel ->

            // update price if replacing price
            productSelectionModel.choices
                // check if choice is selected
                .filter { choiceModel ->

                    choiceModel.isSelected && choiceModel.isAvailableV2
                }.forEach { productChoiceModel ->

                    // in variants or extra ingredients add price of that variant, not parent product
                    // but add to variant price the envfee from parent product

                    // check if is percentage type
                    if (storeOfferDetails != null && storeOfferDetails.isPercentageDiscount) {

                        // The choice price without its envelope is multiplied by the NumberConst
                        // factor for the offer's percentage, and the envelope is added back, as in
                        // the base-price step. The result is still in decimal units.
                        val leftovers =
                            (productChoiceModel.changeInPrice - productChoiceModel.envFeeNotNull) * NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount) + productChoiceModel.envFeeNotNull

                        if (withEnvFee) {

                            // Multiplying by 100 and rounding turns the decimal amount into cents.
                            calculatedPrice = (leftovers * 100).roundToInt()

                        } else {

                            calculatedPrice =
                                ((leftovers - productChoiceModel.envFeeNotNull) * 100).roundToInt()
                        }

                    } else {

                        if (withEnvFee) {

                            // Example: a changeInPrice of 9.5 sets the price to 950.
                            calculatedPrice =
                                (productChoiceModel.changeInPrice * 100).roundToInt()

                        } else {

                            // Example: a changeInPrice of 9.5 with an envFee of 0.5 sets the price
                            // to 900.
                            calculatedPrice =
                                ((productChoiceModel.changeInPrice - productChoiceModel.envFeeNotNull) * 100).roundToInt()
                        }
                    }
                }
        }

        // find default extrensAdded
        if (copy.minItems > 0) {

            // With a product-level minItems, the held-back extras of all non-replacing selections
            // are pooled into one list, and only the first copy.minItems of them after sorting are
            // free.
            val extrasAddedList = arrayListOf<ProductChoiceModel>()

            copy.selections
                .filter { productSelectionModel ->

                    !productSelectionModel.isReplacingPrice
                }
                .forEach { productSelectionModel ->

                    productSelectionModel.choices
                        .filter { productChoiceModel ->

                            productChoiceModel.isSelected && productChoiceModel.isAvailableV2
                        }.forEach { productChoiceModel ->

                            if (!(productChoiceModel.changeInPrice > 0.0 && productSelectionModel.isMultipleSelection)) {

                                // Free choices, and any choice in a single-selection group, are
                                // charged at once. Paid choices in multiple-selection groups are
                                // held back. The discount reaches extras only when the offer also
                                // grants it to extra ingredients.
                                val leftovers =
                                    if (storeOfferDetails != null && storeOfferDetails.isPercentageDiscount && storeOfferDetails.extraIngredientsHavePercentageDiscount) {

                                        (productChoiceModel.changeInPrice - productChoiceModel.envFeeNotNull) * NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount) + productChoiceModel.envFeeNotNull

                                    } else {

                                        productChoiceModel.changeInPrice
                                    }

                                if (withEnvFee) {

                                    calculatedPrice += (leftovers * 100).roundToInt()

                                } else {

                                    calculatedPrice += ((leftovers - productChoiceModel.envFeeNotNull) * 100).roundToInt()
                                }

                            } else {

                                // A held-back extra is charged below only if its sorted position
                                // is at or beyond minItems.
                                extrasAddedList.add(productChoiceModel)
                            }
                        }
                }

            // sort extras added
            when (productModel.chargingPolicy) {

                // The sort order decides which extras fall within the free minItems. Example:
                // extras 1.0, 2.0 and 3.0 with minItems 1 add 300 under LEAST_EXPENSIVE, where 3.0
                // is free, and 500 otherwise, where 1.0 is free.
                KmmExtraChargingPolicy.LEAST_EXPENSIVE.nameText -> {

                    if (extrasAddedList.size > 1) {

                        extrasAddedList.sortWith(ProductModelHelperCalculateDefaultPriceForProductInlinedSortByDescendingClosure())
                    }
                }

                else -> {

                    if (extrasAddedList.size > 1) {

                        extrasAddedList.sortWith(ProductModelHelperCalculateDefaultPriceForProductInlinedSortByClosure())
                    }
                }
            }

            extrasAddedList.forEachIndexed { index, productChoiceModel ->

                // extras beyond minItems are charged
                if (index >= copy.minItems) {

                    // The same discount rule applies as in the charge-at-once branch.
                    val leftovers = if (storeOfferDetails != null && storeOfferDetails.isPercentageDiscount
                        && storeOfferDetails.extraIngredientsHavePercentageDiscount) {
                        (productChoiceModel.changeInPrice - productChoiceModel.envFeeNotNull) * NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount) + productChoiceModel.envFeeNotNull
                    } else productChoiceModel.changeInPrice

                    if (withEnvFee) {
                        calculatedPrice += (leftovers * 100).roundToInt()
                    } else {
                        calculatedPrice += ((leftovers - productChoiceModel.envFeeNotNull) * 100).roundToInt()
                    }
                }
            }

        } else {

            // find default extrensAdded
            copy.selections
                .filter { productSelectionModel ->
                    !productSelectionModel.isReplacingPrice
                }
                .forEach { productSelectionModel ->

                    // extras added in this selection
                    val extrasAddedList = arrayListOf<ProductChoiceModel>()

                    // Without a product-level minItems, each non-replacing selection is handled on
                    // its own, with its own held-back list, charging policy and minItems.
                    productSelectionModel.choices
                        .filter { productChoiceModel ->

                            productChoiceModel.isSelected && productChoiceModel.isAvailableV2
                        }.forEach { productChoiceModel ->

                            if (!(productChoiceModel.changeInPrice > 0.0 && productSelectionModel.isMultipleSelection)) {

                                val leftovers = if (storeOfferDetails != null && storeOfferDetails.isPercentageDiscount
                                    && storeOfferDetails.extraIngredientsHavePercentageDiscount) {
                                    (productChoiceModel.changeInPrice - productChoiceModel.envFeeNotNull) * NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount) + productChoiceModel.envFeeNotNull
                                } else productChoiceModel.changeInPrice

                                if (withEnvFee) {
                                    calculatedPrice += (leftovers * 100).roundToInt()
                                } else {
                                    calculatedPrice += ((leftovers - productChoiceModel.envFeeNotNull) * 100).roundToInt()
                                }

                            } else {

                                extrasAddedList.add(productChoiceModel)
                            }
                        }

                    // sort extras added
                    when (productSelectionModel.chargingPolicy) {

                        // Same ordering rule as the pooled case, but it reads the selection's
                        // chargingPolicy instead of the product's.
                        KmmExtraChargingPolicy.LEAST_EXPENSIVE.nameText -> {

                            if (extrasAddedList.size > 1) {

                                extrasAddedList.sortWith(ProductModelHelperCalculateDefaultPriceForProductInlinedSortByDescendingClosure2())
                            }
                        }

                        else -> {

                            if (extrasAddedList.size > 1) {

                                extrasAddedList.sortWith(ProductModelHelperCalculateDefaultPriceForProductInlinedSortByClosure2())
                            }
                        }
                    }

                    // With a selection minItems of 0, every held-back extra of that selection is
                    // charged.
                    extrasAddedList.forEachIndexed { index, productChoiceModel ->

                        // extras beyond minItems are charged
                        if (index >= productSelectionModel.minItems) {

                            val leftovers = if (storeOfferDetails != null && storeOfferDetails.isPercentageDiscount
                                && storeOfferDetails.extraIngredientsHavePercentageDiscount) {
                                (productChoiceModel.changeInPrice - productChoiceModel.envFeeNotNull) * NumberConst.toDecimalOppositePercentage(storeOfferDetails.percentageDiscount) + productChoiceModel.envFeeNotNull
                            } else productChoiceModel.changeInPrice

                            if (withEnvFee) {
                                calculatedPrice += (leftovers * 100).roundToInt()
                            } else {
                                calculatedPrice += ((leftovers - productChoiceModel.envFeeNotNull) * 100).roundToInt()
                            }
                        }
                    }
                }
        }

        return calculatedPrice
    }

    // is in MakeYourOwn
    fun calculatePriceForOffer(
        productModel: ProductModel,
        cartProduct: CartProductModel? = null,
        shouldFindCartProduct: Boolean? = true,
        isInMYO: Boolean? = false
    ): Int {

        // Prices an offer product in cents. Each group is priced and the prices are stored on
        // copied groups, then the plus-one gift is marked and calculatePriceBeforeExtras sums the
        // groups. The offer and its groups are copied out of Realm first, so the setPrices and
        // isGift writes below go to those copies whenever the copy succeeds. A product without
        // offer details costs 0.
        val realmOffer =
            productModel.storeOfferDetails?.let {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            } ?: return 0 // price in cents

        val groups =
            realmOffer.groups.let { realmList ->
                try {
                    ArrayList(realmList.copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(realmList)
                }
            }

        // if not reordering, find cart product in local cart
        val mCartProduct: CartProductModel? =
            cartProduct ?: if (shouldFindCartProduct == true) {
                // A cart product that is passed in wins. Otherwise the local cart is searched by
                // product id and collection type only when shouldFindCartProduct is true, and the
                // else branch yields the null cartProduct.
                CartDatabase.getByProductIdAndCollectionType(
                    productModel.id,
                    productModel.collectionType
                )

            } else {
                cartProduct
            }

        // index of the least expensive group
        var expensivePosition = 0

        // expensivePosition starts at 0 and moves only to a later non-free group whose MYO price
        // is strictly lower, so group 0 is the fallback and a tie keeps the earlier group.
        // Example: MYO prices 500, 300 and 300 select index 1.
        for (groupIndex in groups.indices) {

            // find store offer products
            val groupModel = groups[groupIndex]

            // find checked product in group
            val checkedProduct = groupModel.productModels?.firstOrNull { it.isChecked }
                ?: (groupModel.productModels?.firstOrNull())

            var myoFinalPrice = 0
            var defaultFinalPrice = 0

            var myoFinalPriceWithoutEnvFee = 0
            var defaultFinalPriceWithoutEnvFee = 0

            // in MYO the cart product is used when it matches the checked product of the group
            val useCartProductInMYO = isInMYO == true &&
                    mCartProduct?.offerProducts.isValidPosition(groupIndex) &&
                    mCartProduct?.offerProducts?.getOrNull(groupIndex)?.productId == checkedProduct?.productModelId

            // no cart product, or in MYO without a matching cart product
            if ((mCartProduct == null || isInMYO == true) && !useCartProductInMYO) {

                // get the checked product, otherwise the first product
                val mProduct = groupModel.productModels?.firstOrNull { it.isChecked }
                    ?: groupModel.productModels?.firstOrNull()

                // In catalogue pricing the MYO and default prices are the same figure, taken from
                // the product's default configuration under the offer. If the product id is not
                // found, all four prices stay 0.
                val product = ProductsDatabase.getProduct(mProduct?.productModelId.orEmpty)

                product?.let {

                    myoFinalPrice =
                        it.calculateDefaultPriceForProduct(realmOffer)
                    myoFinalPriceWithoutEnvFee =
                        calculateDefaultPriceForProduct(it, false, realmOffer)

                    defaultFinalPrice = myoFinalPrice
                    defaultFinalPriceWithoutEnvFee = myoFinalPriceWithoutEnvFee
                }

            } else {

                // reordering - find the actual product
                // if index out of bounds then we have min items for that group === zero was not selected
                val mCartProductModel =
                    if ((mCartProduct?.offerProducts?.size ?: 0) > groupIndex && mCartProduct != null) {

                        mCartProduct.offerProducts?.getOrNull(groupIndex)

                    } else null

                // The lookup is skipped when the products table is empty, and the group's prices
                // then stay 0.
                val productsCount = ProductsDatabase.getProductsCount()

                if (mCartProductModel != null && productsCount > 0L) {

                    val foundProduct = ProductsDatabase.getByIdAndCollectionType(
                        mCartProductModel.productId,
                        mCartProductModel.collectionType
                    )

                    // In cart pricing the MYO price follows the choices saved in the cart entry
                    // and the default price follows the catalogue default. Each is computed with
                    // and without the envelope fee.
                    if (foundProduct != null) {

                        // calculate price for MyOwn product
                        myoFinalPrice = mCartProductModel.calculateMYOPriceForProduct(
                            foundProduct,
                            false,
                            realmOffer
                        )

                        defaultFinalPrice =
                            foundProduct.calculateDefaultPriceForProduct(realmOffer)

                        // calculate without envFee too
                        myoFinalPriceWithoutEnvFee =
                            CartProductHelper.calculateMYOPriceForProduct(
                                mCartProductModel,
                                foundProduct,
                                withEnvFee = false,
                                storeOfferDetails = realmOffer
                            )

                        defaultFinalPriceWithoutEnvFee =
                            calculateDefaultPriceForProduct(foundProduct, false, realmOffer)
                    }

                } else {

                    print("Error")
                }
            }

            // The gift flag is false here; only the plus-one step below passes true.
            groupModel.setPrices(
                myoFinalPrice,
                defaultFinalPrice,
                false
            )

            groupModel.setPricesWithoutEnvFee(
                myoFinalPriceWithoutEnvFee,
                defaultFinalPriceWithoutEnvFee
            )

            // check if group is free
            groupModel.isGift = groupModel.isFree()

            if (groupModel.myoPrice < groups[expensivePosition].myoPrice && !groupModel.isFree()) {

                expensivePosition = groupIndex
            }

            // update envelope too
            groupModel.updateDefaultEnvFee()
            groupModel.updateMyoEnvFee()
        }

        // if is plus one add manually product
        if (realmOffer.isPlusOne) {

            // The cheapest non-free group, or group 0, becomes the gift with zero prices. Its
            // prices without envelope are zeroed only when gift envelopes are charged, and
            // otherwise keep the values set in the loop.
            if (groups.isNotEmpty()) {

                // make the price of the least expensive product zero and set it as gift
                groups[expensivePosition].setPrices(
                    0,
                    0,
                    true
                )

                if (productModel.isEnvFeeChargedForOfferGifts) {

                    groups[expensivePosition].setPricesWithoutEnvFee(
                        0,
                        0
                    )
                }
            }
        }

        // from product in offer - calculate total price of offer
        return calculatePriceBeforeExtras(productModel, realmOffer, groups)
    }


    /**
     * Returns true as soon as any group has no checked product, or has a checked product that is
     * unavailable. A product without an offer gives false.
     */
    fun containsUnavailableOfferProduct(product: ProductModel): Boolean {

        product.storeOfferDetails?.let { storeOfferDetails ->

            storeOfferDetails.groups.forEach { group ->

                val defaultIsNotAvailable =
                    group.productModels.firstOrNull { it.isChecked } == null

                val isLockedInMYO =
                    group.productModels.firstOrNull {
                        !it.isAvailable && it.isChecked
                    } != null

                if (defaultIsNotAvailable || isLockedInMYO) {

                    return true
                }
            }
        }

        return false
    }

    /**
     * Recomputes isDisabled from scratch. Every choice is cleared first, so a choice deselected
     * since the last call no longer disables anything. Then each selected, available choice
     * disables every choice of each selection whose title it lists. isSelected is never changed
     * here.
     */
    fun disableSelections(product: ProductModel) {

        // enable every choice first
        product.selections.forEach { selectionModel ->

            selectionModel.choices.forEach { it.isDisabled = false }
        }

        // disable the choices of the selections that the selected choices disable
        product.selections.forEach { selectionModel ->

            selectionModel.choices
                .filter { it.isSelected && it.isAvailableV2 }
                .forEach { choiceModel ->

                    for (disabledTitle in choiceModel.disableSelections) {

                        product.selections
                            .filter { it.title == disabledTitle }
                            .forEach { disabledSelection ->

                                disabledSelection.choices.forEach { it.isDisabled = true }
                            }
                    }
                }
        }
    }

    /**
     * Taste badges come first, and the brand, when BrandsDatabase has it, is inserted in front.
     * The list is then cut to two: tastes [a, b] plus a brand give [brand, a].
     */
    fun getBadges(product: ProductModel?): List<ProductBadge> {

        if (product == null) {
            return emptyList()
        }

        val badges: MutableList<ProductBadge> = ArrayList()

        val tastes: Collection<ProductBadge> = product.tastes.toMutableList()

        if (tastes.isNotEmpty()) {

            badges.addAll(tastes)
        }

        if (product.brandObject != null) {

            // get brand from realm
            val brandModel = BrandsDatabase.getBrandById(product.brandObject!!.id!!)

            brandModel?.let { brand ->

                badges.add(
                    0,
                    brand
                )
            }
        }

        return if (badges.size > 2) {

            // subList returns a view of the first two badges, backed by the full list.
            badges.subList(0, 2)

        } else {

            badges
        }
    }

    /**
     * Returns the cart entries for this product that do not belong to an offer, meaning their
     * offerId is empty. A null product id gives an empty list.
     */
    fun getCartProducts(product: ProductModel, cartProducts: ArrayList<CartProductModel>): ArrayList<CartProductModel> {

        return product.id?.let { itId ->

            ArrayList(cartProducts.filter { it.productId == itId && it.offerId == "" })

        } ?: arrayListOf()
    }

    /**
     * Joins the titles of the selected, available choices with ", ", in selection order, and skips
     * null or empty titles.
     */
    fun getDisplayChoicesString(product: ProductModel): String {

        val arrayList = arrayListOf<String>()

        for (selection in product.selections) {

            for (choice in selection.choices) {

                if (choice.isSelected && choice.isAvailableV2) {

                    if (choice.title.isNotNullOrEmpty()) {

                        arrayList.add(choice.title.orEmpty)
                    }
                }
            }
        }

        return arrayList.joinToString(", ")
    }

    /**
     * Entry point for envelope fees: offer products go through the group rules and other products
     * through the choice-based rule. A null product gives 0.
     */
    fun getFinalEnvFee(product: ProductModel?): Int {

        return if (product != null) {

            if (product.isStoreOfferProduct()) {

                product.getEnvFeeForOffer()

            } else {

                product.getEnvFeeForProduct()
            }

        } else 0
    }

    /**
     * Keeps the enabled campaigns that name the product in its promoCampaigns or list its drinkId.
     * Stable sorts are applied by priority, then by points, then by multiplier, so the last sort
     * is the main key. The first result has the highest multiplier, ties are broken by
     * marketPlacePointsAmount and then by priority, and an empty list gives null.
     */
    fun getMostBeneficialCampaign(product: ProductModel): PromoCampaignModel? {

        return PromoCampaignsRepository.getCampaigns().filter {

            val containsProductId = product.promoCampaigns.contains(it.name)
            val drinkId = product.drinkId ?: ""
            val containsDrinkId = it.drinkIds.contains(drinkId)

            (containsDrinkId || containsProductId) && it.isEnabled()

        }.sortedWith(ProductModelHelperGetMostBeneficialCampaignInlinedSortedByDescendingClosure()).sortedWith(
            ProductModelHelperGetMostBeneficialCampaignInlinedSortedByDescendingClosure2()
        ).sortedWith(ProductModelHelperGetMostBeneficialCampaignInlinedSortedByDescendingClosure3()).firstOrNull()
    }

    /**
     * Uses image for the grid and wideImage otherwise. It returns that image when it is non-null
     * and not empty, and null in every other case.
     */
    fun hasImage(product: ProductModel, isForGrid: Boolean = false): KmmImageModel? {

        val image = if (isForGrid) product.image else product.wideImage

        if (image != null && image.isNotEmpty) {
            return image
        }

        return null
    }

    /**
     * An offer product always counts. Any other product counts only when some available selection
     * has at least one available choice.
     */
    fun isMakeYourOwnProduct(productModel: ProductModel): Boolean {

        // if the product has an associated offer
        if (productModel.storeOfferDetails != null) {
            return true

        }

        // if the product has at least a modifier
        val filteredSelections = productModel.selections.filter {

            it.isAvailable()
        }

        // if there is at least one choice in MYO
        for (selection in filteredSelections) {

            var availableChoice = false

            for (choice in selection.choices) {

                if (choice.isAvailableV2) {

                    availableChoice = true
                }
            }

            if (availableChoice) {

                return true
            }
        }

        return false
    }

    /**
     * A product is invalid only when it has an offer with an empty group. Products without an
     * offer are valid.
     */
    fun isValidProduct(product: ProductModel): Boolean {

        product.storeOfferDetails?.let { storeOfferDetails ->

            storeOfferDetails.groups.forEach { group ->

                if (group.productModels.isEmpty()) {

                    return false
                }
            }
        }

        return true
    }

    /**
     * Counts the selected, available choices across the available multiple-selection selections
     * and returns how many are still missing. Example: a minimum of 3 with 1 selected gives 2. The
     * result turns negative when more are picked, and is 0 when there is no minimum.
     */
    fun missingChoices(product: ProductModel): Int {

        var choices = 0

        if (product.minimumRequiredChoices > 0) {

            product.selections?.let { productSelectionModels ->

                for (selection in productSelectionModels) {

                    if (selection.isAvailable() && selection.isMultipleSelection) {

                        choices += selection.choices.filter { it.isSelected && it.isAvailableV2 }.size
                    }
                }
            }

            return product.minimumRequiredChoices - choices
        }

        return 0
    }

    /**
     * When a cart entry of the same product is being edited, each choice in a selection the cart
     * saved is set to selected or deselected by its presence in the cart, and the comments are
     * copied. Selections the cart lacks keep their state. A cart product that is null, not valid
     * in Realm, or for another product changes nothing.
     */
    fun preloadCartProductSelections(product: ProductModel, cartProduct: CartProductModel?) {

        // edit cart product selections check
        if (cartProduct != null && cartProduct.isValid() && cartProduct.productId == product.id) {

            cartProduct.selections.forEach { cartSelectionModel ->

                val productSelection =
                    product.selections.firstOrNull { it.id == cartSelectionModel.selectionId }

                // check if there is a selection here
                productSelection?.let { selectionModel ->

                    for (choice in selectionModel.choices) {

                        val cartChoice =
                            cartSelectionModel.choices.firstOrNull { it.choiceId == choice.id }

                        // Choices missing from the cart selection are deselected, overwriting any
                        // default selection.
                        choice.isSelected = cartChoice != null
                    }
                }
            }

            product.comments = cartProduct.comments
        }
    }

    /**
     * In each offer group, checks the product that matches the cart's offer product at the same
     * index and unchecks the others. Groups beyond the cart's list keep their state, and a cart
     * index beyond the groups iterates an empty list.
     */
    fun preloadCartProductSelectionsForOffer(product: ProductModel, cartProduct: CartProductModel?) {

        cartProduct ?: return

        for (index in 0 until cartProduct.offerProducts.size) {

            for (storeOfferProductModel in product.storeOfferDetails?.groups?.getOrNull(index)?.productModels
                ?: arrayListOf()) {

                storeOfferProductModel.isChecked = StringUtils.areEqual(
                    cartProduct.offerProducts[index]?.productId,
                    storeOfferProductModel.productModelId
                )
            }
        }
    }

    /**
     * Makes passes over the necessary single-choice selections that were available when the method
     * started. Any selection without a selected, available choice gets its first available choice
     * selected, and disabling is recomputed after each pick. The list is fixed before the loop,
     * and the loop exits only after a pass that selects nothing.
     */
    fun preselectFirstAvailableNeccessaryChoice(product: ProductModel) {

        // check if all selections have at least 1 selection from every necessary selection - particularly bool values
        product.selections.let { productSelectionModel ->

            val necessarySelections =
                productSelectionModel.filter { !it.isMultipleSelection && it.isNecessary && it.isAvailable() }

            var selectedNecessarySelection = false

            while (!selectedNecessarySelection) {

                // whether a choice was selected in this pass
                var productSelection = false

                for (necessarySelection in necessarySelections) {

                    var selectedChoice =
                        necessarySelection.choices.firstOrNull { it.isSelected && it.isAvailableV2 }

                    // select only if it isn't selected
                    if (selectedChoice == null) {

                        // deselect every choice of this selection
                        necessarySelection.choices.forEach { it.isSelected = false }

                        val availableChoice =
                            necessarySelection.choices.firstOrNull { it.isAvailableV2 }

                        availableChoice?.let {

                            productSelection = true

                            selectedChoice = it

                            selectedChoice?.isSelected = true

                            // the new choice may disable other selections
                            product.disableSelections()
                        }
                    }
                }

                // A pass that selected something triggers another pass, because the new choice may
                // have disabled choices that other selections had selected.
                selectedNecessarySelection = !productSelection
            }
        }
    }

    /**
     * For each necessary single-choice selection with no selected choice, selects the first choice
     * whether or not it is available, and runs no disabling pass.
     */
    fun preselectNeccessaryChoicesForPizzaFan(product: ProductModel) {

        // check if all selections have at least 1 selection from every necessary selection - particularly bool values
        product.selections.let { productSelectionModel ->

            val necessarySelections =
                productSelectionModel.filter { !it.isMultipleSelection && it.isNecessary }

            necessarySelections.forEach { necessarySelection ->

                if (necessarySelection.choices.size > 0) {

                    // check if theres a selected option inside this selection
                    val selectedChoice = necessarySelection.choices.firstOrNull { it.isSelected }

                    // if not select the first choice
                    if (selectedChoice == null) {

                        necessarySelection.choices.getOrNull(0)?.isSelected = true
                    }
                }
            }
        }
    }

    /**
     * Removes from the product every selection that has no available choice. Candidates are
     * gathered first and removed afterwards, so product.selections is not changed while it is
     * being iterated.
     */
    fun removeEmptySelectionsForPizzaFan(product: ProductModel) {

        // check if all selections have at least 1 available choice
        product.selections.let { productSelectionModel ->

            val unavailableSelections = arrayListOf<ProductSelectionModel>()

            productSelectionModel.forEach { selectionModel ->

                val availableSelected =
                    selectionModel.choices.firstOrNull { it.isAvailableV2 }
                if (availableSelected == null) unavailableSelections.add(selectionModel)
            }

            unavailableSelections.forEach { selectionModel ->

                val index = (product.selections.indexOf(selectionModel))

                // This only confirms that the selection is still in the list before it is removed.
                if (index >= 0 && index < product.selections.size) {
                    product.selections.remove(selectionModel)
                }
            }
        }
    }

    /**
     * Returns true when a necessary, available selection has all its choices available and none
     * selected, so the user must pick. Any unavailable or selected choice rules that selection
     * out, and a selection with no choices counts as needing a pick.
     */
    fun ProductModel.requiresMakeYourOwn(): Boolean {

        this.selections
            .filter { it.isNecessary && it.isAvailable() }
            .forEach { selectionModel ->

                // stays true only when every choice is available and none is selected
                var noChoiceSelected = true

                selectionModel.choices.forEach { choiceModel ->

                    if (!(choiceModel.isAvailableV2 && !choiceModel.isSelected)) {

                        noChoiceSelected = false
                    }
                }

                if (noChoiceSelected) {

                    return true
                }
            }

        return false
    }

    /**
     * Lists the titles of the product's choices that the cart entry saved, in product selection
     * order, and appends the cart comment in double quotes, all joined with ", ". Any exception is
     * logged and gives an empty string.
     */
    fun getDisplayChoicesString(product: ProductModel, cartProduct: CartProductModel): String {

        try {

            val customizations = ArrayList<String?>()

            // auto customizations - we need them also
            val productSelections = product.selections

            if (productSelections.isNotEmpty()) {

                val cartSelections = cartProduct.selections

                // number of cart selections already matched
                var index = 0
                for (selection in productSelections) {

                    // index counts the matched cart selections, so the scan stops once all of them
                    // are found.
                    if (index >= cartSelections.size) {
                        break
                    }

                    val cartSelection =
                        cartSelections.firstOrNull { it.selectionId == selection.id }

                    if (cartSelection != null) {

                        index++

                        // get all selected choices
                        for (choice in cartSelection.choices) {

                            // A cart choice id that the product no longer has is skipped.
                            val mChoice = selection.choices.firstOrNull { it.id == choice.choiceId }

                            mChoice?.let {

                                customizations.add(it.title)
                            }
                        }
                    }
                }
                // end - auto customizations
            }

            if (cartProduct.comments != null && (cartProduct.comments?.length ?: 0) > 0) {

                customizations.add("\"" + cartProduct.comments + "\"")
            }

            return customizations.joinToString(", ")

        } catch (e: Exception) {

            Timber.e(e)

            return ""
        }
    }

    /**
     * Follows the same flow as the other calculatePriceForOffer, but each group's MYO price comes
     * from the temp product at the same index and its default price from that product as stored in
     * ProductsDatabase. tempProducts needs at least as many entries as there are groups; otherwise
     * the index access throws, and the exception is logged and rethrown.
     */
    fun calculatePriceForOffer(productModel: ProductModel, tempProducts: ArrayList<TempProductModel>): Int {

        val product = try {
            productModel.copyFromRealm()
        } catch (e: Exception) {
            productModel
        }

        val realmOffer =
            product.storeOfferDetails?.let {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            } ?: return 0 // price in cents

        val groups = realmOffer.groups

        RealmHelper.sharedInstance.realm

        try {

            // index of the least expensive group
            var expensivePosition = 0

            // from product in offer - calculate total price of offer
            groups.forEachIndexed { index, groupModel ->

                val tempProduct = tempProducts[index]

                // find product in temp product
                val tempProductModel =
                    ProductsDatabase.getByIdAndCollectionType(
                        tempProduct.productModel?.id.orEmpty,
                        tempProduct.productModel?.collectionType ?: 0,
                    )

                var myoFinalPrice = 0
                var defaultFinalPrice = 0

                var myoFinalPriceWithoutEnvFee = 0
                var defaultFinalPriceWithoutEnvFee = 0

                // All four prices stay 0 when the temp product is not found in ProductsDatabase.
                tempProductModel?.let {

                    // calculate base only for MYO products
                    myoFinalPrice = tempProduct.productModel?.calculateDefaultPriceForProduct(realmOffer) ?: 0

                    // calculate everything for base product
                    defaultFinalPrice =
                        tempProductModel.calculateDefaultPriceForProduct(realmOffer)

                    myoFinalPriceWithoutEnvFee = tempProduct.productModel?.let { tempProductProduct ->
                        calculateDefaultPriceForProduct(tempProductProduct, false, realmOffer)
                    } ?: 0

                    defaultFinalPriceWithoutEnvFee = calculateDefaultPriceForProduct(tempProductModel, false, realmOffer)
                }

                groupModel?.setPrices(
                    myoFinalPrice,
                    defaultFinalPrice,
                    false
                )

                groupModel?.setPricesWithoutEnvFee(
                    myoFinalPriceWithoutEnvFee,
                    defaultFinalPriceWithoutEnvFee
                )

                // check if group is free
                groupModel?.isGift = groupModel.isFree()

                // Same strictly-lower, non-free rule for the gift candidate as in the other
                // overload, with null prices never moving the pick.
                if (groups[expensivePosition]?.myoPrice != null && groupModel?.myoPrice != null &&
                    groupModel.myoPrice < (groups[expensivePosition]?.myoPrice ?: 0) && !groupModel.isFree()
                ) {

                    expensivePosition = index
                }

                // update envelope too
                groupModel?.updateDefaultEnvFee()
                groupModel?.updateMyoEnvFee()
            }

            // if is plus one add manually product
            if (realmOffer.isPlusOne) {

                // As in the other overload, the chosen group becomes the zero-priced gift, and its
                // prices without envelope are zeroed only when gift envelopes are charged.
                if (groups.isNotEmpty()) {

                    // make the price of the least expensive product zero and set it as gift
                    groups[expensivePosition]?.setPrices(
                        0,
                        0,
                        true
                    )

                    if (product.isEnvFeeChargedForOfferGifts) {
                        groups[expensivePosition]?.setPricesWithoutEnvFee(
                            0,
                            0
                        )
                    }
                }
            }

            // from product in offer - calculate total price of offer
            return calculatePriceBeforeExtras(product, realmOffer, groups)

        } catch (e: Exception) {

            // The failure is recorded as non-fatal and then rethrown, so callers still receive it.
            DSQApplication.LogNonFatalIssue("useRealm", e)

            throw e
        }
    }

}
