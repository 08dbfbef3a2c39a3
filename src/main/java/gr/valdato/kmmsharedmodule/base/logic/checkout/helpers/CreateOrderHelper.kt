/*
 * Turns a checkout state (shop, cart items, loaded product models, address, payment, coupon,
 * loyalty and delivery choices) into an ApiCreateOrderRequest, plus a text listing cart entries
 * that could not be resolved. generateRequestBody splits the cart into plain items and offer
 * items. It sends the plain ones through getProducts and the offer ones through getOffers, and
 * both match cart ids against the same productsModels list. getOffers reuses getProducts for the
 * product picked in each offer group, so selections and choices are mapped the same way for both
 * kinds of item. The private helpers derive the coupon promo trigger and the bank loyalty discount
 * from the payment method, and log through FirebaseLogger when either one is left out.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.helpers

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiOrderDiscounts
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiOrderOfferGroupItemRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiOrderOfferItemRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiOrderProductRequest
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiProductChoice
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiProductIntegrator
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiProductSelectionRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTriggerPromoInitiation
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCoupon
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.base.communication.mappers.ProductMapper
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.centsToEuros
import gr.valdato.kmmsharedmodule.base.utils.getOrNull
import gr.valdato.kmmsharedmodule.base.utils.toTimestampInSeconds
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

/**
 * Holds no fields besides one constant, so every call builds fresh lists and the methods can be
 * called in any order.
 */
object CreateOrderHelper {

    /**
     * Sent unchanged as productReplacementMethod on every request; the user's actual choice among
     * phone, smart or no replacement travels in the three separate flags built in
     * generateRequestBody.
     */
    private const val changesAllowed = "έξυπνη αντικατάσταση προϊόντων"

    /**
     * Returns the first choice whose id equals the given id, or null when the list is null or has
     * no match.
     */
    private fun findChoiceModel(id: String?, choices: List<ProductChoiceModel>?): ProductChoiceModel? =
        choices?.find { id == it.id }

    /**
     * Same lookup as findChoiceModel, applied to a product's selections; getProducts uses both to
     * drop cart selections and choices that the product model does not contain.
     */
    private fun findProductModel(id: String?, selections: List<ProductSelectionModel>?): ProductSelectionModel? =
        selections?.find { id == it.id }

