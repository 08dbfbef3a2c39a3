/*
 * Builds the create-order request for checkout from the cart rows, the stored product models and
 * the user's checkout choices. generateRequestBody first gives up when the shop or address is
 * missing. It then splits the cart into plain products and offer bundles and converts them through
 * getProducts and getOffers; getOffers calls getProducts again for the item chosen in each offer
 * group. Cart rows whose product, selection or choice is not found in the stored models are left
 * out, and the ids of missing products and offers are gathered into a text log returned beside the
 * request.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.helpers

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiOrderDiscounts
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiOrderOfferGroupItemRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiOrderOfferItemRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiOrderProductRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiProductIntegrator
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiProductSelectionRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTriggerPromoInitiation
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.mappers.AddressMapper
import gr.valdato.kmmsharedmodule.communication.mappers.ProductMapper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.utils.toTimestampInSeconds
import gr.valdato.kmmsharedmodule.utils.getOrNull
import gr.valdato.kmmsharedmodule.utils.centsToEuros
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

/**
 * Has no fields, so its functions keep no state between calls and need no call order.
 */
object CreateOrderHelper {


    private fun findChoiceModel(
        id: String?,
        cartChoices: List<ProductChoiceModel>?
    ): ProductChoiceModel? {
        // A null list gives null, and a null id matches only an entry whose own id is null; when
        // ids repeat, the first entry wins.
        return cartChoices?.firstOrNull { id == it.id }
    }

    private fun findProductModel(
        id: String?,
        product: List<ProductSelectionModel>?
    ): ProductSelectionModel? {
        // Same lookup as findChoiceModel, over the selections stored on a product model.
        return product?.firstOrNull { id == it.id }
    }

