/*
 * Builds the checkout screen's state from shop, cart, user and payment data. Each getter turns one
 * slice of input into one KmmCheckoutState section, returning null where the section must be
 * hidden. getInitialState assembles the first full Sections object by calling these getters with
 * empty defaults for coupons, bank loyalty, tip and donation. Callers can then rebuild single
 * sections through the public getters, such as getLoyaltySection, getTipSection or
 * getPriceBreakDownSection. Alongside the section builders sit helpers that load cart products
 * from the repositories, shape the coupons request, count plastic bags and choose the starting
 * payment method. The object keeps no state, so each result depends only on its arguments and on
 * string resources read through getStringRes.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.resourceUtils.isValidGreekPhoneWithoutPrefixes
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmApiCheckoutCouponsRequest
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckOrder
import gr.valdato.kmmsharedmodule.communication.domain.KmmCheckoutCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardStatus
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmEkeInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmExtrasPriceConfigInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMPlasticBagsCalculation
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.communication.repositories.CartRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.ProductsRepository
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.KmmOrderTypeHelper
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmPaymentCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addStringWithPosition
import gr.valdato.kmmsharedmodule.utils.centsToEuros
import gr.valdato.kmmsharedmodule.utils.convertCentsToPoints
import gr.valdato.kmmsharedmodule.utils.formatWholeOrDouble
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.getOrNull
import gr.valdato.kmmsharedmodule.utils.isWholeNumber
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toCents
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

object KmmCheckoutUtils {

    /**
     * Returns the bank loyalty row only when all of these hold: a bank loyalty configuration and a
     * selected card exist, the card can redeem, the order total is positive, and a verified card
     * actually has conversion steps to offer. In every other case the row is hidden.
     */
    private fun getBankLoyaltySection(
        totalOrderPriceForCheckingPoints: Int,
        userSelectedCard: KmmCard?,
        bankLoyaltyPointsSelectedConversionStep: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfoBasedOnSelectedCard: KmmBankLoyaltyInfo?,
    ): KmmCheckoutState.DiscountSection.BankLoyalty? {
        // The row shows as checked exactly when a conversion step has been picked; the step itself
        // is not checked against the card's available steps here.
        val isEnabled = bankLoyaltyPointsSelectedConversionStep != null

        if (
            bankLoyaltyInfoBasedOnSelectedCard == null ||
            userSelectedCard == null ||
            !userSelectedCard.cardDetailsAddedByBox.canRedeem() ||
            (userSelectedCard.cardDetailsAddedByBox.isVerifiedAndCanRedeem() && userCreditCardLoyaltyPoints?.conversionSteps.isNullOrEmpty()) ||
            totalOrderPriceForCheckingPoints <= 0
        ) {
            return null
        }

        // Both helpers receive identical arguments, so the left and right sides describe the same
        // card, step and configuration.
        val leftSide = BankLoyaltyHelper.getBankSectionLeftSide(
            userSelectedCard = userSelectedCard,
            bankLoyaltyPointsSelectedConversionStep = bankLoyaltyPointsSelectedConversionStep,
            userCreditCardLoyaltyPoints = userCreditCardLoyaltyPoints,
            bankLoyaltyInfo = bankLoyaltyInfoBasedOnSelectedCard,
        )
        val rightSide = BankLoyaltyHelper.getBankSectionRightSide(
            userSelectedCard = userSelectedCard,
            bankLoyaltyPointsSelectedConversionStep = bankLoyaltyPointsSelectedConversionStep,
            userCreditCardLoyaltyPoints = userCreditCardLoyaltyPoints,
            bankLoyaltyInfo = bankLoyaltyInfoBasedOnSelectedCard,
        )

        return KmmCheckoutState.DiscountSection.BankLoyalty(
            left = leftSide,
            right = rightSide,
            isChecked = isEnabled,
        )
    }

    /**
     * Builds the row for redeeming the user's box points against cartPrice, using the shop's
     * redemption step and points rate to find the most the user can get off.
     */
    private fun getBoxPointsSection(
        cartPrice: Int,
        shop: KmmShop?,
        selectedBoxLoyaltyPointsInCents: Int?,
        userPoints: Int,
    ): KmmCheckoutState.DiscountSection.BoxPoints? {
        if (shop == null) return null

        val maximumDiscountUserCanGetInEuros =
            KmmCheckoutPointsHelper.getMaximumDiscountUserCanGetInEuros(
                totalPrice = cartPrice,
                loyaltyRuleStepInCentsForRedemption = shop.loyaltyRuleStepInCentsForRedemption,
                loyaltyPointsToRedeemRate = shop.loyaltyPointsToRedeemRate,
                userPoints = userPoints,
            )
        // The comparison is made in euros, so a maximum below one euro, such as 0.50, hides the
        // row entirely.
        if (maximumDiscountUserCanGetInEuros < 1) return null
        // Unselected state: both the subtitle and the title show the maximum discount, converted
        // back to cents and formatted with the euro sign.
        var subtitle = maximumDiscountUserCanGetInEuros.toCents().formatWithEuro(
            includeEuroSymbol = true,
        )
        var title = getStringRes(
            MR.strings.box_loyalty_points_non_selected_title,
            subtitle,
        )
        var isEnabled = false
        // A null or zero selection keeps the unselected texts. A positive amount marks the row
        // checked, switches the title to the points-and-euros wording and sets the subtitle to the
        // selected amount instead of the maximum.
        selectedBoxLoyaltyPointsInCents.takeIf { (it ?: 0) > 0 }?.also {
            isEnabled = true
            title = getStringRes(
                MR.strings.redeem_points_earn,
                (selectedBoxLoyaltyPointsInCents ?: 0).convertCentsToPoints(
                    rate = shop.loyaltyPointsToRedeemRate,
                ).formatWithDot(),
                (selectedBoxLoyaltyPointsInCents ?: 0).formatWithEuro(
                    includeEuroSymbol = true,
                ),
            )
            subtitle = (selectedBoxLoyaltyPointsInCents ?: 0).formatWithEuro(
                includeEuroSymbol = true,
            )
        }

        return KmmCheckoutState.DiscountSection.BoxPoints(
            value = subtitle,
            title = title,
            isChecked = isEnabled,
        )
    }

    /**
     * Characters left for the checkout comment after the address's own comments. An address
     * comment of 20 characters leaves 479. A missing address or comment leaves 498, one less than
     * the 499 an empty comment gives.
     */
    private fun getCommentAvailableCharacters(address: KmmAddress?): Int {
        return 499 - (address?.comments?.length ?: 1)
    }

    /**
     * The default arguments give an empty, unchecked comment row, which getInitialState relies on.
     * The row is limited to three lines and to the length left over by the address comment.
     */
    fun getCommentsSection(
        comment: String? = null,
        isCommentEnabled: Boolean = false,
        address: KmmAddress?,
    ): KmmCheckoutState.CommentSection {
        return KmmCheckoutState.CommentSection(
            title = getStringRes(MR.strings.box_checkout_comment),
            hintText = getStringRes(MR.strings.box_checkout_comment_hint),
            isChecked = isCommentEnabled,
            maxLines = 3,
            maxLength = getCommentAvailableCharacters(address),
            comment = comment,
        )
    }

    /**
     * Builds the coupon row, which unlike the other discount rows is never hidden. Its look
     * depends on whether a coupon is applied and, if so, whether that coupon isDFY.
     */
    private fun getCouponsSection(
        selectedCoupon: KmmCheckoutCoupon,
        couponsCount: Int,
        couponsMaxDiscount: Int?,
        shop: KmmShop?,
        isAppInDarkMode: Boolean,
    ): KmmCheckoutState.DiscountSection.Coupons {
        return when (selectedCoupon) {
            is KmmCheckoutCoupon.NoCheckoutCoupon -> {
                KmmCheckoutState.DiscountSection.Coupons(
                    title = when {
                        couponsCount > 0 -> {
                            getStringRes(MR.strings.available_coupons)
                        }
                        // A null shop counts as not a supermarket through orFalse.
                        shop?.isSuperMarket.orFalse() -> {
                            getStringRes(MR.strings.checkout_coupon_empty_sm)
                        }
                        else -> {
                            getStringRes(MR.strings.redeem_coupon)
                        }
                    },
                    counter = couponsCount.takeIf { it > 0 }?.toString(),
                    discount = getFormattedCouponDiscountPrice(couponsMaxDiscount ?: 0),
                    imageBackground = null,
                    imageBackgroundTintColor = null,
                    imageForegroundTintColor = null,
                    isChecked = false,
                    isDFY = false,
                )
            }
            is KmmCheckoutCoupon.HasCheckoutCoupon -> {
                val coupon = selectedCoupon.coupon
                when {
                    coupon.isDFY().not() -> {
                        // a checked banner image replaces the discount value and the colors
                        val bannerImage = coupon.info?.checkout?.bannerImageChecked?.toKmmImage()
                        KmmCheckoutState.DiscountSection.Coupons(
                            title = coupon.getDiscountText(selectedCoupon.discount),
                            counter = null,
                            discount = getFormattedCouponDiscountPrice(selectedCoupon.discount)
                                .takeIf { bannerImage == null },
                            imageBackground = bannerImage,
                            imageBackgroundTintColor = coupon.info?.getCheckoutBackgroundColor(isAppInDarkMode)
                                ?.takeIf { bannerImage == null && it.isNotNullOrEmpty() },
                            imageForegroundTintColor = coupon.info?.getPrimaryTextColor(isAppInDarkMode)
                                ?.takeIf { bannerImage == null && it.isNotNullOrEmpty() },
                            isChecked = true,
                            isDFY = false,
                        )
                    }
                    else -> {
                        // DFY coupons show only their discount text and the checked state, with no
                        // amount, image or colors.
                        KmmCheckoutState.DiscountSection.Coupons(
                            title = coupon.getDiscountText(selectedCoupon.discount),
                            counter = null,
                            discount = null,
                            imageBackground = null,
                            imageBackgroundTintColor = null,
                            imageForegroundTintColor = null,
                            isChecked = true,
                            isDFY = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * For takeaway, the row titles the pickup and shows the shop's address instead of the user's.
     * The arrow and interaction are enabled only for DELIVERY, so any other order type leaves the
     * row static.
     */
    private fun getDeliveryAddressSection(
        shop: KmmShop,
        orderTypeEnum: KmmOrderTypeEnum,
        userSelectedAddress: KmmAddress,
    ): KmmCheckoutState.DeliverySection.Address {
        return KmmCheckoutState.DeliverySection.Address(
            type = userSelectedAddress.type,
            title = if (orderTypeEnum == KmmOrderTypeEnum.TAKEAWAY) {
                getStringRes(MR.strings.pickup_from_store)
            } else {
                userSelectedAddress.getDisplayedTitle()
            },
            addressText = if (orderTypeEnum == KmmOrderTypeEnum.TAKEAWAY) {
                shop.address.getAddress()
            } else {
                userSelectedAddress.getAddress()
            },
            isTakeaway = orderTypeEnum == KmmOrderTypeEnum.TAKEAWAY,
            isArrowVisible = orderTypeEnum == KmmOrderTypeEnum.DELIVERY,
            isUserInteractive = orderTypeEnum == KmmOrderTypeEnum.DELIVERY,
        )
    }

    /**
     * Hidden when there are no time slots at all, even for Asap. Otherwise the title depends on
     * which delivery time variant is selected.
     */
    private fun getDeliveryTimeSection(
        deliveryTimeType: KmmMyBoxDeliverTimeType,
        timeSlots: List<KmmTimeSlot>,
    ): KmmCheckoutState.DeliverySection.DeliveryTime? {
        if (timeSlots.isEmpty()) return null
        return KmmCheckoutState.DeliverySection.DeliveryTime(
            type = deliveryTimeType,
            title = when (deliveryTimeType) {
                is KmmMyBoxDeliverTimeType.Asap -> {
                    getStringRes(MR.strings.soonest_possible_option)
                }
                is KmmMyBoxDeliverTimeType.SoonestScheduled -> {
                    // SoonestScheduled wraps its slot in the soonest-possible text, while
                    // Scheduled shows the bare slot string.
                    getStringRes(
                        MR.strings.soonest_possible,
                        deliveryTimeType.timeSlot.slotString,
                    )
                }
                is KmmMyBoxDeliverTimeType.Scheduled -> {
                    deliveryTimeType.timeSlot.slotString
                }
            },
        )
    }

    /**
     * Shown only when isDorvovikUser is set, with a fixed title and description.
     */
    private fun getMBSection(
        isDorvovikUser: Boolean,
    ): KmmCheckoutState.MBSection? {
        if (!isDorvovikUser) return null
        return KmmCheckoutState.MBSection(
            title = getStringRes(MR.strings.earn_gb_with_order),
            description = getStringRes(MR.strings.mb_info_msg_checkout),
        )
    }

    /**
     * Builds the delivery/takeaway toggle. Whether each option can be chosen follows the shop's
     * acceptsDelivery and acceptsTakeAway flags.
     */
    private fun getOrderTypeSection(
        shop: KmmShop,
        orderTypeEnum: KmmOrderTypeEnum,
        deliveryTimeType: KmmMyBoxDeliverTimeType,
        daasShopDelay: KmmDaasShopDelay,
    ): KmmCheckoutState.DeliverySection.OrderType {
        return KmmCheckoutState.DeliverySection.OrderType(
            selectedType = orderTypeEnum,
            deliveryText = KmmOrderTypeHelper.getDeliveryString(
                deliveryTime = if (daasShopDelay is KmmDaasShopDelay.DelayWithoutTimeslot) {
                    daasShopDelay.estimatedDelay
                } else {
                    shop.deliveryTime
                },
                isSuperMarket = shop.isSuperMarket,
                deliveryType = deliveryTimeType,
            ),
            takeawayText = KmmOrderTypeHelper.getTakeawayString(
                takeawayTime = shop.takeawayTime,
                isSuperMarket = shop.isSuperMarket,
                deliveryTime = deliveryTimeType,
            ),
            isTakeawayEnabled = shop.acceptsTakeAway,
            isDeliveryEnabled = shop.acceptsDelivery,
        )
    }

    /**
     * Builds the supermarket loyalty card row. It needs a shop that accepts loyalty cards and
     * non-null loyaltyInfo. After that, a linked card with a checked order gives the points row,
     * and anything else gives the connect-a-card prompt.
     */
    private fun getSMLoyalty(
        shop: KmmShop?,
        checkOrder: KmmCheckOrder?,
        loyaltyInfo: KmmSmLoyaltyInfo?,
        smCard: KmmSMLoyaltyCard?,
        smLoyaltyDiscountIsSelected: Boolean,
        totalOrderPriceForCheckingPoints: Int,
    ): KmmCheckoutState.DiscountSection.SMLoyalty? {
        if (shop == null) return null
        if (loyaltyInfo == null) return null
        if (shop.isLoyaltyCardAccepted().not()) return null

        return when {
            // The card and checkOrder are both required, so a linked card without an order check
            // still gets the guest prompt.
            smCard != null && checkOrder != null -> {
                KmmCheckoutState.DiscountSection.SMLoyalty(
                    leftTexts = KmmCheckoutState.DiscountSection.SMLoyalty.Texts(
                        youHave = getStringRes(MR.strings.you_have),
                        points = checkOrder.totalPoints.formatWithDot(),
                        pointsText = getStringRes(MR.strings.points_plural),
                        cardName = loyaltyInfo.shortCardName?.getString().orEmpty(),
                    ),
                    logo = null,
                    title = when {
                        // Without an available discount, the title quotes the generic rates from
                        // loyaltyInfo, using 0 when a rate is missing. With a discount, it quotes
                        // the points and price discount computed for this order.
                        checkOrder.hasLoyaltyDiscount.not() -> {
                            getStringRes(
                                MR.strings.redeem_points_earn_discount,
                                (loyaltyInfo.pointsRedeemRate ?: 0).formatWithDot(),
                                loyaltyInfo.shortCardName?.getString().orEmpty(),
                                (loyaltyInfo.eurosDiscountRate ?: 0).formatWithEuro(0, 2, true, false),
                            )
                        }
                        else -> {
                            getStringRes(
                                MR.strings.redeem_points_earn_discount,
                                checkOrder.pointsToRedeem.formatWithDot(),
                                loyaltyInfo.shortCardName?.getString().orEmpty(),
                                checkOrder.priceDiscount.formatWithEuro(0, 2, true, false),
                            )
                        }
                    },
                    showSwitch = true,
                    isEnabled = checkOrder.hasLoyaltyDiscount && totalOrderPriceForCheckingPoints > 0,
                    isChecked = checkOrder.hasLoyaltyDiscount && smLoyaltyDiscountIsSelected,
                )
            }
            else -> {
                // Guest row: shows the card placeholder logo and the connect prompt, and is
                // enabled but unchecked with no switch.
                KmmCheckoutState.DiscountSection.SMLoyalty(
                    leftTexts = null,
                    logo = loyaltyInfo.guestCardPlaceholder?.getImage()?.toKmmImage(),
                    title = getStringRes(
                        MR.strings.connect_for_benefits,
                        loyaltyInfo.longCardName?.getString().orEmpty(),
                    ),
                    isEnabled = true,
                    isChecked = false,
                    showSwitch = false,
                )
            }
        }
    }

    /**
     * Returns bag price and bag count as a pair. A null shop or a shop without bag selection gives
     * 0 to 0. A supplied calculation is used as it is. Otherwise one bag is counted per eight
     * items, rounding up.
     */
    fun calculatePlasticBags(shop: KmmShop?, plasticBags: KmmSMPlasticBagsCalculation?, totalCartQuantity: Int): Pair<Int, Int> {
        return when {
            shop == null -> {
                0 to 0
            }
            shop.hasPlasticBagSelection.not() -> {
                0 to 0
            }
            plasticBags != null -> {
                plasticBags.price to plasticBags.quantity
            }
            else -> {
                // Ceiling division by 8: 17 items give 17 / 8 = 2, plus 1 for the remainder, so 3
                // bags. 16 items give exactly 2, and 0 items give 0.
                val remainder = if (totalCartQuantity % 8 > 0) 1 else 0
                val bagQuantity = totalCartQuantity / 8 + remainder
                // In this fallback, the first value is the shop's price for a single bag, not
                // multiplied by the count, matching the pricePerPlasticBags input of
                // getPlasticBagsSection.
                val bagPrice = shop.pricePerPlasticBag
                bagPrice to bagQuantity
            }
        }
    }

    /**
     * Picks a card method for takeaway, ignoring the stored method. The validity check receives
     * the identifier of a blank CreditCard instead of a stored value, so the result does not
     * depend on what the user paid with before. Without a shop, a new unsaved card is used.
     */
    fun forceSelectCardPaymentMethodForTakeaway(
        storedCardPan: String,
        usersCards: List<KmmCard>,
        shop: KmmShop?,
        cardPaymentStatus: KmmCreditCardStatus,
    ): KmmPaymentMethod {
        if (shop == null) return KmmPaymentMethod.NewCardWithoutSave

        return if (
            KmmPaymentMethod.isValidCardOption(
                storedPaymentMethod = KmmPaymentMethod.CreditCard(KmmCard()).identifier(),
                cardPaymentAllowed = cardPaymentStatus.paymentAllowed
            )
        ) {
            // sortedBy places non-main cards before the main card and keeps their order otherwise.
            // The card matching the stored PAN wins, then the first card of the unsorted list,
            // then a new unsaved card.
            usersCards.sortedBy { it.isMainCard }
                .find { it.pan == storedCardPan }
                ?.let { card ->
                    KmmPaymentMethod.CreditCard(card)
                }
                ?: usersCards.firstOrNull()?.let {
                    KmmPaymentMethod.CreditCard(it)
                }
                ?: KmmPaymentMethod.NewCardWithoutSave
        } else {
            KmmPaymentMethod.NewCardWithoutSave
        }
    }

    /**
     * Loads the cart for the shop's collection type and supermarket group, using 0 for both
     * without a shop, and then the available products it references. Any non-Success result
     * becomes an empty list rather than an error.
     */
    suspend fun getCartProducts(
        cartRepository: CartRepository,
        productsRepository: ProductsRepository,
        shop: KmmShop?,
    ): Pair<ArrayList<CartProductModel>, ArrayList<ProductModel>> {
        val cartResult = cartRepository.getCartProducts(
            collectionType = shop?.collectionType ?: 0,
            supermarketGroup = shop?.supermarketGroup ?: 0,
        ) as? KmmResult.Success
        val cartList = cartResult?.data ?: emptyList()

        val cartProducts = ArrayList(cartList)
        val productList = ArrayList(
            (
                productsRepository.getProductsByIdsAndAvailability(
                    ids = cartProducts.flatMap { cart ->
                        buildList {
                            add(cart.productId)
                            addAll(cart.offerProducts.map { it.productId })
                        }
                    }.toTypedArray(),
                    isAvailable = true,
                ) as? KmmResult.Success
                )?.data
                ?: emptyList(),
        )
        // The second list holds only products reported available, so it can be shorter than the
        // ids requested.
        return cartProducts to productList
    }

    /**
     * Builds the coupons request body from the payment method's identifier, the cart total
     * including bags, the redeem flag and one item per product.
     */
    fun getCheckoutCouponsRequest(
        cartProducts: List<CartProductModel>,
        totalCartPriceWithBags: Int,
        paymentMethod: KmmPaymentMethod,
        redeemPoints: Boolean,
    ): KmmApiCheckoutCouponsRequest {
        val paymentProvider = paymentMethod.identifier()
        val items = cartProducts.flatMap { productModel ->
            when {
                // An offer is split into its member products, each carrying the offer's quantity.
                // An offer bought twice with three products yields three items of 2 units each,
                // identified by their original product ids.
                productModel.isOffer -> {
                    productModel.offerProducts.map {
                        KmmApiCheckoutCouponsRequest.Item(
                            id = it.getOriginalProductIdFromOfferProduct(),
                            numberOfUnits = productModel.quantity,
                        )
                    }
                }
                else -> {
                    listOf(
                        KmmApiCheckoutCouponsRequest.Item(
                            id = productModel.productId,
                            numberOfUnits = productModel.quantity,
                        ),
                    )
                }
            }
        }
        return KmmApiCheckoutCouponsRequest(
            paymentMethod = paymentProvider,
            itemsTotalPrice = totalCartPriceWithBags,
            items = items,
            redeemPoints = redeemPoints,
        )
    }

    /**
     * Checks run in order: null or empty text gives the required message, then a failed Greek
     * phone check without prefixes gives the invalid message. A number that passes both gives
     * null.
     */
    fun getContactPhoneError(value: String?): String? {
        return when {
            value.isNullOrEmpty() -> {
                getStringRes(MR.strings.contact_phone_required)
            }
            value.isValidGreekPhoneWithoutPrefixes().not() -> {
                getStringRes(MR.strings.invalid_phone_number)
            }
            else -> null
        }
    }

    fun getContactSection(
        selectedPhone: String?,
        checkForErrors: Boolean,
    ): KmmCheckoutState.ContactSection {
        return KmmCheckoutState.ContactSection(
            value = selectedPhone,
            errorText = getContactPhoneError(selectedPhone).getOrNull(checkForErrors),
        )
    }

    /**
     * Both the shop and a selected address are required, even for takeaway, where the address row
     * shows the shop's address instead. Otherwise the whole delivery section is null.
     */
    fun getDeliverySection(
        shop: KmmShop?,
        orderTypeEnum: KmmOrderTypeEnum,
        deliveryTimeType: KmmMyBoxDeliverTimeType,
        userSelectedAddress: KmmAddress?,
        timeSlots: List<KmmTimeSlot>,
        daasShopDelay: KmmDaasShopDelay,
    ): KmmCheckoutState.DeliverySection? {
        return if (shop == null || userSelectedAddress == null) {
            null
        } else {
            KmmCheckoutState.DeliverySection(
                orderType = getOrderTypeSection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    deliveryTimeType = deliveryTimeType,
                    daasShopDelay = daasShopDelay,
                ),
                deliveryTime = getDeliveryTimeSection(
                    deliveryTimeType = deliveryTimeType,
                    timeSlots = timeSlots,
                ),
                address = getDeliveryAddressSection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    userSelectedAddress = userSelectedAddress,
                ),
            )
        }
    }

    /**
     * Donation row only for card payments with donation info. Amounts are copied into a new list,
     * and the current donation, 0 when none, is passed as the submitted amount. A null result from
     * the helper hides the row.
     */
    fun getDonationSection(
        ekeInfoModel: KmmEkeInfoModel?,
        paymentMethod: KmmPaymentMethod,
        submittedDonation: Int?,
    ): KmmCheckoutState.TipDonationSection? {
        return if (ekeInfoModel == null || !paymentMethod.isCreditCard()) {
            // Handle null input or non-credit card payment method
            null
        } else {
            KmmTipDonationHelper.getTipDonationAmounts(
                amounts = ekeInfoModel.amounts?.let { ArrayList(it) } ?: arrayListOf(),
                submittedAmountInCents = submittedDonation ?: 0,
            )?.let {
                KmmCheckoutState.TipDonationSection(
                    title = ekeInfoModel.title?.getString() ?: "",
                    description = ekeInfoModel.getDescription(),
                    amounts = it,
                    isExpandable = true,
                )
            }
        }
    }

    /**
     * Formats a coupon discount for display, or returns null for amounts of 0 or below. Amounts
     * with a fractional euro value get minDigits 2, and whole-euro amounts get 0.
     */
    fun getFormattedCouponDiscountPrice(
        discount: Int,
    ): String? {
        return when {
            discount <= 0 -> null
            else -> {
                discount.formatWholeOrDouble(
                    minDigits = 2.takeIf {
                        discount.centsToEuros().isWholeNumber().not()
                    } ?: 0,
                    includeEuroSymbol = true,
                )
            }
        }
    }

    /**
     * Builds every section for the first render, or returns null without a shop. Inputs not yet
     * known are fixed: no coupon count or maximum, no card, no tip or donation amount, no
     * replacement choice, no phone errors and an empty comment.
     */
    fun getInitialState(
        userPoints: Int,
        shop: KmmShop?,
        orderTypeEnum: KmmOrderTypeEnum,
        selectedInvoice: ApiInvoiceRequest?,
        isDorvovikUser: Boolean,
        userSelectedAddress: KmmAddress?,
        timeSlots: List<KmmTimeSlot>,
        daasShopDelay: KmmDaasShopDelay,
        selectedContactPhone: String?,
        tipInfoModel: KmmExtrasPriceConfigInfo?,
        ekeInfoModel: KmmEkeInfoModel?,
        deliveryType: KmmMyBoxDeliverTimeType,
        cartPrice: Int,
        selectedBoxLoyaltyPointsInCents: Int?,
        selectedCoupon: KmmCheckoutCoupon,
        selectedPaymentMethod: KmmPaymentMethod,
        checkOrder: KmmCheckOrder?,
        loyaltyInfo: KmmSmLoyaltyInfo?,
        smCard: KmmSMLoyaltyCard?,
        smLoyaltyDiscountIsSelected: Boolean,
        isAppInDarkMode: Boolean,
    ): KmmCheckoutState.Sections? {
        return if (shop == null) {
            null
        } else {
            // With userSelectedCard null, getBankLoyaltySection returns null here. The bank row
            // therefore only appears after a later getLoyaltySection call that passes a card.
            KmmCheckoutState.Sections(
                discountSection = getLoyaltySection(
                    cartPrice = cartPrice,
                    userPoints = userPoints,
                    shop = shop,
                    selectedBoxLoyaltyPointsInCents = selectedBoxLoyaltyPointsInCents,
                    selectedCoupon = selectedCoupon,
                    couponsCount = 0,
                    couponsMaxDiscount = null,
                    userSelectedCard = null,
                    bankLoyaltyPointsSelectedValueInCents = null,
                    userCreditCardLoyaltyPoints = null,
                    bankLoyaltyInfoBasedOnSelectedCard = null,
                    checkOrder = checkOrder,
                    loyaltyInfo = loyaltyInfo,
                    smCard = smCard,
                    smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                    isAppInDarkMode = isAppInDarkMode,
                ),
                paymentSection = getPaymentSection(
                    selectedPaymentMethod,
                ),
                tipSection = getTipSection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    paymentMethod = selectedPaymentMethod,
                    tipInfoModel = tipInfoModel,
                    selectedTip = null,
                ),
                donationSection = getDonationSection(
                    ekeInfoModel = ekeInfoModel,
                    paymentMethod = selectedPaymentMethod,
                    submittedDonation = null,
                ),
                deliverySection = getDeliverySection(
                    shop = shop,
                    orderTypeEnum = orderTypeEnum,
                    deliveryTimeType = deliveryType,
                    userSelectedAddress = userSelectedAddress,
                    timeSlots = timeSlots,
                    daasShopDelay = daasShopDelay,
                ),
                invoiceSection = getInvoiceSection(
                    shop = shop,
                    selectedInvoice = selectedInvoice,
                ),
                productsReplacementSection = getReplacementSection(
                    shop = shop,
                    selectedMethod = null,
                ),
                contactSection = getContactSection(
                    selectedPhone = selectedContactPhone,
                    checkForErrors = false,
                ),
                commentSection = getCommentsSection(
                    address = userSelectedAddress,
                ),
                mbSection = getMBSection(
                    isDorvovikUser = isDorvovikUser,
                ),
            )
        }
    }

    /**
     * Shown only for shops with the invoice option. It is checked exactly when an invoice is
     * selected, and that invoice's text becomes the subtitle.
     */
    fun getInvoiceSection(
        shop: KmmShop?,
        selectedInvoice: ApiInvoiceRequest?,
    ): KmmCheckoutState.InvoiceSection? {
        return when {
            shop == null || shop.hasInvoiceOption.not() -> null
            else -> {
                KmmCheckoutState.InvoiceSection(
                    title = getStringRes(MR.strings.invoice_issue),
                    isChecked = selectedInvoice != null,
                    subtitle = selectedInvoice?.invoiceString,
                )
            }
        }
    }

    /**
     * Assembles the four discount rows, of which only the coupon row is never null. cartPrice is
     * the total that the bank, supermarket and points rows test.
     * bankLoyaltyPointsSelectedValueInCents is passed on as the selected conversion step.
     */
    fun getLoyaltySection(
        cartPrice: Int,
        userPoints: Int,
        shop: KmmShop?,
        selectedBoxLoyaltyPointsInCents: Int?,
        selectedCoupon: KmmCheckoutCoupon,
        couponsCount: Int,
        couponsMaxDiscount: Int?,
        userSelectedCard: KmmCard?,
        bankLoyaltyPointsSelectedValueInCents: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfoBasedOnSelectedCard: KmmBankLoyaltyInfo?,
        checkOrder: KmmCheckOrder?,
        loyaltyInfo: KmmSmLoyaltyInfo?,
        smCard: KmmSMLoyaltyCard?,
        smLoyaltyDiscountIsSelected: Boolean,
        isAppInDarkMode: Boolean,
    ): KmmCheckoutState.DiscountSection {
        return KmmCheckoutState.DiscountSection(
            coupons = getCouponsSection(
                selectedCoupon = selectedCoupon,
                couponsCount = couponsCount,
                couponsMaxDiscount = couponsMaxDiscount,
                shop = shop,
                isAppInDarkMode = isAppInDarkMode,
            ),
            bankLoyalty = getBankLoyaltySection(
                totalOrderPriceForCheckingPoints = cartPrice,
                userSelectedCard = userSelectedCard,
                bankLoyaltyPointsSelectedConversionStep = bankLoyaltyPointsSelectedValueInCents,
                userCreditCardLoyaltyPoints = userCreditCardLoyaltyPoints,
                bankLoyaltyInfoBasedOnSelectedCard = bankLoyaltyInfoBasedOnSelectedCard,
            ),
            smLoyalty = getSMLoyalty(
                shop = shop,
                checkOrder = checkOrder,
                loyaltyInfo = loyaltyInfo,
                smCard = smCard,
                smLoyaltyDiscountIsSelected = smLoyaltyDiscountIsSelected,
                totalOrderPriceForCheckingPoints = cartPrice,
            ),
            boxPoints = getBoxPointsSection(
                cartPrice = cartPrice,
                shop = shop,
                selectedBoxLoyaltyPointsInCents = selectedBoxLoyaltyPointsInCents,
                userPoints = userPoints,
            ),
        )
    }

    /**
     * Returns the campaign row only when campaigns exist and the helper finds one for the user's
     * cards. A payment method that is not a CreditCard is passed to the helper as null.
     */
    fun getPaymentCampaignSection(
        paymentCampaigns: List<PromoCampaignModel>,
        usersCards: List<KmmCard>,
        selectedPaymentMethod: KmmPaymentMethod,
    ): KmmCheckoutState.PaymentCampaignSection? {
        return when {
            paymentCampaigns.isEmpty() -> null
            else -> {
                KmmPaymentCampaignsHelper.getKmmPaymentCampaign(
                    paymentCampaigns = paymentCampaigns,
                    userCards = usersCards,
                    checkUserSelectedCard = true,
                    paymentMethod = selectedPaymentMethod as? KmmPaymentMethod.CreditCard,
                )?.let { campaign ->
                    KmmCheckoutState.PaymentCampaignSection(
                        paymentCampaign = campaign,
                    )
                }
            }
        }
    }

    fun getPaymentSection(
        method: KmmPaymentMethod,
    ): KmmCheckoutState.PaymentSection {
        return KmmCheckoutState.PaymentSection(
            paymentTitle = method.getDisplayTitle(),
            expirationText = method.getExpirationText(),
            method = method,
        )
    }

    /**
     * Hidden without a shop or without bag selection. The subtitle is null when bags are off.
     * Otherwise it uses the plural text with the count when there is more than one bag, and the
     * singular text for any other count; both show the per-bag price.
     */
    fun getPlasticBagsSection(
        shop: KmmShop?,
        isPlasticBagsSelected: Boolean,
        pricePerPlasticBags: Int,
        quantityOfPlasticBags: Int,
    ): KmmCheckoutState.BagsSection? {
        return when {
            shop == null -> {
                null
            }
            shop.hasPlasticBagSelection.not() -> {
                null
            }
            else -> {
                KmmCheckoutState.BagsSection(
                    title = getStringRes(MR.strings.bags_with_charge),
                    subtitle = when {
                        isPlasticBagsSelected.not() -> {
                            null
                        }
                        quantityOfPlasticBags > 1 -> {
                            getStringRes(
                                MR.strings.sm_bags_with_fee_plural,
                                quantityOfPlasticBags,
                                pricePerPlasticBags.formatWithEuro(2, 2, true, false),
                            )
                        }
                        else -> {
                            getStringRes(
                                MR.strings.sm_bags_with_fee_one,
                                pricePerPlasticBags.formatWithEuro(2, 2, true, false),
                            )
                        }
                    },
                    isChecked = isPlasticBagsSelected,
                    isChangeable = shop.plasticBagSelectionIsChangeable,
                )
            }
        }
    }

    /**
     * Builds the price lines in a fixed order: cart total without the environmental fee, coupon
     * activation fee, discount, weight fee, environmental fee, delivery, service, tip, donation,
     * then the final price. Optional lines are listed only for positive amounts.
     */
    fun getPriceBreakDownSection(
        donationInfo: KmmEkeInfoModel?,
        deliveryFee: Int?,
        serviceFee: Int?,
        weightedItemsFee: Int?,
        tip: Int?,
        donation: Int?,
        coupon: KmmCouponModel?,
        totalDiscount: Int,
        totalCartPriceIncludesBags: Int,
        totalCartPriceEnvFee: Int,
        totalOrderPrice: Int,
        priceCalculationInfoBlocks: List<KmmPriceCalculationInfo>,
    ): KmmCheckoutState.PriceBreakDownSection? {
        val items = ArrayList<KmmCheckoutState.PriceBreakDownSection.Item>()

        items.add(
            KmmCheckoutState.PriceBreakDownSection.Item(
                title = getStringRes(MR.strings.total),
                value = (totalCartPriceIncludesBags - totalCartPriceEnvFee).formatWithEuro(2, 2, true, true),
            ),
        )

        // The coupon line depends on the checkout text, not on the fee, so a coupon with no
        // activation fee still shows a line with 0.
        if (coupon?.info?.checkout?.orderPriceCalculationText.isNotNullOrEmpty()) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = coupon?.info?.checkout?.orderPriceCalculationText.orEmpty(),
                    value = (coupon?.activationFee ?: 0).formatWithEuro(2, 2, true, true),
                ),
            )
        }

        if (totalDiscount > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.discount_savings),
                    value = totalDiscount.formatWithEuro(2, 2, true, true).addStringWithPosition(
                        value = "- ",
                        end = true,
                    ),
                ),
            )
        }

        if ((weightedItemsFee ?: 0) > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.weight_based_charge_label),
                    value = (weightedItemsFee ?: 0).formatWithEuro(2, 2, true, true),
                ),
            )
        }

        if (totalCartPriceEnvFee > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.environmental_fee),
                    value = totalCartPriceEnvFee.formatWithEuro(2, 2, true, true),
                ),
            )
        }

        if ((deliveryFee ?: 0) > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.delivery_fee),
                    value = (deliveryFee ?: 0).formatWithEuro(2, 2, true, true),
                ),
            )
        }

        if ((serviceFee ?: 0) > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.service_charge),
                    value = (serviceFee ?: 0).formatWithEuro(2, 2, true, true),
                ),
            )
        }

        if ((tip ?: 0) > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = getStringRes(MR.strings.tip),
                    value = (tip ?: 0).formatWithEuro(2, 2, true, true),
                ),
            )
        }

        if ((donation ?: 0) > 0) {
            items.add(
                KmmCheckoutState.PriceBreakDownSection.Item(
                    title = donationInfo?.name?.getString() ?: "",
                    value = (donation ?: 0).formatWithEuro(2, 2, true, true),
                ),
            )
        }

        // The final price line is added unconditionally, so it always closes the list.
        items.add(
            KmmCheckoutState.PriceBreakDownSection.Item(
                title = getStringRes(MR.strings.final_order_price),
                value = totalOrderPrice.formatWithEuro(2, 2, true, true),
            ),
        )

        return KmmCheckoutState.PriceBreakDownSection(
            infoButtonText = getStringRes(MR.strings.order_cost_calculation),
            items = items,
            shouldShowInfoButton = priceCalculationInfoBlocks.isNotEmpty(),
        ).getOrNull(items.size > 2)
    }

    /**
     * Hidden when the shop offers no replacement methods. Otherwise it shows the chosen method, or
     * the shop's first one, with an arrow only when there is more than one to pick from.
     */
    fun getReplacementSection(
        shop: KmmShop?,
        selectedMethod: KmmProductReplacementMethodEnum?,
    ): KmmCheckoutState.ReplacementSection? {
        return when {
            shop == null || shop.replacementMethods.isEmpty() -> {
                null
            }
            else -> {
                KmmCheckoutState.ReplacementSection(
                    title = getStringRes(MR.strings.change_unavailable_product),
                    replacementMethod = selectedMethod ?: shop.replacementMethods.first(),
                    showArrow = shop.replacementMethods.size > 1,
                )
            }
        }
    }

    /**
     * Tip row only for delivery orders paid by card, at shops that support tips and have tip info.
     * Amounts are copied into a new list, and a null result from the helper hides the row. Unlike
     * the donation row, it is not expandable.
     */
    fun getTipSection(
        shop: KmmShop?,
        orderTypeEnum: KmmOrderTypeEnum,
        paymentMethod: KmmPaymentMethod,
        tipInfoModel: KmmExtrasPriceConfigInfo?,
        selectedTip: Int?,
    ): KmmCheckoutState.TipDonationSection? {
        return if (
            shop == null ||
            tipInfoModel == null ||
            shop.supportsTip.not() ||
            orderTypeEnum != KmmOrderTypeEnum.DELIVERY ||
            !paymentMethod.isCreditCard()
        ) {
            // Handle invalid conditions
            null
        } else {
            KmmTipDonationHelper.getTipDonationAmounts(
                amounts = tipInfoModel.amounts?.let { ArrayList(it) } ?: arrayListOf(),
                submittedAmountInCents = selectedTip ?: 0,
            )?.let {
                KmmCheckoutState.TipDonationSection(
                    title = getStringRes(MR.strings.tip),
                    description = tipInfoModel.description,
                    amounts = it,
                    isExpandable = false,
                )
            }
        }
    }

    /**
     * Restores the stored payment method. Cash is checked before card, and a card must still be in
     * usersCards by PAN. Any other stored value falls back to cash when the shop accepts it,
     * except for takeaway with cash for takeaway turned off.
     */
    fun preselectPaymentMethod(
        storedPaymentMethod: String,
        storedCardPan: String,
        usersCards: ArrayList<KmmCard>,
        shop: KmmShop?,
        cardPaymentStatus: KmmCreditCardStatus,
        orderType: KmmOrderTypeEnum,
        isEnableCashForTakeaway: Boolean,
    ): KmmPaymentMethod {
        if (shop == null) return KmmPaymentMethod.Unknown

        return when {
            storedPaymentMethod.isEmpty() -> {
                KmmPaymentMethod.Unknown
            }
            KmmPaymentMethod.isValidCashOption(
                storedPaymentMethod = storedPaymentMethod,
                shopSupportsCash = shop.acceptsCash,
                orderType = orderType,
                isEnableCashForTakeaway = isEnableCashForTakeaway,
            ) -> {
                // The cash method carries the shop's acceptsPos flag.
                KmmPaymentMethod.Cash(shop.acceptsPos)
            }
            KmmPaymentMethod.isValidCardOption(
                storedPaymentMethod = storedPaymentMethod,
                cardPaymentAllowed = cardPaymentStatus.paymentAllowed,
            ) -> {
                // return the stored card only if the user still has it
                usersCards.sortedBy { it.isMainCard }
                    .find { it.pan == storedCardPan }
                    ?.let { card ->
                        KmmPaymentMethod.CreditCard(card)
                    } ?: KmmPaymentMethod.Unknown
            }
            else -> {
                when {
                    // takeaway orders get no cash fallback when the takeaway cash option is disabled
                    !isEnableCashForTakeaway && orderType == KmmOrderTypeEnum.TAKEAWAY -> KmmPaymentMethod.Unknown
                    shop.acceptsCash -> {
                        KmmPaymentMethod.Cash(shop.acceptsPos)
                    }
                    else -> KmmPaymentMethod.Unknown
                }
            }
        }
    }
}