    /**
     * Returns the coupon's promo trigger in a one-element list, or null. Null comes back when
     * there is no coupon, when the coupon has no triggerPromoInitiation, or when the payment
     * method is not a card; only that last case is logged.
     */
    private fun getInitiatePromos(
        selectedPaymentMethod: KmmPaymentMethod,
        selectedCoupon: KmmCoupon,
    ): ArrayList<ApiTriggerPromoInitiation>? {
        // The safe cast with the elvis return leaves early for any KmmCoupon other than HasCoupon,
        // so nothing is logged when no coupon applies.
        val promoInitiation =
            (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.triggerPromoInitiation ?: return null
        return if (selectedPaymentMethod.isCard) {
            // Only type and name are copied from the coupon's promo into the API type.
            arrayListOf(ApiTriggerPromoInitiation(promoInitiation.type, promoInitiation.name))
        } else {
            // The same name is recorded twice, once as a plain event and once as a non-fatal
            // custom event tagged with this helper's name.
            FirebaseLogger.apply {
                logEvent("payment_method_is_not_valid_for_coupon")
                logNonFatalCustomEvent(
                    "CreateOrderHelper",
                    "payment_method_is_not_valid_for_coupon",
                )
            }
            null
        }
    }

    /**
     * Builds the bank card loyalty discount only when points were chosen and the payment is a
     * KmmPaymentMethod.CreditCard. Any other combination, including the case where no points were
     * chosen, logs an event and returns null.
     */
    private fun getOrderDiscountsModel(
        paymentMethod: KmmPaymentMethod,
        bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep?,
    ): ApiOrderDiscounts? {
        val card = (paymentMethod as? KmmPaymentMethod.CreditCard)?.card
        return if (bankLoyaltyPointsSelectedValue != null && card != null) {
            // The card's boxId falls back to an empty string when missing, so the discount is
            // still sent with the selected points.
            val boxBankCardLoyaltyPoints =
                ApiOrderDiscounts.ApiBankCardLoyalty(
                    card.cardDetailsAddedByBox.boxId.orEmpty(),
                    bankLoyaltyPointsSelectedValue.points,
                )
            ApiOrderDiscounts(boxBankCardLoyaltyPoints)
        } else {
            FirebaseLogger.logEvent("payment_method_is_not_valid_for_bank_points")
            null
        }
    }

    /**
     * Builds the create-order request. The second value of the pair describes the cart items
     * that could not be matched to a known product (empty when everything was matched).
     */
    fun generateRequestBody(
        shop: KmmShop?,
        cartProducts: ArrayList<CartProductModel>,
        productsModels: ArrayList<ProductModel>,
        address: KmmAddress?,
        invoice: ApiInvoiceRequest?,
        totalOrderPriceWithDiscounts: Int,
        selectedCampaigns: List<String>,
        isPlasticBagsSelected: Boolean,
        quantityOfPlasticBags: Int,
        paymentMethod: KmmPaymentMethod,
        smLoyaltyCard: KmmSMLoyaltyCard?,
        contactPhone: String,
        productReplacementMethod: KmmProductReplacementMethodEnum?,
        comments: String?,
        donationSelectedValueInCents: Int?,
        tipSelectedValueInCents: Int?,
        selectedOrderType: KmmOrderTypeEnum,
        selectedDeliverTime: KmmMyBoxDeliverTimeType,
        boxLoyaltyPointsSelectedValueInCents: Int?,
        bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep?,
        smLoyaltyDiscountIsSelected: Boolean,
        selectedCoupon: KmmCoupon,
    ): Pair<ApiCreateOrderRequest, String>? {
        // Without a shop or an address no request is built, so the caller gets null instead of
        // both the request and the not-found text.
        if (shop == null) return null
        if (address == null) return null

        // Cart items carrying offer products are sent as offers, the rest as plain products
        val cartProductModels = ArrayList<CartProductModel>()
        val cartOfferModels = ArrayList<CartProductModel>()
        cartProducts.forEach { product ->
            if (product.offerProducts.isEmpty()) {
                cartProductModels.add(product)
            } else {
                cartOfferModels.add(product)
            }
        }
        // Both lookups search the full productsModels list, and each returns the built request
        // items together with the entries it could not resolve.
        val (products, notFoundProductIds) = getProducts(cartProductModels, productsModels)
        val (offerProducts, notFoundOffers) = getOffers(cartOfferModels, productsModels)

        // Unmatched plain product ids are collapsed into one comma-joined entry, while each offer
        // entry stays separate. For example, unmatched products p1 and p2 and an unmatched offer
        // o9 give the entries "p1,p2" and "OfferId: o9".
        val notFoundProductsList = ArrayList<String>()
        if (notFoundProductIds.isNotEmpty()) {
            notFoundProductsList.add(notFoundProductIds.joinToString(separator = ","))
        }
        notFoundProductsList.addAll(notFoundOffers)

        // Supermarket loyalty usage is sent as true or false only for a supermarket shop with a
        // loyalty card; otherwise it stays null.
        val smUseLoyalty =
            if (shop.isSuperMarket && smLoyaltyCard != null) {
                smLoyaltyDiscountIsSelected
            } else {
                null
            }
        // Each replacement flag is passed to getOrNull with two values: whether it matches the
        // chosen method, and whether any method was chosen. A null productReplacementMethod
        // therefore feeds false into all three shouldUse arguments.
        val callUserOption =
            getOrNull(
                condition = productReplacementMethod == KmmProductReplacementMethodEnum.PHONE_REPLACEMENT,
                shouldUse = productReplacementMethod != null,
            )
        val replaceProductsOption =
            getOrNull(
                condition = productReplacementMethod == KmmProductReplacementMethodEnum.SMART_REPLACEMENT,
                shouldUse = productReplacementMethod != null,
            )
        val noReplacementOption =
            getOrNull(
                condition = productReplacementMethod == KmmProductReplacementMethodEnum.NO_REPLACEMENT,
                shouldUse = productReplacementMethod != null,
            )

        // The result fills offerAndDiscountIds and is null unless bank points were chosen together
        // with a credit card.
        val discountsModel =
            getOrderDiscountsModel(
                paymentMethod = paymentMethod,
                bankLoyaltyPointsSelectedValue = bankLoyaltyPointsSelectedValue,
            )
        // Address comments come first and the user's comments second, joined by one space and cut
        // to 500 characters. With null address comments and comments "Ring bell", the text is "
        // Ring bell", keeping the leading space.
        val allComments = "${address.comments.orEmpty()} ${comments.orEmpty()}".take(500)
        // isComboSaveRequest is true only for a positive cents amount, so null or 0 gives false.
        // comboToSaveValueInEuroDirect is filled for any non-null amount, including 0.
        val orderRequestModel =
            ApiCreateOrderRequest(
                productIds = getOrNull(products, cartProductModels.isNotEmpty()),
                offerProductIds = getOrNull(offerProducts, offerProducts.isNotEmpty()),
                boxId = shop.id,
                appId = KmmCommunication.environment.appID,
                productReplacementMethod = changesAllowed,
                userAddress = AddressMapper.toApiUserAddress(address),
                serviceType = selectedOrderType.value,
                paymentMethod = paymentMethod.identifier(),
                deliveryScheduledDate = toTimestampInSeconds(selectedDeliverTime.timeSlotStart),
                deliveryScheduledEnd = toTimestampInSeconds(selectedDeliverTime.timeSlotEnd),
                deliveryTimeStamp = selectedDeliverTime.timeSlotId,
                wantsBags = isPlasticBagsSelected,
                comments =
                    getOrNull(
                        condition = allComments,
                        shouldUse = address.comments.isNotNullOrEmpty() || comments.isNotNullOrEmpty(),
                    ),
                orderOrigin = contactPhone,
                isComboSaveRequest = boxLoyaltyPointsSelectedValueInCents?.let { amount -> amount > 0 } ?: false,
                comboToSaveValueInEuroDirect = boxLoyaltyPointsSelectedValueInCents?.let { centsToEuros(boxLoyaltyPointsSelectedValueInCents).toInt() },
                totalProductSelectionsPrice = totalOrderPriceWithDiscounts,
                myBoxPromosUsed = getOrNull(selectedCampaigns, selectedCampaigns.isNotEmpty()),
                invoiceData = invoice,
                secondaryReplacementCall = callUserOption,
                smartReplacement = replaceProductsOption,
                noReplacement = noReplacementOption,
                selectedBagsQty = getOrNull(quantityOfPlasticBags, isPlasticBagsSelected),
                useSuperMarketComboSavings = smUseLoyalty,
                isNewCard = paymentMethod.isNewCard,
                donationAmountOnCents = donationSelectedValueInCents,
                tipAmountOnCents = tipSelectedValueInCents,
                paymentMethodToken = smLoyaltyCard?.token,
                loyaltyCardId = smLoyaltyCard?.smCardId,
                offerAndDiscountIds = discountsModel,
                initiatePromos = getInitiatePromos(paymentMethod, selectedCoupon),
                couponCode =
                    getOrNull(
                        (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.code,
                        (selectedCoupon as? KmmCoupon.HasCoupon)?.coupon?.code.isNotNullOrEmpty(),
                    ),
            )
        // The not-found entries are joined with ", ", so the earlier example gives "p1,p2,
        // OfferId: o9". The text is empty when every item matched.
        return Pair(orderRequestModel, if (notFoundProductsList.isNotEmpty()) notFoundProductsList.joinToString(separator = ", ") else "")
    }

    /**
     * For each offer cart item, looks up the offer model by productId and builds one group entry
     * per group in its storeOfferDetails, filling each group with the product the user picked
     * there. A missing offer adds "OfferId: <id>" to the not-found list. An offer without
     * storeOfferDetails or groups is still sent, with no groups.
     */
    fun getOffers(
        cartProducts: ArrayList<CartProductModel>,
        productsModels: ArrayList<ProductModel>,
    ): Pair<ArrayList<ApiOrderOfferItemRequest>, ArrayList<String>> {
        val orderOfferItemRequests = arrayListOf<ApiOrderOfferItemRequest>()
        val orderProductNotFound = arrayListOf<String>()
        cartProducts.forEach { cartProduct ->
            productsModels.find { product -> product.id == cartProduct.productId }?.let { offer ->
                val groups = arrayListOf<ApiOrderOfferGroupItemRequest>()
                // Iterates over the offer model's groups, not over the cart's picks, so a group
                // with no pick in the cart is still sent with an empty product list.
                repeat(offer.storeOfferDetails?.groups?.size ?: 0) { index ->
                    var products = arrayListOf<ApiOrderProductRequest>()
                    // The cart holds one chosen product per offer group, in group order
                    if (cartProduct.offerProducts.size > index) {
                        // Scans the group's productModels for one whose productModelId equals the
                        // picked product's id; if none matches, the group keeps its empty list.
                        offer.storeOfferDetails
                            ?.groups
                            ?.getOrNull(index)
                            ?.productModels
                            ?.forEach { productOffer ->
                                if (cartProduct.offerProducts[index].productId == productOffer.productModelId) {
                                    // The pick is wrapped in a one-item list so that getProducts
                                    // can resolve it against productsModels, with the same
                                    // selection and choice mapping that plain items get.
                                    val cartProductsForGroup =
                                        arrayListOf(
                                            cartProduct.offerProducts[index],
                                        )
                                    val (regularProducts, cartProductsNotFound) =
                                        getProducts(
                                            cartProductsForGroup,
                                            productsModels,
                                        )

                                    // Replaces rather than appends, so if several of the group's
                                    // productModels share the picked id, the last match wins.
                                    products = regularProducts
                                    if (cartProductsNotFound.isNotEmpty()) {
                                        // The picked product belongs to the group but is absent
                                        // from productsModels. The entry names the offer and
                                        // prints the list of missing ids, for example "OfferId: o3
                                        // Products: [p7]".
                                        orderProductNotFound.add(
                                            "OfferId: ${offer.id} Products: $cartProductsNotFound",
                                        )
                                    }
                                }
                            }
                    }
                    // The !! holds because this block runs only for indexes below the size of that
                    // same groups list.
                    groups.add(
                        ApiOrderOfferGroupItemRequest(
                            groupId = offer.storeOfferDetails!!.groups[index].id,
                            orderProductRequests = products,
                        ),
                    )
                }
                // Offers whose id is not among `productsModels` are skipped. Like plain
                // products, they are added to the not-found list.
                orderOfferItemRequests.add(
                    ApiOrderOfferItemRequest(
                        offerId = offer.id,
                        price = offer.price,
                        quantity = cartProduct.quantity,
                        productGroups = groups,
                    ),
                )
            } ?: orderProductNotFound.add("OfferId: ${cartProduct.productId}")
        }
        // The not-found list mixes whole missing offers with missing picks inside offers that were
        // found.
        return Pair(orderOfferItemRequests, orderProductNotFound)
    }

    /**
     * Turns each cart item into an order product. It finds the ProductModel with the same id and
     * copies its order id, integrator data and name, then adds the cart's quantity, comments and
     * collection type. Items with no matching model are left out, and their productId is collected
     * instead.
     */
    fun getProducts(
        cartProducts: ArrayList<CartProductModel>,
        productsModels: ArrayList<ProductModel>,
    ): Pair<ArrayList<ApiOrderProductRequest>, ArrayList<String>> {
        val orderProducts = arrayListOf<ApiOrderProductRequest>()
        val notFoundProducts = ArrayList<String>()

        cartProducts.forEach { cartProduct ->
            productsModels.find { product ->
                product.id == cartProduct.productId
            }?.let { product ->
                val selections = arrayListOf<ApiProductSelectionRequest>()
                // Each cart selection is rebuilt from the product model's matching selection, so
                // the id, title and flags come from the model, not from the cart.
                cartProduct.selections.forEach { selection ->
                    val selectionChoices = arrayListOf<ApiProductChoice>()
                    // This return@forEach ends only the current selection's lambda. A selection
                    // the model does not contain is dropped, and the loop continues with the next
                    // one.
                    val productSelection = findProductModel(selection.selectionId, product.selections) ?: return@forEach
                    // The choices label lets unknown choice ids be skipped one at a time. A
                    // selection whose choices all drop out is still sent, with an empty choice
                    // list.
                    selection.choices.forEach choices@{ choice ->
                        val productChoice = findChoiceModel(choice.choiceId, productSelection.choices) ?: return@choices
                        selectionChoices.add(ProductMapper.mapToApiProductChoice(modelDb = productChoice))
                    }
                    // layoutsName is always sent empty, and the final argument is passed by
                    // position as null.
                    selections.add(
                        ApiProductSelectionRequest(
                            selectionID = productSelection.selectionIdForOrder.orEmpty(),
                            name = productSelection.title.orEmpty(),
                            layoutsName = arrayListOf(),
                            choices = selectionChoices,
                            isReplacingPrice = productSelection.isReplacingPrice,
                            isRequired = productSelection.isNecessary,
                            isMultipleSelection = productSelection.isMultipleSelection,
                            null,
                        ),
                    )
                }
                // Quantity, comments and collection type come from the cart item; everything else
                // comes from the product model.
                orderProducts.add(
                    ApiOrderProductRequest(
                        productIdForOrder = product.productIdForOrder,
                        quantity = cartProduct.quantity,
                        comments = cartProduct.comments,
                        selections = selections,
                        integrator = ApiProductIntegrator(integrator = product.company, integratorProductTypeId = product.typeId, isDefaultPrice = product.isCustomPrice, null),
                        title = product.name,
                        sectionType = cartProduct.collectionType,
                    ),
                )
            } ?: notFoundProducts.add(cartProduct.productId)
        }

        // Found products keep the cart's order, and the second list holds the unmatched productIds
        // in the order they appeared.
        return Pair(orderProducts, notFoundProducts)
    }
}