    private fun getInitiatePromos(
        selectedPaymentMethod: KmmPaymentMethod,
        selectedCoupon: KmmCheckoutCoupon
    ): ArrayList<ApiTriggerPromoInitiation>? {
        // Only a HasCheckoutCoupon whose coupon has a triggerPromoInitiation can give a result;
        // any other coupon state gives null and logs nothing.
        val coupon = (selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon
        return coupon?.triggerPromoInitiation?.let {
            // With a card payment the trigger's type and name are copied into a one-element list.
            // With any other method an event and a non-fatal event are logged, and the return on
            // the null branch leaves getInitiatePromos at once, so the request gets no promos.
            if (selectedPaymentMethod.isCard()) {
                return@let arrayListOf(
                    ApiTriggerPromoInitiation(
                        type = it.type,
                        name = it.name
                    )
                )
            } else {
                //Log that payment method can't be selected to trigger promo initiation
                FirebaseLogger.logEvent("payment_method_is_not_valid_for_coupon")
                FirebaseLogger.logNonFatalCustomEvent(
                    "CreateOrderHelper",
                    "payment_method_is_not_valid_for_coupon"
                )
                return null
            }
        }
    }

    private fun getOrderDiscountsModel(
        paymentMethod: KmmPaymentMethod,
        bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep?,
    ): ApiOrderDiscounts? {
        // A bank points discount needs both a chosen conversion step and a CreditCard payment
        // method. Missing either one logs the event and gives null, so the request carries no
        // discounts.
        val creditCard = (paymentMethod as? KmmPaymentMethod.CreditCard)?.card
        if (bankLoyaltyPointsSelectedValue != null && creditCard != null) {
            val apiBankLoyaltyCard = ApiOrderDiscounts.ApiBankCardLoyalty(
                cardBoxId = creditCard.cardDetailsAddedByBox.boxId ?: "",
                pointsToRedeem = bankLoyaltyPointsSelectedValue.points
            )
            return ApiOrderDiscounts(apiBankLoyaltyCard)
        } else {
            //Log that bank loyalty points can't be used with the selected payment method
            FirebaseLogger.logEvent("payment_method_is_not_valid_for_bank_points")
            return null
        }
    }

    fun generateRequestBody(
        shop: KmmShop?,
        cartProducts: List<CartProductModel>,
        productsModels: List<ProductModel>,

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
        selectedCoupon: KmmCheckoutCoupon
    ): Pair<ApiCreateOrderRequest, String>? {

        // Without a shop or an address no request can be built, and the caller gets null in place
        // of the pair.
        if (shop == null) return null
        if (address == null) return null

        val independentProducts = arrayListOf<CartProductModel>()
        val offerProducts = arrayListOf<CartProductModel>()
        // A cart row with any offer items counts as an offer bundle and goes only to getOffers.
        // Every other row goes to getProducts, so no row is sent twice.
        cartProducts.forEach {
            if (it.offerProducts.isNotEmpty()) {
                offerProducts.add(it)
            } else {
                independentProducts.add(it)
            }
        }


        val (products, productsLogs) = getProducts(
            cartProducts = independentProducts,
            productsModels = productsModels
        )

        val (offers, offersLogs) = getOffers(
            cartProducts = offerProducts,
            productsModels = productsModels
        )

        // The product ids that were not found become one comma-joined entry, followed by each
        // offer log. Example: missing products 12 and 15 and a missing offer 9 give the entries
        // "12,15" and "OfferId: 9", which are later joined as "12,15, OfferId: 9".
        val finalProductsLogs = arrayListOf<String>()
        if (productsLogs.isNotEmpty()) {
            finalProductsLogs.add(productsLogs.joinToString(","))
        }
        finalProductsLogs.addAll(offersLogs)

        // The loyalty discount flag is sent only for a supermarket shop with a loyalty card;
        // otherwise the field is null whatever the user selected.
        val smLoyaltyDiscountIsSelectedResult =
            if (shop.isSuperMarket && smLoyaltyCard != null) smLoyaltyDiscountIsSelected else null


        // Each of the three flags compares the chosen method with one enum value, so when a method
        // is chosen exactly one comparison is true, e.g. SMART_REPLACEMENT gives false, true,
        // false. The second argument of getOrNull is false for all three when no method is chosen.
        val phoneReplacement = (productReplacementMethod == KmmProductReplacementMethodEnum.PHONE_REPLACEMENT).getOrNull(productReplacementMethod != null)
        val smartReplacement = (productReplacementMethod == KmmProductReplacementMethodEnum.SMART_REPLACEMENT).getOrNull(productReplacementMethod != null)
        val noReplacement = (productReplacementMethod == KmmProductReplacementMethodEnum.NO_REPLACEMENT).getOrNull(productReplacementMethod != null)

        val apiOrderDiscounts = getOrderDiscountsModel(paymentMethod, bankLoyaltyPointsSelectedValue)

        // The address comment and the user's comment are joined with ", " only when both are
        // non-empty, then cut to 500 characters. For example "Ring twice" and "Leave at door" give
        // "Ring twice, Leave at door", and a null address comment with "Leave at door" gives
        // "Leave at door".
        val fullComments =
            ((address.comments ?: "") + "${if (((address.comments
                    ?: "").length > 0) && ((comments
                    ?: "").length > 0)
            ) ", " else ""}${(comments ?: "")}").take(500)
        // Optional lists and values are passed through getOrNull together with a condition:
        // products depends on the plain cart rows, offers and campaigns on their own lists, the
        // bag quantity on the bag switch, and comments and coupon code on their source text not
        // being null or empty.
        val requestBody = ApiCreateOrderRequest(
            products = products.getOrNull(independentProducts.isNotEmpty()),
            offers = offers.getOrNull(offers.isNotEmpty()),
            shopId = shop.id,
            appID = KmmCommunication.environment.appID,
            changesAllowed = "\u03ad\u03be\u03c5\u03c0\u03bd\u03b7 \u03b1\u03bd\u03c4\u03b9\u03ba\u03b1\u03c4\u03ac\u03c3\u03c4\u03b1\u03c3\u03b7 \u03c0\u03c1\u03bf\u03ca\u03cc\u03bd\u03c4\u03c9\u03bd",
            addressObject = AddressMapper.toApiUserAddress(address),
            deliveryType = selectedOrderType.value,
            paymentType = paymentMethod.identifier(),
            timeSlotStart = selectedDeliverTime.timeSlotStart.toTimestampInSeconds(),
            timeSlotEnd = selectedDeliverTime.timeSlotEnd.toTimestampInSeconds(),
            timeSlotId = selectedDeliverTime.timeSlotId,
            wantPlasticBags = isPlasticBagsSelected,
            comments = fullComments.getOrNull(address.comments.isNotNullOrEmpty() || comments.isNotNullOrEmpty()),
            couponCode = ((selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code)
                .getOrNull(((selectedCoupon as? KmmCheckoutCoupon.HasCheckoutCoupon)?.coupon?.code).isNotNullOrEmpty()),
            orderContactPhone = contactPhone,
            myoBoxakiRedeem = (boxLoyaltyPointsSelectedValueInCents ?: 0) > 0,
            myoBoxakiEuroDiscountToRedeem = boxLoyaltyPointsSelectedValueInCents?.let { (it.centsToEuros()).toInt() },
            cartTotal = totalOrderPriceWithDiscounts,
            selectedCampaigns = selectedCampaigns.getOrNull(selectedCampaigns.isNotEmpty()),
            invoice = invoice,
            phoneProductReplacement = phoneReplacement,
            smartProductReplacement = smartReplacement,
            noProductReplacement = noReplacement,
            plasticBagsQuantity = quantityOfPlasticBags.getOrNull(isPlasticBagsSelected),
            integratorRedeemPoints = smLoyaltyDiscountIsSelectedResult,
            paidWithNewCard = paymentMethod.isNewCard(),
            donation = donationSelectedValueInCents,
            tip = tipSelectedValueInCents,
            customerToken = smLoyaltyCard?.token,
            cardId = smLoyaltyCard?.smCardId,
            discounts = apiOrderDiscounts,
            initiatePromos = getInitiatePromos(paymentMethod, selectedCoupon)
        )
        // The second item of the pair is the log text built above, not part of the request body.
        val requestBodyUsedProducts = finalProductsLogs.joinToString(", ")
        return Pair(requestBody, requestBodyUsedProducts)
    }

    /**
     * Turns offer-bundle cart rows into offer requests, one per row whose product is found. Each
     * offer gets one group entry for every group in the product's store offer details, in that
     * order. Every group entry is sent, even one whose product list is empty.
     */
    fun getOffers(
        cartProducts: List<CartProductModel>,
        productsModels: List<ProductModel>,
    ): Pair<ArrayList<ApiOrderOfferItemRequest>, ArrayList<String>> {
        val logs = arrayListOf<String>()
        val apiOfferProducts = arrayListOf<ApiOrderOfferItemRequest>()
        cartProducts.forEach { cartOffer ->
            val product = productsModels.find { it.id == cartOffer.productId }
            // A row whose offer product is not in productsModels adds "OfferId: <id>" to the logs
            // and is left out of the result.
            product?.let {
                val dynamicOfferGroups = arrayListOf<ApiOrderOfferGroupItemRequest>()
                // No store offer details or no groups gives a count of 0, so the offer is sent
                // with an empty group list.
                val groupItemsCount = product.storeOfferDetails?.groups?.size ?: 0
                for (i in 0 until groupItemsCount) {
                    var apiOrderProducts: ArrayList<ApiOrderProductRequest> = arrayListOf()

                    // Cart offer items are matched to groups by position: item i belongs to group
                    // i, and groups past the end of the cart's item list keep an empty product
                    // list.
                    if (cartOffer.offerProducts.size > i) {
                        product.storeOfferDetails?.groups?.getOrNull(i)?.productModels?.forEach {
                            // When several product models in the group share the item's id, each
                            // match runs getProducts again and the last one's result is kept.
                            if (cartOffer.offerProducts[i].productId == it.productModelId) {

                                val (orderProducts, offersLogs) = getProducts(
                                    cartProducts = arrayListOf(
                                        cartOffer.offerProducts[i]
                                    ),
                                    productsModels = productsModels
                                )
                                apiOrderProducts = orderProducts
                                if (offersLogs.isNotEmpty()) {
                                    // Kotlin prints the missing-id list in brackets, e.g.
                                    // "OfferId: 7 Products: [33]" when product 33 of offer 7 was
                                    // not found.
                                    logs.add("OfferId: ${product.id} Products: ${offersLogs}")
                                }
                            }
                        }
                    }
                    val dynamicOfferGroup = ApiOrderOfferGroupItemRequest(
                        id = product.storeOfferDetails!!.groups[i].id,
                        products = apiOrderProducts
                    )
                    dynamicOfferGroups.add(dynamicOfferGroup)
                }

                val cartProductRequest = ApiOrderOfferItemRequest(
                    id = product.id,
                    price = product.price,
                    quantity = cartOffer.quantity,
                    groups = dynamicOfferGroups,
                )
                apiOfferProducts.add(cartProductRequest)
            } ?: logs.add("OfferId: ${cartOffer.productId}")
        }
        return Pair(apiOfferProducts, logs)
    }

    /**
     * Maps each cart row to an order product request in cart order, using the product model with
     * the same id. A row with no matching model adds its productId to the logs instead. Duplicate
     * cart rows each produce their own request.
     */
    fun getProducts(
        cartProducts: List<CartProductModel>,
        productsModels: List<ProductModel>,
    ): Pair<ArrayList<ApiOrderProductRequest>, ArrayList<String>> {
        val logs = arrayListOf<String>()
        val apiCartProducts = arrayListOf<ApiOrderProductRequest>()
        cartProducts.forEach {
            val product = productsModels.find { product -> product.id == it.productId }

            if (product != null) {
                val apiProductSelections = arrayListOf<ApiProductSelectionRequest>()
                // Only the cart's selections appear in the request. A selection id the product
                // model does not have is dropped quietly, without a log entry.
                it.selections.forEach { cartSelection ->
                    val dbSelection = findProductModel(cartSelection.selectionId, product.selections)

                    if (dbSelection != null) {
                        // mapNotNull drops any chosen choice id that the stored selection does not
                        // list, so a selection can be sent with fewer choices than the cart holds,
                        // or none.
                        val apiProductChoices =
                            cartSelection.choices.mapNotNull { cartChoice ->
                                findChoiceModel(cartChoice.choiceId, dbSelection.choices)
                                    ?.let { choice ->
                                        ProductMapper.mapToApiProductChoice(choice)
                                    }
                            }

                        val apiProductSelection: ApiProductSelectionRequest =
                            ApiProductSelectionRequest(
                                id = dbSelection.selectionIdForOrder
                                    ?: "",
                                title = dbSelection.title ?: "",
                                optionsSelected = arrayListOf(),
                                choices = ArrayList(apiProductChoices),
                                isMultipleSelection = dbSelection.isMultipleSelection,
                                isNecessary = dbSelection.isNecessary,
                                isReplacingPrice = dbSelection.isReplacingPrice,
                                integrator = null
                            )

                        apiProductSelections.add(apiProductSelection)
                    }
                }

                val cartProductRequest = ApiOrderProductRequest(
                    id = product.productIdForOrder,
                    quantity = it.quantity,
                    comments = it.comments,
                    selections = apiProductSelections,
                    integrator = ApiProductIntegrator(
                        company = product.company,
                        sizeIds = null,
                        typeId = product.typeId,
                        customPrice = product.isCustomPrice
                    ),
                    name = product.name,
                    collectionType = it.collectionType
                )
                apiCartProducts.add(cartProductRequest)
            } else {
                logs.add("${it.productId}")
            }
        }
        return Pair(apiCartProducts, logs)
    }


}
